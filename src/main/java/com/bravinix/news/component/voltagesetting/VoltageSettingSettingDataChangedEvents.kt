/*
 * Hands each setting-data change whose tag matches to block; the call returns only when the
 * subscription ends, so it needs its own coroutine.
 */
package com.bravinix.news.component.voltagesetting

import com.bravinix.news.event.SettingDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

// Runs block for every SettingDataChangedEvent sent on the broadcast channel whose tag matches.
suspend fun CoroutineScope.receiveSettingDataChangedEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach { channelEvent ->
        val tag = channelEvent.tag
        val event = channelEvent.event
        if (event is SettingDataChangedEvent) {
            // Empty tags accept any tag; tags "a" and "b" accept only those two.
            if (tags.isEmpty() || tags.contains(tag)) {
                block(this, event)
            }
        }
    }
}
