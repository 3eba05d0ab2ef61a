/*
 * Subscribes to the shared broadcast channel and gives each matching SendHeatingAppointEvent to
 * block. consumeEach ends the subscription when the loop exits.
 */
package com.bravinix.news.component.iot.control

import com.bravinix.news.event.SendHeatingAppointEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveSendHeatingAppoint(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SendHeatingAppointEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        if (it.event !is SendHeatingAppointEvent) return@consumeEach
        // Passing no tags accepts events with any tag.
        if (tags.isEmpty() || tags.contains(it.tag)) {
            block(this, it.event as SendHeatingAppointEvent)
        }
    }
}
