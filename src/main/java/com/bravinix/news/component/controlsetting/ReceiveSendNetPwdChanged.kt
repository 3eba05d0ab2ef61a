/*
 * Listens on the shared broadcast channel and passes each SendNetPwdChangedEvent with an accepted
 * tag to the block, one event at a time.
 */
package com.bravinix.news.component.controlsetting

import com.bravinix.news.event.SendNetPwdChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * 接收网络密码变更事件，tags 为空时不过滤标签
 */
suspend fun CoroutineScope.receiveSendNetPwdChanged(
    tags: Array<String>,
    block: suspend CoroutineScope.(SendNetPwdChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach { bus ->
        if (bus.event is SendNetPwdChangedEvent) {
            // A non-empty tags array acts as a whitelist, so an event whose tag is not listed is
            // dropped.
            if (tags.isEmpty() || tags.contains(bus.tag)) {
                block(bus.event as SendNetPwdChangedEvent)
            }
        }
    }
}
