// Stand-in BLE display ("LCD screen") for batteries: advertises as an LCD (manufacturer data bytes 9..11
// are "LCD"), speaks the battery's Modbus frames (a StandInBattery holds its registers) and keeps the
// battery it is bound to:
//   bind   [81][10][03 86][00 0E][00][AA][address 6][name 20] -> the bound battery: address in
//          boundAddress, its name as ASCII in the connection-status registers 0x394..0x39D
//   unbind [81][10][03 86][00 0E|00 01][00][55]...             -> both cleared
// The app reads the settings from 0x380 (6 registers), the connection status from 0x394
// (10 registers), the screen's software version from 0x178 and its BLE version from 0x20D.
package standin.ble

class StandInScreen(
    name: String,
    address: String,
    /** Manufacturer data: the first three bytes are the BLE version when 0x20D..0x20E read zero. */
    manufacturerData: ByteArray = byteArrayOf(1, 2, 3, 0, 0, 0, 0, 0, 0, 0x4C, 0x43, 0x44),
    registers: Map<Int, Int> = emptyMap(),
    val bms: StandInBattery = StandInBattery(name, address, -50, manufacturerData, registers = registers),
) : StandInPeripheral by bms {

    /** The six address bytes (as the app sends them) of the bound battery, or null. */
    @Volatile
    var boundAddress: ByteArray? = null
        private set

    override fun onWrite(link: StandInLink, serviceUuid: String, characteristicUuid: String, value: ByteArray) {
        val n = value.size
        if (characteristicUuid.equals(StandInBattery.WRITE_UUID, ignoreCase = true) && n >= 10 &&
            value[1].toInt() == 0x10 && u8(value, 2) == 0x03 && u8(value, 3) == 0x86 &&
            StandInBattery.crcOk(value)
        ) {
            val bind = u8(value, 7) == 0xAA && n >= 6 + 28 + 2
            boundAddress = if (bind) value.copyOfRange(8, 14) else null
            for (i in 0 until 10) {
                bms.registers[0x394 + i] = if (bind) (u8(value, 14 + 2 * i) shl 8) or u8(value, 15 + 2 * i) else 0
            }
        }
        bms.onWrite(link, serviceUuid, characteristicUuid, value)
    }

    private fun u8(bytes: ByteArray, i: Int) = bytes[i].toInt() and 0xFF
}
