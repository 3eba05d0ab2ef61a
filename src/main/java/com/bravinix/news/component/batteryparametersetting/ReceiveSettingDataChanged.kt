/*
 * Opens a subscription on the shared broadcast channel and passes each SettingDataChangedEvent to
 * the block, running in the caller's coroutine until the subscription ends.
 */
package com.bravinix.news.component.batteryparametersetting

import com.bravinix.news.event.SettingDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveSettingDataChanged(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SettingDataChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        val eventData = it.event
        // Other event types on the same channel are skipped.
        if (eventData is SettingDataChangedEvent) {
            if (tags.isEmpty() || it.tag in tags) {
                block.invoke(this, eventData)
            }
        }
    }
}
