/*
 * Waits on the shared broadcast channel and passes each SendDataChangedEvent with a matching tag
 * to block. The event arrives typed as Any, so block must cast it.
 */
package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.event.SendDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * 监听数据设置改变
  */
suspend fun CoroutineScope.receiveSendDataChangedEvent(
    vararg tags: String,
    block: suspend CoroutineScope.(Any) -> Unit,
) {
    broadcastChannel.openSubscription().consumeEach {
        val msg = it.event
        if (msg is SendDataChangedEvent) {
            // For example, tags ("a", "b") accept an event tagged "b" and drop one tagged "c".
            if (tags.isEmpty() || tags.contains(it.tag)) {
                block(msg)
            }
        }
    }
}
