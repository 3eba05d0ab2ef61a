/*
 * Fills the home screen with a device's live readings. A DeviceRealDataChangedEvent carries a data
 * object whose fields are written into labels, ON/OFF indicators and a state-of-charge image. Each
 * RefreshTemperatureChangedEvent makes the fragment read the alarm, temperature and cell lists
 * from the shared DLBleDeviceRealDataModel singleton and pass them to three adapters. initData
 * must create those adapters before either handler runs, because both handlers use the lateinit
 * fields. The battery info block is shown or hidden from two sources: PasswordCheckStatusEvent,
 * and the singleton's property-change callbacks, which are subscribed to in onResume and
 * unsubscribed from in onDestroy.
 */
package com.bravinix.news.component.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.databinding.FragmentHomeBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel
import com.bravinix.news.event.DeviceRealDataChangedEvent
import com.bravinix.news.event.PasswordCheckStatusEvent
import com.bravinix.news.event.RefreshTemperatureChangedEvent
import com.bravinix.news.event.SendHistoryChangedEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.BoardUtil
import com.bravinix.news.viewmodel.EmptyViewModel
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment

/**
 * Acts as its own DataChangeListener, so the singleton calls onDataChanged on this fragment while
 * it is registered.
 */
class HomeFragment : BaseVbVmFragment<FragmentHomeBinding, EmptyViewModel>(), DataChangeListener {

    /**
     * Assigned in initData. Any handler that runs earlier and uses one of these adapters throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var alarmInfoAdapter: AlarmInfoAdapter
    private lateinit var temperatureAdapter: TemperatureAdapter
    private lateinit var voltageAdapter: VoltageAdapter

    @SuppressLint("SetTextI18n")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Only the isCheckPwd flag of the event is used. It decides whether the battery info block
        // is visible.
        receiveEvent<PasswordCheckStatusEvent> {
            updateBatteryInfoVisibility(it.isCheckPwd)
        }
        // This handler is separate from the RefreshTemperatureChangedEvent handler in initData.
        // Both run for the same event: this one only redraws the existing temperature rows, while
        // the other submits new lists.
        receiveEvent<RefreshTemperatureChangedEvent> {
            temperatureAdapter.notifyDataSetChanged()
        }

        binding.alarmInfoList.layoutManager = LinearLayoutManager(requireActivity())
        // Cell voltages are laid out six per row.
        binding.voltageList.layoutManager = GridLayoutManager(binding.voltageList.context, 6)

    }

    private fun updateBatteryInfoVisibility(isCheckPwd: Boolean) {
        if (isCheckPwd) {
            binding.batteryInfoContainer.show()
        } else {
            binding.batteryInfoContainer.hide()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        alarmInfoAdapter = AlarmInfoAdapter()
        binding.alarmInfoList.adapter = alarmInfoAdapter
        // Nested scrolling is turned off for each of the three lists, so none of them takes part
        // in nested-scroll handling on its own.
        binding.alarmInfoList.isNestedScrollingEnabled = false

        temperatureAdapter = TemperatureAdapter()
        binding.temperatureList.adapter = temperatureAdapter
        binding.temperatureList.isNestedScrollingEnabled = false

        voltageAdapter = VoltageAdapter()
        binding.voltageList.adapter = voltageAdapter
        binding.voltageList.isNestedScrollingEnabled = false

        // When realData is null, the let block is skipped and every label keeps its previous
        // value.
        receiveEvent<DeviceRealDataChangedEvent> { event ->
            event.realData?.let{
                binding.voltageLabel.text = it.totalBatteryVoltage
                binding.electricityLabel.text = it.currentData
                binding.capacityLabel.text = it.remainingBatteryCapacity
                // Only board type 2 shows the balanced-current row. Any other result from
                // snToBoardType hides it.
                if (BoardUtil.snToBoardType(it.sn) == 2) {
                    binding.llBalancedCurrent.show()
                    binding.balancedCurrentValue.text = it.activeCurrentBalancing
                }else{
                    binding.llBalancedCurrent.hide()
                }

                // In each of these three state checks, 0 means OFF in orange and any other value
                // means ON in green. The main label and its "Other" twin are always set together.
                if (it.cdMosState == 0) {
                    binding.chargingLabel.text = "OFF"
                    binding.chargingOtherLabel.text = "OFF"
                    binding.chargingLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                    binding.chargingOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                } else {
                    binding.chargingLabel.text = "ON"
                    binding.chargingOtherLabel.text = "ON"
                    binding.chargingLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                    binding.chargingOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                }

                if (it.fdMosState == 0) {
                    binding.disChargeLabel.text = "OFF"
                    binding.disChargeOtherLabel.text = "OFF"
                    binding.disChargeLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                    binding.disChargeOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                } else {
                    binding.disChargeLabel.text = "ON"
                    binding.disChargeOtherLabel.text = "ON"
                    binding.disChargeLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                    binding.disChargeOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                }

                if (it.equilibriumState == 0) {
                    binding.balanceLabel.text = "OFF"
                    binding.balanceOtherLabel.text = "OFF"
                    binding.balanceLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                    binding.balanceOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                } else {
                    binding.balanceLabel.text = "ON"
                    binding.balanceOtherLabel.text = "ON"
                    binding.balanceLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                    binding.balanceOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                }

                // Only 0 and 1 are mapped to text. Any other value hides the whole heating
                // container, and only that branch changes the container's visibility.
                if (it.heatingMosState == 0) {
                    binding.heatingStatusLabel.text = "OFF"
                    binding.heatingStatusLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                } else if (it.heatingMosState == 1) {
                    binding.heatingStatusLabel.text = "ON"
                    binding.heatingStatusLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                } else {
                    binding.heatingStatusContainer.hide()
                }

                binding.socLabel.text = it.soc

                //电池类型
                val itemModel = it.batteryTypeName
                // batteryTypeName is a string resource id. It is resolved against the activity,
                // and null shows "--".
                if (itemModel != null) {
                    binding.batteryType.text = requireActivity().getString(itemModel)
                } else {
                    binding.batteryType.text = "--"
                }

                // The image level is read from the singleton's socValue, not from the event's data
                // object. If the two differ, the image can disagree with socLabel.
                val socValue = DLBleDeviceRealDataModel.instance.socValue
                // 0 and values of 1000 or more are handled first. Other values pick one image per
                // band of 50, for example 537 / 50 = 10 selects soc_bg_10. Values from 1 to 49
                // give 0, and negative values give 0 or less; no branch matches these, so the
                // previous image stays.
                if (socValue == 0) {
                    binding.socBgImg.setImageResource(R.drawable.soc_bg_0)
                } else if (socValue >= 1000) {
                    binding.socBgImg.setImageResource(R.drawable.soc_bg_20)
                } else {
                    when (socValue / 50) {
                        1 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_1)
                        }

                        2 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_2)
                        }

                        3 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_3)
                        }

                        4 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_4)
                        }

                        5 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_5)
                        }

                        6 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_6)
                        }

                        7 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_7)
                        }

                        8 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_8)
                        }

                        9 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_9)
                        }

                        10 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_10)
                        }

                        11 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_11)
                        }

                        12 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_12)
                        }

                        13 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_13)
                        }

                        14 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_14)
                        }

                        15 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_15)
                        }

                        16 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_16)
                        }

                        17 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_17)
                        }

                        18 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_18)
                        }

                        19 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_19)
                        }

                        20 -> {
                            binding.socBgImg.setImageResource(R.drawable.soc_bg_20)
                        }
                    }
                }


                // The app's own version name is written again on every data event, even though it
                // does not change.
                binding.platformVersionLabel.text = AppUtils.getAppVersionName()

                if (it.bleFirmwareVersion == "--") {
                    binding.bluetoothFirmwareNumberLabel.text = it.bleFirmwareVersion
                } else {
                    binding.bluetoothFirmwareNumberLabel.text = it.bleFirmwareVersion
                }
                if (it.softwareVersion != null) {
                    binding.bmsSoftwareVersionLabel.text = it.softwareVersion
                } else {
                    binding.bmsSoftwareVersionLabel.text = "--"
                }
                // Null and a value equal to the fixed string below both show "--". Only other
                // values are displayed as they are.
                if (it.cbSoftwareVersion == null) {
                    binding.cbBmsSoftwareVersionLabel.text = "--"
                } else if (it.cbSoftwareVersion == "\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff") {
                    binding.cbBmsSoftwareVersionLabel.text = "--"
                } else {
                    binding.cbBmsSoftwareVersionLabel.text = it.cbSoftwareVersion
                }

                if (it.hardwareVersion != null) {
                    binding.bmsHardwareVersionLabel.text = it.hardwareVersion
                } else {
                    binding.bmsHardwareVersionLabel.text = "--"
                }
                if (it.code != null) {
                    binding.batteryCodeLabel.text = it.code
                } else {
                    binding.batteryCodeLabel.text = "--"
                }
                if (it.sn != null) {
                    binding.snNumberLabel.text = it.sn
                } else {
                    binding.snNumberLabel.text = "--"
                }

                //累计运行时间
                if (it.totalPowerOnTime == null) {
                    binding.llTotalPowerOnTimeLabel.hide()
                } else {
                    binding.llTotalPowerOnTimeLabel.show();
                    binding.totalPowerOnTimeLabel.text = it.totalPowerOnTime
                }


                //当次运行时间
                if (it.powerOnTime == null) {
                    binding.llPowerOnTimeLabel.hide()
                } else {
                    binding.llPowerOnTimeLabel.show();
                    binding.powerOnTimeLabel.text = it.powerOnTime
                }

                binding.voltageDifValue.text = it.maxAndMinSingleCellVoltageDifference
                // cyclesNum is converted with toString, so its value is displayed as it is, with
                // no "--" substitution.
                binding.cycleNumValue.text = it.cyclesNum.toString()

                // The string "1" shows the charge-time row and "-1" shows the idle-time row. Both
                // rows display chargeOrDischargeTime. Any other value, including null, hides both.
                if (it.isCharge == "1") {
                    binding.llChargeTime.show()
                    binding.llIdleTime.hide()
                    binding.chargeTimeValue.text = it.chargeOrDischargeTime
                } else if (it.isCharge == "-1") {
                    binding.llChargeTime.hide()
                    binding.llIdleTime.show()
                    binding.idleTimeValue.text = it.chargeOrDischargeTime
                } else {
                    binding.llChargeTime.hide()
                    binding.llIdleTime.hide()
                }
            }
        }

        // Rebuilds the alarm, temperature and cell-voltage sections from the singleton's current
        // lists rather than from the event.
        receiveEvent<RefreshTemperatureChangedEvent> {
            val faultList = DLBleDeviceRealDataModel.instance.faultList
            val zeroVoltageIndexList = DLBleDeviceRealDataModel.instance.zeroVoltageIndexList

            val tempList = mutableListOf<String>()
            if (faultList.isNotEmpty()) {
                val alarmList = mutableListOf<String>()
                // Each fault entry may hold several alarms separated by two spaces. For example,
                // "A  B" gives "A" and "B", and blank pieces are dropped.
                faultList.forEach {
                    alarmList.addAll(it.split("  "))
                }
                tempList.addAll(alarmList.filter { it.trim().isNotEmpty() })
            }
            if (zeroVoltageIndexList.isNotEmpty()) {
                // Indexes are zero-based, so index 0 is reported as string 1 through the formatted
                // resource.
                tempList.addAll(
                    zeroVoltageIndexList.map { requireActivity().getString(R.string.battery_string_offline, it + 1) }
                )
            }
            // The badge count is the number of fault texts plus the number of offline-string
            // entries. With none, the container is hidden and the old adapter list is not
            // replaced.
            if (tempList.isNotEmpty()) {
                binding.alarmInfoContainer.show()
                binding.alarmNumLabel.text = tempList.size.toString()
                alarmInfoAdapter.submitList(tempList)
            } else {
                binding.alarmNumLabel.text = "0"
                binding.alarmInfoContainer.hide()
            }

            val temperatures = DLBleDeviceRealDataModel.instance.temperatures
            // An empty temperature list hides the section instead of submitting an empty list.
            val list = getTemperatures(temperatures)
            if (list.isNotEmpty()) {
                binding.temperatureInfoContainer.show()
                temperatureAdapter.submitList(list)
            } else {
                binding.temperatureInfoContainer.hide()
            }

            binding.batteryNumLabel.text =
                DLBleDeviceRealDataModel.instance.batteryNum.toString()
            // The cell list is submitted as it is, even when empty. batteryNumLabel shows the
            // singleton's batteryNum, which is not derived from this list.
            voltageAdapter.submitList(DLBleDeviceRealDataModel.instance.batteryList)

        }
    }

    /**
     * Groups temperatures into rows of two, one row per adapter item. Five items give
     * [[t0,t1],[t2,t3],[t4]]: the index check closes a row after each odd index and after the last
     * item, so an odd count ends with a single-item row, and empty input gives an empty list.
     */
    private fun getTemperatures(data: List<DLTemperatureItemModel>): List<List<DLTemperatureItemModel>> {
        val result = mutableListOf<List<DLTemperatureItemModel>>()
        var tempList = mutableListOf<DLTemperatureItemModel>()

        data.forEachIndexed { index, model ->
            tempList.add(model)
            if ((index + 1) % 2 == 0 || index == data.size - 1) {
                result.add(tempList)
                // A new list is started instead of clearing the old one, because the old list is
                // already stored in result.
                tempList = mutableListOf()
            }
        }

        return result
    }

    override fun initListeners() {
        binding.historyLog.setOnClickListener {
            // The click only broadcasts the event. Nothing in this fragment handles it.
            sendEvent(SendHistoryChangedEvent())
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume, while removal happens only in onDestroy. Any
        // deduplication depends on how addDataChangeListener stores listeners.
        DLBleDeviceRealDataModel.instance.addDataChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
    }

    /**
     * 数据属性发生变化时触发
     *
     * @param propertyName 属性名称
     * @param oldValue 属性发生变化的旧值
     * @param newValue 属性发生变化的新值
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // The two branches check each other's state. For the parameter name mapped from "0x128",
        // the block shows if the new value equals "123456" or isCheckPwd is already true. For
        // isCheckPwd, it shows if the new value is true or paramSetPassword already equals
        // "123456". Any other property name is ignored.
        if (propertyName == ParameterAddressMapping.getParameterName("0x128")) {
            if (newValue == "123456" || DLBleDeviceRealDataModel.instance.isCheckPwd) {
                binding.batteryInfoContainer.show()
            } else {
                binding.batteryInfoContainer.hide()
            }
        } else if (propertyName == "isCheckPwd") {
            if (newValue == true || DLBleDeviceRealDataModel.instance.paramSetPassword == "123456") {
                binding.batteryInfoContainer.show()
            } else {
                binding.batteryInfoContainer.hide()
            }
        }
    }


}
