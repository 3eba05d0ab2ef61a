package com.bravinix.news

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import com.blankj.utilcode.util.LanguageUtils
import com.bravinix.news.constant.QRScanType
import com.bravinix.news.constant.SelectType
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel
import com.bravinix.news.entity.network.FirmwareInfoModel
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.wechattools.WxTools
import com.tencent.mmkv.MMKV

import framework.toast.TipsToast

import java.util.Locale

/**
 * Process-wide state holder; the companion instance is set in onCreate, so code running before
 * that cannot read it.
 */
class AppContext : Application() {


    var alarmModel: DLHistoricalFaultDetailModel? = null


    lateinit var context: Context


    var isResponse: Boolean = false


    var clientId: String? = null

    var sign: String? = null

    var terminalNo: String? = null

    //版本号

    var softwareVersion: String? = null

    //本地OTA文件

    var fileName: String? = null

    //用户ID
    var userId: Long? = null

    var deviceId: Long? = null

    var deviceSn: String? = null

    var plate: String? = null

    //标记现在是否为工程模式，false：否 true：是
    var isOpenProjectMode = false

    var isLinkageSetting = false

    //是否进行申请工程模式标记
    var isApplyEngineeringMode = true

    //标记是为修改设备名称
    var isChangeBleName = false

    var firmwareDataInfo: FirmwareInfoModel? = null

    var otaCode: String? = null

    //选择BLE设备以及BMS类型
    var selectType = SelectType.BLE_BMS

    //选择就地扫码类型
    var qrCodeType = QRScanType.DEFAULT_SCAN


    override fun onCreate() {
        super.onCreate()
        // Assigned first so anything the following init calls reach can already use
        // AppContext.instance.
        AppContext.instance = this

        context = applicationContext

        WxTools.init(this)

        // MMKV must be initialized before any MMKV read; the language lookup below comes after it.
        MMKV.initialize(this)


        // An empty region string gives a language-only Locale built from the saved code.
        LanguageUtils.applyLanguage(Locale(PreferenceUtil.currentLanguage, ""))

        TipsToast.init(this)


        //关闭夜间模式，固定使用浅色主题
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)



    }


    /**
     * 退出登录
     */
    fun logout() {
        // Both logout entry points only clear stored preferences; the fields on this object keep
        // their values.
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

        /**
         * lateinit: reading this before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AppContext

    }
}
