/*
 * Upgrade progress report. setParam writes into params in place and returns the same instance for
 * chaining. toJsonString serializes id, version, params, method and code with Gson, and id stays 0
 * unless it is set.
 */
package mqtt

import com.google.gson.Gson

/**
  * UpgradeProgressData
  *
  * - 作用：承载设备上报的升级进度，支持链式 setParam
  *
*/

data class UpgradeProgressData(
    /**
     * 消息标识
     */
    var id: Long = 0L,
    /**
     * 协议版本号
     */
    val version: String = "1.0",
    /**
     * 进度参数
     */
    val params: MutableMap<String, Any> = mutableMapOf(),
    /**
     * 指令/主题
     */
    var method: String = "",
    /**
     * 结果码，默认 200
     */
    var code: Int = 200
) {
    /**
     * 链式设置升级进度参数
     */
    fun setParam(address: String, value: Any): UpgradeProgressData = apply {
        params[address] = value
    }

    fun toJsonString(): String = Gson().toJson(this)
}
