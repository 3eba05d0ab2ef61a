package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/**
 * The last reported position of a cloud device; any field may be missing from the answer.
 */
class IOTDeviceAddressModel : BaseModel() {
    /**
     * Null when absent from the answer, like every other field here.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    var addressDetail: String? = null
    // km/h
    var speed: Double? = null
    var receivedTime: String? = null
}
