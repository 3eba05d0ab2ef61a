/*
 * Subscribes to the broadcast channel and calls the block for every SendPwdChangedEvent whose tag
 * matches.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SendPwdChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receivePwdChangedEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SendPwdChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        // With tags "a" and "b", an event tagged "c" is skipped; called with no tags, it would be
        // accepted.
        if (it.event is SendPwdChangedEvent && (tags.isEmpty() || tags.contains(it.tag)))
            block(it.event as SendPwdChangedEvent)
    }
}
