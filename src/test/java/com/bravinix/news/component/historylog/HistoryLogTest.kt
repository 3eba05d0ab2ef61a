package com.bravinix.news.component.historylog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravinix.news.AppDriver
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BatteryBench
import com.bravinix.news.component.bledevicedetail.BatteryBench.passUntil
import com.bravinix.news.component.historylogdetail.HistoryLogDetailActivity
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel
import java.io.ByteArrayInputStream
import jxl.Workbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BleCloud
import standin.CloudStandIn
import standin.ble.StandInRadio

/** The home tab's history button reads the battery's alarm log into the list; an entry opens its detail; the list is exported and e-mailed. */
@RunWith(RobolectricTestRunner::class)
class HistoryLogTest {

    @Before
    fun setUp() {
        StandInRadio.reset()
        BleCloud.reset()
        DLBleDeviceRealDataModel.instance.clearData()
        CloudStandIn.start()
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /** The battery with two alarm records (the 28-byte layout BleDeviceDetailViewModel reads), its history list opened. */
    private fun openHistory(): HistoryLogActivity {
        val battery = BatteryBench.battery().apply {
            // 2024-05-20 10:30:00, type 100, occurred, 53.2 V, 12.3 A, SOC 87.5 %, both MOS on, level 2,
            // max cell 3312 mV (#2), min 3295 mV (#3), max 27 °C (#2), min 25 °C (#1), alarm id 0065
            addAlarm(0x18, 0x05, 0x14, 0x0A, 0x1E, 0x00, 0x64, 0x01, 0x02, 0x14, 0x75, 0xAB, 0x03, 0x6B, 0x03, 0x02,
                0x0C, 0xF0, 0x02, 0x0C, 0xDF, 0x03, 0x43, 0x02, 0x41, 0x01, 0x00, 0x65)
            // 2024-05-21 08:00:00, type 101, recovered
            addAlarm(0x18, 0x05, 0x15, 0x08, 0x00, 0x00, 0x65, 0x00, 0x01, 0xF4, 0x75, 0x30, 0x01, 0xF4, 0x00, 0x01,
                0x0C, 0x80, 0x01, 0x0B, 0xB8, 0x04, 0x41, 0x01, 0x3F, 0x02, 0x00, 0x66)
        }
        // The history button is tapped only after the serial number is read, once the detail has
        // its live data.
        val detail = BatteryBench.openDetail(battery)
        assertTrue(passUntil { DLBleDeviceRealDataModel.instance.sn == BatteryBench.SN })
        detail.findViewById<View>(R.id.historyLog)!!.performClick()
        assertTrue(passUntil { AppDriver.top is HistoryLogActivity })
        AppDriver.pass(2500) // the detail asks for the first record 2.5 s later
        val history = AppDriver.top as HistoryLogActivity
        // Both records read means two rows.
        assertTrue(passUntil { rows(history).size == 2 })
        return history
    }

    private fun rows(history: HistoryLogActivity): List<RecyclerView.ViewHolder> {
        val list = history.findViewById<RecyclerView>(R.id.list)!!
        // Only the rows laid out on screen are listed.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @Test
    fun theAlarmLogFillsTheListAndAnEntryOpensItsDetail() {
        val history = openHistory()
        val first = rows(history)[0].itemView
        assertEquals("2024-05-20 10:30:00", first.findViewById<TextView>(R.id.tv_time)!!.text.toString())
        // The type byte 0x64 is passed to the name lookup as the hex text "64".
        assertEquals(DLHistoricalFaultDetailModel.parseUARTAlarmTypeName("64"), first.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("2024-05-21 08:00:00", rows(history)[1].itemView.findViewById<TextView>(R.id.tv_time)!!.text.toString())

        first.performClick()
        assertTrue(passUntil { AppDriver.top is HistoryLogDetailActivity })
        AppDriver.pass(300)
        // the first rows of the detail (the screen shows four): time, type, action, total voltage
        val shown = AppDriver.texts()
        listOf("2024-05-20 10:30:00", DLHistoricalFaultDetailModel.parseUARTAlarmTypeName("64"), "53.2V")
            .forEach { assertTrue("$it in $shown", it in shown) }
    }

    @Test
    fun theExportIsAnXlsOfTheRowsAndIsSentThroughTheCloud() {
        val history = openHistory()
        history.findViewById<View>(R.id.email_btn)!!.performClick()
        AppDriver.pass(300)
        val dialog = AppDriver.dialogs().last()
        dialog.findViewById<EditText>(R.id.input)!!.setText("ops@example.com")
        dialog.findViewById<View>(R.id.confirm)!!.performClick()
        assertTrue(passUntil { BleCloud.emails.isNotEmpty() })

        val email = BleCloud.emails.single()
        assertEquals("ops@example.com", email.targetEmail)
        assertTrue(email.fileName, email.fileName.endsWith(".xls"))
        val sheet = Workbook.getWorkbook(ByteArrayInputStream(email.bytes)).getSheet(0)
        // One header row and one row per record.
        assertEquals(3, sheet.rows)
        assertEquals("2024-05-20 10:30:00", sheet.getCell(0, 1).contents)
        assertEquals("53.2V", sheet.getCell(3, 1).contents)
        // The alarm id is the last column, four hex digits.
        assertEquals("0065", sheet.getCell(16, 1).contents)
        assertEquals("2024-05-21 08:00:00", sheet.getCell(0, 2).contents)
        assertEquals("0066", sheet.getCell(16, 2).contents)
    }
}
