/*
 * Cloud stand-in routes of the MQTT bridge: a signed-in user activates a Bluetooth battery for
 * the cloud (activateBluetoothDevice, which also switches its data reporting on) and switches the
 * reporting of an activated battery on or off (operationDataReportingSwitch, operationType "1" / "0").
 * What each battery's serial was given is kept in MqttCloud. The data itself then travels over the
 * MQTT broker, not through these routes.
 */
package standin

import java.util.concurrent.ConcurrentHashMap

object MqttCloud {

    class Battery(val deviceSn: String, val userId: Long) {
        @Volatile var reporting: Boolean = false
    }

    /** Serial -> battery, once activated. */
    val batteries = ConcurrentHashMap<String, Battery>()

    fun reset() = batteries.clear()
}

internal fun CloudStandIn.mqttRoutes() {
    route("POST", "application/app/device/bluetooth/activateBluetoothDevice") { call ->
        val user = call.signedIn
        val sn = call.body["deviceSn"]?.toString().orEmpty()
        if (sn.isEmpty()) throw CloudStandIn.Failure(500, "deviceSn is required")
        MqttCloud.batteries.getOrPut(sn) { MqttCloud.Battery(sn, user.userId) }.reporting = true
        null
    }
    route("POST", "application/app/device/bluetooth/operationDataReportingSwitch") { call ->
        call.signedIn
        val sn = call.body["deviceSn"]?.toString().orEmpty()
        val battery = MqttCloud.batteries[sn] ?: throw CloudStandIn.Failure(500, "The device is not activated")
        battery.reporting = when (call.body["operationType"]?.toString()) {
            "1" -> true
            "0" -> false
            else -> throw CloudStandIn.Failure(500, "operationType must be 0 or 1")
        }
        null
    }
}
