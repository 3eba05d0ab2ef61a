/*
 * Subscribes to the shared broadcast channel and passes each NetDeviceRealDataChangedEvent with a
 * matching tag to block. The function suspends until the channel closes or the coroutine is
 * cancelled.
 */
package com.bravinix.news.component.iot.control

import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveNetDeviceRealDataChanged(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(NetDeviceRealDataChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        if (it.event !is NetDeviceRealDataChangedEvent) return@consumeEach
        // An empty tags list accepts every tag; otherwise the event's tag must be in the list.
        if (tags.isEmpty() || tags.contains(it.tag)) {
            block(this, it.event as NetDeviceRealDataChangedEvent)
        }
    }
}
