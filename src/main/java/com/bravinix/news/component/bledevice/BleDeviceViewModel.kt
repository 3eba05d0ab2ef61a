/*
 * Drives a BLE battery-monitor screen. It sets up the shared BleManager, scans and adds each named
 * device once to listDRData, and connects to the entry that matches deviceId. It then sends
 * Modbus-framed commands and parses notification frames into each device's realDataModel. Scan,
 * connect and data events reach the UI through timestamped flows: refreshData for the list,
 * refreshStateFlow for one device, plus connectSuccessFlow and scanStopStateFlow. initBle is
 * expected to run before the other methods, which all go through BleManager.get(). Incoming frames
 * pass through the shared currentDataReq, so parsing depends on the order in which notifications
 * arrive.
 */
package com.bravinix.news.component.bledevice

import androidx.lifecycle.viewModelScope
import com.bhm.ble.BleManager
import com.bhm.ble.attribute.BleOptions
import com.bhm.ble.callback.BleConnectCallback
import com.bhm.ble.callback.BleScanCallback
import com.bhm.ble.data.BleConnectFailType
import com.bhm.ble.data.BleDescriptorGetType
import com.bhm.ble.data.BleScanFailType
import com.bhm.ble.data.BleTaskQueueType
import com.bhm.ble.device.BleDevice
import com.bhm.ble.log.BleLogger
import com.bhm.ble.utils.BleUtil
import com.blankj.utilcode.util.LogUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.DLBLE_SEND_BATTERY_TYPE_DATA
import com.bravinix.news.entity.bluetooth.MessageEvent
import com.bravinix.news.entity.bluetooth.RefreshBleDevice
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.util.ModbusUtil
import com.bravinix.news.util.ScanRecordUtil
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import framework.toast.TipsToast
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * Holds scan results and the connection and parse state for every device on the screen; all flows
 * are scoped to viewModelScope.
 */
class BleDeviceViewModel : BaseViewModel() {

    // 当前选择的类型
    @JvmField
    var selectedType = 0

    /**
     * Reads the raw field and never emits; only writes through currentSelectedType notify
     * collectors.
     */
    fun getSelectedType() = selectedType

    // 蓝牙是否已打开
    var isBleOnStateOn = false

    // 是否连接失败
    var isConnectFail = false

    var fileName: String? = null

    // 需要自动连接的设备ID
    var deviceId: String? = null

    // 存放所有获取的数据
    var listDRData = mutableListOf<StatusBleDeviceData>()

    var listBMSDRData = mutableListOf<StatusBleDeviceData>()

    var listWifiDevData = mutableListOf<StatusBleDeviceData>()

    /**
     * Emits the current time so each signal carries a new value; with no replay, collectors that
     * are not subscribed at emit time miss the signal.
     */
    internal val _refreshData = MutableSharedFlow<Long>()



    val refreshData: Flow<Long> = _refreshData


    // 扫描是否已停止
    private val scanStopMutableStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    // 扫描是否已停止
    val scanStopStateFlow: StateFlow<Boolean> = scanStopMutableStateFlow


    // 记录当前接收到的数据
    private var currentDataReq = listOf<String>()


    /**
     * 当前选择的页面
     */
    private val _currentSelectedTypeFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    /**
     * Points to the same instance as _currentSelectedTypeFlow, so the setter's emissions reach
     * collectors of this property as long as it is not reassigned.
     */
    var currentSelectedTypeFlow: MutableSharedFlow<Int> = _currentSelectedTypeFlow


    /**
     * The setter ignores a value equal to the current one, so collectors see each change once;
     * writing selectedType directly skips the emission.
     */
    var currentSelectedType: Int
        get() = selectedType
        set(type) {
        if (type == selectedType) return
        selectedType = type
        // The emission runs in a launched coroutine, so the setter returns before collectors
        // react.
        viewModelScope.launch(coroutineExceptionHandler) {
            _currentSelectedTypeFlow.emit(type)
        }
    }


    /**
     * 设备连接信息
     */
    internal val _connectSuccessFlow: MutableSharedFlow<BleDevice> = MutableSharedFlow()

    /**
     * Same instance as _connectSuccessFlow; it has no replay, so only active collectors receive
     * connected devices.
     */
    var connectSuccessFlow: MutableSharedFlow<BleDevice> = _connectSuccessFlow


    /**
     * 刷新数据
     */
    val refreshMutableStateFlow: MutableStateFlow<RefreshBleDevice> =
        MutableStateFlow(RefreshBleDevice(null,null))

    val refreshStateFlow: StateFlow<RefreshBleDevice> = refreshMutableStateFlow


    /**
     * Configures the BleManager instance that every other method here uses, then registers for
     * Bluetooth adapter on/off changes.
     */
    fun initBle() {
        BleManager.get().init(
            AppContext.instance, BleOptions.Builder() // 设置扫描结果是否包含名字为空的设备
                .isContainScanDeviceName(true) // 扫描超时
                .setScanMillisTimeOut(3000) // 设置设备单次连接的超时时长
                .setConnectMillisTimeOut(1500) // 设置设备的最大连接数量
                .setMaxConnectNum(5) // 是否开启日志
                .setEnableLog(false) // 设置扫描重试次数，以及重试间隔
                .setScanRetryCountAndInterval(1, 500) // 设置设备连接重试次数和重试间隔
                .setConnectRetryCountAndInterval(2, 100) // 操作超时，单位毫秒，如发送指令，接收返回信息等
                .setOperateMillisTimeOut(2000) // 连续操作2条指令的间隔时间
                .setOperateInterval(80) // 开始连接时是否停止扫描
                .setStopScanWhenStartConnect(false) // 任务执行顺序模式
                .setTaskQueueType(
                    BleTaskQueueType.Default
                ) // 设置协商的mtu
                .setMtu(512).build()
        )

        BleManager.get().registerBluetoothStateReceiver {
            onStateOff {
                // When Bluetooth turns off, the scan list is cleared and both refresh channels
                // fire, so list and single-device views drop stale devices.
                listDRData.clear()
                viewModelScope.launch {
                    _refreshData.emit(System.currentTimeMillis())
                }
                // A null device with a fresh timestamp signals a general reset; the new timestamp
                // keeps consecutive resets from being conflated as equal StateFlow values.
                refreshMutableStateFlow.value = RefreshBleDevice(null,System.currentTimeMillis())
            }
            onStateOn {
                // Only the on-event writes this flag; turning Bluetooth off does not reset it
                // here.
                isBleOnStateOn = true
            }
        }
    }

    /**
     * 开始扫描
     */
    fun startScan() {
        viewModelScope.launch {
            // showData is true here, so each newly found named device is added to listDRData.
            BleManager.get().startScan(getScanCallback(true))
        }
    }

    /**
     * 扫描回调，showData 为 true 时即时展示扫描到的数据
     */
    private fun getScanCallback(showData: Boolean): (BleScanCallback) -> Unit = { scanCallback: BleScanCallback ->
        scanCallback.onScanStart {
            // Marks scanning as active; onScanComplete or onScanFail sets it back to true.
            scanStopMutableStateFlow.value = false
        }
        // 每搜索到一个设备，这里回调一次
        scanCallback.onLeScan { bleDevice, isSuccess ->
            bleDevice.deviceName
        }
        scanCallback.onLeScanDuplicateRemoval { bleDevice, isSuccess ->
            val name = bleDevice.deviceName
            // Unnamed devices are never listed, and the scan used by startScanAndConnect (showData
            // false) does not add to the list at all.
            if (name is String && showData) {
                BleDeviceScanHandler(bleDevice, name, this@BleDeviceViewModel).process()
                // The add runs later on the main dispatcher, so a device found in this callback
                // may not yet be in listDRData when toConnect runs below; it is matched on a later
                // callback instead.
                viewModelScope.launch(Dispatchers.Main) {
                    // The device is only added once per address. The check and the add run on the
                    // main thread, so they are not interleaved with other list access there.
                    if (listDRData.none { it.bleDevice?.deviceAddress == bleDevice.deviceAddress }) {
                        listDRData.add(StatusBleDeviceData(false, bleDevice, null))
                        _refreshData.emit(System.currentTimeMillis())
                    }
                }
            }
            // Auto-connect is retried after every deduplicated result while deviceId is set;
            // toConnect clears deviceId on a match, which stops further attempts.
            if (deviceId !== null) {
                toConnect()
            }
        }
        scanCallback.onScanComplete { bleDeviceList, bleDeviceDuplicateRemovalList ->
            bleDeviceList.forEach {
                // The completion lists are only logged; listDRData is already filled by
                // onLeScanDuplicateRemoval.
                val name = it.deviceName
                if (name is String) {
                    BleLogger.i("bleDeviceList-> $name, ${it.deviceAddress}")

                }
            }
            bleDeviceDuplicateRemovalList.forEach {
                val name = it.deviceName
                if (name is String) {
                    BleLogger.e("bleDeviceDuplicateRemovalList-> $name, ${it.deviceAddress}")
                }
            }
            scanStopMutableStateFlow.value = true
        }
        scanCallback.onScanFail { bleScanFailType ->
            // 扫描异常
            try {
                // ScanError shows the throwable's message; if the throwable or its message is
                // null, toString() yields the text "null".
                val errorMsg = when (bleScanFailType) {
                    is BleScanFailType.UnSupportBle -> AppContext.instance.context.getString(R.string.device_not_support_bluetooth)
                    is BleScanFailType.NoBlePermission -> AppContext.instance.context.getString(R.string.not_permissions_please_check)
                    is BleScanFailType.GPSDisable -> AppContext.instance.context.getString(R.string.device_not_open_gps)
                    is BleScanFailType.BleDisable -> AppContext.instance.context.getString(R.string.bluetooth_not_open)
                    is BleScanFailType.AlReadyScanning -> AppContext.instance.context.getString(R.string.scanning)
                    is BleScanFailType.ScanError -> bleScanFailType.throwable?.message.toString()
                    else -> "Unknown scan error"
                }
                BleLogger.e(errorMsg)
                // Any exception from the message lookup or the toast is swallowed by the empty
                // catch below.
                TipsToast.showTips(errorMsg)
            } catch (e: Exception) {
            }
            // Runs outside the try, so the stopped state is restored even when building the
            // message throws.
            scanStopMutableStateFlow.value = true
        }
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        BleManager.get().stopScan()
    }

    /**
     * 判断当前是否正在扫描
     */
    fun isScanning(): Boolean {
        return BleManager.get().isScanning()
    }

    /**
     * 判断当前设备是否处于连接状态
     */
    fun isConnected(bleDevice: BleDevice?): Boolean {
        return BleManager.get().isConnected(bleDevice)
    }

    /**
     * 开始扫描并连接
     */
    fun startScanAndConnect() {
        viewModelScope.launch {
            // Uses the non-displaying scan callback, so devices found here are not added to
            // listDRData.
            BleManager.get().startScanAndConnect(false, getScanCallback(false), connectCallback)

        }
    }

    /**
     * 连接回调
     */
    val connectCallback: (BleConnectCallback) -> Unit = { connectCallback: BleConnectCallback ->
        connectCallback.onConnectStart {
            BleLogger.e("-----onConnectStart")
        }
        connectCallback.onConnectFail { bleDevice, failType ->
            try {
                // Set on every failure and cleared in onConnectSuccess, so it reflects the latest
                // attempt only.
                isConnectFail = true
                val errorStringResource: Int = when (failType) {
                    is BleConnectFailType.UnSupportBle -> R.string.device_not_support_bluetooth
                    is BleConnectFailType.NoBlePermission -> R.string.not_permissions_please_check
                    is BleConnectFailType.NullableBluetoothDevice -> R.string.empty_device
                    is BleConnectFailType.BleDisable -> R.string.bluetooth_not_open
                    is BleConnectFailType.ConnectException -> R.string.connect_exception
                    is BleConnectFailType.ConnectTimeOut -> R.string.connect_timeout
                    is BleConnectFailType.AlreadyConnecting -> R.string.connecting
                    is BleConnectFailType.ScanNullableBluetoothDevice -> R.string.connect_fail_empty_data
                    else -> R.string.connect_exception
                }
                // Launched in viewModelScope, which runs on the main dispatcher, so the toast is
                // shown from the main thread whatever thread this callback uses.
                viewModelScope.launch(coroutineExceptionHandler) {
                    TipsToast.showTips(AppContext.instance.context.getString(errorStringResource))
                }
                // Publishes the failed device with a fresh timestamp so the single-device view
                // refreshes even for repeated failures on the same device.
                refreshMutableStateFlow.value =
                    RefreshBleDevice(
                        StatusBleDeviceData(
                            false, bleDevice, null,
                        ),
                        System.currentTimeMillis()
                    )
            } catch (e: Exception) {
            }
        }
        connectCallback.onDisConnecting { isActiveDisConnected, device, gatt, status ->
            BleLogger.e("-----${device.deviceAddress} -> onDisConnecting: $isActiveDisConnected")
        }
        connectCallback.onDisConnected { isActiveDisConnected, device, gatt, status ->
            if (selectedType == 0) {
                // On type 0 the one disconnected device is pushed to the single-device flow; any
                // other type just triggers a full list refresh.
                refreshMutableStateFlow.value = RefreshBleDevice(
                    StatusBleDeviceData(
                        false, device, null
                    ), System.currentTimeMillis()
                )
            } else {
                viewModelScope.launch(coroutineExceptionHandler) {
                    _refreshData.emit(System.currentTimeMillis())
                }
            }
            // The MessageEvent carrying the device is broadcast whatever the selected type.
            val messageEvent = MessageEvent()
            messageEvent.data = device
            sendEvent(messageEvent)
        }
        connectCallback.onConnectSuccess { bleDevice, gatt ->
            isConnectFail = false
            // With no replay, a success emitted while nothing collects connectSuccessFlow is lost.
            viewModelScope.launch(coroutineExceptionHandler) {
                _connectSuccessFlow.emit(bleDevice)
            }
        }
    }


    /**
     * 连接设备
     */
    fun connect(bleDevice: BleDevice?) {
        // A null device is ignored and no callback fires.
        if (bleDevice == null) return
        BleManager.get().connect(bleDevice, true, connectCallback)
    }

    /**
     * 根据地址连接设备
     */
    fun connect(address: String?) {
        if (address == null) return
        BleManager.get().connect(address, 2000, 2, 50, true, connectCallback)
    }

    /**
     * 关闭设备连接
     */
    fun disConnect(bleDevice: BleDevice?) {
        // A null device is ignored.
        if (bleDevice == null) return
        BleManager.get().disConnect(bleDevice)
    }

    /**
     * 关闭所有蓝牙设备连接
     */
    fun close() {

        // Closes every connection held by BleManager, not just the ones listed here.
        BleManager.get().closeAll()
    }

    /**
     * 遍历设备数据，符合条件的链接
     */
    fun toConnect() {
        // The loop iterates over a snapshot, because the scan callback adds entries from a
        // coroutine while this runs.
        listDRData.toList().forEachIndexed { _, statusBleDeviceData ->
            try {
                // A null device throws here, and the catch below skips that entry, so the loop
                // continues with the next one.
                val bleDevice = statusBleDeviceData.bleDevice!!
                // Takes the first manufacturer-specific data block as hex byte strings; a record
                // without that block throws and is caught per entry.
                val strList =
                    BleUtil.bytesToHex(
                        ScanRecordUtil.parseFromBytes(bleDevice.scanRecord)
                            .manufacturerSpecificData.valueAt(0)
                    )
                        .split(" ")
                // Requires more than nine bytes, although only bytes 3 to 8 are read.
                if (strList.size > 9) {


                    // Two orderings are tried: for bytes 3..8 = AA BB CC DD EE FF, str is
                    // AABBCCDDEEFF and str2 is AABBCCEEFFDD.
                    val str = "" + strList[3] + strList[4] + strList[5] + strList[6] + strList[7] + strList[8]
                    val str2 = "" + strList[3] + strList[4] + strList[5] + strList[7] + strList[8] + strList[6]
                    // Uppercased with Locale.ROOT so the match holds in any locale; deviceId must
                    // itself be uppercase for the hex forms to match.
                    val upperCaseStr = str.uppercase(Locale.ROOT)
                    val upperCaseStr2 = str2.uppercase(Locale.ROOT)
                    // A device also matches if its name contains deviceId; a null name or null
                    // deviceId throws and is caught, and that entry is skipped.
                    if (upperCaseStr == deviceId || upperCaseStr2 == deviceId || statusBleDeviceData.bleDevice.deviceName!!.contains(
                            deviceId!!
                        )
                    ) {
                        connect(statusBleDeviceData.bleDevice)
                        deviceId = null
                        // forEachIndexed is inline, so this return leaves toConnect itself and
                        // only the first match is connected.
                        return
                    }
                }
            }catch (e:Exception){
                LogUtils.e("toConnect exception: ${e.message}")
            }
        }
    }


    /**
     * 写数据
     */
    fun writeData(cmdList: List<String>, statusBleDeviceData: StatusBleDeviceData) {
        // Command pieces are concatenated without separators before framing.
        val cmdStr = StringUtils.join(cmdList, "")
        val sendBuf = ModbusUtil.getSendBuf(cmdStr)

        // The device's own advertisement decides which writeData overload is used.
        val str =
            BleUtil.bytesToHex(ScanRecordUtil.parseFromBytes(statusBleDeviceData.bleDevice!!.scanRecord).manufacturerSpecificData.valueAt(0))
                .split(" ")

        // && binds tighter than ||, so this is (at least 11 bytes and bytes 9 to 10 match) or (at
        // least 13 bytes and bytes 9 to 12 match); the size checks guard the indexes.
        if (str.size >= 11 &&
            str[9] == "57" && str[10] == "46"
            || str.size >= 13 &&
            str[9] == "57" && str[10] == "42" && str[11] == "30" && str[12] == "31"
        ) {
            // Writes go to characteristic fff2, and replies arrive on fff1, which notifyListener
            // subscribes to; all write callbacks are empty, so write outcomes are not reported.
            BleManager.get().writeData(
                statusBleDeviceData.bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                sendBuf!!
            ) {
                onWriteFail { _, _, _, _ ->
                }
                onWriteSuccess { _, _, _, _ ->
                }
                onWriteComplete { _, _ ->
                }
            }
        } else {
            // Devices that don't match the check above get the overload with the extra argument 1.
            BleManager.get().writeData(
                statusBleDeviceData.bleDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb",
                "0000fff2-0000-1000-8000-00805f9b34fb",
                sendBuf!!,
                1
            ) {
                onWriteFail { _, _, _, _ ->
                }
                onWriteSuccess { _, _, _, _ ->
                }
                onWriteComplete { _, _ ->
                }
            }
        }

    }


    /**
     * 打开读取数据回调
     */
    fun notifyListener(statusBleDeviceData: StatusBleDeviceData) {
        // Must be subscribed before writeData for replies to be parsed; each frame replaces
        // currentDataReq, which getBaseHexToInt reads.
        BleManager.get().notify(
            statusBleDeviceData.bleDevice!!,
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fff1-0000-1000-8000-00805f9b34fb",
            BleDescriptorGetType.AllDescriptor
        ) {


            onNotifyFail { device, failType, exception ->
            }
            onNotifySuccess { device, data ->
            }
            onCharacteristicChanged { bleDevice, uuid, characteristicValue: ByteArray ->
                    val str =
                        BleUtil.bytesToHex(characteristicValue)
                            .split(" ")
                    // currentDataReq is shared by every notified device, so a frame from another
                    // device can replace it between reads.
                    currentDataReq = str

                    val size = currentDataReq.size
                    // A 46-byte frame gives values at indexes 0 to 19, since index 19 reads bytes
                    // 41 and 42.
                    if (size == 46 && str[1] == "03" && str[2] == "28") {
                        // 获取主页需要的参数信息
                        if (statusBleDeviceData.realDataModel == null) {
                            // Created lazily on the first full frame; the 8-byte branch below
                            // relies on this having happened.
                            statusBleDeviceData.realDataModel = DLBleDeviceRealDataModel()
                        }
                        // 电池组总电压
                        val voltageValue = getBaseHexToInt(0)
                        // Index 0 reads bytes 3 and 4 as one big-endian number: "01","F4" gives
                        // 500, shown as "50.0V".
                        statusBleDeviceData.realDataModel!!.totalBatteryVoltageValue = voltageValue
                        statusBleDeviceData.realDataModel!!.totalBatteryVoltage =
                            "${voltageValue / 10.0}V"
                        // 电流
                        val currentDataValue = getBaseHexToInt(1)
                        statusBleDeviceData.realDataModel!!.currentDataValue = currentDataValue
                        // Offset by 30000 so the sign is kept: 30150 gives "15.0A" and 29900 gives
                        // "-10.0A".
                        statusBleDeviceData.realDataModel!!.currentData =
                            "${(currentDataValue - 30000) / 10.0}A"
                        // SOC
                        val socValue = getBaseHexToInt(2)
                        statusBleDeviceData.realDataModel!!.socValue = socValue
                        // For example, 1000 gives "100.0%".
                        statusBleDeviceData.realDataModel!!.soc = "${socValue / 10.0}%"
                        // 剩余容量
                        val remainingBatteryCapacityValue = getBaseHexToInt(19)
                        statusBleDeviceData.realDataModel!!.remainingBatteryCapacityValue =
                            remainingBatteryCapacityValue
                        // This branch does not emit a refresh; the list refreshes after the
                        // battery-type frame requested next has been parsed.
                        statusBleDeviceData.realDataModel!!.remainingBatteryCapacity =
                            "${remainingBatteryCapacityValue / 10.0}AH"


                        // 去请求电池类型数据
                        writeData(DLBLE_SEND_BATTERY_TYPE_DATA, statusBleDeviceData)
                    } else if (size == 8 && str[1] == "03" && str[2] == "02") {
                        // An 8-byte frame holds one value, read from bytes 3 and 4.
                        val batteryTypeValue = getBaseHexToInt(0)
                        // If no 46-byte frame has created realDataModel for this device yet, !!
                        // throws inside the notify callback.
                        statusBleDeviceData.realDataModel!!.batteryType =
                            batteryTypeValue
                        // Values outside 0 to 3 leave batteryTypeName unchanged.
                        when (batteryTypeValue) {
                            // 磷酸铁锂
                            0 -> statusBleDeviceData.realDataModel!!.batteryTypeName = R.string.phosphate_lithium
                            // 三元锂
                            1 -> statusBleDeviceData.realDataModel!!.batteryTypeName = R.string.ternary_lithium
                            // 钛酸锂
                            2 -> statusBleDeviceData.realDataModel!!.batteryTypeName = R.string.titanate_lithium
                            // 钠离子
                            3 -> statusBleDeviceData.realDataModel!!.batteryTypeName = R.string.sodium_ion
                        }

                        // This is the only refresh emitted from notifications, so the list updates
                        // once per completed main-data and battery-type exchange.
                        viewModelScope.launch {
                            _refreshData.emit(System.currentTimeMillis())
                        }
                    }

                }
        }
    }

    /**
     * Converts value index n into the hex pair at bytes 3+2n and 4+2n, read big-endian; it returns
     * 0 when the frame has five entries or fewer, and an index past the frame end throws.
     */
    private fun getBaseHexToInt(hex: Int): Int {
        return if (currentDataReq.size > 5) {
            val dataR = "${currentDataReq[3 + 2 * hex]}${currentDataReq[4 + 2 * hex]}"
            dataR.toInt(16)
        } else 0
    }


}
