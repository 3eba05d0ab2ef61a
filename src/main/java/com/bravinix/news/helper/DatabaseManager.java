/*
 * Saves snapshots of battery data, read over Bluetooth, into a local SQLite table and reads them
 * back. A caller builds the manager with a Context and must call open first, because addBleData
 * and getAllBleData both use the database field that open sets; close ends that use. addBleData
 * turns one real-data model into a single ble_data row, with on/off flags stored as text and lists
 * stored as comma-joined strings. getAllBleData returns every row, newest first.
 */
package com.bravinix.news.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel;
import com.bravinix.news.entity.bluetooth.model.DLCellVoltageItemModel;
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel;

import java.util.stream.Collectors;

public class DatabaseManager {
        private DBOpenHelper dbHelper;
        /**
         * Null until open runs, so calling addBleData or getAllBleData before open throws a
         * NullPointerException.
         */
        private SQLiteDatabase database;

        public DatabaseManager(Context context) {
                dbHelper = new DBOpenHelper(context);
        }

        public void open() {
                // Each call asks the helper for a writable handle and replaces the stored one.
                database = dbHelper.getWritableDatabase();
        }

        public void close() {
                // Closing the helper also closes the database it handed out, but the field still
                // refers to it, so open must run again before any further read or write.
                dbHelper.close();
        }

        /**
         * The time string is stored exactly as given, with no parsing or formatting.
         */
        public void addBleData(DLBleDeviceRealDataModel deviceRealDataModel, String time) {
                ContentValues values = new ContentValues();
                values.put("time", time);
                values.put("life_name", deviceRealDataModel.getLifeName());
                values.put("ble_name", deviceRealDataModel.getBleName());
                values.put("battery_num", deviceRealDataModel.getBatteryNum());
                values.put("maxSingleCellVoltage", deviceRealDataModel.getMaxSingleCellVoltage1());
                values.put("maxSingleCellVoltageIndex", deviceRealDataModel.getMaxSingleCellVoltageIndex());
                values.put("minSingleCellVoltage", deviceRealDataModel.getMinSingleCellVoltage1());
                values.put("minSingleCellVoltageIndex", deviceRealDataModel.getMinSingleCellVoltageIndex());
                values.put("maxBatteryTemperature", deviceRealDataModel.getMaxBatteryTemperature());
                values.put("maxBatteryTemperatureIndex", deviceRealDataModel.getMaxBatteryTemperatureIndex());
                values.put("minBatteryTemperature", deviceRealDataModel.getMinBatteryTemperature());
                values.put("minBatteryTemperatureIndex", deviceRealDataModel.getMinBatteryTemperatureIndex());
                values.put("fault1", deviceRealDataModel.getNewFaultOne());
                values.put("fault2", deviceRealDataModel.getNewFaultTwo());
                values.put("fault3", deviceRealDataModel.getNewFaultThree());
                values.put("fault4", deviceRealDataModel.getNewFaultFour());
                values.put("fault5", deviceRealDataModel.getNewFaultFive());
                values.put("fault6", deviceRealDataModel.getNewFaultSix());
                values.put("fault7", deviceRealDataModel.getNewFaultSeven());
                // This column always gets 0 and is never read from the model.
                values.put("fault8", 0);
                values.put("cyclesNum", deviceRealDataModel.getCyclesNum());
                values.put("di", deviceRealDataModel.getDiName());
                values.put("do", deviceRealDataModel.getDoName());
                values.put("temp_num", deviceRealDataModel.getCgqNum());

                values.put("voltage", deviceRealDataModel.getTotalBatteryVoltage());
                values.put("current", deviceRealDataModel.getCurrentData());
                values.put("capacity", deviceRealDataModel.getRemainingBatteryCapacity());
                values.put("soc", deviceRealDataModel.getSoc());
                // Only 0 maps to OFF; any other value, for example 2, is stored as ON, and the
                // next three lines follow the same rule.
                values.put("cdMosState", deviceRealDataModel.getCdMosState() == 0 ? "OFF" : "ON");
                values.put("fdMosState", deviceRealDataModel.getFdMosState() == 0 ? "OFF" : "ON");
                values.put("equilibriumState", deviceRealDataModel.getEquilibriumState() == 0 ? "OFF" : "ON");
                values.put("heatingMosState", deviceRealDataModel.getHeatingMosState() == 0 ? "OFF" : "ON");

                // The items are joined in list order with commas and no spaces, so ["a","b"]
                // becomes "a,b", and an empty list becomes an empty string.
                values.put("faultList", String.join(",",deviceRealDataModel.getFaultList()));
                // Each temperature item is mapped to its value and then joined in list order, the
                // same way as faultList.
                values.put("temperatureList", String.join(",", deviceRealDataModel.getTemperatures().stream()
                        .map(DLTemperatureItemModel:: getTemperature)
                        .collect(Collectors.toList())));
                values.put("batteryList",  String.join(",",deviceRealDataModel.getBatteryList().stream()
                        .map(DLCellVoltageItemModel::getCellVoltage)
                        .collect(Collectors.toList())));

                values.put("mosTemperature",deviceRealDataModel.getMosTemperature());
                database.insert("ble_data", null, values);
        }

        public Cursor getAllBleData(String deviceId) {
                // Sorting by id descending puts the most recently inserted rows first; the caller
                // owns the returned Cursor and should close it.
                return database.rawQuery("SELECT * FROM ble_data ORDER BY id DESC", null);
        }
}
