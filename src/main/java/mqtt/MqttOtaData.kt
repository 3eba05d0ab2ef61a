package mqtt

/**
 * OTA数据类
 * 用于表示MQTT消息中的OTA相关信息
 */
data class MqttOtaData(
    /**
     * OTA升级ID
     */
    var upgradeId: String = "",
    /**
     * 固件代码
     */
    val firmwareCode :String = ""


)
