/*
 * Holds one temperature reading: an address number, a display string and an integer value.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

class DLTemperatureItemModel: BaseModel() {

    /**
     * ntc数量
     */
    var address = 0

    /**
     * 温度显示数据
     */
    var temperature: String? = null

    /**
     * 真实温度
     */
    var temperatureValue: Int = 0
}
