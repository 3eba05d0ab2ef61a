/*
 * Response whose rows field holds a page of T items, or null.
 */
package com.bravinix.news.entity.response

class IOTListResponse<T> : BaseResponse() {
    var rows: IOTBasePageModel<T>? = null
}
