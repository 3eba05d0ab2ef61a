/*
 * Timer task that writes startData's second entry through the view model each time it fires, so
 * startData needs at least two entries.
 */
package com.bravinix.news.component.ycdevicedetail

import java.util.TimerTask

class UploadTimerTask(
    private val viewModel: YCBleDeviceDetailViewModel,
    private val startData: List<ByteArray>
) : TimerTask() {

    override fun run() {
        viewModel.orWriteData(startData[1])
    }

}
