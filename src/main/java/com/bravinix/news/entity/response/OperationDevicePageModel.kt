/*
 * Immutable pairing of a total count with a nullable list of device rows, mapped to the Gson keys
 * total and rows.
 */
package com.bravinix.news.entity.response

import com.bravinix.news.component.operations.device.OperationsDeviceModel
import com.google.gson.annotations.SerializedName

data class OperationDevicePageModel(
    @SerializedName("total")
    val total: Int,
    @SerializedName("rows")
    val rows: List<OperationsDeviceModel>?,
)
