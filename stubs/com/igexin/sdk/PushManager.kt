/*
 * Stand-in for PushManager of the Getui push SDK (com.igexin.sdk, not served here). The app only
 * reports feedback on messages it received (action 60001 shown, 60002 clicked); the real SDK sends it
 * to Getui's servers, this one keeps it in `feedback`, newest last, for the start command or a test
 * to read.
 */
package com.igexin.sdk

import android.content.Context

class PushManager private constructor() {

    class Feedback(val taskId: String, val messageId: String, val actionId: Int)

    val feedback: MutableList<Feedback> = java.util.Collections.synchronizedList(mutableListOf())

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
