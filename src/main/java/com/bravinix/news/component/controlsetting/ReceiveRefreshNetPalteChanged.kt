/*
 * Suspends the calling coroutine and runs the block for each RefreshNetPalteChangedEvent on the
 * shared broadcast channel whose tag is allowed, skipping every other event type.
 */
package com.bravinix.news.component.controlsetting

import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * 接收刷新网络板状态事件，tags 为空时不过滤标签
 **/
suspend fun CoroutineScope.receiveRefreshNetPalteChanged(
    tags: Array<String>,
    block: suspend CoroutineScope.(RefreshNetPalteChangedEvent) -> Unit
) {
    // consumeEach returns only when the channel closes or the coroutine is cancelled, so launch
    // this in its own coroutine.
    broadcastChannel.openSubscription().consumeEach { bus ->
        if (bus.event is RefreshNetPalteChangedEvent) {
            if (tags.isEmpty() || tags.contains(bus.tag)) {
                block(bus.event as RefreshNetPalteChangedEvent)
            }
        }
    }
}
