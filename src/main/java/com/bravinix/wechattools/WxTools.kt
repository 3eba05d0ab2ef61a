/*
 * Keeps one shared WeChat SDK handle for the whole app. init builds the handle from the
 * application context, stores the key and secret, and then registers the app. Every other public
 * method first calls check, so any call made before init throws IllegalStateException.
 */
package com.bravinix.wechattools

import android.content.Context
import android.util.Log
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信工具类：负责微信 SDK 初始化、注册、打开微信及获取基础信息
 */
object WxTools {

    // 日志标识
    private val TAG: String = WxTools::class.java.name

    /**
     * Null until init runs; every read passes check first, so the !! uses below only run once init
     * has set it.
     */
    private var _wxApi: IWXAPI? = null

    fun getWxApi() : IWXAPI {
        check()
        return _wxApi!!
    }

    private var appKey: String? = null
    private var appSecret: String? = null

    /**
     * 初始化微信 SDK
     * @param context 内部会使用其 Application Context
     */
    fun init(context: Context) {
        // 1. 创建 WXAPI 实例（参数：上下文、AppId、是否校验签名）
        _wxApi = WXAPIFactory.createWXAPI(
            context.applicationContext,
            "YOUR_WECHAT_APP_ID",
            true
        )
        // These are set after the handle is created but before registerApp, which reads appKey.
        appKey = "YOUR_WECHAT_APP_ID";
        appSecret = "YOUR_WECHAT_APP_SECRET";
        // 2. 注册应用到微信
        registerApp()
    }

    /**
     * 注册应用到微信（需确保 WXApi 已初始化）
     */
    fun registerApp() {
        check()
        _wxApi!!.registerApp(appKey)
        Log.d(TAG, "微信 App 注册成功，AppKey：$appKey")
    }

    /**
     * 解注册（取消应用在微信中的注册）
     */
    fun unregisterApp() {
        check()
        _wxApi!!.unregisterApp()
        Log.d(TAG, "微信 App 注销成功")
    }

    /**
     * 打开微信客户端
     * @return Boolean - true：打开成功，false：打开失败（可能未安装微信）
     */
    fun openWXApp(): Boolean {
        check()
        // A false result is only logged as a warning here, and the caller decides how to react.
        val isSuccess = _wxApi!!.openWXApp()
        if (!isSuccess) {
            Log.w(TAG, "打开微信失败，可能未安装微信")
        }
        return isSuccess
    }

    /**
     * 获取当前应用的 AppKey，未设置时返回空字符串
     */
    fun getAppKey(): String {
        check()
        return appKey ?: ""
    }

    /**
     * 获取当前应用的 AppSecret，未设置时返回空字符串
     */
    fun getAppSecret(): String {
        check()
        return appSecret ?: ""
    }

    /**
     * 校验 WXApi 是否已初始化，未初始化则抛出异常提示
     */
    private fun check() {
        // The error is logged before it is thrown, so a call made before init also shows up in
        // logcat.
        if (_wxApi === null) {
            val msg = "请先调用 WxTools.init(context) 初始化微信 API"
            Log.e(TAG, msg)
            throw IllegalStateException(msg)
        }
    }

    /**
     * 检查微信是否已安装
     * @return Boolean - true：已安装，false：未安装
     */
    fun isWeChatInstalled(): Boolean {
        check()
        return _wxApi!!.isWXAppInstalled
    }
}
