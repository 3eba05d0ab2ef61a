/*
 * Subscribes to the shared broadcast channel and hands each NetDeviceRealDataChangedEvent whose
 * tag matches, or any such event when no tags are given, to a suspending callback along with the
 * caller's scope.
 */
package com.bravinix.news.component.operations.setting.common

import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.drake.channel.broadcastChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveNetDeviceRealDataChangedEvent(vararg tags : String, block: suspend (CoroutineScope, NetDeviceRealDataChangedEvent) -> Unit) {
    // Does not return until the subscription closes or the calling coroutine is cancelled, and
    // consumeEach cancels the subscription when it ends or throws.
    broadcastChannel.openSubscription().consumeEach { event ->
        if (event.event is NetDeviceRealDataChangedEvent) {
            // No tags means every event of this type is accepted
            if (tags.isEmpty() || tags.asList().contains(event.tag)) {
                block(this, event.event as NetDeviceRealDataChangedEvent)
            }
        }
    }
}
