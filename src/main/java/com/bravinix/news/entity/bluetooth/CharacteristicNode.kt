package com.bravinix.news.entity.bluetooth

/**
 * A GATT characteristic, named by its service and characteristic UUIDs.
 */
class CharacteristicNode(val serviceUUID: String, val characteristicUUID: String)
