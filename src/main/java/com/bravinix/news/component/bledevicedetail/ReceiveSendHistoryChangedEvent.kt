/*
 * Consumes the shared broadcast channel and runs the block for each SendHistoryChangedEvent with a
 * matching tag, suspending until the channel closes or the coroutine is cancelled.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SendHistoryChangedEvent
import com.drake.channel.broadcastChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveSendHistoryChangedEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SendHistoryChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is SendHistoryChangedEvent) {
            // An empty tag list accepts every SendHistoryChangedEvent.
            if (tags.isEmpty() || tags.contains(it.tag)) block(event)
        }
    }
}
