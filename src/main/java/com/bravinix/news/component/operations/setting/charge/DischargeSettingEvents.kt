/*
 * Waits on the broadcast channel until cancelled and runs block for setting change events passing
 * the tag filter.
 */
package com.bravinix.news.component.operations.setting.charge

import com.bravinix.news.event.SettingDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * 订阅广播通道，收到设置数据变化事件且标签匹配（或未指定标签）时执行 block
 */
suspend fun CoroutineScope.receiveDischargeSettingEvents(
    vararg tags: String, block: suspend CoroutineScope.(Any?) -> Unit
) {
    // Each call opens a new subscription, which consumeEach cancels once the loop stops.
    broadcastChannel.openSubscription().consumeEach { event ->
        when (event.event) {
            is SettingDataChangedEvent -> if (tags.isEmpty() || tags.contains(event.tag)) {
                // block receives the unwrapped event, not the channel wrapper, with the caller's
                // scope as receiver.
                block.invoke(this, event.event)
            }
        }
    }
}
