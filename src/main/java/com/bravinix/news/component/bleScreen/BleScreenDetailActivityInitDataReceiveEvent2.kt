package com.bravinix.news.component.bleScreen

import com.bravinix.news.event.OTADialogEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * Suspends while the subscription is open, passing each matching OTADialogEvent to block with this
 * scope; events of other types are skipped.
 */
internal suspend fun CoroutineScope.bleScreenDetailActivityInitDataReceiveEvent2(
    vararg tags: String,
    block: suspend (CoroutineScope, OTADialogEvent) -> Unit
) {
    // A fresh subscription per call means events sent before subscribing never arrive here.
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is OTADialogEvent) {
            // No tags means every tag is accepted
            if (tags.isEmpty() || tags.contains(it.tag)) {
                block(this, event)
            }
        }
    }
}
