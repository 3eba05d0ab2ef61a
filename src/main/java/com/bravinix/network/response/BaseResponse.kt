/*
 * Wraps a payload with an error code and message.
 */
package com.bravinix.network.response

data class BaseResponse<T>(
    val data: T,
    val errorCode: Int = 0,
    val errorMsg: String = ""
) {
    fun isFailed(): Boolean {
        // Any nonzero code, negative included, means failure; default zero succeeds.
        return errorCode != 0
    }
}
