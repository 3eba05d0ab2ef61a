/*
 * Suspends the caller while it reads every event on the shared broadcast channel, handing each
 * LoginSuccessEvent to block in arrival order.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.LoginSuccessEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveLoginSuccessEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit,
) {
    broadcastChannel.openSubscription().consumeEach {
        val msg = it.event
        if (msg is LoginSuccessEvent) {
            // An empty tags list accepts any tag; otherwise the event's tag must equal one of the
            // given tags.
            if (tags.isEmpty() || tags.contains(it.tag)) {
                block(msg)
            }
        }
    }
}
