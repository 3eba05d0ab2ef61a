/*
 * Stand-in for the event bus "Channel" (com.drake.channel, liangjingkanji/Channel on JitPack, which no
 * registry here serves). Written from the app's calls only: sendEvent (top-level and, as the app also
 * calls it, as an extension on the event), receiveEvent on a LifecycleOwner or on a ChannelScope, and the
 * `broadcastChannel` whose openSubscription() the app's own Receive*.kt / *Events.kt helpers iterate.
 *
 * Every subscription is its own unbounded channel; sendEvent puts the event into each open one at
 * once, so each subscriber sees every event sent after it subscribed, in order. A subscription ends
 * when it is cancelled, which also happens when the coroutine iterating it is cancelled while it waits
 * for the next event (so the app's `for (e in broadcastChannel.openSubscription())` loops end with
 * their screens).
 */
package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** One event on the bus with its optional tag. */
class ChannelEvent(val event: Any, val tag: String? = null)

/** The bus itself: hands each event to every open subscription. */
class EventBroadcast {
    private val subscribers = mutableListOf<Channel<ChannelEvent>>()

    fun openSubscription(): ReceiveChannel<ChannelEvent> {
        val channel = Channel<ChannelEvent>(Channel.UNLIMITED)
        synchronized(subscribers) { subscribers.add(channel) }
        channel.invokeOnClose { synchronized(subscribers) { subscribers.remove(channel) } }
        return Subscription(channel)
    }

    fun send(event: ChannelEvent) {
        synchronized(subscribers) { subscribers.toList() }.forEach { it.trySend(event) }
    }

    /** A subscription whose iteration cancels it when the iterating coroutine is cancelled. */
    private class Subscription(private val channel: Channel<ChannelEvent>) : ReceiveChannel<ChannelEvent> by channel {
        override fun iterator(): ChannelIterator<ChannelEvent> = object : ChannelIterator<ChannelEvent> {
            private val iterator = channel.iterator()

            override suspend fun hasNext(): Boolean = try {
                iterator.hasNext()
            } catch (e: CancellationException) {
                channel.cancel()
                throw e
            }

            override fun next(): ChannelEvent = iterator.next()
        }
    }
}

/** The bus every sender and receiver shares. */
val broadcastChannel = EventBroadcast()

/** Sends [event] with an optional [tag] to every current receiver. */
fun sendEvent(event: Any, tag: String? = null) = broadcastChannel.send(ChannelEvent(event, tag))

/** The same as [sendEvent], called on the event: `MyEvent().sendEvent()`. */
@JvmName("sendThisEvent")
fun Any.sendEvent(tag: String? = null) = sendEvent(this, tag)

/**
 * Runs [block] for each event of type [T] sent from now on whose tag is one of [tags] (any tag when
 * none are given), on the main thread, until [lifeEvent] of this owner.
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = ChannelScope(this, lifeEvent).receiveEvent<T>(*tags, block = block)

/** A main-thread scope that is cancelled when [lifecycleOwner] reaches [lifeEvent]. */
class ChannelScope(
    lifecycleOwner: LifecycleOwner,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }

    /**
     * Runs [block] in this scope for each event of type [T] sent from now on whose tag is one of
     * [tags] (any tag when none are given), until the scope is cancelled.
     */
    inline fun <reified T> receiveEvent(
        vararg tags: String,
        noinline block: suspend CoroutineScope.(event: T) -> Unit
    ): Job {
        val subscription = broadcastChannel.openSubscription()
        return launch {
            try {
                for (bus in subscription) {
                    if (bus.event is T && (tags.isEmpty() || tags.contains(bus.tag))) block(bus.event as T)
                }
            } finally {
                subscription.cancel()
            }
        }
    }
}
