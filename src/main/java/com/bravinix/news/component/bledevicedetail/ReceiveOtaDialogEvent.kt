package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.OTADialogEvent
import com.drake.channel.broadcastChannel

import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveOtaDialogEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(OTADialogEvent) -> Unit
) {
    // Suspends for as long as the scope lives; an empty tag list accepts events with any tag,
    // otherwise only listed tags pass.
    for (it in broadcastChannel.openSubscription()) {
        val event = it.event
        if (event is OTADialogEvent) {
            if (tags.isEmpty() || tags.contains(it.tag)) block(event)
        }
    }
}
