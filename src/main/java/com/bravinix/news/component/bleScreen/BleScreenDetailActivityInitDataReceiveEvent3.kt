package com.bravinix.news.component.bleScreen

import com.bravinix.news.event.SendBleScreenDataEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * Suspends while the subscription stays open, passing each SendBleScreenDataEvent with an accepted
 * tag to block; other event types are dropped.
 */
internal suspend fun CoroutineScope.bleScreenDetailActivityInitDataReceiveEvent3(
    vararg tags: String,
    block: suspend (CoroutineScope, SendBleScreenDataEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is SendBleScreenDataEvent) {
            // No tags means every tag is accepted
            if (tags.isEmpty() || tags.contains(it.tag)) {
                // Block runs inline, so the next event is read only after it returns.
                block(this, event)
            }
        }
    }
}
