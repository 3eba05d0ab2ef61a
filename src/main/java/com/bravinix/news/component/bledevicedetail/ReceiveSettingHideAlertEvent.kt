/*
 * Consumes the shared broadcast channel and runs the block for each SettingHideAlertEvent with a
 * matching tag, suspending until the channel closes or the coroutine is cancelled.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SettingHideAlertEvent
import com.drake.channel.broadcastChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveSettingHideAlertEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SettingHideAlertEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is SettingHideAlertEvent) {
            // An empty tag list accepts every SettingHideAlertEvent.
            if (tags.isEmpty() || tags.contains(it.tag)) block(event)
        }
    }
}
