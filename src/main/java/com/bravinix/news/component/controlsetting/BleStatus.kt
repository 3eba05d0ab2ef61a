/*
 * Holds, for the whole process, the device serial number and a few status strings. The serial is
 * observable through LiveData and refreshed from the real-data model singleton. The other values
 * are plain fields whose placeholder defaults "0" and "--" are restored by clear().
 */
package com.bravinix.news.component.controlsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel

object BleStatus {
    private val _snLiveData = MutableLiveData<String>(null)
    fun getSnLiveData(): LiveData<String> = _snLiveData

    // 上报平台
    var isReportPlatformData : String = "0"
        /**
         * The JvmName renames keep the generated accessors from clashing with the explicit getter
         * and setter functions declared beside them.
         */
        @JvmName("putReportPlatformData") set
    fun setReportPlatformData(value: String) { isReportPlatformData = value }

    // 蓝牙激活状态
    var bluetoothActivateStatus : String = "0"
        @JvmName("bluetoothActivateStatusOf") get
        @JvmName("putBluetoothActivateStatus") set
    fun getBluetoothActivateStatus() = bluetoothActivateStatus
    fun setBluetoothActivateStatus(value: String) { bluetoothActivateStatus = value }

    // 激活时间
    var activationTimeData : String = "--"

    // 到期时间
    var expireTimeData : String = "--"

    /**
     * postValue applies the value later on the main thread, so getSnValue may briefly still return
     * the previous serial.
     */
    fun updateSnValue() {
        _snLiveData.postValue(DLBleDeviceRealDataModel.getInstance().sn)
    }

    fun updateIsReportPlatform(value : String){
        isReportPlatformData = value
    }

    fun updateBluetoothActivateStatus(value : String){
        bluetoothActivateStatus = value
    }

    fun updateActivationTime(value : String){
        activationTimeData = value
    }

    fun updateExpireTime(value : String){
        expireTimeData = value
    }

    fun getSnValue(): String? {
        return _snLiveData.value
    }

    /**
     * The serial reset is posted, but the other fields reset at once.
     */
    fun clear() {
        _snLiveData.postValue(null)
        isReportPlatformData = "0"
        bluetoothActivateStatus = "0"
        activationTimeData = "--"
        expireTimeData = "--"
    }
}
