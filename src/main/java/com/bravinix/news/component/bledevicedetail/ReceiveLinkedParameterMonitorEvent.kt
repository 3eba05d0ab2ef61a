/*
 * Delivers each LinkedParameterMonitorEvent from the broadcast channel to the block, filtered by
 * tag, and does not return while the subscription stays open.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.LinkedParameterMonitorEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveLinkedParameterMonitorEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(LinkedParameterMonitorEvent) -> Unit
) {
    // Each call opens its own subscription, and consumeEach cancels it when the loop ends.
    broadcastChannel.openSubscription().consumeEach {
        if (it.event is LinkedParameterMonitorEvent && (tags.isEmpty() || tags.contains(it.tag)))
            block(it.event as LinkedParameterMonitorEvent)
    }
}
