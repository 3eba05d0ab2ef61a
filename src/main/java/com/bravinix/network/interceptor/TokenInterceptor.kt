/*
 * Adds headers to each request passing through this interceptor before handing it down the chain:
 * platform, the app package name as appKey, device brand, a language cut to zh or en, and a fixed
 * user-agent. When the stored login flag is set, the stored token is also sent twice, as sessionId
 * and as a Bearer Authorization header.
 */
package com.bravinix.network.interceptor

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.bravinix.framework.utils.PreferenceUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenInterceptor : Interceptor {
    companion object{
        const val TAG = "TokenInterceptor"
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val appKey = AppUtils.getAppPackageName()
        // A missing stored language becomes empty, which, like any value other than zh, is sent as
        // en.
        val language = PreferenceUtil.getCurrentLanguage() ?:"" //设置语言
        val chainRequest = if (PreferenceUtil.isLogin){ // 有Token
            // Relies on the login flag implying a stored token; a null token throws here.
            val token = PreferenceUtil.getToken()!!
            request
                .newBuilder()
                .addHeader("sessionId", token)
                .addHeader("Authorization", "Bearer $token")
                .addHeader("platform", "0")
                .addHeader("appKey", appKey)
                .addHeader("brand", Build.BRAND)
                .addHeader("language", if (language == "zh") "zh" else "en")
                .addHeader("user-agent", "dali-iot-bms-android/2.0.0")
                .build()
        }else{
            request
                .newBuilder()
                .addHeader("platform", "0")
                .addHeader("appKey", appKey)
                .addHeader("brand", Build.BRAND)
                .addHeader("language", if (language == "zh") "zh" else "en")
                .addHeader("user-agent", "dali-iot-bms-android/2.0.0")
                .build()
        }
        return chain.proceed(chainRequest)
    }
}
