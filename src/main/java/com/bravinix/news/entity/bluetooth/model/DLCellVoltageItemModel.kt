/*
 * Holds a cell voltage as text and as an integer, plus address and indexType.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

class DLCellVoltageItemModel : BaseModel() {
    var address = 0
    var cellVoltage: String? = null
    var cellVoltageValue = 0
    var indexType = 0
}
