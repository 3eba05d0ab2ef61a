/*
 * Subscribes to the shared broadcast channel and passes each matching net-device real-data event
 * to block, suspending until the subscription ends.
 */
package com.bravinix.news.component.voltagesetting

import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

// Runs block for every NetDeviceRealDataChangedEvent sent on the broadcast channel whose tag matches.
suspend fun CoroutineScope.receiveNetDeviceRealDataChangedEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit
) {
    // consumeEach cancels this subscription when the loop ends by close, error or cancellation.
    broadcastChannel.openSubscription().consumeEach { channelEvent ->
        val tag = channelEvent.tag
        val event = channelEvent.event
        if (event is NetDeviceRealDataChangedEvent) {
            // With no tags every tag passes; otherwise the tag must equal one given.
            if (tags.isEmpty() || tags.contains(tag)) {
                block(this, event)
            }
        }
    }
}
