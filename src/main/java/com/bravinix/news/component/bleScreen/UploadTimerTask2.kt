/*
 * Timer task that writes a fixed packet through the view model on every run.
 */
package com.bravinix.news.component.bleScreen

import java.util.TimerTask

class UploadTimerTask2(
    private val model: BleScreenDetailViewModel,
    private val startData: List<ByteArray>
) : TimerTask() {
    override fun run() {
        // Always sends index 1, so startData needs at least two entries.
        model.orWriteData(startData[1])
    }
}
