/*
 * Serves as the process-wide Application: onCreate stores this object in the static instance and
 * initializes WeChat tools, MMKV, the saved language, toasts and push. The remaining fields are
 * shared mutable state (session, device, OTA, mode flags, selection types) that other code reads
 * and writes through instance. None of them is persisted here, so all of them reset when the
 * process restarts.
 */
package com.bravinix.news

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import com.bhm.ble.BleManager
import com.bhm.ble.device.BleDevice
import com.blankj.utilcode.util.LanguageUtils
import com.bravinix.news.constant.QRScanType
import com.bravinix.news.constant.SelectType
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel
import com.bravinix.news.entity.network.FirmwareInfoModel
import com.bravinix.news.service.DLIntentService
import com.bravinix.news.service.DLPushService
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.wechattools.WxTools
import com.igexin.sdk.PushManager
import com.tencent.mmkv.MMKV

import framework.toast.TipsToast

import java.util.Locale

class AppContext : Application() {


    var alarmModel: DLHistoricalFaultDetailModel? = null


    lateinit var context: Context

    /**
     * Renamed for the JVM because the lateinit property context already generates getContext();
     * both return the same value.
     */
    @JvmName("contextOf")
    fun getContext(): Context = context


    @JvmField
    var isResponse: Boolean = false
    /**
     * Alias delegating to isResponse, so both names read and write one field; this alias generates
     * setResponse, which is why the method below is renamed putResponse.
     */
    var response by this::isResponse
    @JvmName("putResponse")
    fun setResponse(response: Boolean) { isResponse = response }


    @JvmField
    var clientId: String? = null
    fun setClientId(clientId: String?) { this.clientId = clientId }

    var sign: String? = null

    var terminalNo: String? = null

    //版本号

    var softwareVersion: String? = null

    //本地OTA文件

    @JvmField
    var fileName: String? = null
    fun setFileName(fileName: String?) { this.fileName = fileName }

    //用户ID
    var userId: Long? = null

    var deviceId: Long? = null
    val deviceId_2 get() = deviceId

    @JvmField
    var deviceSn: String? = null
    fun getDeviceSn() = deviceSn

    var plate: String? = null

    //标记现在是否为工程模式，false：否 true：是
    @JvmField
    var isOpenProjectMode = false
    fun isOpenProjectMode() = isOpenProjectMode

    @JvmField
    var isLinkageSetting = false
    var linkageSetting by this::isLinkageSetting
    @JvmName("putLinkageSetting")
    fun setLinkageSetting(linkageSetting: Boolean) { isLinkageSetting = linkageSetting }

    //是否进行申请工程模式标记
    @JvmField
    var isApplyEngineeringMode = true
    var applyEngineeringMode by this::isApplyEngineeringMode

    //标记是为修改设备名称
    @JvmField
    var isChangeBleName = false
    var changeBleName by this::isChangeBleName

    var firmwareDataInfo: FirmwareInfoModel? = null

    @JvmField
    var otaCode: String? = null
    fun getOtaCode() = otaCode
    fun setOtaCode(otaCode: String?) { this.otaCode = otaCode }

    //选择BLE设备以及BMS类型
    var selectType = SelectType.BLE_BMS

    //选择就地扫码类型
    var qrCodeType = QRScanType.DEFAULT_SCAN


    override fun onCreate() {
        super.onCreate()
        // Must come first: instance is lateinit, so any read of AppContext.instance before this
        // assignment throws UninitializedPropertyAccessException.
        AppContext.instance = this

        context = applicationContext

        WxTools.init(this)

        MMKV.initialize(this)


        // Builds a language-only Locale from the stored code with an empty country.
        LanguageUtils.applyLanguage(Locale(PreferenceUtil.currentLanguage, ""))

        TipsToast.init(this)

        PushManager.getInstance().initialize(this, DLPushService::class.java)
        PushManager.getInstance().registerPushIntentService(this, DLIntentService::class.java)


        //关闭夜间模式，固定使用浅色主题
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)



    }


    /**
     * Connects the device again (after an OTA reset), without callbacks of its own.
     */
    fun connectBleDevice(bleDevice: BleDevice) {
        // The empty trailing lambda means connection results are not handled here.
        BleManager.get().connect(bleDevice, false) {}
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Only calls PreferenceUtil.logout and sends no event, so callers such as TokenInterceptor
        // broadcast LogoutEvent themselves.
        logoutSilence()
    }


    /**
     * 退出登录
     */
    private fun logoutSilence() {
        PreferenceUtil.logout()
    }


    companion object {


        const val TAG = "AppContext"

        lateinit var instance: AppContext

        /**
         * Renamed because the companion's instance property already generates getInstance(); both
         * return the same object.
         */
        @JvmName("instanceOf")
        fun getInstance(): AppContext = instance

    }
}
