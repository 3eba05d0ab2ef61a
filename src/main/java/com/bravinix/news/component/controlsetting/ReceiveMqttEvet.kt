/*
 * Suspends the calling coroutine and passes each MqttEvet from the shared broadcast channel whose
 * tag passes the filter to the block, in arrival order.
 */
package com.bravinix.news.component.controlsetting

import com.bravinix.news.event.MqttEvet
import com.drake.channel.broadcastChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * 接收MQTT事件，tags 为空时不过滤标签
 */
suspend fun CoroutineScope.receiveMqttEvet(
    tags: Array<String>,
    block: suspend CoroutineScope.(MqttEvet) -> Unit
) {
    // Each call opens its own subscription, so it receives only events sent after this point.
    broadcastChannel.openSubscription().consumeEach { bus ->
        if (bus.event is MqttEvet) {
            if (tags.isEmpty() || tags.contains(bus.tag)) {
                block(bus.event as MqttEvet)
            }
        }
    }
}
