// Replaces BleCore (com.bhm.ble, not served by any registry): one device as a scan found it.
// deviceInfo is the Android BluetoothDevice; devices of the stand-in radio have none, so it stays null
// and callers fall back to deviceName. Parcelable, as screens hand it on in an Intent.
package com.bhm.ble.device

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

class BleDevice(
    val deviceInfo: BluetoothDevice?,
    val deviceName: String?,
    val deviceAddress: String,
    val rssi: Int,
    val scanRecord: ByteArray?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(deviceInfo, flags)
        dest.writeString(deviceName)
        dest.writeString(deviceAddress)
        dest.writeInt(rssi)
        dest.writeByteArray(scanRecord)
    }

    override fun toString() = "BleDevice($deviceName, $deviceAddress, rssi=$rssi)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BleDevice> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) = BleDevice(
                source.readParcelable(BluetoothDevice::class.java.classLoader),
                source.readString(),
                source.readString()!!,
                source.readInt(),
                source.createByteArray(),
            )

            override fun newArray(size: Int) = arrayOfNulls<BleDevice>(size)
        }
    }
}
