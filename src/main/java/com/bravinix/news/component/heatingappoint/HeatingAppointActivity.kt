/*
 * Lets the user book a heating run. A date-time picker and a minutes picker write text into the
 * startTime and duration fields, and the confirm button parses that text back. The terminalNo
 * stored by initData picks the path. When it is null, the values are packed as two-digit hex
 * strings into a list, posted as a SendDataChangedEvent and logged via btOperationLog, and the
 * screen closes. Otherwise they go to addReservationSet as a map.
 */
package com.bravinix.news.component.heatingappoint

import android.os.Bundle
import com.bravinix.news.R
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.databinding.ActivityHeatingAppointBinding
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.StringUtils
import com.drake.channel.sendEvent
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import framework.base.activity.BaseVbVmActivity
import java.util.ArrayList
import java.util.TimeZone

class HeatingAppointActivity : BaseVbVmActivity<ActivityHeatingAppointBinding, HeatingAppointModeViewModel>(),
    OnOptionPickedListener,
    OnDatimePickedListener {

    /**
     * This must run before any confirm click, because the confirm handler branches on the
     * terminalNo stored here.
     */
    override fun initData() {
        setTitle(R.string.heating_appoint)
        viewModel.init(IotKt.deviceSn)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        binding.cancel.setOnClickListener { finish() }
        // Validation stops at the first empty field, shows one toast and sends nothing.
        binding.primary.setOnClickListener {

            if (binding.startTime.text?.isEmpty() == true) {
                R.string.please_selected_start_time.shortToast()
                return@setOnClickListener
            }

            if (binding.duration.text?.isEmpty() == true) {
                R.string.please_selected_heating_time.shortToast()
                return@setOnClickListener
            }
            if (viewModel.terminalNo == null) {
                //蓝牙逻辑
                val startTime = binding.startTime.text.toString() + ":59"
                val times = startTime.split(" ")
                val dates = times.first().split("-")
                val datas = times.last().split(":")
                // Each piece becomes two hex digits: mm holds the year minus 2000, dd the month,
                // hh the day, and hh1 to hh3 the hour, minute and second. For example, minute 45
                // gives '2d'.
                val mm = String.format("%02x", dates[0].toInt() - 2000)
                val dd = String.format("%02x", dates[1].toInt())
                val hh = String.format("%02x", dates[2].toInt())
                val hh1 = String.format("%02x", datas[0].toInt())
                val hh2 = String.format("%02x", datas[1].toInt())
                val hh3 = String.format("%02x", datas[2].toInt())

                //预约时间
                val time = binding.duration.text.toString().toInt() * 60
                // Duration in seconds as four hex digits, e.g. 30 minutes → 1800 → '0708'. The
                // first two entries from splitStringEveryTwo fill the two duration slots in the
                // list.
                val timeString = String.format("%04x", time)
                val timeStrings = StringUtils.splitStringEveryTwo(timeString)
                val param = listOf(
                    "81",
                    "10",
                    "02",
                    "21",
                    "00",
                    "05",
                    timeStrings[0],
                    timeStrings[1],
                    mm,
                    dd,
                    hh,
                    hh1,
                    hh2,
                    hh3,
                    "00",
                    "01"
                )
                // The success toast and finish() run right after the event is posted, without
                // waiting for any reply.
                SendDataChangedEvent(param, false).sendEvent()
                R.string.reservation_heating_success.shortToast()
                // The logged value is the six hex pieces joined with '-', not the readable time.
                viewModel.btOperationLog(
                    getString(R.string.yueYue_heating),
                    "$mm-$dd-$hh-$hh1-$hh2-$hh3"
                )
                finish()
                return@setOnClickListener
            }
            //预约时间，秒
            val time = binding.duration.text.toString().toInt() * 60
            val startTime = binding.startTime.text.toString() + ":59"
            // The !! here and on productKey and deviceSn make a loaded model with both values set
            // a precondition of this path; if any is null, it throws.
            val deviceRealDataModel = DLNetDeviceRealDataModel.instance.realDataModel!!
            val timeZone = TimeZone.getDefault()
            val times = startTime.split(" ")
            val dates = times.first().split("-")
            val datas = times.last().split(":")

            // Unlike the hex path, these are decimal text: the year minus 2000 followed by the
            // padded month, e.g. 2031 and '04' give '3104'. dayAndHour and minutesAndSeconds are
            // likewise concatenated two-digit pieces.
            val yearAndMonth = (dates[0].toInt() - 2000).toString() // 年
                .plus(dates[1]) // 月

            val dayAndHour = dates[2] + datas[0]
            val minutesAndSeconds = datas[1] + datas[2]

            // Nothing is toasted or closed here; the view model's success callback sets the tip
            // and calls finish().
            viewModel.addReservationSet(mutableMapOf<String, Any>().apply {
                this["productKey"] = deviceRealDataModel.productKey!!
                this["deviceSn"] = deviceRealDataModel.deviceSn!!
                this["duration"] = time.toString()
                this["executionLocalTime"] = startTime
                this["timeZone"] = timeZone.id
                this["reportTimestamp"] = System.currentTimeMillis()
                this["yearAndMonth"] = yearAndMonth
                this["dayAndHour"] = dayAndHour
                this["minutesAndSeconds"] = minutesAndSeconds
            })
        }

        binding.startTime.setOnClickListener {
            val picker = DatimePicker(this)
            picker.setOnDatimePickedListener(this)
            picker.show()
        }

        //加热时长选择（分钟）
        binding.duration.setOnClickListener {
            // Durations in minutes, 10 to 120 in steps of ten. Position 0 preselects 10, and the
            // confirm handler later multiplies the chosen value by 60.
            val options: MutableList<String> = ArrayList()
            options.add("10")
            options.add("20")
            options.add("30")
            options.add("40")
            options.add("50")
            options.add("60")
            options.add("70")
            options.add("80")
            options.add("90")
            options.add("100")
            options.add("110")
            options.add("120")
            val picker = OptionPicker(this)
            picker.setBodyWidth(140)
            picker.setData(options)
            picker.setDefaultPosition(0)
            picker.setOnOptionPickedListener(this)
            picker.show()
        }
    }

    override fun onOptionPicked(position: Int, item: Any?) {
        binding.duration.text = item!!.toString()
    }

    override fun onDatimePicked(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ) {
        // Month, day, hour and minute are zero-padded so the fixed-width pieces line up when
        // confirm splits the text. The year stays as given and the seconds argument is dropped.
        val dates = String.format("%02d", month)
        val days = String.format("%02d", day)
        val hours = String.format("%02d", hour)
        val minutes = String.format("%02d", minute)
        binding.startTime.text = "$year-$dates-$days $hours:$minutes"
    }

    companion object{
        const val TAG = "HeatingAppointActivity"
    }
}
