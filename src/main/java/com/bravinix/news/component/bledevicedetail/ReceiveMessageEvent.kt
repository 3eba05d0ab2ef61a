/*
 * Filters the shared broadcast channel down to MessageEvent items and hands each one to the block
 * in arrival order.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.entity.bluetooth.MessageEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveMessageEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(MessageEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        if (it.event is MessageEvent && (tags.isEmpty() || tags.contains(it.tag)))
            // The block runs inside this loop, so a slow block delays handling of the next event.
            block(it.event as MessageEvent)
    }
}
