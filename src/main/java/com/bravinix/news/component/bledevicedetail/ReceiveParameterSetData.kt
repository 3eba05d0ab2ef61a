/*
 * Feeds each ParameterSetData posted on the shared broadcast channel to block, filtered by tag,
 * for as long as the subscription stays open.
 */
package com.bravinix.news.component.bledevicedetail

import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import mqtt.ParameterSetData

suspend fun CoroutineScope.receiveParameterSetData(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit,
) {
    // Each call opens its own subscription, and consumeEach cancels it when the loop ends or the
    // coroutine is cancelled.
    broadcastChannel.openSubscription().consumeEach {
        val msg = it.event
        if (msg is ParameterSetData) {
            if (tags.isEmpty() || tags.contains(it.tag)) {
                block(msg)
            }
        }
    }
}
