/*
 * Subscribes to the shared broadcast channel and runs block for each MqttEvet whose tag passes the
 * filter, returning only when the subscription ends.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.MqttEvet
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveMqttEvet(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit,
) {
    broadcastChannel.openSubscription().consumeEach {
        val msg = it.event
        if (msg is MqttEvet) {
            if (tags.isEmpty() || tags.contains(it.tag)) {
                // Block runs inline, so later events wait until it returns.
                block(msg)
            }
        }
    }
}
