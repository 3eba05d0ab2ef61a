/*
 * Shows the live status of one battery device on a home screen and offers map, track and refresh
 * actions. Real-time readings arrive as IotRealTimeData events on a broadcast channel and are
 * written into views and three list adapters. Each reading is then stored in the shared
 * DLNetDeviceRealDataModel singleton and re-sent as NetDeviceRealDataChangedEvent, while location
 * events fill the address line. The singleton also pushes single property changes through
 * onDataChanged, registered in onResume and removed in onPause and onDestroy, which show or hide
 * the battery and temperature sections. A rotating refresh icon, guarded by isRefreshing and its
 * clickable flag, asks the view model to refresh and keeps the loading indicator up for one
 * two-second spin.
 */
package com.bravinix.news.component.iot.home

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.home.AlarmInfoAdapter
import com.bravinix.news.component.home.TemperatureAdapter
import com.bravinix.news.component.home.VoltageAdapter
import com.bravinix.news.component.maplocation.IOTAMapLocationActivity
import com.bravinix.news.component.maplocation.IOTGMapLocationActivity
import com.bravinix.news.component.maptrack.IOTAMapTrackActivity
import com.bravinix.news.component.maptrack.IOTGMapTrackActivity
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.constant.SelectType
import com.bravinix.news.databinding.FragmentIotHomeBinding
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel
import com.bravinix.news.event.IotLocationAddressData
import com.bravinix.news.event.IotRealTimeData
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.util.BoardUtil
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.ChannelScope
import com.drake.channel.broadcastChannel
import com.drake.channel.sendEvent
import com.permissionx.guolindev.PermissionX
import framework.base.fragment.BaseVbVmFragment
import framework.toast.TipsToast
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * As a DataChangeListener, the fragment receives property-level changes from the singleton model,
 * separately from the full readings that arrive on the channel.
 */
class IotHomeFragment : BaseVbVmFragment<FragmentIotHomeBinding, IotHomeViewModel>(),DataChangeListener {

    /**
     * The three lateinit adapters are created in initData, so the channel handlers and anything
     * else touching them must run after initData.
     */
    private lateinit var alarmInfoAdapter: AlarmInfoAdapter
    private lateinit var temperatureAdapter: TemperatureAdapter
    private lateinit var voltageAdapter: VoltageAdapter

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.historyLog.hide()

        binding.alarmInfoList.layoutManager = LinearLayoutManager(requireActivity())
        // Six columns lay cell voltages out in rows of six, so 16 cells fill two full rows and
        // four cells of a third.
        binding.voltageList.layoutManager =
            GridLayoutManager(binding.voltageList.context, 6)
        // The version row appears only when AppContext holds a software version; a null value
        // hides the whole container.
        if (AppContext.instance.softwareVersion == null) {
            binding.deviceVersionContainer.hide()
        } else {
            binding.deviceVersionContainer.show()
            binding.deviceVersionLabel.text = AppContext.instance.softwareVersion
        }
        
        // The refresh icon starts fully opaque and tappable, the state the click guard in
        // initListeners expects.
        binding.ivRefresh.alpha = 1f
        binding.ivRefresh.isClickable = true
        
        setupScrollListener()
    }
    
    /**
     * Debounces the icon's opacity: each scroll event dims it to 0.2 and replaces the pending
     * restore runnable. The icon returns to full opacity only 300 ms after the last event, so
     * events at 0, 100 and 250 ms restore it at 550 ms.
     */
    private fun setupScrollListener() {
        binding.nestedScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (binding.ivRefresh == null) return@setOnScrollChangeListener
            binding.ivRefresh.clearAnimation()
            binding.ivRefresh.alpha = 0.2f
            scrollRunnable?.let { handler.removeCallbacks(it) }
            scrollRunnable = Runnable {
                if (binding.ivRefresh != null) {
                    binding.ivRefresh.alpha = 1f
                }
            }
            handler.postDelayed(scrollRunnable!!, 300)
        }
    }
    
    /**
     * True only from startRefreshRotateAnimation until the animation ends or is cancelled.
     */
    private var isRefreshing = false
    private var scrollRunnable: Runnable? = null
    /**
     * Bound to the main looper so the delayed restore runnable touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    /**
     * Locks the icon, shows loading and spins the icon one turn over 2000 ms; loading is hidden
     * when the spin ends, not when new data arrives.
     */
    private fun startRefreshRotateAnimation() {
        binding.ivRefresh.isClickable = false
        isRefreshing = true
        
        showLoading()
        
        binding.ivRefresh.animate()
            .rotation(360f)
            .setDuration(2000)
            .setInterpolator(android.view.animation.LinearInterpolator())
            .setListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Resetting to 0 matters because animate().rotation(360f) targets an absolute
                    // angle; left at 360, the next tap would have nothing to rotate.
                    binding.ivRefresh.rotation = 0f
                    binding.ivRefresh.isClickable = true
                    isRefreshing = false
                    hideLoading()
                }
                // The cancel path mirrors the end path so the icon never stays locked or the
                // loading indicator stuck.
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    binding.ivRefresh.rotation = 0f
                    binding.ivRefresh.isClickable = true
                    isRefreshing = false
                    hideLoading()
                }
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            .start()
    }

    override fun initData() {

        alarmInfoAdapter = AlarmInfoAdapter()
        binding.alarmInfoList.adapter = alarmInfoAdapter
        // Nested scrolling is turned off so these lists move with the outer NestedScrollView
        // instead of scrolling on their own.
        binding.alarmInfoList.isNestedScrollingEnabled = false

        temperatureAdapter = TemperatureAdapter()
        binding.temperatureList.adapter = temperatureAdapter
        binding.temperatureList.isNestedScrollingEnabled = false

        voltageAdapter = VoltageAdapter()
        binding.voltageList.adapter = voltageAdapter
        binding.voltageList.isNestedScrollingEnabled = false

        // Each launch opens its own subscription to the shared broadcast channel, and the scope
        // ends at ON_DESTROY, which also ends consumeEach. With an empty tags array the tag test
        // passes for every event, so only the event type filters.
        ChannelScope(this,Lifecycle.Event.ON_DESTROY).launch {
            val tags = arrayOf<String>()
            broadcastChannel.openSubscription().consumeEach { event ->
                if (event.event is IotLocationAddressData && (tags.isEmpty() || tags.contains(event.tag))) {
                    var gpsData: IotLocationAddressData = event.event as IotLocationAddressData
                    binding.tvAddress.text = gpsData.iotDeviceAddressModel.addressDetail
                }
            }
        }

        ChannelScope(this,Lifecycle.Event.ON_DESTROY).launch {

            val tags = arrayOf<String>()
            broadcastChannel.openSubscription().consumeEach { event ->
                if (event.event is IotRealTimeData && (tags.isEmpty() || tags.contains(event.tag))) {

                    var eventData: IotRealTimeData = event.event as IotRealTimeData

                    // These labels show the model's values as supplied, with no formatting here.
                    binding.voltageLabel.text = eventData.dLNetDeviceRealDataModel.totalBatteryVoltage
                    binding.electricityLabel.text = eventData.dLNetDeviceRealDataModel.currentData
                    binding.capacityLabel.text =
                        eventData.dLNetDeviceRealDataModel.remainingBatteryCapacity

                    // Only board type 2, as derived by BoardUtil from the serial number, shows a
                    // balancing-current row; every other type hides it.
                    if (BoardUtil.snToBoardType(eventData.dLNetDeviceRealDataModel.sn) == 2) {
                        binding.llBalancedCurrent.show()
                        binding.balancedCurrentValue.text =
                            eventData.dLNetDeviceRealDataModel.activeCurrentBalancing
                    } else {
                        binding.llBalancedCurrent.hide()
                    }

                    // For the charge, discharge and balance states, 0 means OFF in orange and any
                    // other value means ON in green; each state drives two labels kept identical.
                    if (eventData.dLNetDeviceRealDataModel.cdMosState == 0) {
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

                    if (eventData.dLNetDeviceRealDataModel.fdMosState == 0) {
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

                    if (eventData.dLNetDeviceRealDataModel.equilibriumState == 0) {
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


                    // Heating has three outcomes: 1 is ON, 0 is OFF, and any other value shows the
                    // invalid text in black_99.
                    if (eventData.dLNetDeviceRealDataModel.heatingMosState == 1) {
                        binding.heatingStatusLabel.text = "ON"
                        binding.heatingStatusLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                    } else if (eventData.dLNetDeviceRealDataModel.heatingMosState == 0) {
                        binding.heatingStatusLabel.text = "OFF"
                        binding.heatingStatusLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                    } else {
                        binding.heatingStatusLabel.text = getString(R.string.invalid)
                        binding.heatingStatusLabel.setTextColor(AppContext.instance.getColor(R.color.black_99))
                    }



                    // Codes 0 to 3 map to chemistry names; any other code leaves the previously
                    // shown text in place.
                    if (eventData.dLNetDeviceRealDataModel.batteryType == 0) {
                        binding.batteryType.text = getString(R.string.phosphate_lithium)
                    } else if (eventData.dLNetDeviceRealDataModel.batteryType == 1) {
                        binding.batteryType.text = getString(R.string.ternary_lithium)
                    }else if (eventData.dLNetDeviceRealDataModel.batteryType == 2) {
                        binding.batteryType.text = getString(R.string.titanate_lithium)
                    }
                    else if ( eventData.dLNetDeviceRealDataModel.batteryType == 3) {
                        binding.batteryType.text = getString(R.string.sodium_ion)
                    }

                    // The background image is chosen from socSet scaled by 10, while the label
                    // shows the separate soc text.
                    val currentSoc = eventData.dLNetDeviceRealDataModel.socSet * 10
                    binding.socLabel.text = eventData.dLNetDeviceRealDataModel.soc


                    // Zero gives soc_bg_0 and 1000 or more gives soc_bg_20; otherwise step is
                    // currentSoc / 50 truncated, so socSet 37.5 gives 375, step 7 and soc_bg_7.
                    // Values from just above 0 to below 50, such as 20, and negative values give
                    // steps no branch matches, so the previous image stays.
                    if (currentSoc == 0.0) {
                        binding.socBgImg.setImageResource(R.drawable.soc_bg_0)
                    } else if (currentSoc >= 1000) {
                        binding.socBgImg.setImageResource(R.drawable.soc_bg_20)
                    } else {
                        // 每 50 (即 5% SOC) 对应一张背景图
                        val step = (currentSoc / 50).toInt()
                        when (step) {
                            1 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_1)
                            2 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_2)
                            3 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_3)
                            4 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_4)
                            5 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_5)
                            6 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_6)
                            7 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_7)
                            8 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_8)
                            9 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_9)
                            10 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_10)
                            11 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_11)
                            12 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_12)
                            13 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_13)
                            14 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_14)
                            15 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_15)
                            16 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_16)
                            17 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_17)
                            18 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_18)
                            19 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_19)
                            20 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_20)
                        }
                    }
                    
                    // The alarm section lists fault messages plus one offline entry per
                    // zero-voltage cell index.
                    var faultList = eventData.dLNetDeviceRealDataModel.faultList
                    var zeroVoltageIndexList: List<Int> = eventData.dLNetDeviceRealDataModel.zeroVoltageIndexList
                    // Offline strings are added only inside this branch. The container is shown
                    // when either faultList or zeroVoltageIndexList has entries.
                    if (faultList.size > 0 || zeroVoltageIndexList.isNotEmpty()) {
                        binding.alarmInfoContainer.show()

                        // A fault entry may hold several messages separated by two spaces; split
                        // pieces that are blank after trim are dropped, so "A  B    C" yields A, B
                        // and C.
                        val tempList: MutableList<String> = java.util.ArrayList()
                        for (i in faultList.indices) {
                            val errorStrArr = faultList[i].split("  ")
                            tempList.addAll(errorStrArr)
                        }

                        val errorList: MutableList<String> = java.util.ArrayList()
                        for (i in tempList.indices) {
                            if (tempList[i].trim().length == 0) { //trim 过滤首尾的空白字符
                                //这里为真表示是无效数据不处理
                                continue
                            }
                            errorList.add(tempList[i]) //是合法的错误信息
                        }

                        if (zeroVoltageIndexList.isNotEmpty()) {
                            val tempOfflineList : MutableList<String> = java.util.ArrayList()

                            // Indices are zero-based but shown one-based, so index 0 produces the
                            // offline string for 1.
                            for(index : Int in zeroVoltageIndexList) {
                                tempOfflineList.add(requireActivity().getString(R.string.battery_string_offline, index + 1))
                            }

                            errorList.addAll(tempOfflineList)
                        }

                        //errorList 中，排除了所有的空数据

                        binding.alarmNumLabel.text = errorList.size.toString()
                        // The count and the list both include the offline entries, added after
                        // blank fault pieces were removed.
                        alarmInfoAdapter.submitList(errorList)

                    } else {
                        // With no faults and no offline cells the whole section is hidden, and the
                        // adapter keeps its previous list.
                        binding.alarmInfoContainer.hide()
                    }



                    // Temperatures are grouped in pairs, one pair per list row.
                    val temperatures = getTemperatures(eventData.dLNetDeviceRealDataModel.temperatures)
                    temperatureAdapter.submitList(temperatures)

                    binding.batteryNumLabel.text = eventData.dLNetDeviceRealDataModel.batteryNum.toString()
                    voltageAdapter.submitList(eventData.dLNetDeviceRealDataModel.batteryList)

                    binding.platformVersionLabel.text = AppUtils.getAppVersionName()
                    // Missing version, code and serial values are shown as "--".
                    binding.bluetoothFirmwareNumberLabel.text = eventData.dLNetDeviceRealDataModel.bleFirmwareVersion ?: "--"
                    binding.bmsSoftwareVersionLabel.text = eventData.dLNetDeviceRealDataModel.softwareVersion ?: "--"
                    binding.bmsHardwareVersionLabel.text = eventData.dLNetDeviceRealDataModel.hardwareVersion ?: "--"
                    binding.batteryCodeLabel.text = eventData.dLNetDeviceRealDataModel.code ?: "--"
                    binding.snNumberLabel.text = eventData.dLNetDeviceRealDataModel.sn ?: "--"
                    binding.voltageDifValue.text = eventData.dLNetDeviceRealDataModel.maxAndMinSingleCellVoltageDifference
                    binding.cycleNumValue.text = eventData.dLNetDeviceRealDataModel.cyclesNum.toString()

                    // The singleton is updated before the event is sent, so receivers reading
                    // getInstance already see this reading.
                    DLNetDeviceRealDataModel.getInstance().realDataModel = eventData.dLNetDeviceRealDataModel
                    sendEvent(NetDeviceRealDataChangedEvent(eventData.dLNetDeviceRealDataModel))
                }
            }
        }
    }

    /**
     * 两个温度为一组转换成新的List，最后不足两个的也单独成组
     */
    private fun getTemperatures(dlTemperatures: List<DLTemperatureItemModel>): List<List<DLTemperatureItemModel>> {
        // Pairs sensors in input order: five items give [t0, t1], [t2, t3], [t4], and an empty
        // input returns an empty list.
        val temperatures = mutableListOf<List<DLTemperatureItemModel>>()

        var temp = mutableListOf<DLTemperatureItemModel>()

        val temperatureSize = dlTemperatures.size
        for (i in 0 until  temperatureSize) {
            temp.add(dlTemperatures[i])
            if ((i + 1) % 2 == 0) { //2合一
                temperatures.add(temp)
                temp = mutableListOf<DLTemperatureItemModel>()
            } else if (i == dlTemperatures.size - 1) { //不足2个满的，但是也保留
                temperatures.add(temp)
                temp = mutableListOf<DLTemperatureItemModel>()
            }
        }

        return temperatures
    }


    override fun initListeners() {
        super.initListeners()

        binding.gpsBtn.setOnClickListener {

            // The location button needs both fine and coarse location, the track button only fine;
            // either way all requested permissions must be granted.
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .request { allGranted, grantedList, deniedList ->

                if (allGranted) {

                    // The "zh" language selects the IOTA activity, and any other language the IOTG
                    // one.
                    if (PreferenceUtil.getCurrentLanguage() == "zh") {
                        ActivityUtils.startActivity(IOTAMapLocationActivity::class.java)
                    } else {
                        ActivityUtils.startActivity(IOTGMapLocationActivity::class.java)
                    }

                } else {
                    R.string.open_location.shortToast()
                }

            }
        }

        binding.trackBtn.setOnClickListener {

            PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION).request { allGranted, grantedList, deniedList ->

                if (allGranted) {

                    if (PreferenceUtil.getCurrentLanguage() == "zh") {
                        ActivityUtils.startActivity(IOTAMapTrackActivity::class.java)
                    } else {
                        ActivityUtils.startActivity(IOTGMapTrackActivity::class.java)
                    }

                } else {
                    TipsToast.showTips(R.string.open_location)
                }

            }
        }

        binding.ivRefresh.onClick {
            // Ignores taps during a spin, so only one refresh request is sent per animation.
            if (!isRefreshing && binding.ivRefresh.isClickable) {
                startRefreshRotateAnimation()
                viewModel.forceRefreshData()
            }
        }
    }

    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // For the parameter mapped from 0x128, battery info is hidden unless the new value equals
        // the fixed password literal or the model's isCheckPwd is already true.
        if (propertyName.equals(ParameterAddressMapping.getParameterName("0x128"))) {
            if (newValue != "123456" && !DLNetDeviceRealDataModel.getInstance().isCheckPwd()) {
                binding.batteryInfoContainer.hide()
            } else {
                binding.batteryInfoContainer.show()
            }
        }else if (propertyName.equals("isCheckPwd")) {
            if (newValue == true ||
                DLNetDeviceRealDataModel.getInstance()
                    .getParamSetPassword() == "123456"
            ) {
                binding.batteryInfoContainer.show()
            } else {
                binding.batteryInfoContainer.hide()
            }
        }else if (propertyName.equals(ParameterAddressMapping.getParameterName("0x24B"))) {
            if (newValue == "1") {
                binding.temperatureInfoContainer.hide()
            }else {
                binding.temperatureInfoContainer.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Listening only while resumed means changes made while paused are missed, which is why
        // battery-info visibility is recomputed below.
        DLNetDeviceRealDataModel.getInstance().addDataChangeListener(this)

        // Select types other than WIFI_DEV and GPS_DEV leave the GPS track row as it was.
        if (AppContext.instance.selectType == SelectType.WIFI_DEV) {
            binding.llGpsTrack.hide()
        }  else if (AppContext.instance.selectType == SelectType.GPS_DEV) {
            binding.llGpsTrack.show()
        }


        // Same rule as onDataChanged: battery info shows when the stored password equals the
        // literal or isCheckPwd is true.
        if (DLNetDeviceRealDataModel.getInstance().getParamSetPassword() == "123456" ||
            DLNetDeviceRealDataModel.getInstance().isCheckPwd()
        ) {
            binding.batteryInfoContainer.show()
        } else {
            binding.batteryInfoContainer.hide()
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops property callbacks while the fragment is not in the foreground.
        DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DLNetDeviceRealDataModel.getInstance().removeDataChangeListener(this)
        
        // Removing the pending restore runnable stops it from touching views after the fragment is
        // destroyed.
        scrollRunnable?.let { handler.removeCallbacks(it) }

        hideLoading()
        binding.ivRefresh.clearAnimation()
    }


} //class end
