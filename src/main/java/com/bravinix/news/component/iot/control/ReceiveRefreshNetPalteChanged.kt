/*
 * Listens on the shared broadcast channel and hands each RefreshNetPalteChangedEvent with a
 * matching tag to block, with the calling scope as receiver. Events of other types are skipped.
 */
package com.bravinix.news.component.iot.control

import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveRefreshNetPalteChanged(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(RefreshNetPalteChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        if (it.event !is RefreshNetPalteChangedEvent) return@consumeEach
        // With no tags, every tag matches.
        if (tags.isEmpty() || tags.contains(it.tag)) {
            block(this, it.event as RefreshNetPalteChangedEvent)
        }
    }
}
