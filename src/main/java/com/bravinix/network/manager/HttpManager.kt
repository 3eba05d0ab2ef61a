/*
 * Builds one Retrofit instance that turns API interfaces into callers against a fixed host,
 * parsing bodies with Gson. Its OkHttp client has 12-second timeouts and runs three interceptors
 * in the order added: headers, logging, then a connectivity check.
 */
package com.bravinix.network.manager

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.bravinix.framework.helper.AppHelper
import com.bravinix.framework.utils.NetworkUtil
import com.bravinix.network.error.ERROR
import com.bravinix.network.error.NoNetWorkException
import com.bravinix.network.interceptor.TokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpManager {
    private const val API_HOST: String = "https://api.vendor.example/prod-api-app/"//正式服

    /**
     * Built once when the object initialises, so every create call shares this client and its
     * interceptors.
     */
    private val mRetrofit: Retrofit =
        Retrofit.Builder()
            .client(initOkHttpClient())
            .baseUrl(API_HOST)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    fun <T> create(apiService: Class<T>): T {
        return mRetrofit.create(apiService)
    }

    private fun initOkHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)

        httpClientBuilder.addInterceptor(TokenInterceptor())


        // Runs after TokenInterceptor, so logged requests show the added headers, with the two
        // token headers redacted below.
        val loggingInterceptor = HttpLoggingInterceptor{
            Log.i("okhttp", "data:$it")
        }

        // Debug builds log full bodies; release builds log only request and response lines.
        if (AppUtils.isAppDebug()){
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        }else{
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        }
        // 日志中隐藏令牌
        loggingInterceptor.redactHeader("Authorization")
        loggingInterceptor.redactHeader("sessionId")

        httpClientBuilder.addInterceptor(loggingInterceptor)

        /**
         * 无网络时直接抛出异常
         */

        httpClientBuilder.addInterceptor(object : Interceptor {
            // Added last, so without a connection the call fails with NoNetWorkException before
            // any request leaves the device.
            override fun intercept(chain: Interceptor.Chain): Response {
                // check网络情况
                if (!NetworkUtil.isConnected(AppHelper.application)) {
                    throw NoNetWorkException(ERROR.NETWORK_ERROR)
                }
                return chain.proceed(chain.request())
            }
        })


        return httpClientBuilder.build()
    }
}
