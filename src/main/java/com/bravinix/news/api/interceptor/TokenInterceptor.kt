/*
 * Adds common headers (platform, appKey, brand, language, user-agent) to every outgoing request,
 * plus sessionId and a Bearer Authorization header when a user is logged in. After the request
 * proceeds, a 401 status triggers logout as a side effect, yet the response is returned to the
 * caller unchanged either way.
 */
package com.bravinix.news.api.interceptor

import android.os.Build

import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.AppContext
import com.bravinix.news.event.LogoutEvent
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.sendEvent

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Api接口拦截器，统一添加请求头
 */
class TokenInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val appPackageName = AppUtils.getAppPackageName()

        // Any stored language other than "zh" is sent as "en", e.g. "fr" becomes "en".
        val language = if (PreferenceUtil.currentLanguage == "zh") {
            "zh"
        } else {
            "en"
        }

        val requestBuilder = if (PreferenceUtil.isLogin) {
            // Assumes isLogin implies a stored token; a null token here throws
            // NullPointerException.
            val token: String = PreferenceUtil.token!!
            originalRequest.newBuilder()
                .addHeader("sessionId", token)
                .addHeader("Authorization", "Bearer ${token}")
                .addHeader("platform", "0")
                .addHeader("appKey", appPackageName)
                .addHeader("brand", Build.BRAND)
                .addHeader("language", language)
                .addHeader(
                    "user-agent",
                    "example-iot-bms-android/2.0.0"
                )
                .build()
        } else {
            originalRequest.newBuilder()
                .addHeader("platform", "0")
                .addHeader("appKey", appPackageName)
                .addHeader("brand", Build.BRAND)
                .addHeader("language", language)
                .addHeader(
                    "user-agent",
                    "example-iot-bms-android/2.0.0"
                )
                .build()
        }

        val response = chain.proceed(requestBuilder)
        // Every 401 ends the session: LogoutEvent is broadcast first, then AppContext.logout runs.
        return if (response.code == 401) {
            //退出登录
            sendEvent(LogoutEvent())
            AppContext.instance.logout()
            response
        } else {
            response
        }
    }

    companion object {
        const val TAG = "TokenInterceptor"
    }
}
