package mqtt

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The MQTT broker of the tests: Moquette (a served broker) on a free loopback port, in memory.
 * start() points the app's DLMqttManager at it through the System property bms.mqtt.broker.
 */
object EmbeddedBroker {

    private var server: Server? = null

    fun start(): String {
        // A second start() stops the broker already running, so only one is ever live.
        stop()
        // Port 0 lets the OS pick a free port. The socket is closed at once so the broker can bind
        // that port.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val properties = Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", port.toString())
            setProperty("allow_anonymous", "true")
            setProperty("websocket_port", "disabled")
            setProperty("persistence_enabled", "false")
            setProperty("telemetry_enabled", "false")
            // Epoll is off so that Netty uses the portable NIO transport.
            setProperty("netty.epoll", "false")
        }
        server = Server().apply { startServer(MemoryConfig(properties)) }
        // Every MqttClient created after this, in the app or in Cloud, reads the broker URL from
        // this property.
        return "tcp://127.0.0.1:$port".also { System.setProperty(DLMqttManager.BROKER_PROPERTY, it) }
    }

    fun stop() {
        server?.stopServer()
        server = null
    }

    /** Ids of the clients connected now. */
    fun clients(): List<String> = server?.listConnectedClients()?.map { it.clientID }.orEmpty()

    /** The cloud's side: a client that subscribes to [topicFilter] and keeps what arrives. */
    class Cloud(topicFilter: String) : AutoCloseable {
        // Kept as topic and payload pairs, in arrival order.
        val received = LinkedBlockingQueue<Pair<String, String>>()
        // The nanoTime suffix keeps client ids unique, so two Cloud clients never displace each
        // other on the broker.
        private val client = MqttClient(System.getProperty(DLMqttManager.BROKER_PROPERTY), "cloud-${System.nanoTime()}", MemoryPersistence())

        init {
            // the first connection to a broker just started in a cold JVM is now and then dropped: one retry
            runCatching { client.connect() }.onFailure { client.connect() }
            // Subscribed at QoS 1, so a message delivered more than once may be queued twice.
            client.subscribe(topicFilter, 1) { topic, message -> received.add(topic to String(message.payload, Charsets.UTF_8)) }
        }

        fun publish(topic: String, json: String) = client.publish(topic, MqttMessage(json.toByteArray()).apply { qos = 1 })

        /** The next message on [topic] within [seconds], letting [idle] run meanwhile; null if none. */
        fun next(topic: String, seconds: Long, idle: () -> Unit): String? {
            val end = System.currentTimeMillis() + seconds * 1000
            // Waits in real time, while idle advances the app's clock.
            while (System.currentTimeMillis() < end) {
                idle()
                // Messages on other topics are taken off the queue and dropped.
                val (t, payload) = received.poll(50, TimeUnit.MILLISECONDS) ?: continue
                if (t == topic) return payload
            }
            return null
        }

        override fun close() {
            // Disconnect can fail if the broker is already gone; close must still run.
            runCatching { client.disconnect() }
            client.close()
        }
    }
}
