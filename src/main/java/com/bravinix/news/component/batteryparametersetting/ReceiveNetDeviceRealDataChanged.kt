/*
 * Delivers each NetDeviceRealDataChangedEvent posted on the shared broadcast channel to the
 * caller's block, optionally filtered by tag, and suspends the caller while the subscription stays
 * open.
 */
package com.bravinix.news.component.batteryparametersetting

import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveNetDeviceRealDataChanged(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(NetDeviceRealDataChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        val eventData = it.event
        if (eventData is NetDeviceRealDataChangedEvent) {
            // An empty tag list accepts every event; otherwise the event's tag must equal one of
            // those given.
            if (tags.isEmpty() || it.tag in tags) {
                block.invoke(this, eventData)
            }
        }
    }
}
