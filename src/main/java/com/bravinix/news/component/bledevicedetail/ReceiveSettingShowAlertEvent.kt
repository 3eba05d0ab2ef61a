/*
 * Listens on the shared broadcast channel and runs block for each SettingShowAlertEvent whose tag
 * matches, skipping every other event type.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SettingShowAlertEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveSettingShowAlertEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit,
) {
    // Code placed after a call to this function runs only once the subscription closes or the
    // coroutine is cancelled.
    broadcastChannel.openSubscription().consumeEach {
        val msg = it.event
        if (msg is SettingShowAlertEvent) {
            if (tags.isEmpty() || tags.contains(it.tag)) {
                block(msg)
            }
        }
    }
}
