// Stand-in charging ball (YC device): a charger with a BLE module, as the app's YC detail screen
// (component/ycdevicedetail) talks to it. It is a StandInBattery (Modbus RTU on fff0/fff2/fff1) with
// slave address 0xD2 and manufacturer data whose bytes 9 and 10 are "YC" (0x59 0x43), the mark
// BleDeviceActivity.checkYCBle and BleDeviceScanHandler look for; bytes 3 to 8 are the 12-hex-digit
// id a QR code names (?q=…). Its registers follow the map in YCBleDeviceDetailViewModel's header:
// real-time block from 0x0500, settings block from 0x0520, version texts from 0x0553. A setting
// lives at one place on the device, so the registers that both blocks name (battery type, cell
// count, maximum voltage and current, low-temperature current limit) are one value: a write to
// either address is seen at the other.
package standin.ble

class StandInChargingBall(
    name: String,
    address: String,
    /** The six id bytes carried in the advertisement (bytes 3 to 8). */
    id: ByteArray = byteArrayOf(0x10, 0x20, 0x30, 0x40, 0x50, 0x60),
    val battery: StandInBattery = StandInBattery(
        name = name,
        address = address,
        manufacturerData = byteArrayOf(0x01, 0x00, 0x00) + id + byteArrayOf(0x59, 0x43),
        slaveAddress = 0xD2,
    ),
) : StandInPeripheral by battery {

    companion object {
        const val REAL_TIME = 0x0500
        const val SETTINGS = 0x0520
        const val VERSION = 0x0553

        /** Real-time register and the settings register that hold the same value. */
        val ALIASES = listOf(0x0504 to 0x0522, 0x0505 to 0x0523, 0x0506 to 0x0520, 0x0507 to 0x0521, 0x0508 to 0x0524)
    }

    val registers get() = battery.registers

    /** Sets one value; for a register that has an alias, both addresses. */
    operator fun set(register: Int, value: Int) {
        registers[register] = value and 0xFFFF
        ALIASES.forEach { (a, b) ->
            if (a == register) registers[b] = value and 0xFFFF
            if (b == register) registers[a] = value and 0xFFFF
        }
    }

    operator fun get(register: Int): Int = registers[register] ?: 0

    /** Writes [text] as ASCII, two characters a register (high byte first), zero-filled to [count] registers. */
    fun setText(start: Int, count: Int, text: String) {
        val bytes = text.toByteArray(Charsets.US_ASCII).copyOf(2 * count)
        for (i in 0 until count) registers[start + i] = ((bytes[2 * i].toInt() and 0xFF) shl 8) or (bytes[2 * i + 1].toInt() and 0xFF)
    }

    /** The ASCII text of [count] registers from [start], zero bytes left out. */
    fun text(start: Int, count: Int): String = buildString {
        for (i in 0 until count) {
            val w = this@StandInChargingBall[start + i]
            if (w shr 8 != 0) append((w shr 8).toChar())
            if (w and 0xFF != 0) append((w and 0xFF).toChar())
        }
    }

    override fun onWrite(link: StandInLink, serviceUuid: String, characteristicUuid: String, value: ByteArray) {
        val before = HashMap(registers)
        battery.onWrite(link, serviceUuid, characteristicUuid, value)
        ALIASES.forEach { (a, b) ->
            if (registers[a] != before[a]) registers[b] = registers[a] ?: 0
            else if (registers[b] != before[b]) registers[a] = registers[b] ?: 0
        }
    }
}
