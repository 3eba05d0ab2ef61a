package com.bravinix.news.component.bledevice

import com.bravinix.news.event.OTAContinueDialogEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * Passes every [OTAContinueDialogEvent] from the broadcast channel to [block], limited to events
 * whose tag is in [tags] unless no tags are given.
 */
internal suspend fun CoroutineScope.receiveOtaContinueEvents(
    vararg tags: String,
    block: suspend CoroutineScope.(OTAContinueDialogEvent) -> Unit
) {
    // The subscription is opened here, so events broadcast before this call are never seen; the
    // loop runs until the channel closes or the scope is cancelled.
    val subscription = broadcastChannel.openSubscription()
    subscription.consumeEach { event ->
        val otaEvent = event.event as? OTAContinueDialogEvent ?: return@consumeEach
        // An empty tag list accepts every tag.
        if (tags.isNotEmpty() && event.tag !in tags) {
            return@consumeEach
        }
        block(otaEvent)
    }
}
