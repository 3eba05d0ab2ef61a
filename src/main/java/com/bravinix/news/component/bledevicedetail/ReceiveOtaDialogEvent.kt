/*
 * Consumes the shared broadcast channel and runs the block for each OTADialogEvent with a matching
 * tag, suspending until the channel closes or the coroutine is cancelled.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.OTADialogEvent
import com.drake.channel.broadcastChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveOtaDialogEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(OTADialogEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is OTADialogEvent) {
            // An empty tag list accepts every OTADialogEvent.
            if (tags.isEmpty() || tags.contains(it.tag)) block(event)
        }
    }
}
