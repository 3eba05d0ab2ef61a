/*
 * Shows alarm history records that arrive by event, opens a detail screen for a tapped record, and
 * exports the records to an .xls workbook that the view model then sends to an email address.
 * Records reach the screen only through SendHistoryLogChangedEvent, which fills both the adapter
 * and dataList. Item clicks and the export both read dataList, so neither has data before such an
 * event. The emailBtn view and the options menu item run the same dialog and empty-input check
 * before calling sendFileToEmail.
 */
package com.bravinix.news.component.historylog

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.historylogdetail.HistoryLogDetailActivity
import com.bravinix.news.databinding.ActivityHistoryLogBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel
import com.bravinix.news.event.ActivityTipValueEvent
import com.bravinix.news.event.SendHistoryLogChangedEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.receiveEvent
import framework.base.activity.BaseVbVmActivity
import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import jxl.Workbook
import jxl.format.Alignment
import jxl.format.VerticalAlignment
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableWorkbook
import jxl.write.WriteException

class HistoryLogActivity : BaseVbVmActivity<ActivityHistoryLogBinding, HistoryLogViewModel>() {

    /**
     * Assigned in initData; initListeners registers the click listener on it, so initData must
     * have run first or the lateinit access throws.
     */
    private lateinit var adapter: HistoryLogAdapter

    override fun initView(savedInstanceState: Bundle?) = binding.run {
        // The loading indicator is hidden after a fixed 2500 ms, whether or not any history event
        // has arrived by then.
        showLoading()
        root.postDelayed({
                hideLoading()
        }, 2500)
        list.run {
            layoutManager = LinearLayoutManager(this@HistoryLogActivity)
            addItemDecoration(DividerItemDecoration(this@HistoryLogActivity,DividerItemDecoration.VERTICAL))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Holds the last list delivered by SendHistoryLogChangedEvent and stays null until the first
     * one arrives.
     */
    var dataList:List<DLHistoricalFaultDetailModel>? = null

    override fun initData() {
        adapter = HistoryLogAdapter()
        binding.list.adapter = adapter

        // dataList and the adapter get the same list, so a clicked position indexes the record
        // shown at that position.
        receiveEvent<SendHistoryLogChangedEvent> {
            dataList = it.data
            adapter.submitList(it.data)
            adapter.notifyDataSetChanged()
        }

        receiveEvent<ActivityTipValueEvent> {
            // tips is force-unwrapped, so this handler expects every ActivityTipValueEvent to
            // carry text.
            it.tips!!.shortToast()
        }
    }

    override fun initListeners() {
        super.initListeners()
        adapter.setOnItemClickListener { _, _, position ->
            //设置当前选中的告警历史日志
            AppContext.instance.alarmModel = dataList!![position]
            // The record travels through the shared AppContext.instance.alarmModel rather than
            // intent extras, so it is set before the screen is started.
            ActivityUtils.startActivity(HistoryLogDetailActivity::class.java)
        }

        binding.btnBack.onClick {
            finish()
        }

        binding.emailBtn.onClick {
            val dialog = rentaza.dialog.SuperDialog.newInstance(supportFragmentManager,"")
            dialog.setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.receiving_email)
                .titleInputConfirmStyle()
                .setOnCancelClickListener({
                },0)
                .setOnClickListener {
                    val result = dialog.inputViewText
                    // Empty input shows the prompt again and leaves the dialog callback without
                    // exporting; any non-empty text is passed on unchecked.
                    if (result.isEmpty()) {
                        R.string.receiving_email.shortToast()
                        return@setOnClickListener
                    }
                    sendFileToEmail(result)
                }
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_email,menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.email_btn -> {

                // Same dialog and confirm logic as the emailBtn handler in initListeners.
                val dialog = rentaza.dialog.SuperDialog.newInstance(supportFragmentManager,"")
                dialog.setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.receiving_email)
                    .titleInputConfirmStyle()
                    .setOnCancelClickListener({
                    },0)
                    .setOnClickListener {
                        val result = dialog.inputViewText
                        if (result.isEmpty()) {
                            R.string.receiving_email.shortToast()
                            return@setOnClickListener
                        }
                        sendFileToEmail(result)
                    }
                    .show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun sendFileToEmail(targetEmail: String) {
        // Without a device serial number the export is skipped with no message to the user.
        if (DLBleDeviceRealDataModel.instance.sn == null) {
            return
        }
        val now = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val formattedDateTime = now.format(formatter)
        // The timestamp pattern puts spaces and colons into the file name.
        val fileName = "${DLBleDeviceRealDataModel.instance.bleName}_${formattedDateTime}.xls"
        // If getExternalFilesDir returns null, the safe call gives null and toString turns it into
        // the text "null", which then starts the path.
        var filePath = "${getExternalFilesDir(null)?.absoluteFile.toString()}/${fileName}"
        try {
            // Chinese headers are the default and are replaced only when the stored language code
            // contains "en". Both lists have 17 columns in the same order as the items list in the
            // row loop, so the two must change together.
            var headers = arrayListOf("故障时间", "故障ID", "故障动作", "总电压", "电流","SOC","充电MOS","放电MOS","最高电压","位置最高电压","最低电压","位置最低电压","最高温度","位置最高温度","最低温度","位置最低温度","故障码")
            if (PreferenceUtil.getCurrentLanguage().contains("en")) {
                headers = arrayListOf("Fault Time", "Fault Id", "Fault Action", "Voltage", "Current","SOC","Charge MOS","Discharge MOS","Max Voltage","Max Voltage Index","Min Voltage","Min Voltage Index","Max Temperature","Max Temperature Index","Min Temperature","Min Temperature Index","Fault Code")
            }

            //1.创建excel文件
            val file = File(filePath)
            //2.创建工作簿
            val workbook: WritableWorkbook? = Workbook.createWorkbook(file)
            //3.创建一个sheet
            val sheet = workbook!!.createSheet(fileName, 0)

            sheet.setRowView(0, 500)

            val font = WritableFont(WritableFont.createFont("宋体"), 12)
            val headerFormat = WritableCellFormat(font)
            headerFormat.alignment = Alignment.CENTRE;//设置对齐方式
            headerFormat.verticalAlignment = VerticalAlignment.CENTRE;//设置对齐方式
            headerFormat.wrap = true;//自动换行
            //标题
            headers.forEachIndexed { index, title ->
                //设置字体为宋体，字体大小为12，加粗
                val headFont = WritableFont(WritableFont.createFont("宋体"), 12, WritableFont.BOLD)
                // A separate bold, wrapped format is built for each header cell in row 0.
                val headFormat = WritableCellFormat(headFont)
                headFormat.verticalAlignment = VerticalAlignment.CENTRE;//设置对齐方式
                headFormat.wrap = true;//自动换行
                sheet.addCell(Label(index,0,title,headFormat))
            }

            // Data row index is list index + 1 because row 0 holds the headers; dataList is only
            // set once a SendHistoryLogChangedEvent has arrived, so exporting earlier writes only
            // the headers.
            dataList.orEmpty().forEachIndexed { index, message ->
                val pos = index + 1
                // One wrapping format is shared by all cells of this data row.
                val headFormat = WritableCellFormat()
                headFormat.wrap = true;//自动换行
                val items = arrayListOf(message.alarmStartTime, message.alarmTypeName, message.statusTypeName, message.voltageName, message.electricName,
                    message.socName,message.alarmChargeName,message.alarmDisChargeName,message.maxVoltageName,message.maxVoltageIndex,message.minVoltageName,message.minVoltageIndex,message.maxTemperatureName,message.maxTemperatureIndex,message.minTemperatureName,message.minTemperatureIndex,message.alarmId)
                // The inner index shadows the outer one and picks the column, while pos picks the
                // row. For example, the third record (index 2) goes to row 3 with alarmId in
                // column 16.
                items.forEachIndexed { index, item ->
                    //4.存储数据
                    sheet.addCell(Label(index, pos, item.toString(), headFormat))
                }
            }
            //5.开始写入数据
            workbook.write()
            //6.关闭流
            workbook.close()

            // The workbook is written and closed before its path is handed to the view model. An
            // exception above skips this call.
            viewModel.iotSendFileToEmail(filePath, DLBleDeviceRealDataModel.instance.bleName!!, targetEmail)
        } catch (e: IOException) {
            // Write failures are only logged, so the user sees neither an error nor a sent file.
            e.printStackTrace()
        } catch (e: WriteException) {
            e.printStackTrace()
        }
    }
}
