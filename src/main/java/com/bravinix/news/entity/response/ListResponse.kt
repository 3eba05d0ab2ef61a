/*
 * Response whose data field holds a BasePageModel page of T, or null.
 */
package com.bravinix.news.entity.response

class ListResponse<T> : BaseResponse() {
    var data: BasePageModel<T>? = null
}
