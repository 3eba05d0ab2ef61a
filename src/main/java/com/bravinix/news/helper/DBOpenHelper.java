/*
 * Creates and manages a local SQLite database file holding one table, ble_data, whose rows carry
 * an autoincrement id, a time string and a set of readings: values with the index of their extreme
 * entry, state strings, eight fault integers, a cycle count and list fields stored as text. The
 * framework calls onCreate the first time the file is opened and onUpgrade when DATABASE_VERSION
 * is raised above the stored version.
 */
package com.bravinix.news.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "dl_db_file.db";
        /**
         * Raising this number makes the framework call onUpgrade on existing installs, which as
         * written discards all stored rows.
         */
        private static final int DATABASE_VERSION = 1;

        public DBOpenHelper(Context context) {
                super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        //创建数据库
        @Override
        public void onCreate(SQLiteDatabase db) {
                // Most measurements are declared varchar rather than numeric, so callers write and
                // read them as strings; SQLite does not enforce the declared lengths, so longer
                // values are stored intact.
                db.execSQL("CREATE TABLE ble_data(" +
                        "id integer primary key autoincrement," +
                        "time varchar(20)," +
                        "life_name varchar(200)," +
                        "battery_num int," +
                        "temp_num int, " +
                        "maxSingleCellVoltage varchar(10)," +
                        "maxSingleCellVoltageIndex int, " +
                        "minSingleCellVoltage varchar(10)," +
                        "minSingleCellVoltageIndex int," +
                        "maxBatteryTemperature varchar(10)," +
                        "maxBatteryTemperatureIndex int, " +
                        "minBatteryTemperature varchar(10)," +
                        "minBatteryTemperatureIndex int," +
                        "ble_name varchar(200)," +
                        "voltage varchar(20)," +
                        "current varchar(20)," +
                        "capacity varchar(20)," +
                        "soc varchar(20)," +
                        "cdMosState varchar(20)," +
                        "fdMosState varchar(20)," +
                        "equilibriumState varchar(20)," +
                        "heatingMosState varchar(20)," +
                        "fault1 int, " +
                        "fault2 int, " +
                        "fault3 int, " +
                        "fault4 int, " +
                        "fault5 int, " +
                        "fault6 int, " +
                        "fault7 int, " +
                        "fault8 int," +
                        "cyclesNum int," +
                        "di varchar(10)," +
                        "do varchar(10)," +


                        "faultList varchar(250)," +
                        "temperatureList varchar(250)," +
                        "batteryList varchar(250)," +
                        "mosTemperature varchar(10)"+

                        ")");
        }

        //升级数据库
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Upgrade keeps no data: the table is dropped and rebuilt empty from the current
                // onCreate schema, so a column change only needs editing there.
                db.execSQL("DROP TABLE IF EXISTS ble_data");
                onCreate(db);
        }
}
