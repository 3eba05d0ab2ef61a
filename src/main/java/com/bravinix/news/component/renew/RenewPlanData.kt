/*
 * Holds one renewal plan as received, and every field has a default, so missing keys leave null
 * strings, zero numbers or an empty params map.
 */
package com.bravinix.news.component.renew

data class RenewPlanData(
    val createBy: String? = null,
    val createTime: String? = null,
    val updateBy: String? = null,
    val updateTime: String? = null,
    val remark: String? = null,
    val params: Map<String, Any> = emptyMap(),
    val id: Long = 0L,
    val planCode: String? = null,
    val planStatus: String? = null,
    val cardCost: Float = 0f,
    val platformCost: Float = 0f,
    val planCost: Float = 0f,
    val planName: String? = null,
    val duration:Int = 0,
    val connectionType: Int = 0,
)
