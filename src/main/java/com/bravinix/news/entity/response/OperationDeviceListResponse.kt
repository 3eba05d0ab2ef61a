/*
 * Response read by Gson from the total and rows keys; both setters are private, so other Kotlin
 * code can only read these values.
 */
package com.bravinix.news.entity.response

import com.bravinix.news.component.operations.device.OperationsDeviceModel
import com.google.gson.annotations.SerializedName

class OperationDeviceListResponse : BaseResponse() {
    @SerializedName("total")
    var total: Int = 0
        private set

    @SerializedName("rows")
    var rows: List<OperationsDeviceModel>? = null
        private set
}
