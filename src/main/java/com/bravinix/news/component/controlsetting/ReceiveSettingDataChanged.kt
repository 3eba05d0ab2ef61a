/*
 * Delivers each SettingDataChangedEvent from the shared broadcast channel to the block when its
 * tag is allowed, suspending until the channel closes or the coroutine is cancelled.
 */
package com.bravinix.news.component.controlsetting

import com.bravinix.news.event.SettingDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * 接收设置数据变更事件，tags 为空时不过滤标签
 */
suspend fun CoroutineScope.receiveSettingDataChanged(
    tags: Array<String>,
    block: suspend CoroutineScope.(SettingDataChangedEvent) -> Unit
) {
    broadcastChannel.openSubscription().consumeEach { bus ->
        if (bus.event is SettingDataChangedEvent) {
            if (tags.isEmpty() || tags.contains(bus.tag)) {
                // The block runs inside the loop, so a slow block holds back the next event.
                block(bus.event as SettingDataChangedEvent)
            }
        }
    }
}
