package com.bravinix.network.error

/**
 * A request the server answered as failed (BaseResponse.isFailed()), with its code and message.
 */
class ApiException(val code: Int, msg: String) : Exception(msg)
