/*
 * Consumes the shared broadcast channel and runs the block for each MqttOtaEvent with a matching
 * tag, suspending until the channel closes or the coroutine is cancelled.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.MqttOtaEvent
import com.drake.channel.broadcastChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveMqttOtaEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(MqttOtaEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is MqttOtaEvent) {
            // An empty tag list accepts every MqttOtaEvent.
            if (tags.isEmpty() || tags.contains(it.tag)) block(event)
        }
    }
}
