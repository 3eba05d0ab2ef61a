// Replaces BleCore (com.bhm.ble, not served by any registry): how queued BLE tasks are ordered.
// The replacement runs every operation in call order on the main looper, whatever the type.
package com.bhm.ble.data

enum class BleTaskQueueType {
    Default,
    Operate,
}
