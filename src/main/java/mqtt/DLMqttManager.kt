/*
 * Keeps one MQTT async client for one device serial: startMqtt builds and connects it, the publish
 * helpers send reports to topics under that serial, and the client's callback subscribes to the
 * downlink topics and passes inbound messages to onMessage, which turns them into events through
 * sendEvent. The client and deviceSn fields are set together in startMqtt and cleared together in
 * stopMqtt, and startMqtt, stopMqtt and publish are synchronized on the object, so publish reads a
 * matching pair. Reports sent before startMqtt or after stopMqtt are dropped with a debug log.
 * Calling startMqtt with a new serial replaces the old connection.
 */
package mqtt

import android.content.Context
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.event.MqttOtaEvent
import com.drake.channel.sendEvent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import framework.log.LogTools
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * MQTT 连接管理：手机作为网关，把蓝牙读到的电池数据转发到平台，并接收平台下发的参数设置与升级指令。
 *
 * Every topic lives under the device's serial: `device/<sn>/<channel>`; the channels mirror the
 * method names of the payloads ("device.realTimeData.post" → `device/<sn>/realTimeData/post`).
 * Inbound parameter sets become [ParameterSetData] events and upgrade orders [MqttOtaEvent] events,
 * which BleDeviceDetailActivity receives.
 */
object DLMqttManager {

    private const val TAG = "DLMqttManager"

    /** System property holding the broker address, e.g. tcp://127.0.0.1:1883. */
    const val BROKER_PROPERTY = "bms.mqtt.broker"
    /**
     * Used only when the broker system property is unset.
     */
    const val DEFAULT_BROKER = "tcp://mqtt.example:1883"

    // 上行
    const val TOPIC_REAL_TIME_DATA = "realTimeData/post"
    const val TOPIC_PARAMETER_POST = "parameter/post"
    const val TOPIC_PARAMETER_SET_REPLY = "parameter/set_reply"
    const val TOPIC_UPGRADE_PROGRESS = "ota/progress"
    // 下行
    const val TOPIC_PARAMETER_SET = "parameter/set"
    const val TOPIC_OTA_UPGRADE = "ota/upgrade"

    /**
     * QoS 1 (at least once) for every publish and both subscriptions, so a receiver may see the
     * same message twice.
     */
    private const val QOS = 1

    /**
     * Example: topic("A1", TOPIC_PARAMETER_SET) gives "device/A1/parameter/set".
     */
    fun topic(deviceSn: String, channel: String) = "device/$deviceSn/$channel"

    private var client: MqttAsyncClient? = null
    private var deviceSn: String? = null

    /**
     * 连接平台并订阅本设备的下行主题。The connection is made in the background; reports published
     * before it is up are buffered and sent once connected.
     */
    @Synchronized
    fun startMqtt(context: Context, deviceSn: String) {
        // The same serial with an existing client returns early, so repeated calls do not
        // reconnect; a different serial falls through, and stopMqtt tears the old client down
        // first.
        if (client != null && this.deviceSn == deviceSn) {
            LogTools.i(TAG, "MQTT已启动: $deviceSn")
            return
        }
        stopMqtt()
        val broker = System.getProperty(BROKER_PROPERTY, DEFAULT_BROKER)
        LogTools.i(TAG, "连接MQTT: $broker  设备SN: $deviceSn")
        try {
            // The current time in the client id gives each start a new id even for the same
            // serial; MemoryPersistence keeps in-flight QoS 1 messages only in memory.
            val mqttClient = MqttAsyncClient(broker, "app_${deviceSn}_${System.currentTimeMillis()}", MemoryPersistence())
            mqttClient.setCallback(object : MqttCallbackExtended {
                override fun connectComplete(reconnect: Boolean, serverURI: String) {
                    LogTools.i(TAG, "MQTT连接成功 reconnect=$reconnect $serverURI")
                    // Subscribing here rather than after connect() runs again after each automatic
                    // reconnect, which a clean session needs because the broker forgets
                    // subscriptions.
                    subscribe(mqttClient, deviceSn)
                }

                override fun connectionLost(cause: Throwable?) {
                    LogTools.i(TAG, "MQTT连接断开: ${cause?.message}")
                }

                override fun messageArrived(topic: String, message: MqttMessage) {
                    // The lambda uses the deviceSn parameter, not the field, so onMessage matches
                    // topics against the serial this client was built for.
                    onMessage(deviceSn, topic, String(message.payload, Charsets.UTF_8))
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {}
            })
            // While disconnected, up to 100 publishes wait in the buffer; a 101st drops the oldest
            // one.
            mqttClient.setBufferOpts(DisconnectedBufferOptions().apply {
                isBufferEnabled = true
                bufferSize = 100
                isDeleteOldestMessages = true
            })
            // The client reconnects by itself, starts each session clean, gives up a connect after
            // 10 s and pings every 60 s.
            val options = MqttConnectOptions().apply {
                isAutomaticReconnect = true
                isCleanSession = true
                connectionTimeout = 10
                keepAliveInterval = 60
            }
            // The fields are set before connecting, so a publish made while the connection is
            // still being made goes into the buffer instead of being dropped.
            client = mqttClient
            this.deviceSn = deviceSn
            mqttClient.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {}

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    LogTools.i(TAG, "MQTT连接失败: ${exception?.message}")
                }
            })
        } catch (e: Exception) {
            // Errors are only logged; the caller gets no exception and no result.
            LogTools.i(TAG, "MQTT启动失败: ${e.message}")
        }
    }

    /** 断开连接并释放客户端。 */
    @Synchronized
    fun stopMqtt() {
        val mqttClient = client ?: return
        // The fields are cleared first, so publish drops reports from here on even if
        // disconnecting throws.
        client = null
        deviceSn = null
        try {
            // Forcibly, so that a connection still being made is dropped as well before closing.
            mqttClient.disconnectForcibly(0, 1000)
            // close(true) closes the client even if it is not fully disconnected.
            mqttClient.close(true)
        } catch (e: Exception) {
            LogTools.i(TAG, "MQTT断开失败: ${e.message}")
        }
        LogTools.i(TAG, "MQTT已停止")
    }

    fun publishRealTimeData(data: String) = publish(TOPIC_REAL_TIME_DATA, data)

    fun publishParameterData(data: String) = publish(TOPIC_PARAMETER_POST, data)

    fun publishParameterSetReply(data: String) = publish(TOPIC_PARAMETER_SET_REPLY, data)

    fun publishUpgradeProgress(data: String) = publish(TOPIC_UPGRADE_PROGRESS, data)

    @Synchronized
    private fun publish(channel: String, data: String) {
        // Read under the object's lock, so client and serial belong to the same start.
        val mqttClient = client
        val sn = deviceSn
        if (mqttClient == null || sn == null) {
            LogTools.d(TAG, "MQTT未启动，丢弃: $channel")
            return
        }
        try {
            // Reports are not retained, so the broker holds no last value for a new subscriber.
            mqttClient.publish(topic(sn, channel), data.toByteArray(Charsets.UTF_8), QOS, false)
        } catch (e: Exception) {
            LogTools.i(TAG, "MQTT发布失败 $channel: ${e.message}")
        }
    }

    private fun subscribe(mqttClient: MqttAsyncClient, deviceSn: String) {
        try {
            // Both downlink topics are subscribed in one call, each at QoS 1.
            mqttClient.subscribe(
                arrayOf(topic(deviceSn, TOPIC_PARAMETER_SET), topic(deviceSn, TOPIC_OTA_UPGRADE)),
                intArrayOf(QOS, QOS)
            )
        } catch (e: Exception) {
            LogTools.i(TAG, "MQTT订阅失败: ${e.message}")
        }
    }

    /**
     * A downlink message is `{"id":…, "version":"1.0", "method":…, "params":{…}}`. A parameter set
     * carries `{"<parameter name>": value}` pairs, an upgrade order `{"upgradeId":…, "firmwareCode":…}`.
     */
    private fun onMessage(deviceSn: String, topic: String, payload: String) {
        LogTools.d(TAG, "收到MQTT消息 $topic: $payload")
        try {
            // A payload that is not a JSON object throws here and ends up in the catch below.
            val json = JsonParser.parseString(payload).asJsonObject
            // A missing params gives an empty object, so a parameter set then sends no events.
            val params = json.getAsJsonObject("params") ?: JsonObject()
            when (topic) {
                topic(deviceSn, TOPIC_PARAMETER_SET) -> {
                    // A missing id becomes 0.
                    val requestId = json.get("id")?.asLong ?: 0L
                    // One event per entry: params {"a":5,"b":7} sends two ParameterSetData events;
                    // a value that is not a number throws, and entries after it are not sent.
                    for ((paramName, value) in params.entrySet()) {
                        val address = ParameterAddressMapping.getParameterAddress(paramName)
                        sendEvent(ParameterSetData(requestId, address, paramName, value.asInt))
                    }
                }
                // Topics that match neither case are logged and otherwise ignored.
                topic(deviceSn, TOPIC_OTA_UPGRADE) -> {
                    // Gson fills MqttOtaData from the fields of params by name.
                    val ota = Gson().fromJson(params, MqttOtaData::class.java)
                    sendEvent(MqttOtaEvent(ota.firmwareCode, ota.upgradeId))
                }
            }
        } catch (e: Exception) {
            LogTools.i(TAG, "MQTT消息解析失败 $topic: ${e.message}")
        }
    }
}
