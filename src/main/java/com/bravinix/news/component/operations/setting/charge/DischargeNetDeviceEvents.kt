/*
 * Suspends the caller, forwarding device real-data change events to block when no tags are given
 * or the tag matches.
 */
package com.bravinix.news.component.operations.setting.charge

import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * 订阅广播通道，收到设备实时数据变化事件且标签匹配（或未指定标签）时执行 block
 */
suspend fun CoroutineScope.receiveDischargeNetDeviceEvents(
    vararg tags: String, block: suspend CoroutineScope.(Any?) -> Unit
) {
    // Never returns normally while the channel stays open; cancellation ends the loop and the
    // subscription.
    broadcastChannel.openSubscription().consumeEach { event ->
        when (event.event) {
            is NetDeviceRealDataChangedEvent -> if (tags.isEmpty() || tags.contains(event.tag)) {
                // Events are handled one at a time, in arrival order.
                block.invoke(this, event.event)
            }
        }
    }
}
