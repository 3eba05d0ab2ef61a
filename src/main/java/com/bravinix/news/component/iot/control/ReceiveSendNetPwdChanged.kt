package com.bravinix.news.component.iot.control

import com.bravinix.news.event.SendNetPwdChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveSendNetPwdChanged(
    vararg tags: String,
    crossinline block: suspend CoroutineScope.(SendNetPwdChangedEvent) -> Unit
) {
    // A fresh subscription each call; the loop ends only when the scope is cancelled.
    for (it in broadcastChannel.openSubscription()) {
        if (it.event !is SendNetPwdChangedEvent) continue
        // Empty tags accept every SendNetPwdChangedEvent.
        if (tags.isEmpty() || tags.contains(it.tag)) {
            block(this, it.event as SendNetPwdChangedEvent)
        }
    }
}
