/*
 * Mutable holder for one track point: coordinates and a time string.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

class BSJDeviceTrackModel : BaseModel() {
    var lat = 0.0
    var lon = 0.0
    var time: String? = null
}
