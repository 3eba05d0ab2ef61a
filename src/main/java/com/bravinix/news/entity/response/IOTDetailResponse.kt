/*
 * Response that adds a single nullable rows value of type T to the BaseResponse fields.
 */
package com.bravinix.news.entity.response

class IOTDetailResponse<T> : BaseResponse() {
    var rows: T? = null
}
