package com.bravinix.news.component.bleScreen

import com.bravinix.news.entity.bluetooth.MessageEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * Suspends for as long as the subscription stays open, handing each MessageEvent whose tag matches
 * to block together with this scope; returns only when the channel closes.
 */
internal suspend fun CoroutineScope.bleScreenDetailActivityInitDataReceiveEvent1(
    vararg tags: String,
    block: suspend (CoroutineScope, MessageEvent) -> Unit
) {
    // Each call opens its own subscription, so only events broadcast after this point are seen.
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is MessageEvent) {
            // No tags means every tag is accepted
            if (tags.isEmpty() || tags.contains(it.tag)) {
                block(this, event)
            }
        }
    }
}
