/*
 * Waits 500 ms, advances historyIndex, then writes the next history alarm command.
 */
package com.bravinix.news.component.bledevicedetail

import kotlinx.coroutines.delay

suspend fun historyAlarmDelayAction(model: BleDeviceDetailViewModel) {
    delay(500)
    model.historyIndex++
    //写一条历史报警命令
    model.writeHistoryAlarmCommandWithData()
}
