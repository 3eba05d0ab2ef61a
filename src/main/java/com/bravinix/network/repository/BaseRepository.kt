/*
 * Gives repositories one helper that runs a request on the IO dispatcher under a 10-second limit,
 * throws ApiException for failed responses and otherwise returns their data.
 */
package com.bravinix.network.repository

import com.bravinix.network.error.ApiException
import com.bravinix.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 基类仓库
 */
open class BaseRepository {

    /**
     * 处理返回值 ，请求结果
     */
    suspend fun <T : Any> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T? {
        val response = withContext(Dispatchers.IO) {
            withTimeout(10000L) {
                requestCall()
            }
        }

        // A null response returns null instead of throwing.
        response?.let {
            if(response.isFailed()){
                throw ApiException(response.errorCode,response.errorMsg)
            }
            return response.data
        } ?: return null
    }

}
