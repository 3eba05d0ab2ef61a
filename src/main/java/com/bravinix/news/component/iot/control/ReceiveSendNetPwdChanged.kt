/*
 * Listens on the shared broadcast channel and passes each SendNetPwdChangedEvent with a matching
 * tag to block. Events of any other type are skipped.
 */
package com.bravinix.news.component.iot.control

import com.bravinix.news.event.SendNetPwdChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend inline fun CoroutineScope.receiveSendNetPwdChanged(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SendNetPwdChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach {
        if (it.event !is SendNetPwdChangedEvent) return@consumeEach
        // Passing no tags lets every tag through.
        if (tags.isEmpty() || tags.contains(it.tag)) {
            block(this, it.event as SendNetPwdChangedEvent)
        }
    }
}
