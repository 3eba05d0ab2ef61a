// Replaces BleCore (com.bhm.ble, not served by any registry): which descriptors of a characteristic
// are written when notifications are switched on. Stand-in peripherals have no descriptors to write,
// so the value is only carried.
package com.bhm.ble.data

enum class BleDescriptorGetType {
    AllDescriptor,
}
