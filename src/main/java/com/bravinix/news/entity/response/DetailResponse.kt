package com.bravinix.news.entity.response

/**
 * A cloud answer whose payload is a single object under data.
 */
class DetailResponse<T>(val data: T) : BaseResponse()
