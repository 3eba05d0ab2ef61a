/*
 * Firmware descriptor holding an id, code, download URL, name, description, MCU type, product
 * model and a size stored as Double.
 */
package com.bravinix.news.entity.network

import com.bravinix.news.entity.BaseModel

class FirmwareInfoModel : BaseModel() {
    var id: String? = null
    var firmwareCode: String? = null
    var firmwareUrl: String? = null
    var firmwareName: String? = null
    var firmwareDesc: String? = null
    var mcuType: Int = 0
    var productModel: String? = null
    var firmwareSize: Double = 0.toDouble()
}
