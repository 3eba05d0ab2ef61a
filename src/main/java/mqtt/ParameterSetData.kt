package mqtt

/**
 * 参数设置下发数据
 */
data class ParameterSetData(
    val requestId: Long,
    val address: Int?,
    val paramName: String,
    val value: Int
)
