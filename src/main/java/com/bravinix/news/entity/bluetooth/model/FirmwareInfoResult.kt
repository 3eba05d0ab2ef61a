package com.bravinix.news.entity.bluetooth.model

/**
 * The firmware file to download for an OTA upgrade.
 */
class FirmwareInfoResult {
    /**
     * Null when the answer carries no data object.
     */
    var data: DataBean? = null

    class DataBean {
        /**
         * Stays 0 when the answer omits the size.
         */
        var fileSize: Long = 0
        var originFileName: String? = null
        var fileUrl: String? = null
    }
}
