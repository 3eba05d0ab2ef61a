/*
 * Gson-mapped device record: each field maps to the JSON key in its SerializedName, is nullable
 * and defaults to null, so keys absent from the JSON stay null.
 */
package com.bravinix.news.component.operations.device

import com.google.gson.annotations.SerializedName

data class OperationsDeviceModel(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("deviceSn") var deviceSn: String? = null,
    @SerializedName("productKey") var productKey: String? = null,
    @SerializedName("nickName") var nickName: String? = null,
    @SerializedName("deviceStatus") var deviceStatus: String? = null,
    @SerializedName("createTime") var createTime: String? = null,
)
