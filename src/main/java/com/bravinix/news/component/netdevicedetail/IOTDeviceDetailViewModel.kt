/*
 * Serves a detail screen for a networked battery pack. It stores the device serial and product
 * key, launches repository requests in viewModelScope, and turns the key/value maps those requests
 * return into display strings on a DLNetDeviceRealDataModel. iotRealTimeDataConversionModel
 * handles live readings such as cell voltages, temperatures, current, status codes and alarms.
 * iotParamSettingDataConversionModel handles configuration values and alarm thresholds. Both
 * converters mutate the model they work on, stop at the first exception and return that model
 * partly filled. init must run before the request methods, which unwrap deviceSn and productKey
 * with !!, and the write methods first check AppContext.instance.sign.
 */
package com.bravinix.news.component.netdevicedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.bluetooth.model.DLCellVoltageItemModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel
import com.bravinix.news.entity.bluetooth.model.IOTDeviceAddressModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.BoardUtil
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import setting.temperaturetype.TemperatureUtil

/**
 * Extends BaseViewModel, which supplies viewModel, getCoroutineExceptionHandler and get_tip. Each
 * launcher here returns Unit. A successful result goes to the action or lambda passed to
 * onSuccess, so callers learn of it only through what those actions do.
 */
class IOTDeviceDetailViewModel : BaseViewModel() {
    /**
     * Built with default arguments, so the flow has no replay. A value emitted while nothing
     * collects data is dropped, and a collector that starts later sees only later emissions. It is
     * internal, so any code in the same module can emit into it.
     */
    internal val _data = MutableSharedFlow<DLNetDeviceRealDataModel>()
    val data: Flow<DLNetDeviceRealDataModel> = _data
    /**
     * Public and mutable, so any caller can post to it, while emptyData is the read-only view for
     * observers. Being LiveData, it keeps the last posted value and hands it to each new observer,
     * unlike the shared flows around it.
     */
    val _emptyData = MutableLiveData<Long>()
    val emptyData: LiveData<Long> = _emptyData

    /**
     * Private and, like _data, without replay. Outside code reaches its stream only through
     * getAddressData, and emitting into it is possible only from inside this class.
     */
    private val _addressData = MutableSharedFlow<IOTDeviceAddressModel>()

    /**
     * Read-only view of _addressData, exposed by getAddressData because the property itself is
     * private.
     */
    private val addressData: Flow<IOTDeviceAddressModel> = _addressData

    /**
     * Set by init and unwrapped with !! by every request launcher and by
     * iotRealTimeDataConversionModel. A null here surfaces as a NullPointerException at whichever
     * of those runs first: inside the coroutine for the launchers, and inside the converter's try
     * for the conversion.
     */
    var deviceSn: String? = null
    /**
     * Needed together with deviceSn by every request except forceRefreshData, which sends deviceSn
     * alone. The real-time converter copies it into the model as it is, null included, without
     * unwrapping it.
     */
    var productKey: String? = null


    /**
     * Only stores the two identifiers and triggers no request. Calling it again points later
     * launcher calls and conversions at the new device.
     */
    fun init(deviceSn: String?, productKey: String?) {
        this.deviceSn = deviceSn
        this.productKey = productKey
    }

    /**
     * Launches one real-data request per call, and repeated calls are not merged, so each one
     * issues its own request. The success result goes to an
     * IOTDeviceDetailViewModelLoadDetailAction built around this ViewModel. Unlike the write and
     * address methods, this launch has no getCoroutineExceptionHandler attached.
     */
    fun loadDetail() {
        // The coroutine belongs to viewModelScope, so a result still pending when the ViewModel is
        // cleared is dropped with the cancelled coroutine.
        viewModelScope.launch {
            // deviceSn!! and productKey!! are evaluated inside the coroutine, so a missing init
            // fails there and not at the call site.
            DLIOTNetworkRepository
                    .iotRealData(deviceSn!!, productKey!!)
                    .onSuccess(viewModel, success = IOTDeviceDetailViewModelLoadDetailAction(this@IOTDeviceDetailViewModel)::invoke)
        }
    }

    /**
     * 读取实时数据
     */
    fun iotReadAllRegisters() {
        // Asks the server to read all registers of the device named by deviceSn and productKey.
        // The onSuccess lambda is empty, so a successful read changes nothing held in this
        // ViewModel.
        viewModelScope.launch {
            // The read request takes its identifiers as a map with the keys deviceSn and
            // productKey, whereas iotRealData and iotSettingData take them as two separate
            // arguments.
            val map: MutableMap<String, String> = mutableMapOf()
            map["deviceSn"] = deviceSn!!
            map["productKey"] = productKey!!
            DLIOTNetworkRepository
                    .iotReadAllRegisters(map)
                    .onSuccess(viewModel, onSuccess = {})
        }
    }

    /**
     * Fetches the parameter set for the current device. The success result goes to an
     * IOTDeviceDetailViewModelLoadSettingDataAction built around this ViewModel, and, as in
     * loadDetail, no exception handler is attached to this launch.
     */
    fun loadSettingData(){
        viewModelScope.launch{
            val map: MutableMap<String, String> = mutableMapOf()
            map["deviceSn"] = deviceSn!!
            map["productKey"] = productKey!!
            // The repository call receives deviceSn and productKey directly as arguments.
            DLIOTNetworkRepository
                .iotSettingData(deviceSn!!, productKey!!).onSuccess(viewModel, success = IOTDeviceDetailViewModelLoadSettingDataAction(this@IOTDeviceDetailViewModel)::invoke)
        }
    }
    /**
     * Sends only deviceSn, with type set to "0", so productKey may still be null when this runs.
     * The empty success lambda leaves all state here untouched.
     */
    fun forceRefreshData() {
        viewModelScope.launch {
            val map: MutableMap<String, String> = mutableMapOf()
            map["deviceSn"] = deviceSn!!
            map["type"] = "0"
            DLIOTNetworkRepository
                    .forceRefreshData(map)
                    .onSuccess(viewModel, onSuccess = {})
        }
    }

    fun iotRealTimeDataConversionModel(realTimeData: Map<String, Any?>): DLNetDeviceRealDataModel {
        // 转换为实时数据model
        val realDataModel = DLNetDeviceRealDataModel.instance
        try {
            // The identity fields are written before the empty-map check, so even an empty map
            // returns a model tagged with this ViewModel's device.
            realDataModel.platformType = 1
            // This sits inside the try, so a null deviceSn is caught and printed, and the model is
            // returned with only platformType changed.
            realDataModel.deviceSn = deviceSn!!
            // deviceId is copied only when AppContext holds one; otherwise the model keeps its
            // earlier deviceId.
            if (AppContext.instance.deviceId_2 != null) {
                realDataModel.deviceId = AppContext.instance.deviceId_2!!
            }
            realDataModel.productKey = productKey
            // An empty map returns here with only the identity fields written. Cell lists,
            // temperatures, alarms and all readings stay as they were.
            if (realTimeData.keys.size == 0) {
                return realDataModel
            }
            // 电池串数
            val batteryCount = realTimeData["battery_count"].toString().toDouble().toInt()
            // 电压数据-----------------------------------------------
            val batteryList: MutableList<DLCellVoltageItemModel> = java.util.ArrayList()
            // Collects the addresses of cells whose reading is exactly 0, in ascending order, for
            // zeroVoltageIndexList.
            val zeroVoltageIndexList: MutableList<Int> = java.util.ArrayList()
            // address starts at 0 and advances with index, so each cell's address equals its
            // position in batteryList.
            var address = 0
            // Unchecked cast: the key must be present and its list should hold Int values. A
            // missing key makes the cast of null throw, and the outer catch then ends the
            // conversion with only the identity fields set.
            val batteryCellVoltage = realTimeData["battery_cell_voltage"] as List<Int>
            // batteryCount, taken from battery_count, decides how many cells are read, not the
            // list length. A count larger than the list throws IndexOutOfBoundsException at the
            // first missing index, before batteryList reaches the model. A count of 0 or less
            // gives empty lists.
            for (index in 0 until batteryCount) {
                // 电池电压
                val voltageValue = batteryCellVoltage[index]
                val batteryModel = DLCellVoltageItemModel()
                batteryModel.address = address
                batteryModel.cellVoltageValue = voltageValue
                // The raw integer stays in cellVoltageValue for comparisons, and the text is that
                // value divided by 1000 with a V suffix, so 3312 becomes "3.312V".
                batteryModel.cellVoltage = "${voltageValue / 1000.0}V"
                batteryList.add(batteryModel)
                address++

                //记录所有电压为零的串号
                if (batteryModel.cellVoltageValue == 0) zeroVoltageIndexList.add(batteryModel.address)
            }

            // 最高，最低电压---------------------------------------------------
            if (batteryList.isNotEmpty()) {
                // 获取第一组数据作为比较基准
                var maxBatteryTemperatureModel = batteryList[0]
                // Both extremes start from cell 0, and the loop uses strict comparisons, so on a
                // tie the lowest index wins. For readings 3300, 3350, 3280 and 3350, the max index
                // is 1 and the min index is 2.
                var minBatteryTemperatureModel = batteryList[0]
                // 通过循环获取最高，最低数据
                var maxBatteryTemperatureModelIndex = 0
                var minBatteryTemperatureModelIndex = 0
                // The loop also revisits index 0, which compares equal to itself and changes
                // nothing.
                for (index2 in batteryList.indices) {
                    if (batteryList[index2].cellVoltageValue > maxBatteryTemperatureModel.cellVoltageValue) {
                        maxBatteryTemperatureModel = batteryList[index2]
                        maxBatteryTemperatureModelIndex = index2
                    }
                    if (batteryList[index2].cellVoltageValue < minBatteryTemperatureModel.cellVoltageValue) {
                        minBatteryTemperatureModel = batteryList[index2]
                        minBatteryTemperatureModelIndex = index2
                    }
                }
                // 设置最高,最低串号
                realDataModel.minBatteryTemperatureIndex = minBatteryTemperatureModelIndex
                // The cell-voltage extremes go into the fields named for temperature indices. When
                // max_temp_sensor_id or min_temp_sensor_id is present further down, those keys
                // overwrite these two values.
                realDataModel.maxBatteryTemperatureIndex = maxBatteryTemperatureModelIndex
                // 给最高，最低电压的model设置类型
                batteryList[minBatteryTemperatureModelIndex].indexType = 2
                // The min marker is written first and the max marker second. When every cell is
                // equal, both indices are 0, and cell 0 ends up with indexType 1.
                batteryList[maxBatteryTemperatureModelIndex].indexType = 1
            }
            // Both lists are assigned only after the whole voltage loop has finished. An exception
            // inside the loop leaves the previous lists on the model.
            realDataModel.batteryList = batteryList
            realDataModel.zeroVoltageIndexList = zeroVoltageIndexList


            // 电池温度传感器数
            val cgqNum = realTimeData["temperature_sensor_count"].toString().toDouble().toInt()
            // 温度转换-------------------------------------------------
            var index = 0
            // Same cast rule as for cell voltages: a missing battery_temperature key throws here,
            // and everything from this point on is skipped.
            val batteryTemperature = realTimeData["battery_temperature"] as List<Int>
            val temperatureItemModelList: MutableList<DLTemperatureItemModel> = java.util.ArrayList()
            // cgqNum, taken from temperature_sensor_count, bounds the loop the same way
            // batteryCount does. More sensors than list entries throws and skips every field from
            // here on.
            for (i in 0 until cgqNum) {
                // index is incremented before use, so sensor addresses start at 1, while the cell
                // addresses above start at 0.
                index++
                val temperatureValue = batteryTemperature[i]
                val model = DLTemperatureItemModel()
                model.address = index
                model.temperatureValue = temperatureValue
                // A raw 0 is shown as "--" followed by TemperatureUtil's current unit. Any other
                // value has 40 subtracted before formatting, so a raw 65 is passed on as 25.0.
                if (temperatureValue == 0) {
                    model.temperature = "--" + TemperatureUtil.currentTemperatureUnit
                } else {
                    model.temperature = TemperatureUtil.readCelsiusOrFahrenheit((temperatureValue).toDouble() - 40)
                }
                temperatureItemModelList.add(model)
            }
            // Assigned after the loop, so a failure inside the loop leaves the previous
            // temperature list in place.
            realDataModel.temperatures = temperatureItemModelList
            // 最高，最低温度
            // 通过循环获取最高，最低数据
            var maxBatteryTemperatureModel: DLTemperatureItemModel? = temperatureItemModelList.getOrNull(0)
            var minBatteryTemperatureModel: DLTemperatureItemModel? = temperatureItemModelList.getOrNull(0)
            var minBatteryTemperatureModelIndex = 0
            for (index2 in temperatureItemModelList.indices) {
                if (temperatureItemModelList[index2].temperatureValue > maxBatteryTemperatureModel!!.temperatureValue) {
                    maxBatteryTemperatureModel = temperatureItemModelList[index2]
                }
                if (temperatureItemModelList[index2].temperatureValue < minBatteryTemperatureModel!!.temperatureValue) {
                    minBatteryTemperatureModel = temperatureItemModelList[index2]
                    minBatteryTemperatureModelIndex = index2
                }
            }
            // 总压
            val totalBatteryVoltage = realTimeData["total_battery_voltage"].toString().toDouble().toInt()
            realDataModel.totalBatteryVoltageValue = totalBatteryVoltage
            // The raw value stays in totalBatteryVoltageValue, and the text is that value divided
            // by 10, so 532 becomes "53.2V".
            realDataModel.totalBatteryVoltage = "${totalBatteryVoltage / 10.0}V"
            // 总流
            val currentData = realTimeData["current_data"].toString().toDouble().toInt()
            realDataModel.currentDataValue = currentData
            // 30000 is the split point for the charge flag. 30150 gives charge "1" and currentData
            // "15.0A", 29800 gives "-1" and "-20.0A", and exactly 30000 gives "0" and "0.0A". The
            // text is the raw value minus 30000, divided by 10, with its sign kept.
            if (currentData > 30000) { // 充电
                realDataModel.charge = "1"
            } else if (currentData < 30000) { // 放电
                realDataModel.charge = "-1"
            } else { // 静止
                realDataModel.charge = "0"
            }
            realDataModel.currentData = "${(currentData - 30000) / 10.0}A"
            // 剩余电量
            val soc = realTimeData["soc"].toString().toDouble().toInt()
            // Divided by 10 with a percent sign, so 856 becomes "85.6%". Nothing clamps the value,
            // so raw values above 1000 show above 100%.
            realDataModel.soc = "${soc / 10.0}%"

            // 生命
            val life = realTimeData["life"].toString().toDouble().toInt()
            realDataModel.lifeValue = life
            // Integer division keeps only whole thousands: 98500 gives "98", and any value under
            // 1000 gives "0".
            realDataModel.lifeName = (life / 1000).toString()
            // Both counts are stored only here, after both loops have finished, so they match the
            // sizes of batteryList and temperatures set in this call.
            realDataModel.batteryNum = batteryCount
            realDataModel.cgqNum = cgqNum
            // From here on, most keys are optional, and each block runs only when its key is
            // present, so an absent key leaves that field at its earlier value. A present but
            // non-numeric value still throws and ends the conversion.
            if (realTimeData["max_single_voltage"] != null) {
                val maxSingleValue = realTimeData["max_single_voltage"].toString().toDouble().toInt()
                // The same reading is kept in two forms, raw millivolts and volts: 3400 gives
                // "3400mV" and "3.4V".
                realDataModel.maxSingleCellVoltage = "${maxSingleValue}mV"
                realDataModel.maxSingleCellVoltage1 = "${maxSingleValue / 1000.0}V"
            }
            if (realTimeData["max_voltage_cell_id"] != null) {
                realDataModel.maxSingleCellVoltageIndex = realTimeData["max_voltage_cell_id"].toString().toDouble().toInt()
            }
            if (realTimeData["min_single_voltage"] != null) {
                val minSingleValue = realTimeData["min_single_voltage"].toString().toDouble().toInt()
                realDataModel.minSingleCellVoltage = "${minSingleValue}mV"
                realDataModel.minSingleCellVoltage1 = "${minSingleValue / 1000.0}V"
            }
            if (realTimeData["min_voltage_cell_id"] != null) {
                realDataModel.minSingleCellVoltageIndex = realTimeData["min_voltage_cell_id"].toString().toDouble().toInt()
            }
            if (realTimeData["voltage_difference"] != null) {
                val voltageDifferenceValue = realTimeData["voltage_difference"].toString().toDouble().toInt()
                // Shown in the raw unit with an mV suffix, without the division by 1000 that the
                // cell voltages get.
                realDataModel.maxAndMinSingleCellVoltageDifference = "${voltageDifferenceValue}mV"
            }
            if (realTimeData["max_single_temperature"] != null) {
                // Uses the same minus-40 rule as the sensor list, but here a raw 0 is not treated
                // specially and becomes -40.0 before formatting.
                val maxTemperature = realTimeData["max_single_temperature"].toString().toDouble().toInt() - 40.0
                realDataModel.maxBatteryTemperature = TemperatureUtil.readCelsiusOrFahrenheit(maxTemperature)
            }
            if (realTimeData["max_temp_sensor_id"] != null) {
                // When present, this replaces the max index set by the cell-voltage scan above.
                realDataModel.maxBatteryTemperatureIndex = realTimeData["max_temp_sensor_id"].toString().toDouble().toInt()
            }
            if (realTimeData["min_single_temperature"] != null) {
                val minTemperature = realTimeData["min_single_temperature"].toString().toDouble().toInt() - 40.0
                realDataModel.minBatteryTemperature = TemperatureUtil.readCelsiusOrFahrenheit(minTemperature)
            }
            if (realTimeData["min_temp_sensor_id"] != null) {
                // When present, this replaces the min index set by the cell-voltage scan above.
                realDataModel.minBatteryTemperatureIndex = realTimeData["min_temp_sensor_id"].toString().toDouble().toInt()
            }
            if (realTimeData["temperature_difference"] != null) {
                val temperatureDifferenceValue = realTimeData["temperature_difference"].toString().toDouble().toInt()
                // The difference is shown as the raw number with the current unit appended: no 40
                // is subtracted and it is not passed through readCelsiusOrFahrenheit.
                realDataModel.maxAndMinBatteryTemperatureDifference = "$temperatureDifferenceValue" + TemperatureUtil.currentTemperatureUnit
            }
            if (realTimeData["charge_discharge_status"] != null) {
                val cdStatus = realTimeData["charge_discharge_status"].toString().toDouble().toInt()
                realDataModel.cdStatus = cdStatus
                // Codes other than 0, 1 and 2 are still stored in cdStatus, but cdStatusName keeps
                // its earlier text because the when has no else. The same holds for the other
                // status lookups in this method that lack an else.
                when (cdStatus) {
                    0 -> {
                        realDataModel.cdStatusName = "静止"
                    }
                    1 -> {
                        realDataModel.cdStatusName = "充电"
                    }
                    2 -> {
                        realDataModel.cdStatusName = "放电"
                    }
                }
            }
            if (realTimeData["charger_status"] != null) {
                val cdChargerStatus = realTimeData["charger_status"].toString().toDouble().toInt()
                realDataModel.cdChargerStatus = cdChargerStatus
                // Only 0 and 1 have labels. Any other code is stored but leaves
                // cdChargerStatusName unchanged.
                when (cdChargerStatus) {
                    0 -> {
                        realDataModel.cdChargerStatusName = "无法检测充电器"
                    }
                    1 -> {
                        realDataModel.cdChargerStatusName = "检测到充电器"
                    }
                }
            }
            if (realTimeData["load_status"] != null) {
                val loadStatus = realTimeData["load_status"].toString().toDouble().toInt()
                realDataModel.loadStatus = loadStatus
                // Only 0 and 1 have labels. Any other code is stored but leaves loadStatusName
                // unchanged.
                when (loadStatus) {
                    0 -> {
                        realDataModel.loadStatusName = "无法检测负载"
                    }
                    1 -> {
                        realDataModel.loadStatusName = "检测到负载"
                    }
                }
            }
            if (realTimeData["remaining_capacity"] != null) {
                val remainingBatteryCapacityValue = realTimeData["remaining_capacity"].toString().toDouble().toInt()
                // Divided by 10 with an AH suffix, so 1234 becomes "123.4AH".
                realDataModel.remainingBatteryCapacity = "${remainingBatteryCapacityValue / 10.0}AH"
            }
            if (realTimeData["cycle_count"] != null) {
                // Stored as a plain integer, with no scaling.
                realDataModel.cyclesNum = realTimeData["cycle_count"].toString().toDouble().toInt()
            }
            if (realTimeData["balance_status"] != null) {
                val equilibriumState = realTimeData["balance_status"].toString().toDouble().toInt()
                realDataModel.equilibriumState = equilibriumState
                // Labels exist for 0, 1 and 2 only. Other codes are stored in equilibriumState,
                // and the name is left as it was.
                when (equilibriumState) {
                    0 -> {
                        realDataModel.equilibriumStateName = "关闭"
                    }
                    1 -> {
                        realDataModel.equilibriumStateName = "被动均衡"
                    }
                    2 -> {
                        realDataModel.equilibriumStateName = "主动均衡"
                    }
                }
            }
            if (realTimeData["balance_current"] != null) {
                val activeCurrentBalancingValue = realTimeData["balance_current"].toString().toDouble().toInt()
                // Uses the same 30000 split as the pack current but divides by 1000 instead of 10,
                // so 30500 becomes "0.5A" and 29500 becomes "-0.5A".
                realDataModel.activeCurrentBalancing = "${(activeCurrentBalancingValue - 30000) / 1000.0}A"
            }
            //充电MOS
            if (realTimeData["charge_mos_status"] != null) {
                val cdMosState = realTimeData["charge_mos_status"].toString().toDouble().toInt()
                realDataModel.cdMosState = cdMosState
                // Any non-zero code selects the second label, so 2 and 1 display the same. The
                // charge, discharge, pre-charge, heating and fan MOS blocks all follow this rule.
                realDataModel.cdMosStateName = if (cdMosState == 0) "关闭" else "开启"
            }
            //放电MOS
            if (realTimeData["discharge_mos_status"] != null) {
                val fdMosState = realTimeData["discharge_mos_status"].toString().toDouble().toInt()
                realDataModel.fdMosState = fdMosState
                realDataModel.fdMosStateName = if (fdMosState == 0) "关闭" else "开启"
            }
            //预充
            if (realTimeData["precharge_mos_status"] != null) {
                val preChargeMosState = realTimeData["precharge_mos_status"].toString().toDouble().toInt()
                realDataModel.preChargeMosState = preChargeMosState
                realDataModel.preChargeMosStateName = if (preChargeMosState == 0) "关闭" else "开启"
            }
            //加热
            if (realTimeData["heating_mos_status"] != null) {
                val heatingMosState = realTimeData["heating_mos_status"].toString().toDouble().toInt()
                realDataModel.heatingMosState = heatingMosState
                realDataModel.heatingMosStateName = if (heatingMosState == 0) "关闭" else "开启"
            }
            //风扇
            if (realTimeData["fan_mos_status"] != null) {
                val fanMosState = realTimeData["fan_mos_status"].toString().toDouble().toInt()
                realDataModel.fanMosState = fanMosState
                realDataModel.fanMosStateName = if (fanMosState == 0) "关闭" else "开启"
            }
            //平均电压
            if (realTimeData["average_voltage"] != null) {
                val avgVoltage = realTimeData["average_voltage"].toString().toDouble().toInt()
                // The raw value is shown with an mV suffix, without scaling.
                realDataModel.avgVoltage = "${avgVoltage}mV"
            }
            //功率
            if (realTimeData["power"] != null) {
                val power = realTimeData["power"].toString().toDouble().toInt()
                // Power and the energy below are shown raw, with W and WH suffixes.
                realDataModel.power = "${power}W"
            }
            //能量
            if (realTimeData["energy"] != null) {
                val energy = realTimeData["energy"].toString().toDouble().toInt()
                realDataModel.energy = "${energy}WH"
            }
            //MOS温度
            if (realTimeData["mos_temperature"] != null) {
                val mosTemperature = realTimeData["mos_temperature"].toString().toDouble().toInt() - 40.0
                // MOS, ambient and heating temperatures all subtract 40 before formatting, and
                // unlike the sensor list they give a raw 0 no special case.
                realDataModel.mosTemperature = TemperatureUtil.readCelsiusOrFahrenheit(mosTemperature)
            }
            //环境温度
            if (realTimeData["ambient_temperature"] != null) {
                val ambientTemperature = realTimeData["ambient_temperature"].toString().toDouble().toInt() - 40.0
                realDataModel.ambientTemperature = TemperatureUtil.readCelsiusOrFahrenheit(ambientTemperature)

            }
            //加热温度
            if (realTimeData["heating_temperature"] != null) {
                val heatingTemperature = realTimeData["heating_temperature"].toString().toDouble().toInt() - 40.0
                realDataModel.heatingTemperature = TemperatureUtil.readCelsiusOrFahrenheit(heatingTemperature)


            }
            //加热电流
            if (realTimeData["heating_current"] != null) {
                val heatingCurrent = realTimeData["heating_current"].toString().toDouble().toInt()
                // The raw value gets the suffix "A/Bit", with no scaling.
                realDataModel.heatingCurrent = "${heatingCurrent}A/Bit"
            }
            //剩余里程
            if (realTimeData["remaining_range"] != null) {
                val remainingMileage = realTimeData["remaining_range"].toString().toDouble().toInt()
                // Divided by 10 with a km suffix, so 1234 becomes "123.4km".
                realDataModel.remainingMileage = "${remainingMileage / 10.0}km"
            }

            if (realTimeData["current_limit_status"] != null) {
                val currentLimitingState = realTimeData["current_limit_status"].toString().toDouble().toInt()
                realDataModel.currentLimitingState = currentLimitingState
                // Only 0 and 1 have labels. Other codes are stored, and the name keeps its earlier
                // text.
                when (currentLimitingState) {
                    0 -> {
                        realDataModel.currentLimitingStateName = "开启限流"
                    }
                    1 -> {
                        realDataModel.currentLimitingStateName = "关闭限流"
                    }
                }
            }
            //设备限流值
            if (realTimeData["current_limit_value"] != null) {
                val currentLimiting = realTimeData["current_limit_value"].toString().toDouble().toInt()
                // Uses the same 30000 split and division by 10 as the pack current: 31000 becomes
                // "100.0A".
                realDataModel.currentLimiting = "${(currentLimiting - 30000) / 10.0}A"
            }
            // These three keys are read without a presence check, and each list needs at least two
            // entries. A missing list throws here, so the RTC text, wake-up source, rsoc, alarm
            // list and every later field keep their earlier values.
            val RTC_year_month = realTimeData["RTC_year_month"] as List<Int>
            val RTC_day_hour = realTimeData["RTC_day_hour"] as List<Int>
            val RTC_minute_second = realTimeData["RTC_minute_second"] as List<Int>
            // The first entry gets 2000 added. Parts are joined without zero padding, so a minute
            // of 5 prints as "5", not "05".
            val year = RTC_year_month[0] + 2000
            realDataModel.rtc = "$year-${RTC_year_month[1]}-${RTC_day_hour[0]} ${RTC_day_hour[1]}:${RTC_minute_second[0]}:${RTC_minute_second[1]}"
            //剩余充电时间
            if (realTimeData["remaining_charging_time"] != null) {
                val remainingChargingTime = realTimeData["remaining_charging_time"].toString().toDouble().toInt()
                // Divided by 10 with a min suffix, so 455 becomes "45.5min".
                realDataModel.remainingChargingTime = "${remainingChargingTime / 10.0}min"
            }
            //备用电流采集值
            val standbySamplingCurrent = realTimeData["standby_sampling_current"].toString().toDouble().toInt()
            // No presence check: a missing standby_sampling_current throws, so every later field
            // depends on this key. The value uses the 30000 split and the division by 10.
            realDataModel.backupCurrentCollection = "${(standbySamplingCurrent - 30000) / 10.0}A"
            //唤醒源
            var wakeUpSource = 0
            // An empty value or the text "button" leaves wakeUpSource at 0. An absent key becomes
            // "null", passes both tests and then fails to parse, which ends the conversion.
            if (realTimeData["wakeup_source"].toString().isNotEmpty() &&
                realTimeData["wakeup_source"].toString() != "button"
            ) {
                wakeUpSource =
                    realTimeData["wakeup_source"].toString().toDouble().toInt()
            }

            realDataModel.wakeUpSource = wakeUpSource
            // Codes without a label, such as 6, are still stored in wakeUpSource, but
            // wakeUpSourceName keeps its earlier text.
            when (wakeUpSource) {
                0 -> {
                    realDataModel.wakeUpSourceName = "钥匙"
                }
                1 -> {
                    realDataModel.wakeUpSourceName = "按键"
                }
                2 -> {
                    realDataModel.wakeUpSourceName = "485"
                }
                3 -> {
                    realDataModel.wakeUpSourceName = "can"
                }
                4 -> {
                    realDataModel.wakeUpSourceName = "电流"
                }
                5 -> {
                    realDataModel.wakeUpSourceName = "蓝牙"
                }
            }
            if (realTimeData["rsoc"] != null) {
                val rSoc = realTimeData["rsoc"].toString().toDouble().toInt()
                realDataModel.rSocValue = rSoc
                // The raw value is kept in rSocValue, and the text is divided by 10, so 905
                // becomes "90.5%".
                realDataModel.rSoc = "${rSoc / 10.0}%"
            }
            //故障列表
            PreferenceUtil.getCurrentLanguage()
            // fault is reassigned for each alarm before it is added, so its starting value never
            // reaches the list.
            var fault: Any? = ""
            // alarmList is required: a missing key throws here, and the model keeps its previous
            // faultList and shortCircuitFault. Each entry is read for alarmDesc, an optional
            // alarmLevel, and either spelling of the short-circuit key.
            val faultList = realTimeData["alarmList"] as List<Map<String, Any>>
            // Built fresh on each call, so faultList holds only the alarms from the current map
            // once this loop completes.
            val netFaultModels: MutableList<String> = java.util.ArrayList()
            for (index2 in faultList.indices) {
                val val1 = faultList[index2]["alarmDesc"]
                var isShortCircuitFault = false
                // Only the key's presence counts. A value of false or 0 still marks the alarm as a
                // short circuit, and either spelling is enough.
                isShortCircuitFault = faultList[index2]["shortCircuitProtection"] != null
                val isShortCircuitFault2 = faultList[index2]["short_circuit_protection"] != null
                isShortCircuitFault = isShortCircuitFault || isShortCircuitFault2
                // The flag is true when any alarm in the list is a short circuit. An empty list
                // leaves the previous value in place.
                realDataModel.shortCircuitFault = if (index2 == 0) isShortCircuitFault else realDataModel.shortCircuitFault || isShortCircuitFault
                // With a level, the entry is the description, a colon, the whole-number level and
                // the level suffix: description "A" with level 2.0 gives "A:2级". Without a level,
                // the entry is the description alone, which prints as "null" when alarmDesc is
                // missing.
                fault = if (faultList[index2]["alarmLevel"] != null) {
                    val fault1 = faultList[index2]["alarmLevel"].toString()
                    val level = fault1.toDouble().toInt()
                    "$val1:${level}级"
                } else {
                    val1.toString()
                }
                netFaultModels.add(fault.toString())
            }
            // An empty alarmList gives an empty faultList, while shortCircuitFault stays at its
            // earlier value.
            realDataModel.faultList = netFaultModels

            // 采样电流
            if (realTimeData["sampling_current"] != null) {
                val temp = realTimeData["sampling_current"].toString().toDouble().toInt()
                // Same split and scale as the pack current: 30250 becomes "25.0A".
                realDataModel.samplingCurrent = ((temp - 30000) / 10.0).toString() + "A"
            }

            // 电流采样系数
            if (realTimeData["sampling_current_factor"] != null) {
                val temp = realTimeData["sampling_current_factor"].toString().toDouble().toInt()
                // The factor is divided by 1000 and given an A suffix, so 1500 becomes "1.5A".
                realDataModel.samplingCurrentCoefficient = (temp / 1000.0).toString() + "A"
            }

            // 电流采样偏移量
            if (realTimeData["sampling_current_offset"] != null) {
                val temp = realTimeData["sampling_current_offset"].toString().toDouble().toInt()
                // The offset is divided by 10 with no 30000 split, so 25 becomes "2.5A".
                realDataModel.samplingCurrentOffset = (temp / 10.0).toString() + "A"
            }

            // 电流采样AD值
            if (realTimeData["sampling_current_ad"] != null) {
                // Stored as a raw integer.
                realDataModel.samplingCurrentAd = realTimeData["sampling_current_ad"].toString().toDouble().toInt()
            }

            // pwm1占空比
            if (realTimeData["pwm1_duty"] != null) {
                val temp = realTimeData["pwm1_duty"].toString().toDouble().toInt()
                // Divided by 10 with a percent sign, so 505 becomes "50.5%".
                realDataModel.pWM1Duty = (temp / 10.0).toString() + "%"
            }

            // pwm1电压
            if (realTimeData["pwm1_volt"] != null) {
                val temp = realTimeData["pwm1_volt"].toString().toDouble().toInt()
                // Dividing by 1.0 only turns the integer into a decimal text with no unit, so 12
                // becomes "12.0".
                realDataModel.pWM1Volt = (temp / 1.0).toString()
            }

            // 蓝牙固件版本
            if (realTimeData["bluetooth_firmware_version"] != null) {
                // Stored as text, exactly as received.
                realDataModel.bleFirmwareVersion =
                    realTimeData["bluetooth_firmware_version"].toString()
            }

            var switchModuleControlLogic = 0
            // An empty value counts as absent and gives 0. Code 0 has no label, so in both cases
            // switchModuleControlLogicName keeps its earlier text.
            if (realTimeData["switch_module_control_logic"] != null && realTimeData["switch_module_control_logic"].toString().isNotEmpty()) {
                switchModuleControlLogic = realTimeData["switch_module_control_logic"].toString().toDouble().toInt()
            }
            realDataModel.switchModuleControlLogic = switchModuleControlLogic

            when (switchModuleControlLogic) {
                1 -> {
                    realDataModel.switchModuleControlLogicName = "休眠"
                }
                2 -> {
                    realDataModel.switchModuleControlLogicName = "强启"
                }
                3 -> {
                    realDataModel.switchModuleControlLogicName = "装车"
                }
            }

        } catch (ex: Exception) {
            // Every failure in the conversion ends here. The stack trace is printed and the partly
            // filled model is returned, and the caller gets no sign that fields were skipped.
            ex.printStackTrace()
        }
        return realDataModel
    }


    /**
     * Fills configuration fields on target and returns it. By default target is the object from
     * DLNetDeviceRealDataModel.instance, and a caller can pass another model instead. Many fields
     * first get placeholders, so keys absent from the map show those placeholders. Exceptions are
     * caught and discarded without logging, so a throw returns the model with whatever was filled
     * before it.
     */
    fun iotParamSettingDataConversionModel(realTimeData: Map<String, Any?>, target: DLNetDeviceRealDataModel = DLNetDeviceRealDataModel.instance): DLNetDeviceRealDataModel {
        // 转换为参数model
        val realDataModel = target

        try {
            // These resets run before the empty-map check, so an empty response still clears
            // earlier settings. Only the fields listed here are reset. Most alarm thresholds,
            // names and protocol fields set further down are not reset, and keep their earlier
            // values whenever that code is not reached.
            realDataModel.slaveBoardAddress = 0
            realDataModel.batteryStringsNum = 0
            realDataModel.boardsNum = 0
            realDataModel.boardsNumOne = 0
            realDataModel.boardsNumTwo = 0
            realDataModel.boardsNumThree = 0
            realDataModel.boardsTemperatureNumOne = 0
            realDataModel.boardsTemperatureNumTwo = 0
            realDataModel.boardsTemperatureNumThree = 0
            realDataModel.ratedCapacity = "0AH"
            realDataModel.realityBatteryCapacity = "0AH"
            realDataModel.cdTotalCapacity = "0AH"
            realDataModel.fdTotalCapacity = "0AH"
            // The -40.0 placeholder goes through the same formatter as real readings, so it shows
            // in the current unit, like a raw 0 would once its 40 is subtracted.
            realDataModel.heatingActivationTemperature = TemperatureUtil.readCelsiusOrFahrenheit(-40.0)
            realDataModel.heatingShutOffTemperature = TemperatureUtil.readCelsiusOrFahrenheit(-40.0)
            // -1 stays only when battery_type is absent; a present key overwrites it with the
            // parsed value.
            realDataModel.batteryType = -1
            realDataModel.individualReferenceVoltage = "--V"
            realDataModel.waitTime = "--S"
            realDataModel.socSet = 0.0
            realDataModel.sohSet = 0.0
            realDataModel.soHAttenuationCoefficient = 0
            realDataModel.soHAttenuationCoefficient = 0
            realDataModel.activeBalanceSwitch = 0
            realDataModel.balancedVoltage = "0V"
            realDataModel.balancedPressure = "0V"
            realDataModel.balancedElectric = "0V"
            realDataModel.keyLogic = 0
            realDataModel.keyLogicName = "--"
            realDataModel.cdMosControl = 0
            realDataModel.fdMosControl = 0
            realDataModel.rtc = ""
            realDataModel.dateOfManufacture = ""
            realDataModel.communication = 0
            realDataModel.communicationName = "RS485"
            realDataModel.inverterManufacturer = 0
            realDataModel.inverterManufacturerName = "NONE"
            realDataModel.forceStartSwitch = "0"
            realDataModel.singleCellVoltageHighOneAlarm = "0V"
            realDataModel.softwareVersion = "--"
            realDataModel.hardwareVersion = "--"
            realDataModel.platformVersion = "--"
            realDataModel.sn = "--"
            realDataModel.code = "--"
            realDataModel.ipAddress = ""

            // An empty map also sets paramSetPassword to a fixed default before returning. A
            // non-empty map without hibernate_wait_time leaves paramSetPassword untouched, since
            // it is not among the resets.
            if (realTimeData.keys.size == 0) {
                realDataModel.paramSetPassword = "123456"
                return realDataModel
            }
            // The software, hardware and platform versions are copied as text, and each keeps its
            // "--" placeholder when absent.
            if (realTimeData["software_version_number"] != null) // 软件版本号
            {
                realDataModel.softwareVersion = realTimeData["software_version_number"].toString()
            }
            if (realTimeData["hardware_version_number"] != null) // 硬件版本号
            {
                realDataModel.hardwareVersion = realTimeData["hardware_version_number"].toString()
            }
            if (realTimeData["platform_version"] != null) {
                realDataModel.platformVersion = realTimeData["platform_version"].toString()
            }
            // Blank or missing sn_code keeps "--". Otherwise the value is trimmed of leading and
            // trailing characters up to and including the space, which covers control characters.
            if (realTimeData["sn_code"] != null && realTimeData["sn_code"].toString().isNotEmpty()) // SN码
            {
                realDataModel.sn = realTimeData["sn_code"].toString().trim { it <= ' ' }
            }
            // Runs on every non-empty map, so when sn stays "--", BoardUtil.snToBoardType receives
            // that placeholder.
            realDataModel.boardType = BoardUtil.snToBoardType(realDataModel.sn)
            if (realTimeData["machine_code"] != null) // 机器码
            {
                realDataModel.code = realTimeData["machine_code"].toString().trim { it <= ' ' }
            }
            if (realTimeData["ip_address"] != null) {
                realDataModel.ipAddress = realTimeData["ip_address"].toString().trim { it <= ' ' }
            }
            // 采集板1串数缺省时沿用最近读取到的数值
            var lastCount = 0
            // lastCount holds whichever of sub_board_address, battery_string_count and
            // collection_board_count was read last, and boardsNumOne falls back to it. With
            // battery_string_count 16 and no collection_board_count, boardsNumOne becomes 16. With
            // collection_board_count 2 as well, it becomes 2. With none of the three keys, it
            // becomes 0.
            if (realTimeData["sub_board_address"] != null) // 从板地址
            {
                lastCount = realTimeData["sub_board_address"].toString().toDouble().toInt()
                realDataModel.slaveBoardAddress = lastCount
            } else {
                realDataModel.slaveBoardAddress = 0
            }
            if (realTimeData["battery_string_count"] != null) // 电池串数
            {
                lastCount = realTimeData["battery_string_count"].toString().toDouble().toInt()
                realDataModel.batteryStringsNum = lastCount
            } else {
                realDataModel.batteryStringsNum = 0
            }
            if (realTimeData["collection_board_count"] != null) // 采集板数
            {
                lastCount = realTimeData["collection_board_count"].toString().toDouble().toInt()
                realDataModel.boardsNum = lastCount
            } else {
                realDataModel.boardsNum = 0
            }
            if (realTimeData["collection_board_1_cell_count"] != null) // 采集板1串数
            {
                realDataModel.boardsNumOne = realTimeData["collection_board_1_cell_count"].toString().toDouble().toInt()
            } else {
                // The fallback applies to board 1 only.
                realDataModel.boardsNumOne = lastCount
            }
            if (realTimeData["collection_board_2_cell_count"] != null) // 采集板2串数
            {
                realDataModel.boardsNumTwo = realTimeData["collection_board_2_cell_count"].toString().toDouble().toInt()
            } else {
                // Boards 2 and 3, and all three temperature counts, have no fallback and drop to 0
                // when absent.
                realDataModel.boardsNumTwo = 0
            }
            if (realTimeData["collection_board_3_cell_count"] != null) // 采集板3串数
            {
                realDataModel.boardsNumThree = realTimeData["collection_board_3_cell_count"].toString().toDouble().toInt()
            } else {
                realDataModel.boardsNumThree = 0
            }
            if (realTimeData["collection_board_1_temperature_count"] != null) // 采集板1温度数
            {
                realDataModel.boardsTemperatureNumOne = realTimeData["collection_board_1_temperature_count"].toString().toDouble().toInt()
            } else {
                realDataModel.boardsTemperatureNumOne = 0
            }
            if (realTimeData["collection_board_2_temperature_count"] != null) // 采集板2温度数
            {
                realDataModel.boardsTemperatureNumTwo = realTimeData["collection_board_2_temperature_count"].toString().toDouble().toInt()
            } else {
                realDataModel.boardsTemperatureNumTwo = 0
            }
            if (realTimeData["collection_board_3_temperature_count"] != null) // 采集板3温度数
            {
                realDataModel.boardsTemperatureNumThree = realTimeData["collection_board_3_temperature_count"].toString().toDouble().toInt()
            } else {
                realDataModel.boardsTemperatureNumThree = 0
            }
            // An empty string counts as absent here, as it does for the three capacity blocks that
            // follow, and gives the "0AH" placeholder.
            if (realTimeData["rated_capacity"] != null && realTimeData["rated_capacity"].toString().isNotEmpty()) // 额定容量
            {
                val ratedCapacity = realTimeData["rated_capacity"].toString().toDouble().toInt()
                // Divided by 1000 and rounded to one decimal, so 100000 gives "100.0AH" and 52340
                // gives "52.3AH". String.format uses the default locale, so on some devices a
                // comma appears as the decimal separator.
                var buffer = String.format("%.1f", ratedCapacity / 1000.0)
                realDataModel.ratedCapacity = "${buffer}AH"
            } else {
                realDataModel.ratedCapacity = "0AH"
            }
            if (realTimeData["actual_capacity"] != null && realTimeData["actual_capacity"].toString().isNotEmpty()) // 实际容量
            {
                val realityBatteryCapacity = realTimeData["actual_capacity"].toString().toDouble().toInt()
                val buffer = String.format("%.1f", realityBatteryCapacity / 1000.0)
                realDataModel.realityBatteryCapacity = "${buffer}AH"
            } else {
                realDataModel.realityBatteryCapacity = "0AH"
            }
            // Charge and discharge totals follow the same scale and rounding as the rated
            // capacity.
            if (realTimeData["charge_total_ah"] != null && realTimeData["charge_total_ah"].toString().isNotEmpty()) {
                val cdTotalCapacity = realTimeData["charge_total_ah"].toString().toDouble().toInt()
                val buffer = String.format("%.1f", cdTotalCapacity / 1000.0)
                realDataModel.cdTotalCapacity = "${buffer}AH"
            } else {
                realDataModel.cdTotalCapacity = "0AH"
            }
            if (realTimeData["discharge_total_ah"] != null && realTimeData["discharge_total_ah"].toString().isNotEmpty()) {
                val fdTotalCapacity = realTimeData["discharge_total_ah"].toString().toDouble().toInt()
                val buffer = String.format("%.1f", fdTotalCapacity / 1000.0)
                realDataModel.fdTotalCapacity = "${buffer}AH"
            } else {
                realDataModel.fdTotalCapacity = "0AH"
            }
            if (realTimeData["heating_start_temperature"] != null) // 加热启动温度
            {
                // The heating start and stop temperatures subtract 40 before formatting, and an
                // absent key formats -40.0.
                val heatingActivationTemperature = realTimeData["heating_start_temperature"].toString().toDouble().toInt() - 40.0
                realDataModel.heatingActivationTemperature = TemperatureUtil.readCelsiusOrFahrenheit(heatingActivationTemperature)
            } else {
                realDataModel.heatingActivationTemperature = TemperatureUtil.readCelsiusOrFahrenheit(-40.0)
            }
            if (realTimeData["heating_stop_temperature"] != null) // 加热停止温度
            {
                val heatingShutOffTemperature = realTimeData["heating_stop_temperature"].toString().toDouble().toInt() - 40.0
                realDataModel.heatingShutOffTemperature = TemperatureUtil.readCelsiusOrFahrenheit(heatingShutOffTemperature)
            } else {
                realDataModel.heatingShutOffTemperature = TemperatureUtil.readCelsiusOrFahrenheit(-40.0)
            }
            if (realTimeData["battery_type"] != null) // 电池类型
            {
                // Stored as a raw integer code.
                realDataModel.batteryType = realTimeData["battery_type"].toString().toDouble().toInt()
            }
            if (realTimeData["cell_reference_voltage"] != null) // 单体参考电压
            {
                val individualReferenceVoltage = realTimeData["cell_reference_voltage"].toString().toDouble().toInt()
                // Divided by 1000 with a V suffix, so 3200 becomes "3.2V". An absent key keeps
                // "--V".
                realDataModel.individualReferenceVoltage = "${individualReferenceVoltage / 1000.0}V"
            } else {
                realDataModel.individualReferenceVoltage = "--V"
            }
            if (realTimeData["hibernate_wait_time"] != null) // 休眠等待时间设置
            {
                val temWaitTime = realTimeData["hibernate_wait_time"].toString().toDouble().toInt()
                // Below 6553, the raw value is multiplied by 10, so 30 gives "300S". From 6553 up,
                // the text is fixed at "65535S".
                if (temWaitTime >= 6553) {
                    realDataModel.waitTime = "65535S"
                } else {
                    realDataModel.waitTime = "${temWaitTime * 10}S"
                }
            } else {
                realDataModel.waitTime = "--S"
            }
            // Every setting from here to the end of the method is read only when
            // hibernate_wait_time is present. Without that key, these fields keep the placeholders
            // above or, for those not reset, their earlier values, and paramSetPassword is not
            // touched.
            if (realTimeData["hibernate_wait_time"] != null) {
                if (realTimeData["soc_setting"] != null) // 设置SOC
                {
                    val socSetValue = realTimeData["soc_setting"].toString().toDouble().toInt()
                    // The text and the number share one scale: 800 gives "80.0%" and socSet 80.0.
                    realDataModel.socSetValue = "${socSetValue / 10.0}%"
                    realDataModel.socSet = socSetValue / 10.0
                }
                if (realTimeData["soh_setting"] != null) // 设置SOH
                {
                    val sohSetValue = realTimeData["soh_setting"].toString().toDouble().toInt()
                    // The text and the number use different scales: 950 gives sohSetValue "0.95"
                    // but sohSet 950.0.
                    realDataModel.sohSetValue = "${sohSetValue / 1000.0}"
                    realDataModel.sohSet = sohSetValue.toDouble()
                }
                if (realTimeData["soh_attenuation_factor"] != null) // SOH衰减系数
                {
                    val soHAttenuationCoefficient = realTimeData["soh_attenuation_factor"].toString().toDouble().toInt()
                    // Divided by 10 with a percent sign, while the raw integer goes into
                    // soHAttenuationCoefficient.
                    realDataModel.soHAttenuationCoefficientValue = "${soHAttenuationCoefficient / 10.0}%"
                    realDataModel.soHAttenuationCoefficient = soHAttenuationCoefficient
                }
                if (realTimeData["balance_switch"] != null) // 主动均衡开关
                {
                    val activeBalanceSwitch = realTimeData["balance_switch"].toString().toDouble().toInt()
                    realDataModel.activeBalanceSwitch = activeBalanceSwitch
                    // Unlike most switches in this method, codes other than 0 and 1 get a fixed
                    // fallback label instead of keeping the earlier one. 0 and 1 use string
                    // resources.
                    when (activeBalanceSwitch) {
                        0 -> {
                            realDataModel.activeBalanceSwitchName = AppContext.instance.getString(R.string.close_status)
                        }
                        1 -> {
                            realDataModel.activeBalanceSwitchName = AppContext.instance.getString(R.string.open_status)
                        }
                        else -> {
                            realDataModel.activeBalanceSwitchName = "无效"
                        }
                    }
                }
                if (realTimeData["balance_start_voltage"] != null) // 均衡启动电压
                {
                    val balancedVoltage = realTimeData["balance_start_voltage"].toString().toDouble().toInt()
                    // The start voltage and the start difference below are divided by 1000, so
                    // 3400 becomes "3.4V".
                    realDataModel.balancedVoltage = "${balancedVoltage / 1000.0}V"
                }
                if (realTimeData["balance_start_voltage_difference"] != null) // 均衡启动压差
                {
                    val balancedPressure = realTimeData["balance_start_voltage_difference"].toString().toDouble().toInt()
                    realDataModel.balancedPressure = "${balancedPressure / 1000.0}V"
                }
                if (realTimeData["active_balance_current"] != null) // 主动均衡电流
                {
                    val balancedElectric = realTimeData["active_balance_current"].toString().toDouble().toInt()
                    // Divided by 10 with an A suffix, so 15 becomes "1.5A".
                    realDataModel.balancedElectric = "${balancedElectric / 10.0}A"
                }
                if (realTimeData["sampling_resistor"] != null) // 采样电阻
                {
                    val samplingRes = realTimeData["sampling_resistor"].toString().toDouble().toInt()
                    // Shown raw with a "uΩ" suffix.
                    realDataModel.samplingRes = "${samplingRes}uΩ"
                }
                if (realTimeData["zero_drift_current"] != null) // 零漂电流
                {
                    val convertData0x11F = realTimeData["zero_drift_current"].toString().toDouble().toInt()
                    // Divided by 10 with an A suffix, so 3 becomes "0.3A".
                    realDataModel.convertData0x11F = "${convertData0x11F / 10.0}A"
                }
                // Empty text, "forbidden" and "unknown" are skipped before parsing, and the nested
                // try absorbs any other unparsable text. A bad key_logic therefore leaves keyLogic
                // 0 and keyLogicName "--" from the reset, and the rest of the method still runs.
                if (realTimeData["key_logic"] != null && realTimeData["key_logic"].toString().length != 0 && realTimeData["key_logic"].toString() != "forbidden" && realTimeData["key_logic"].toString() != "unknown") {
                    try {
                        val keyLogic = realTimeData["key_logic"].toString().toDouble().toInt()
                        realDataModel.keyLogic = keyLogic
                        // Only five specific codes have labels. Any other number shows in decimal,
                        // so 0x33 displays as "51".
                        when (keyLogic) {
                            0x55 -> {
                                realDataModel.keyLogicName = "禁用"
                            }
                            0x5a -> {
                                realDataModel.keyLogicName = "控制放电MOS但不进入休眠"
                            }
                            0xAA -> {
                                realDataModel.keyLogicName = "充电MOS和放电MOS"
                            }
                            0xA5 -> {
                                realDataModel.keyLogicName = "控制放电MOS并且休眠"
                            }
                            0xA6 -> {
                                realDataModel.keyLogicName = "充电MOS和放电MOS并且休眠"
                            }
                            else -> {
                                realDataModel.keyLogicName = keyLogic.toString()
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
                if (realTimeData["charge_mos_switch_control"] != null) // 充电MOS开关控制
                {
                    val cdMosControl = realTimeData["charge_mos_switch_control"].toString().toDouble().toInt()
                    realDataModel.cdMosControl = cdMosControl
                    // cdMosControlName is not among the reset fields and this when has no else, so
                    // a code such as 3 is stored while the name keeps its earlier text. The
                    // discharge block below works the same way.
                    when (cdMosControl) {
                        0 -> {
                            realDataModel.cdMosControlName = "关"
                        }
                        1 -> {
                            realDataModel.cdMosControlName = "开"
                        }
                        2 -> {
                            realDataModel.cdMosControlName = "无效"
                        }
                    }
                }
                if (realTimeData["discharge_mos_switch_control"] != null) // 放电MOS开关控制
                {
                    val fdMosControl = realTimeData["discharge_mos_switch_control"].toString().toDouble().toInt()
                    realDataModel.fdMosControl = fdMosControl
                    when (fdMosControl) {
                        0 -> {
                            realDataModel.fdMosControlName = "关"
                        }
                        1 -> {
                            realDataModel.fdMosControlName = "开"
                        }
                        2 -> {
                            realDataModel.fdMosControlName = "无效"
                        }
                    }
                }
                // Only RTC_year_month is checked. RTC_day_hour and RTC_minute_second must then
                // also be present, or the cast of null throws and ends the method. The text format
                // matches the live conversion: year entry plus 2000, no padding.
                if (realTimeData["RTC_year_month"] != null) {
                    val RTC_year_month = realTimeData["RTC_year_month"] as List<Int>
                    val RTC_day_hour = realTimeData["RTC_day_hour"] as List<Int>
                    val RTC_minute_second = realTimeData["RTC_minute_second"] as List<Int>
                    val year = RTC_year_month[0] + 2000
                    realDataModel.rtc = "$year-${RTC_year_month[1]}-${RTC_day_hour[0]} ${RTC_day_hour[1]}:${RTC_minute_second[0]}:${RTC_minute_second[1]}"
                }
                // Blank or missing values set paramSetPassword to null, which differs from the
                // empty-map case above, where a fixed default is set.
                if (realTimeData["parameter_set_password"] != null && realTimeData["parameter_set_password"].toString().isNotEmpty()) {
                    realDataModel.paramSetPassword = realTimeData["parameter_set_password"].toString()
                } else {
                    realDataModel.paramSetPassword = null
                }
                // production_date_day must be present whenever production_date_year_month is. 2000
                // is added to the year entry, and nothing is padded.
                if (realTimeData["production_date_year_month"] != null) {
                    val production_date_year_month = realTimeData["production_date_year_month"] as List<Int>
                    val production_date_day = realTimeData["production_date_day"] as List<Int>
                    val year = production_date_year_month[0] + 2000
                    realDataModel.dateOfManufacture = "$year-${production_date_year_month[1]}-${production_date_day[0]}"
                }
                if (realTimeData["communication_method"] != null) // 通信方式
                {
                    val communication = realTimeData["communication_method"].toString().toDouble().toInt()
                    realDataModel.communication = communication
                    // 2 shows as "2". Any other unmatched code stores the number in communication
                    // but keeps the reset name "RS485", so 3 gives communication 3 with name
                    // "RS485".
                    when (communication) {
                        0 -> {
                            realDataModel.communicationName = "RS485"
                        }
                        1 -> {
                            realDataModel.communicationName = "CAN"
                        }
                        2 -> {
                            realDataModel.communicationName = communication.toString()
                        }
                    }
                }
                // Accepts the literal text "NONE" as well as numbers. Codes 18 to 21 and 0xFF also
                // have names, and any other number gets the invalid string resource.
                if (realTimeData["inverter_manufacturer"] != null) // 逆变器厂家
                {
                    // 厂家名字:0 ------> NONE
                    // 厂家名字:1 ------> PYLON
                    // 厂家名字:2 ------> GROWAT
                    // 厂家名字:3 ------> SOFAR
                    // 厂家名字:4 ------> VOLTRONICPOWER
                    // 厂家名字:5 ------> GOODWE
                    // 厂家名字:6 ------> SRNE
                    // 厂家名字:7 ------> MUST
                    // 厂家名字:8 ------> VICTRONENERGY
                    // 厂家名字:9 ------> SMA
                    // 厂家名字:10 ------> DEYE
                    // 厂家名字:11 ------> AISWEI
                    // 厂家名字:12 ------> SACOLAR
                    // 厂家名字:13 ------> SOLARK
                    // 厂家名字:14 ------> XMT
                    // 厂家名字:15 ------> SOLIS
                    // 厂家名字:16 ------> LUXPOWERTEK
                    // 厂家名字:17 ------> STUDER
                    if ((realTimeData["inverter_manufacturer"]).toString() == "NONE") {
                        realDataModel.inverterManufacturer = 0
                        realDataModel.inverterManufacturerName = "NONE"
                    } else {
                        // Text other than "NONE" that is not a number fails to parse here, outside
                        // any nested try, and ends the method.
                        val inverterManufacturer = realTimeData["inverter_manufacturer"].toString().toDouble().toInt()
                        realDataModel.inverterManufacturer = inverterManufacturer
                        when (inverterManufacturer) {
                            0 -> {
                                realDataModel.inverterManufacturerName = "NONE"
                            }
                            1 -> {
                                realDataModel.inverterManufacturerName = "PYLON"
                            }
                            2 -> {
                                realDataModel.inverterManufacturerName = "GROWAT"
                            }
                            3 -> {
                                realDataModel.inverterManufacturerName = "SOFAR"
                            }
                            4 -> {
                                realDataModel.inverterManufacturerName = "VOLTRONICPOWER"
                            }
                            5 -> {
                                realDataModel.inverterManufacturerName = "GOODWE"
                            }
                            6 -> {
                                realDataModel.inverterManufacturerName = "SRNE"
                            }
                            7 -> {
                                realDataModel.inverterManufacturerName = "MUST"
                            }
                            8 -> {
                                realDataModel.inverterManufacturerName = "VICTRONENERGY"
                            }
                            9 -> {
                                realDataModel.inverterManufacturerName = "SMA"
                            }
                            10 -> {
                                realDataModel.inverterManufacturerName = "DEYE"
                            }
                            11 -> {
                                realDataModel.inverterManufacturerName = "AISWEI"
                            }
                            12 -> {
                                realDataModel.inverterManufacturerName = "SACOLAR"
                            }
                            13 -> {
                                realDataModel.inverterManufacturerName = "SOLARK"
                            }
                            14 -> {
                                realDataModel.inverterManufacturerName = "XMT"
                            }
                            15 -> {
                                realDataModel.inverterManufacturerName = "SOLIS"
                            }
                            16 -> {
                                realDataModel.inverterManufacturerName = "LUXPOWERTEK"
                            }
                            17 -> {
                                realDataModel.inverterManufacturerName = "STUDER"
                            }
                            18 -> {
                                realDataModel.inverterManufacturerName = "SOROTEC"
                            }
                            19 -> {
                                realDataModel.inverterManufacturerName = "Sunsynk"
                            }
                            20 -> {
                                realDataModel.inverterManufacturerName = "MEGAREVO"
                            }
                            21 -> {
                                realDataModel.inverterManufacturerName = "Techfine"
                            }
                            0xFF -> {
                                realDataModel.inverterManufacturerName = "Self-Identification"
                            }
                            else -> {
                                realDataModel.inverterManufacturerName = AppContext.instance.getString(R.string.invalid)
                            }
                        }
                    }
                }
                if (realTimeData["force_start_switch"] != null) // 强启开关
                {
                    // Stored as integer text, so 1.0 becomes "1". An absent key keeps the reset
                    // value "0".
                    realDataModel.forceStartSwitch = realTimeData["force_start_switch"].toString().toDouble().toInt().toString()
                }
                if (realTimeData["cell_voltage_high_level1_alarm"] != null) // 单体电压高一阶报警
                {
                    // The single-cell voltage thresholds are divided by 1000 with a V suffix, so
                    // 3650 becomes "3.65V". Trigger delays are shown raw with an ms suffix.
                    realDataModel.singleCellVoltageHighOneAlarm = "${realTimeData["cell_voltage_high_level1_alarm"].toString().toDouble().toInt() / 1000.0}V"
                }
                if (realTimeData["cell_voltage_high_level2_alarm"] != null) // 单体电压高二阶报警
                {
                    realDataModel.singleCellVoltageHighTwoAlarm = "${realTimeData["cell_voltage_high_level2_alarm"].toString().toDouble().toInt() / 1000.0}V"
                }
                if (realTimeData["cell_voltage_high_level2_alarm_recovery_value"] != null) // 单体电压高二阶报警恢复值
                {
                    realDataModel.singleCellVoltageHighTwoAlarmRecoveryValue = "${realTimeData["cell_voltage_high_level2_alarm_recovery_value"].toString().toDouble().toInt() / 1000.0}V"
                }
                if (realTimeData["cell_voltage_high_level2_alarm_trigger_delay"] != null) // 单体电压高二阶报警触发延时
                {
                    realDataModel.singleCellVoltageHighTwoDelayValue = "${realTimeData["cell_voltage_high_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["cell_voltage_low_level1_alarm"] != null) // 单体电压低一阶报警
                {
                    realDataModel.singleCellVoltageLowOneAlarm = "${realTimeData["cell_voltage_low_level1_alarm"].toString().toDouble().toInt() / 1000.0}V"
                }
                if (realTimeData["cell_voltage_low_level2_alarm"] != null) // 单体电压低二阶报警
                {
                    realDataModel.singleCellVoltageLowTwoAlarm = "${realTimeData["cell_voltage_low_level2_alarm"].toString().toDouble().toInt() / 1000.0}V"
                }
                if (realTimeData["cell_voltage_low_level2_alarm_recovery_value"] != null) // 单体电压低二阶报警恢复值
                {
                    realDataModel.singleCellVoltageLowTwoAlarmRecoveryValue = "${realTimeData["cell_voltage_low_level2_alarm_recovery_value"].toString().toDouble().toInt() / 1000.0}V"
                }
                if (realTimeData["cell_voltage_low_level2_alarm_trigger_delay"] != null) // 单体电压低二阶报警触发延时
                {
                    realDataModel.singleCellVoltageLowTwoDelayValue = "${realTimeData["cell_voltage_low_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["cell_voltage_low_level2_alarm_trigger_delay"] != null) // 单体电压低二阶报警触发延时
                {
                    realDataModel.singleCellVoltageLowTwoDelayValue = "${realTimeData["cell_voltage_low_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["total_voltage_high_level1_alarm"] != null) // 总压高一阶报警
                {
                    // The total voltage thresholds are divided by 10 with a V suffix, so 584
                    // becomes "58.4V".
                    realDataModel.totalSingleCellVoltageHighOneAlarm = "${realTimeData["total_voltage_high_level1_alarm"].toString().toDouble().toInt() / 10.0}V"
                }
                if (realTimeData["total_voltage_high_level2_alarm"] != null) // 总压高二阶报警
                {
                    realDataModel.totalSingleCellVoltageHighTwoAlarm = "${realTimeData["total_voltage_high_level2_alarm"].toString().toDouble().toInt() / 10.0}V"
                }
                if (realTimeData["total_voltage_high_level2_alarm_recovery_value"] != null) // 总压高二阶报警恢复值
                {
                    realDataModel.totalSingleCellVoltageHighTwoAlarmRecoveryValue = "${realTimeData["total_voltage_high_level2_alarm_recovery_value"].toString().toDouble().toInt() / 10.0}V"
                }
                if (realTimeData["total_voltage_high_level2_alarm_trigger_delay"] != null) // 总压高二阶报警触发延时
                {
                    realDataModel.totalSingleCellVoltageHighTwoAlarmDelayValue = "${realTimeData["total_voltage_high_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["total_voltage_low_level1_alarm"] != null) // 总压低一阶报警
                {
                    realDataModel.totalSingleCellVoltageLowOneAlarm = "${realTimeData["total_voltage_low_level1_alarm"].toString().toDouble().toInt() / 10.0}V"
                }
                if (realTimeData["total_voltage_low_level2_alarm"] != null) // 总压低二阶报警
                {
                    realDataModel.totalSingleCellVoltageLowTwoAlarm = "${realTimeData["total_voltage_low_level2_alarm"].toString().toDouble().toInt() / 10.0}V"
                }
                if (realTimeData["total_voltage_low_level2_alarm_recovery_value"] != null) // 总压低二阶报警恢复值
                {
                    realDataModel.totalSingleCellVoltageLowTwoAlarmRecoveryValue = "${realTimeData["total_voltage_low_level2_alarm_recovery_value"].toString().toDouble().toInt() / 10.0}V"
                }
                if (realTimeData["total_voltage_low_level2_alarm_trigger_delay"] != null) // 总压低二阶报警触发延时
                {
                    realDataModel.totalSingleCellVoltageLowTwoAlarmDelayValue = "${realTimeData["total_voltage_low_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["charge_current_high_level1_alarm"] != null) // 充电电流高一阶报警
                {
                    // Charge thresholds are negated after 30000 is removed, while the discharge
                    // thresholds below are not. A raw 29000 gives "100.0A" here, and a raw 31000
                    // gives "100.0A" for discharge.
                    realDataModel.chargingCurrentHighOneAlarm = "${-(realTimeData["charge_current_high_level1_alarm"].toString().toDouble().toInt() - 30000) / 10.0}A"
                }
                if (realTimeData["charge_current_high_level2_alarm"] != null) // 充电电流高二阶报警
                {
                    realDataModel.chargingCurrentHighTwoAlarm = "${-(realTimeData["charge_current_high_level2_alarm"].toString().toDouble().toInt() - 30000) / 10.0}A"
                }
                if (realTimeData["charge_current_high_level2_alarm_trigger_delay"] != null) // 充电电流高二阶报警触发延时
                {
                    realDataModel.chargingCurrentHighTwoAlarmDelay = "${realTimeData["charge_current_high_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["charge_current_high_level3_alarm"] != null) // 充电电流高三阶报警
                {
                    realDataModel.chargingCurrentHighThreeAlarm = "${-(realTimeData["charge_current_high_level3_alarm"].toString().toDouble().toInt() - 30000) / 10.0}A"
                }
                if (realTimeData["charge_current_high_level3_alarm_trigger_delay"] != null) // 充电电流高三阶报警触发延时
                {
                    realDataModel.chargingCurrentHighThreeAlarmDelay = "${realTimeData["charge_current_high_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["discharge_current_high_level1_alarm"] != null) // 放电电流高一阶报警
                {
                    // The discharge thresholds keep the sign of the raw value minus 30000, divided
                    // by 10.
                    realDataModel.fdCurrentHighOneAlarm = "${(realTimeData["discharge_current_high_level1_alarm"].toString().toDouble().toInt() - 30000) / 10.0}A"
                }
                if (realTimeData["discharge_current_high_level2_alarm"] != null) // 放电电流高二阶报警
                {
                    realDataModel.fdCurrentHighTwoAlarm = "${(realTimeData["discharge_current_high_level2_alarm"].toString().toDouble().toInt() - 30000) / 10.0}A"
                }
                if (realTimeData["discharge_current_high_level2_alarm_trigger_delay"] != null) // 放电电流高二阶报警触发延时
                {
                    realDataModel.fdCurrentHighTwoAlarmDelay = "${realTimeData["discharge_current_high_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["discharge_current_high_level3_alarm"] != null) // 放电电流高三阶报警
                {
                    realDataModel.fdCurrentHighThreeAlarm = "${(realTimeData["discharge_current_high_level3_alarm"].toString().toDouble().toInt() - 30000) / 10.0}A"
                }
                if (realTimeData["discharge_current_high_level3_alarm_trigger_delay"] != null) // 放电电流高三阶报警触发延时
                {
                    realDataModel.fdCurrentHighThreeAlarmDelay = "${realTimeData["discharge_current_high_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["charge_temperature_high_level1_alarm"] != null) // 充电温度高一阶报警
                {
                    val cdtemperatureHighOneAlarm = realTimeData["charge_temperature_high_level1_alarm"].toString().toDouble().toInt()
                    // The charge and discharge temperature thresholds subtract 40 before
                    // formatting, with no special case for 0, so a raw 95 is formatted as 55.0.
                    realDataModel.cdtemperatureHighOneAlarm = TemperatureUtil.readCelsiusOrFahrenheit(cdtemperatureHighOneAlarm - 40.0)
                }
                if (realTimeData["charge_temperature_high_level2_alarm"] != null) // 充电温度高二阶报警
                {
                    val cdtemperatureHighTwoAlarm = realTimeData["charge_temperature_high_level2_alarm"].toString().toDouble().toInt()
                    realDataModel.cdtemperatureHighTwoAlarm = TemperatureUtil.readCelsiusOrFahrenheit(cdtemperatureHighTwoAlarm - 40.0)
                }
                if (realTimeData["charge_temperature_high_level2_alarm_recovery_value"] != null) // 充电温度高二阶报警恢复值
                {
                    val cdtemperatureHighTwoAlarmRecoveryValue = realTimeData["charge_temperature_high_level2_alarm_recovery_value"].toString().toDouble().toInt()
                    realDataModel.cdtemperatureHighTwoAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(cdtemperatureHighTwoAlarmRecoveryValue - 40.0)
                }
                if (realTimeData["charge_temperature_high_level2_alarm_trigger_delay"] != null) // 充电温度高二阶报警触发延时
                {
                    realDataModel.cdtemperatureHighTwoAlarmDelayValue = "${realTimeData["charge_temperature_high_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["charge_temperature_low_level1_alarm"] != null) // 充电温度低一阶报警
                {
                    val cdtemperatureLowOneAlarm = realTimeData["charge_temperature_low_level1_alarm"].toString().toDouble().toInt()
                    realDataModel.cdtemperatureLowOneAlarm = TemperatureUtil.readCelsiusOrFahrenheit(cdtemperatureLowOneAlarm - 40.0)
                }
                if (realTimeData["charge_temperature_low_level2_alarm"] != null) // 充电温度低二阶报警
                {
                    val cdtemperatureLowTwoAlarm = realTimeData["charge_temperature_low_level2_alarm"].toString().toDouble().toInt()
                    realDataModel.cdtemperatureLowTwoAlarm = TemperatureUtil.readCelsiusOrFahrenheit(cdtemperatureLowTwoAlarm - 40.0)
                }
                if (realTimeData["charge_temperature_low_level2_alarm_recovery_value"] != null) // 充电温度低二阶报警恢复值
                {
                    val cdtemperatureLowTwoAlarmRecoveryValue = realTimeData["charge_temperature_low_level2_alarm_recovery_value"].toString().toDouble().toInt()
                    realDataModel.cdtemperatureLowTwoAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(cdtemperatureLowTwoAlarmRecoveryValue - 40.0)
                }
                if (realTimeData["charge_temperature_low_level2_alarm_trigger_delay"] != null) // 充电温度低二阶报警触发延时
                {
                    realDataModel.cdtemperatureLowTwoAlarmDelayValue = "${realTimeData["charge_temperature_low_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                }
                if (realTimeData["discharge_temperature_high_level1_alarm"] != null) // 放电温度高一阶报警
                {
                    val fdtemperatureHighOneAlarm = realTimeData["discharge_temperature_high_level1_alarm"].toString().toDouble().toInt()
                    realDataModel.fdtemperatureHighOneAlarm = TemperatureUtil.readCelsiusOrFahrenheit(fdtemperatureHighOneAlarm - 40.0)
                }
                // 放电温度高二阶报警
                val fdtemperatureHighTwoAlarm = realTimeData["discharge_temperature_high_level2_alarm"].toString().toDouble().toInt()
                // Starting with discharge_temperature_high_level2_alarm, keys are read without
                // presence checks. The first absent one throws, the outer catch discards it, and
                // every later field keeps its earlier value. That covers the thresholds, switches,
                // sub-board versions and protocol names, including those whose blocks have their
                // own checks.
                realDataModel.fdtemperatureHighTwoAlarm = TemperatureUtil.readCelsiusOrFahrenheit(fdtemperatureHighTwoAlarm - 40.0)
                // 放电温度高二阶报警恢复值
                val fdtemperatureHighTwoAlarmRecoveryValue = realTimeData["discharge_temperature_high_level2_alarm_recovery_value"].toString().toDouble().toInt()
                realDataModel.fdtemperatureHighTwoAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(fdtemperatureHighTwoAlarmRecoveryValue - 40.0)
                // 放电温度高二阶报警触发延时
                realDataModel.fdtemperatureHighTwoAlarmDelayValue = "${realTimeData["discharge_temperature_high_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 放电温度低一阶报警
                val fdtemperatureLowOneAlarm = realTimeData["discharge_temperature_low_level1_alarm"].toString().toDouble().toInt()
                realDataModel.fdtemperatureLowOneAlarm = TemperatureUtil.readCelsiusOrFahrenheit(fdtemperatureLowOneAlarm - 40.0)
                // 放电温度低二阶报警
                val fdtemperatureLowTwoAlarm = realTimeData["discharge_temperature_low_level2_alarm"].toString().toDouble().toInt()
                realDataModel.fdtemperatureLowTwoAlarm = TemperatureUtil.readCelsiusOrFahrenheit(fdtemperatureLowTwoAlarm - 40.0)
                // 放电温度低二阶报警恢复值
                val fdtemperatureLowTwoAlarmRecoveryValue = realTimeData["discharge_temperature_low_level2_alarm_recovery_value"].toString().toDouble().toInt()
                // The unchecked run continues with voltage-difference thresholds divided by 1000,
                // temperature-difference thresholds shown raw with the current unit and no 40
                // subtracted, and SOC thresholds divided by 10 with a percent sign.
                realDataModel.fdtemperatureLowTwoAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(fdtemperatureLowTwoAlarmRecoveryValue - 40.0)
                // 放电温度低二阶报警触发延时
                realDataModel.fdtemperatureLowTwoAlarmDelayValue = "${realTimeData["discharge_temperature_low_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 压差过大一阶报警
                realDataModel.differentialPressureHighOneAlarm = "${realTimeData["voltage_difference_large_level1_alarm"].toString().toDouble().toInt() / 1000.0}V"
                // 压差过大二阶报警
                realDataModel.differentialPressureHighTwoAlarm = "${realTimeData["voltage_difference_large_level2_alarm"].toString().toDouble().toInt() / 1000.0}V"
                // 压差过大二阶报警恢复值
                realDataModel.differentialPressureHighTwoAlarmRecoveryValue = "${realTimeData["voltage_difference_large_level2_alarm_recovery_value"].toString().toDouble().toInt() / 1000.0}V"
                // 压差过大二阶报警触发延时
                realDataModel.differentialPressureHighTwoAlarmDelayyValue = "${realTimeData["voltage_difference_large_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 温差过大一阶报警
                realDataModel.differentialTemperatureHighOneAlarm = "${realTimeData["temperature_difference_large_level1_alarm"].toString().toDouble().toInt()}${TemperatureUtil.currentTemperatureUnit}"
                // 温差过大二阶报警
                realDataModel.differentialTemperatureHighTwoAlarm = "${realTimeData["temperature_difference_large_level2_alarm"].toString().toDouble().toInt()}${TemperatureUtil.currentTemperatureUnit}"
                // 温差过大二阶报警恢复值
                realDataModel.differentialTemperatureHighTwoAlarmRecoveryValue = "${realTimeData["temperature_difference_large_level2_alarm_recovery_value"].toString().toDouble().toInt()}${TemperatureUtil.currentTemperatureUnit}"
                // 温差过大二阶报警触发延时
                realDataModel.differentialTemperatureHighTwoAlarmDelayValue = "${realTimeData["temperature_difference_large_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // soc低一阶报警
                realDataModel.socLowOneAlarm = "${realTimeData["soc_low_level1_alarm"].toString().toDouble().toInt() / 10.0}%"
                // soc低二阶报警
                realDataModel.socLowTwoAlarm = "${realTimeData["soc_low_level2_alarm"].toString().toDouble().toInt() / 10.0}%"
                // soc低二阶报警恢复值
                realDataModel.socLowTwoAlarmRecoveryValue = "${realTimeData["soc_low_level2_alarm_recovery_value"].toString().toDouble().toInt() / 10.0}%"
                // soc低二阶报警触发延时
                realDataModel.socLowTwoAlarmDelayValue = "${realTimeData["soc_low_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // MOS温度过高一阶报警阈值
                val mosHighOneAlarm = realTimeData["mos_temperature_high_level1_alarm"].toString().toDouble().toInt()
                // The MOS and ambient thresholds subtract 40 before formatting, like the other
                // temperature thresholds.
                realDataModel.mosHighOneAlarm = TemperatureUtil.readCelsiusOrFahrenheit(mosHighOneAlarm - 40.0)
                // MOS温度过高二阶报警阈值
                val mosHighTwoAlarm = realTimeData["mos_temperature_high_level2_alarm"].toString().toDouble().toInt()
                realDataModel.mosHighTwoAlarm = TemperatureUtil.readCelsiusOrFahrenheit(mosHighTwoAlarm - 40.0)
                // MOS温度过高二阶报警恢复值
                val mosHighTwoAlarmRecoveryValue = realTimeData["mos_temperature_high_level2_alarm_recovery_value"].toString().toDouble().toInt()
                realDataModel.mosHighTwoAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(mosHighTwoAlarmRecoveryValue - 40.0)
                // MOS温度过高二阶报警触发延时
                realDataModel.mosHighTwoAlarmDelayValue = "${realTimeData["mos_temperature_high_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 环境温度过高一阶报警
                val ambientTemperatureHighOneAlarm = realTimeData["environment_temperature_high_level1_alarm"].toString().toDouble().toInt()
                realDataModel.ambientTemperatureHighOneAlarm = TemperatureUtil.readCelsiusOrFahrenheit(ambientTemperatureHighOneAlarm - 40.0)
                // 环境温度过高二阶报警
                val ambientTemperatureHighTwoAlarm = realTimeData["environment_temperature_high_level2_alarm"].toString().toDouble().toInt()
                realDataModel.ambientTemperatureHighTwoAlarm = TemperatureUtil.readCelsiusOrFahrenheit(ambientTemperatureHighTwoAlarm - 40.0)
                // 环境温度过高二阶报警恢复值
                val ambientTemperatureHighTwoAlarmRecoveryValue = realTimeData["environment_temperature_high_level2_alarm_recovery_value"].toString().toDouble().toInt()
                realDataModel.ambientTemperatureHighTwoAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(ambientTemperatureHighTwoAlarmRecoveryValue - 40.0)
                // 环境温度过高二阶报警触发延时
                realDataModel.ambientTemperatureHighTwoAlarmDelayValue = "${realTimeData["environment_temperature_high_level2_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 短路电流
                realDataModel.shortCircuitCurrent = "${realTimeData["short_circuit_current"].toString().toDouble().toInt()}A"
                // 短路延时
                realTimeData["short_circuit_delay"].toString().toDouble()
                // CAN通信终端电阻设置
                val canTerminalResistanceSetting = realTimeData["can_terminal_resistance_setting"].toString().toDouble().toInt()
                // 0 and 1 map to fixed English labels and 2 to the invalid resource. Other codes
                // are stored but leave the name unchanged. The RS485 setting below follows the
                // same mapping.
                realDataModel.canTerminalResistanceSetting = canTerminalResistanceSetting
                when (canTerminalResistanceSetting) {
                    0 -> {
                        realDataModel.canTerminalResistanceSettingName = "Enable"
                    }
                    1 -> {
                        realDataModel.canTerminalResistanceSettingName = "Disable"
                    }
                    2 -> {
                        realDataModel.canTerminalResistanceSettingName = AppContext.instance.getString(R.string.invalid)
                    }
                }
                // 485通信终端电阻设置
                val rs485TerminalResistanceSetting = realTimeData["rs485_terminal_resistance_setting"].toString().toDouble().toInt()
                realDataModel.rs485TerminalResistanceSetting = rs485TerminalResistanceSetting
                when (rs485TerminalResistanceSetting) {
                    0 -> {
                        realDataModel.rs485TerminalResistanceSettingName = "Enable"
                    }
                    1 -> {
                        realDataModel.rs485TerminalResistanceSettingName = "Disable"
                    }
                    2 -> {
                        realDataModel.rs485TerminalResistanceSettingName = AppContext.instance.getString(R.string.invalid)
                    }
                }
                // 灯光报警or蜂鸣器报警
                val lightAlarmOrBuzzerAlarm = realTimeData["buzzer_alarm"].toString().toDouble().toInt()
                // Labels exist for 0, 1 and 2 only. Any other code is stored and keeps the earlier
                // name.
                realDataModel.lightAlarmOrBuzzerAlarm = lightAlarmOrBuzzerAlarm
                when (lightAlarmOrBuzzerAlarm) {
                    0 -> {
                        realDataModel.lightAlarmOrBuzzerAlarmName = "无报警"
                    }
                    1 -> {
                        realDataModel.lightAlarmOrBuzzerAlarmName = "灯光报警"
                    }
                    2 -> {
                        realDataModel.lightAlarmOrBuzzerAlarmName = "蜂鸣器报警"
                    }
                }
                // SOC 校准电流
                realDataModel.socSalibrationCurrent = "${realTimeData["soc_calibration_current"].toString().toDouble().toInt() / 10.0}A"
                // 硬件加速短路保护
                realDataModel.hardwareAcceleratedShortCircuitProtection = realTimeData["hardware_accelerated_short_circuit_protection"].toString().toDouble().toInt()
                // 单体电压高三级报警阈值
                realDataModel.singleCellVoltageHighThreeAlarm = "${realTimeData["cell_voltage_high_level3_alarm"].toString().toDouble().toInt() / 1000.0}V"
                // 单体电压高三级报警恢复值
                realDataModel.singleCellVoltageHighThreeAlarmRecoveryValue = "${realTimeData["cell_voltage_high_level3_alarm_recovery_value"].toString().toDouble().toInt() / 1000.0}V"
                // 单体电压高三级报警触发延迟
                realDataModel.singleCellVoltageHighThreeDelayValue = "${realTimeData["cell_voltage_high_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 单体电压低三级报警阈值
                realDataModel.singleCellVoltageLowThreeAlarm = "${realTimeData["cell_voltage_low_level3_alarm"].toString().toDouble().toInt() / 1000.0}V"
                // 单体电压低三级报警恢复值
                realDataModel.singleCellVoltageLowThreeAlarmRecoveryValue = "${realTimeData["cell_voltage_low_level3_alarm_recovery_value"].toString().toDouble().toInt() / 1000.0}V"
                // 单体电压低三级报警触发延迟
                realDataModel.singleCellVoltageLowThreeDelayValue = "${realTimeData["cell_voltage_low_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 总压高三级报警阈值
                realDataModel.totalSingleCellVoltageHighThreeAlarm = "${realTimeData["total_voltage_high_level3_alarm"].toString().toDouble().toInt() / 10.0}V"
                // 总压高三级报警恢复值
                realDataModel.totalSingleCellVoltageHighThreeAlarmRecoveryValue = "${realTimeData["total_voltage_high_level3_alarm_recovery_value"].toString().toDouble().toInt() / 10.0}V"
                // 总压高三级报警触发延时
                realDataModel.totalSingleCellVoltageHighThreeAlarmDelayValue = "${realTimeData["total_voltage_high_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 总压低三级报警阈值
                realDataModel.totalSingleCellVoltageLowThreeAlarm = "${realTimeData["total_voltage_low_level3_alarm"].toString().toDouble().toInt() / 10.0}V"
                // 总压低三级报警恢复值
                realDataModel.totalSingleCellVoltageLowThreeAlarmRecoveryValue = "${realTimeData["total_voltage_low_level3_alarm_recovery_value"].toString().toDouble().toInt() / 10.0}V"
                // 总压低三级报警触发延时
                realDataModel.totalSingleCellVoltageLowThreeAlarmDelayValue = "${realTimeData["total_voltage_low_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 充电高温三级报警阈值
                realDataModel.cdtemperatureHighThreeAlarm = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["charge_temperature_high_level3_alarm"].toString().toDouble().toInt() - 40.0)
                // 充电高温三级报警恢复值
                realDataModel.cdtemperatureHighThreeAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["charge_temperature_high_level3_alarm_recovery_value"].toString().toDouble().toInt() - 40.0)
                // 充电高温三级报警触发延时
                realDataModel.cdtemperatureHighThreeAlarmDelayValue = "${realTimeData["charge_temperature_high_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 充电低温三级报警阈值
                realDataModel.cdtemperatureLowThreeAlarm = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["charge_temperature_low_level3_alarm"].toString().toDouble().toInt() - 40.0)
                // 充电低温三级报警恢复值
                realDataModel.cdtemperatureLowThreeAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["charge_temperature_low_level3_alarm_recovery_value"].toString().toDouble().toInt() - 40.0)
                // 充电低温三级报警触发延时
                realDataModel.cdtemperatureLowThreeAlarmDelayValue = "${realTimeData["charge_temperature_low_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 放电高温三级报警阈值
                realDataModel.fdtemperatureHighThreeAlarm = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["discharge_temperature_high_level3_alarm"].toString().toDouble().toInt() - 40.0)
                // 放电高温三级报警恢复值
                realDataModel.fdtemperatureHighThreeAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["discharge_temperature_high_level3_alarm_recovery_value"].toString().toDouble().toInt() - 40.0)
                // 放电高温三级报警触发延时
                realDataModel.fdtemperatureHighThreeAlarmDelayValue = "${realTimeData["discharge_temperature_high_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 放电低温三级报警阈值
                realDataModel.fdtemperatureLowThreeAlarm = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["discharge_temperature_low_level3_alarm"].toString().toDouble().toInt() - 40.0)
                // 放电低温三级报警恢复值
                realDataModel.fdtemperatureLowThreeAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["discharge_temperature_low_level3_alarm_recovery_value"].toString().toDouble().toInt() - 40.0)
                // 放电低温三级报警触发延时
                realDataModel.fdtemperatureLowThreeAlarmDelayValue = "${realTimeData["discharge_temperature_low_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 压差过大三级报警阈值
                realDataModel.differentialPressureHighThreeAlarm = "${realTimeData["voltage_difference_large_level3_alarm"].toString().toDouble().toInt() / 1000.0}V"
                // 压差过大三级报警恢复值
                realDataModel.differentialPressureHighThreeAlarmRecoveryValue = "${realTimeData["voltage_difference_large_level3_alarm_recovery_value"].toString().toDouble().toInt() / 1000.0}V"
                // 压差过大三级报警触发延时
                realDataModel.differentialPressureHighThreeAlarmDelayValue = "${realTimeData["voltage_difference_large_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 温差过大三级报警阈值
                realDataModel.differentialTemperatureHighThreeAlarm = "${realTimeData["temperature_difference_large_level3_alarm"].toString().toDouble().toInt()}°C"
                // 温差过大三级报警恢复值
                realDataModel.differentialTemperatureHighThreeAlarmRecoveryValue = "${realTimeData["temperature_difference_large_level3_alarm_recovery_value"].toString().toDouble().toInt()}°C"
                // 温差过大三级报警触发延时
                realDataModel.differentialTemperatureHighThreeAlarmDelayValue = "${realTimeData["temperature_difference_large_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // soc低三级报警阈值
                realDataModel.socLowThreeAlarm = "${realTimeData["soc_low_level3_alarm"].toString().toDouble().toInt() / 10.0}%"
                // soc低三级报警恢复值
                realDataModel.socLowThreeAlarmRecoveryValue = "${realTimeData["soc_low_level3_alarm_recovery_value"].toString().toDouble().toInt() / 10.0}%"
                // soc低三级报警触发延时
                realDataModel.socLowThreeAlarmDelayValue = "${realTimeData["soc_low_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // MOS温度过高三级报警阈值
                realDataModel.mosHighThreeAlarm = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["mos_temperature_high_level3_alarm"].toString().toDouble().toInt() - 40.0)
                // MOS温度过高三级报警恢复值
                realDataModel.mosHighThreeAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["mos_temperature_high_level3_alarm_recovery_value"].toString().toDouble().toInt() - 40.0)
                // MOS温度过高三级报警触发延时
                realDataModel.mosHighThreeAlarmDelayValue = "${realTimeData["mos_temperature_high_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 环境温度过高三级报警阈值
                realDataModel.ambientTemperatureHighThreeAlarm = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["environment_temperature_high_level3_alarm"].toString().toDouble().toInt() - 40.0)
                // 环境温度过高三级报警恢复值
                realDataModel.ambientTemperatureHighthreeAlarmRecoveryValue = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["environment_temperature_high_level3_alarm_recovery_value"].toString().toDouble().toInt() - 40.0)
                // 环境温度过高三级报警触发延时
                realDataModel.ambientTemperatureHighthreeAlarmDelayValue = "${realTimeData["environment_temperature_high_level3_alarm_trigger_delay"].toString().toDouble().toInt()}ms"
                // 子板软件版本
                realDataModel.cbSoftwareVersion = realTimeData["sub_board_software_version"].toString()
                // sub_board_software_version is stored without a check, so an absent key stores
                // the text "null", while the hardware version is copied only when present.
                if (realTimeData["sub_board_hardware_version"] != null) // 子板硬件版本
                {
                    realDataModel.cbHardwareVersion = realTimeData["sub_board_hardware_version"].toString()
                }
                // 风扇开启温度
                realDataModel.fanOpenTemperature = TemperatureUtil.readCelsiusOrFahrenheit(realTimeData["fan_start_temperature"].toString().toDouble().toInt() - 40.0)
                // 自身耗电电流
                realDataModel.selfConsumptionCurrent = "${realTimeData["self_consumption_current"].toString().toDouble().toInt() / 1000.0}mA"
                // 手动加热开关
                val heatingSwitch = realTimeData["manual_heating_switch"].toString().toDouble().toInt()
                // Negative values are stored as 0, but the label uses the unclamped value, so -1
                // gives heatingSwitch 0 with the invalid label. Values of 2 and above are stored
                // as they are and also get the invalid label.
                if (heatingSwitch <= 0) realDataModel.heatingSwitch = 0 else realDataModel.heatingSwitch = heatingSwitch
                when (heatingSwitch) {
                    0 -> {
                        realDataModel.heatingSwitchName = "关"
                    }
                    1 -> {
                        realDataModel.heatingSwitchName = "开"
                    }
                    else -> {
                        realDataModel.heatingSwitchName = AppContext.instance.getString(R.string.invalid)
                    }
                }
                // 手动风扇开关
                val manualFanSwitch = realTimeData["manual_fan_switch"].toString().toDouble().toInt()
                // The fan switch, pre-charge and balancing-module lookups label only 0 and 1 and
                // have no else. Other codes are stored while their names keep earlier text.
                realDataModel.manualFanSwitch = manualFanSwitch
                when (manualFanSwitch) {
                    0 -> {
                        realDataModel.manualFanSwitchName = "风扇关闭"
                    }
                    1 -> {
                        realDataModel.manualFanSwitchName = "风扇开启"
                    }
                }
                // 预充功能
                val preChargeFunction = realTimeData["pre_charge_function"].toString().toDouble().toInt()
                realDataModel.preChargeFunction = preChargeFunction
                when (preChargeFunction) {
                    0 -> {
                        realDataModel.preChargeFunctionName = "预充关闭"
                    }
                    1 -> {
                        realDataModel.preChargeFunctionName = "预充开启"
                    }
                }
                // 主动均衡模块
                val activeBalancingModule = realTimeData["active_balance_module"].toString().toDouble().toInt()
                realDataModel.activeBalancingModule = activeBalancingModule
                when (activeBalancingModule) {
                    0 -> {
                        realDataModel.activeBalancingModuleName = "主动均衡模块关闭"
                    }
                    1 -> {
                        realDataModel.activeBalancingModuleName = "主动均衡模块开启"
                    }
                }
                // 均衡截止电压
                realDataModel.balancedOffVoltage = "${realTimeData["balance_cutoff_voltage"].toString().toDouble().toInt() / 1000.0}V"
                // 均衡盒打印版本使能开关
                val jhbVersionSwitch = realTimeData["balance_box_print_version_enable_switch"].toString().toDouble().toInt()
                // Codes other than 0 and 1 get the invalid resource, as in the external
                // current-limit module block below.
                realDataModel.jhbVersionSwitch = jhbVersionSwitch
                when (jhbVersionSwitch) {
                    0 -> {
                        realDataModel.jhbVersionSwitchName = "禁用"
                    }
                    1 -> {
                        realDataModel.jhbVersionSwitchName = "启用"
                    }
                    else -> {
                        realDataModel.jhbVersionSwitchName = AppContext.instance.getString(R.string.invalid)
                    }
                }
                // 外接限流模块功能
                val externalCurrentLimitingModuleFunction = realTimeData["external_current_limit_module_function"].toString().toDouble().toInt()
                realDataModel.externalCurrentLimitingModuleFunction = externalCurrentLimitingModuleFunction
                when (externalCurrentLimitingModuleFunction) {
                    0 -> {
                        realDataModel.externalCurrentLimitingModuleFunctionName = "外接限流模块关闭"
                    }
                    1 -> {
                        realDataModel.externalCurrentLimitingModuleFunctionName = "外接限流模块开启"
                    }
                    else -> {
                        realDataModel.externalCurrentLimitingModuleFunctionName = AppContext.instance.getString(R.string.invalid)
                    }
                }
                // The literal text "NONE" maps to code 0. Numbers 1 and 2 have labels, and any
                // other number gets the invalid resource.
                if (realTimeData["tieta_protocol"] != null) { // 铁塔协议
                    if ((realTimeData["tieta_protocol"]).toString() == "NONE") {
                        realDataModel.towerAgreement = 0
                        realDataModel.towerAgreementName = "NONE"
                    } else {
                        val towerAgreement = realTimeData["tieta_protocol"].toString().toDouble().toInt()
                        realDataModel.towerAgreement = towerAgreement
                        when (towerAgreement) {
                            0 -> {
                                realDataModel.towerAgreementName = "NONE"
                            }
                            1 -> {
                                realDataModel.towerAgreementName = "铁塔V2.0"
                            }
                            2 -> {
                                realDataModel.towerAgreementName = "铁塔V2.4"
                            }
                            else -> {
                                realDataModel.towerAgreementName = AppContext.instance.getString(R.string.invalid)
                            }
                        }
                    }
                }
                if (realTimeData["tiecheng_protocol"] != null) { // 铁塔协议开关
                    // 0 and 1 have labels, and any other code gets the invalid resource.
                    val towerAgreementSwitch = realTimeData["tiecheng_protocol"].toString().toDouble().toInt()
                    realDataModel.towerAgreementSwitch = towerAgreementSwitch
                    when (towerAgreementSwitch) {
                        0 -> {
                            realDataModel.towerAgreementSwitchName = "关闭"
                        }
                        1 -> {
                            realDataModel.towerAgreementSwitchName = "开启"
                        }
                        else -> {
                            realDataModel.towerAgreementSwitchName = AppContext.instance.getString(R.string.invalid)
                        }
                    }
                }
                if (realTimeData["soc_calibration_0_voltage"] != null) { // SOC校准0电压值
                    val temp = realTimeData["soc_calibration_0_voltage"].toString().toDouble().toInt()
                    // 65535 displays as the invalid resource. Other values are divided by 1000, so
                    // 3000 gives "3.0V". The 100% calibration voltage below follows the same rule.
                    realDataModel.socCheck0 = if (temp != 65535) {
                        "${temp / 1000.0}V"
                    } else {
                        AppContext.instance.getString(R.string.invalid)
                    }
                }
                if (realTimeData["capacity_learning_switch"] != null) { // 容量学习开关
                    val temp = realTimeData["capacity_learning_switch"].toString().toDouble().toInt()
                    // Stored as integer text with no label lookup, so 1.0 becomes "1".
                    realDataModel.capacityLearningValue = temp.toString()
                }
                if (realTimeData["soc_calibration_0_delay_time"] != null) { // SOC校准0延迟时间
                    val temp = realTimeData["soc_calibration_0_delay_time"].toString().toDouble().toInt()
                    // Shown raw with an ms suffix.
                    realDataModel.socCheck0Delay = ("" + temp + "ms")
                }
                if (realTimeData["soc_calibration_100_voltage"] != null) { // SOC校准100电压值
                    val temp = realTimeData["soc_calibration_100_voltage"].toString().toDouble().toInt()
                    realDataModel.socCheck100 = if (temp != 65535) {
                        "${temp / 1000.0}V"
                    } else {
                        AppContext.instance.getString(R.string.invalid)
                    }
                }
                if (realTimeData["soc_calibration_100_delay_time"] != null) { // SOC校准100延迟时间
                    val temp = realTimeData["soc_calibration_100_delay_time"].toString().toDouble().toInt()
                    realDataModel.socCheck100Delay = ("" + temp + "ms")
                }
                // Both names are preset to "--" each time this block runs. An absent ISDN_protocol
                // or an unlabelled code therefore shows "--", while yxtAgreement itself is written
                // only when the key is present.
                realDataModel.yxtAgreementName = "--"
                realDataModel.threeAgreementName = "--"
                if (realTimeData["ISDN_protocol"] != null) { // ISDN协议
                    val temp = realTimeData["ISDN_protocol"].toString().toDouble().toInt()
                    realDataModel.yxtAgreement = temp
                    when (temp) {
                        0 -> {
                            realDataModel.yxtAgreementName = AppContext.instance.getString(R.string.yxt_none)
                        }
                        1 -> {
                            realDataModel.yxtAgreementName = AppContext.instance.getString(R.string.yxt_jh)
                        }
                        2 -> {
                            realDataModel.yxtAgreementName = AppContext.instance.getString(R.string.yxt_xn)
                        }
                        3 -> {
                            realDataModel.yxtAgreementName = AppContext.instance.getString(R.string.yxt_jp)
                        }
                        4 -> {
                            realDataModel.yxtAgreementName = AppContext.instance.getString(R.string.yxt_xh)
                        }
                    }
                }
                if (realTimeData["third_party_protocol"] != null) { // 第三方协议
                    val temp = realTimeData["third_party_protocol"].toString().toDouble().toInt()
                    realDataModel.threeAgreement = temp
                    // Codes outside 0 to 2 and an absent key both show "--"; threeAgreement is
                    // written only when the key is present.
                    when (temp) {
                        0 -> {
                            realDataModel.threeAgreementName = AppContext.instance.getString(R.string.three_none)
                        }
                        1 -> {
                            realDataModel.threeAgreementName = AppContext.instance.getString(R.string.three_xy_1)
                        }
                        2 -> {
                            realDataModel.threeAgreementName = AppContext.instance.getString(R.string.three_xy_2)
                        }
                        else -> {
                            realDataModel.threeAgreementName = "--"
                        }
                    }
                } else {
                    realDataModel.threeAgreementName = "--"
                }
                if (realTimeData["ntc_switch"] != null) { // 热敏电阻总开关
                    val temp = realTimeData["ntc_switch"].toString().toDouble().toInt()
                    // Stored as integer text, so 1.0 becomes "1".
                    realDataModel.ntcSwitch = temp.toString()
                }
            }
        } catch (ignored: Exception) {
        }
        return realDataModel
    }


    /**
     * 写入寄存器
     */
    fun iotWriteRegisters(data: List<String>,) {
        // Reads the device identity from the realDataModel held by the object from
        // DLNetDeviceRealDataModel.instance, not from this ViewModel's deviceSn and productKey.
        // That nested model must be set and carry both values. A null there throws on the caller's
        // thread before any coroutine starts.
        val item = DLNetDeviceRealDataModel.instance
        val realDataModel = item.realDataModel

        val map: MutableMap<String, String> = mutableMapOf()
        map["deviceSn"] = realDataModel!!.deviceSn!!
        map["productKey"] = realDataModel.productKey!!
        // Only the first and last elements of data are used, as register address and value. A
        // one-element list sends the same string for both, and an empty list throws
        // NoSuchElementException before the launch.
        map["registerAddress"] = "${data.first()}"
        map["registerValue"] = "${data.last()}"

        // The BaseViewModel handler receives failures raised inside this coroutine. The map is
        // built before the launch, so the identity and list checks above run even when the device
        // turns out to be offline.
        viewModelScope.launch(getCoroutineExceptionHandler()) {
            // Any value of AppContext.instance.sign other than "1" counts as offline: the
            // device_offline tip is posted and no request is sent. Setting value directly works
            // because viewModelScope runs on the main thread.
            if (AppContext.instance.sign != "1") {
                get_tip().value = R.string.device_offline
                return@launch
            }
            DLIOTNetworkRepository
                .iotWriteRegisters(map)
                .onSuccess(viewModel, onSuccess = {})
        }
    }

    /**
     * 批量写入
     */
    fun iotBatchWriteRegisters(password: String) {
        // Goes to the same iotWriteRegisters endpoint as single writes, with the same offline
        // check and exception handler.
        val data: MutableMap<String, String> = mutableMapOf()

        viewModelScope.launch(getCoroutineExceptionHandler()) {
            if (AppContext.instance.sign != "1") {
                get_tip().value = R.string.device_offline
                return@launch
            }
            DLIOTNetworkRepository
                    .iotWriteRegisters(data)
                    .onSuccess(viewModel, onSuccess = {})
        }

    }

    /**
     * net:地址信息
     */
    fun getAddressData() = addressData
    /**
     * 加载网络的地址信息
     */
    fun loadAddressData(){
        // Unlike loadDetail, this launch carries the BaseViewModel exception handler, so a
        // repository failure or an unset deviceSn or productKey goes to that handler. The success
        // action is built without a reference to this ViewModel.
        viewModelScope.launch(getCoroutineExceptionHandler()) {
            DLIOTNetworkRepository
                    .iotLocationData(deviceSn!!, productKey!!)
                    .onSuccess(viewModel, success = IOTDeviceDetailViewModelLoadAddressDataAction()::invoke)
        }
    }
}
