/*
 * Builds the app's HTTP stack. provideOkHttpClient assembles an OkHttpClient with a disk cache,
 * timeouts, a token interceptor, debug-only logging and a last interceptor that turns offline
 * states, non-2xx statuses and exceptions into synthetic HTTP 200 JSON responses through
 * createErrorResponse. provideRetrofit wraps a given client with a base URL chosen from the
 * current language and a Gson converter. The object keeps no state, so each call builds a fresh
 * client or Retrofit.
 */
package com.bravinix.news.api.network

import android.util.Log
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.blankj.utilcode.util.NetworkUtils
import com.bravinix.news.AppContext
import com.bravinix.news.api.interceptor.TokenInterceptor
import com.bravinix.news.config.Config
import com.bravinix.news.util.JSONUtil
import com.bravinix.news.util.PreferenceUtil
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.io.deleteRecursively
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络模块单例对象，负责提供OkHttp客户端和Retrofit实例
 */
object NetworkModule {

    /**
     * 提供OkHttp客户端实例
     * @return 配置好的OkHttp客户端
     */
    fun provideOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // 配置缓存
        try {
            // 100 * 1024 * 1024 = 104,857,600 bytes, and the L keeps the product a Long.
            val cacheSize = 100L * 1024 * 1024 // 100MB
            val cacheDir = AppContext.instance.cacheDir
            builder.cache(Cache(cacheDir, cacheSize))
        } catch (e: Exception) {
            // 如果缓存初始化失败，尝试替代方案
            try {
                // 尝试删除并重建缓存目录
                val cacheDir = AppContext.instance.cacheDir
                // Fallback path: the whole app cache directory and its contents are removed before
                // a second Cache is made on the same path, and if that also throws the client is
                // built with no cache.
                cacheDir.deleteRecursively()
                // 重新尝试创建
                val cacheSize = 100L * 1024 * 1024
                builder.cache(Cache(AppContext.instance.cacheDir, cacheSize))
            } catch (ex: Exception) {
                // 最后手段：不使用缓存
                Log.e("NetworkModule", "Cache initialization failed, disabling cache: ${ex.message}")
            }
        }

        // Reads may take 30 seconds, three times the connect and write limits.
        builder.connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        // Application interceptors run in the order added, so the token interceptor sees each
        // request first and the error-mapping interceptor added last sits nearest the network.
        builder.addInterceptor(TokenInterceptor())

        if (Config.isAppDebug()) {
            val httpLoggingInterceptor = HttpLoggingInterceptor { message ->
                Log.w("Okhttp Retrofit ", "Retrofit====Message:$message")
            }

            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            builder.addInterceptor(httpLoggingInterceptor)

            // These sit outside the error interceptor, so they record its synthetic 200 response
            // rather than the server's original failure status.
            builder.addInterceptor(
                ChuckerInterceptor.Builder(AppContext.instance).build()
            )
        }

        // 添加自定义拦截器处理网络错误
        builder.addInterceptor(object : Interceptor {
            // No path throws: being offline, a non-2xx status or an exception each ends in
            // createErrorResponse, which always answers with HTTP 200 and a JSON body holding the
            // real code and message, so the Gson converter can parse it.
            override fun intercept(chain: Interceptor.Chain): Response {
                // 检查网络连接
                if (!NetworkUtils.isConnected()) {
                    Log.e("NetworkModule", "No network connection")
                    // The request is never sent, and the caller receives status 200 with body
                    // {"code":503,"message":"No network connection"}.
                    return createErrorResponse(chain.request(), 503, "No network connection")
                }

                return try {
                    // 尝试执行请求
                    val response = chain.proceed(chain.request())
                    // 检查HTTP响应状态码
                    if (!response.isSuccessful) {
                        val code = response.code
                        val msg = when (code) {
                            404 -> "API path not found (404)"
                            401 -> "Unauthorized (401)"
                            403 -> "Forbidden (403)"
                            500 -> "Server internal error (500)"
                            else -> "HTTP error: $code"
                        }
                        Log.e("NetworkModule", "HTTP error: $code, path: ${chain.request().url.encodedPath}, msg: $msg")
                        // The original response is closed before it is discarded, so its
                        // connection is released.
                        response.close()
                        // Example: a 404 becomes status 200 with body {"code":404,"message":"API
                        // path not found (404)"}, and an unlisted 502 gets the message "HTTP
                        // error: 502".
                        return createErrorResponse(chain.request(), code, msg)
                    }
                    response
                } catch (e: Exception) {
                    // 捕获所有异常
                    val errorMsg = when (e) {
                        is SocketTimeoutException -> {
                            Log.e("NetworkModule", "Socket timeout: ${e.message}")
                            "Socket timeout"
                        }
                        is ConnectException -> {
                            Log.e("NetworkModule", "Connection failed: ${e.message}")
                            "Connection failed"
                        }
                        else -> {
                            Log.e("NetworkModule", "Network error: ${e.message}")
                            "Unknown network error"
                        }
                    }
                    // Timeouts and refused connections map to 503, and any other exception thrown
                    // while proceeding maps to 500.
                    val errorCode = if (e is SocketTimeoutException || e is ConnectException) 503 else 500
                    // 返回自定义错误响应
                    createErrorResponse(chain.request(), errorCode, errorMsg)
                }
            }
        })

        return builder.build()
    }

    /**
     * 创建自定义错误响应
     * @param request 原始请求
     * @param customCode 写入响应体的错误码
     * @param errorMsg 错误信息
     * @return 自定义错误响应
     */
    private fun createErrorResponse(request: Request, customCode: Int, errorMsg: String): Response {
        // 构建自定义错误响应体
        val errorBody = "{\"code\":$customCode,\"message\":\"$errorMsg\"}"
            .toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // 构建响应
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200) // 客户端用200让Retrofit转化为GsonBody，取出code,msg
            .message("OK")
            .body(errorBody)
            .build()
    }

    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // The base URL is fixed when the Retrofit is built: "zh" selects Config.ENDPOINT and every
        // other value selects Config.ENDPOINT_EN, so a later language change needs a newly built
        // Retrofit.
        val baseUrl = if (PreferenceUtil.currentLanguage == "zh") {
            Config.ENDPOINT
        } else {
            Config.ENDPOINT_EN
        }
        // Gson comes from JSONUtil.createGson(), so its settings govern how both real bodies and
        // synthetic error bodies are parsed.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(JSONUtil.createGson()))
            .build()

        return retrofit
    }
}
