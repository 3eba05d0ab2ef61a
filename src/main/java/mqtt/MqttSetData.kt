/*
 * Reply envelope for MQTT commands. The timestamp is taken once, when the object is built, and
 * toJsonString serializes all five fields with Gson.
 */
package mqtt

import com.google.gson.Gson

/*
 * MQTT 数据类
 */
data class MqttSetData(
    /**
     * 消息标识
     */
    var id: Long = 0L,
    /**
     * 协议版本号
     */
    val version: String = "1.0",
    /**
     * 毫秒级时间戳
     */
    val timestamp: Long = System.currentTimeMillis(),
    /**
     * 指令/主题
     */
    var method: String = "",
    /**
     * 结果码，默认 200
     */
    var code: Int = 200
) {
    fun toJsonString(): String = Gson().toJson(this)
}
