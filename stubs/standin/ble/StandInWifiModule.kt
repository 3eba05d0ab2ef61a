// Stand-in WiFi module: the BLE side of a WiFi device (serial W21…/W22…) that the app provisions
// (component/wifi). It advertises its serial as its name and manufacturer data whose bytes 9 and 10
// are "WF" (0x57 0x46), the mark BleDeviceScanHandler lists WiFi modules by. The app writes JSON
// commands to fff2 of service fff0; the module answers with JSON notifications on fff1, as
// BindWifiDeviceVM reads them:
//   {"cmd":"set_wifi_config","ssid":…,"password":…} -> joins that network if it is in range and the
//       password is the network's: {"success":"<serial>"}; otherwise {"result":"201"} (no such
//       network in range) or {"result":"202"} (password refused). The numbers are the module's
//       failure codes the app shows tips for; which failure gets which number is this stand-in's.
//   {"cmd":"check_wifi_config_2_4g","sn":…} -> recorded, no answer.
// Every command received is kept in [commands], in order.
package standin.ble

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StandInWifiModule(
    val serial: String,
    override val address: String,
    override var rssi: Int = -55,
) : StandInPeripheral {

    private val advertisement = StandInBattery(
        name = serial,
        address = address,
        manufacturerData = byteArrayOf(0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x57, 0x46),
    )

    override val name: String get() = serial
    override val scanRecord: ByteArray get() = advertisement.scanRecord

    /** The WiFi networks in the module's range: SSID -> password. */
    val networks: MutableMap<String, String> = ConcurrentHashMap()

    /** The network the module has joined, or null. */
    @Volatile
    var joined: String? = null
        private set

    val commands: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    private val gson = Gson()

    override fun hasCharacteristic(serviceUuid: String, characteristicUuid: String) =
        advertisement.hasCharacteristic(serviceUuid, characteristicUuid)

    override fun onWrite(link: StandInLink, serviceUuid: String, characteristicUuid: String, value: ByteArray) {
        if (!characteristicUuid.equals(StandInBattery.WRITE_UUID, ignoreCase = true)) return
        val command: Map<String, Any?> = try {
            gson.fromJson(value.toString(Charsets.UTF_8), object : TypeToken<Map<String, Any?>>() {}.type)
        } catch (e: Exception) {
            return
        } ?: return
        commands += command
        val answer = when (command["cmd"]) {
            "set_wifi_config" -> {
                val password = networks[command["ssid"]]
                when {
                    password == null -> mapOf("result" to "201")
                    password != command["password"] -> mapOf("result" to "202")
                    else -> {
                        joined = command["ssid"] as String
                        mapOf("success" to serial)
                    }
                }
            }
            else -> null
        } ?: return
        link.notify(StandInBattery.SERVICE_UUID, StandInBattery.NOTIFY_UUID, gson.toJson(answer).toByteArray())
    }
}
