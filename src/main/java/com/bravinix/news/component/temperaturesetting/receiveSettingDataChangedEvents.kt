/*
 * Streams SettingDataChangedEvent instances from the shared broadcast channel into block, one at a
 * time, for as long as the calling coroutine runs. Other event types are skipped.
 */
package com.bravinix.news.component.temperaturesetting

import com.bravinix.news.event.SettingDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

/**
 * 接收设置数据变化事件
 */
suspend inline fun CoroutineScope.receiveSettingDataChangedEvents(
    vararg tags: String,
    noinline  block: suspend CoroutineScope.(SettingDataChangedEvent) -> Unit
) {
    // On exit, whether normal or exceptional, consume cancels the subscription.
    broadcastChannel.openSubscription().consume {
        for (wrapper in this) {
            val event = wrapper.event

            if (event is SettingDataChangedEvent) {
                // An empty tag list matches every event. When tags are given, only events whose
                // wrapper tag is listed reach block.
                if (tags.isEmpty() || tags.contains(wrapper.tag)) {
                    event.let {
                        // A slow block delays handling of all later events.
                        block(it)
                    }
                }
            }
        }
    }
}
