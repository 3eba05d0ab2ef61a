/*
 * Runs the block for each SendDataChangedNameEvent posted on the shared broadcast channel,
 * suspending until the channel closes or the calling coroutine is cancelled.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SendDataChangedNameEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveDataChangedNameEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SendDataChangedNameEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        // When no tags are given, every tag matches.
        if (it.event is SendDataChangedNameEvent && (tags.isEmpty() || tags.contains(it.tag)))
            block(it.event as SendDataChangedNameEvent)
    }
}
