package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/**
 * One point of a cloud device's track; points without a position are skipped by the map.
 */
class IOTDeviceTrackModel : BaseModel() {
    /**
     * Either may be null; a point needs both to be placed.
     */
    var latitude: Double? = null
    var longitude: Double? = null
}
