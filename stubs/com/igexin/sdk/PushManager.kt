/*
 * Stand-in for PushManager of the Getui push SDK (com.igexin.sdk, not served here). The app starts
 * the push client with initialize (its PushService subclass) and registerPushIntentService (its
 * GTIntentService subclass, which receives what the channel delivers). There is no Getui server: the
 * start command or a test plays it through deliverClientId and deliverMessage, which start the
 * registered service with the intents GTIntentService hands on to its callbacks (nothing is
 * delivered before the app has started the client). The app reports feedback on messages it
 * received (action 60001 shown, 60002 clicked); the real SDK sends it to Getui's servers, this one
 * keeps it in `feedback`, newest last, for the start command or a test to read.
 */
package com.igexin.sdk

import android.content.Context
import android.content.Intent

class PushManager private constructor() {

    class Feedback(val taskId: String, val messageId: String, val actionId: Int)

    val feedback: MutableList<Feedback> = java.util.Collections.synchronizedList(mutableListOf())

    /** The app's push service, once initialize has started it. */
    @Volatile
    var pushService: Class<out PushService>? = null
        private set

    /** The app's receiving service, once registered. */
    @Volatile
    var intentService: Class<out GTIntentService>? = null
        private set

    /** Starts the app's push service, which holds the channel in the real SDK. */
    fun initialize(context: Context, userServiceClass: Class<out PushService>) {
        pushService = userServiceClass
        context.startService(Intent(context, userServiceClass))
    }

    /** Names the app's service that receives the client id and the messages. */
    fun registerPushIntentService(context: Context, userIntentServiceClass: Class<out GTIntentService>) {
        intentService = userIntentServiceClass
    }

    /** The channel assigns [clientId] to this app; false while the client is not started. */
    fun deliverClientId(context: Context, clientId: String): Boolean =
        deliver(context, Intent(GTIntentService.ACTION_CLIENT_ID).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId))

    /** The channel passes a message through; [payload] null is a message without content. */
    fun deliverMessage(context: Context, taskId: String, messageId: String, payload: String?): Boolean =
        deliver(
            context, Intent(GTIntentService.ACTION_MESSAGE_DATA).putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId).putExtra(GTIntentService.EXTRA_PAYLOAD, payload)
        )

    private fun deliver(context: Context, intent: Intent): Boolean {
        val target = intentService ?: return false
        if (pushService == null) return false
        context.startService(intent.setClass(context, target))
        return true
    }

    /** Records feedback [actionId] for the message; false when the task or message id is missing. */
    fun sendFeedbackMessage(context: Context?, taskId: String?, messageId: String?, actionId: Int): Boolean {
        if (taskId.isNullOrEmpty() || messageId.isNullOrEmpty()) return false
        feedback.add(Feedback(taskId, messageId, actionId))
        return true
    }

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
