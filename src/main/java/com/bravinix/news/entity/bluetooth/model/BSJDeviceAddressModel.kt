/*
 * Mutable holder pairing coordinates with an address string and terminal number.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

class BSJDeviceAddressModel : BaseModel() {
    var lat = 0.0
    var lon = 0.0
    var address: String? = null
    var terminalNo: String? = null
}
