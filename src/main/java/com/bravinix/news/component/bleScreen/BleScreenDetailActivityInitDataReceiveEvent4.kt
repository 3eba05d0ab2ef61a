package com.bravinix.news.component.bleScreen

import com.bravinix.news.event.SendBleScreenRealTimeDataEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * Suspends while the subscription stays open, passing each SendBleScreenRealTimeDataEvent with an
 * accepted tag to block; other types are ignored.
 */
internal suspend fun CoroutineScope.bleScreenDetailActivityInitDataReceiveEvent4(
    vararg tags: String,
    block: suspend (CoroutineScope, SendBleScreenRealTimeDataEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is SendBleScreenRealTimeDataEvent) {
            // No tags means every tag is accepted
            if (tags.isEmpty() || tags.contains(it.tag)) {
                // Block runs inline, so a slow handler delays reading every later event.
                block(this, event)
            }
        }
    }
}
