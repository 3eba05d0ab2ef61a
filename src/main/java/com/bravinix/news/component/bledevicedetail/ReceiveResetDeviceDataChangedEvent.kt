/*
 * Runs the block for each SendResetDeviceDataChangedEvent on the broadcast channel and silently
 * drops other event types and non-matching tags.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SendResetDeviceDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveResetDeviceDataChangedEvent(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SendResetDeviceDataChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        // An exception thrown from the block ends consumeEach, which cancels the subscription
        // before rethrowing.
        if (it.event is SendResetDeviceDataChangedEvent && (tags.isEmpty() || tags.contains(it.tag)))
            block(it.event as SendResetDeviceDataChangedEvent)
    }
}
