/*
 * Stand-in for GTIntentService of the Getui push SDK (com.igexin.sdk; com.getui:gtsdk comes from
 * Getui's own repository, which is not served here): the service the app subclasses to receive what
 * the push channel delivers. Here nothing pushes by itself: the start command or a test starts the
 * app's subclass with an intent, and onStartCommand hands it on to the callbacks:
 *  - action ACTION_CLIENT_ID, extra EXTRA_CLIENT_ID: onReceiveClientId;
 *  - action ACTION_MESSAGE_DATA, extras EXTRA_TASK_ID, EXTRA_MESSAGE_ID, EXTRA_PAYLOAD (a String, sent
 *    as UTF-8 bytes): onReceiveMessageData;
 *  - action ACTION_ONLINE_STATE, extra EXTRA_ONLINE (Boolean): onReceiveOnlineState.
 * e.g. context.startService(Intent(context, DLIntentService::class.java)
 *          .setAction(GTIntentService.ACTION_CLIENT_ID).putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid"))
 */
package com.igexin.sdk

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

abstract class GTIntentService : Service() {

    abstract fun onReceiveServicePid(context: Context?, pid: Int)

    abstract fun onReceiveClientId(context: Context?, clientid: String?)

    abstract fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage)

    abstract fun onReceiveOnlineState(context: Context?, online: Boolean)

    abstract fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?)

    abstract fun onNotificationMessageArrived(context: Context?, msg: GTNotificationMessage?)

    abstract fun onNotificationMessageClicked(context: Context?, msg: GTNotificationMessage?)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CLIENT_ID -> onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID))
            ACTION_MESSAGE_DATA -> onReceiveMessageData(
                this, GTTransmitMessage(
                    intent.getStringExtra(EXTRA_TASK_ID), intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getStringExtra(EXTRA_PAYLOAD)?.toByteArray(Charsets.UTF_8)
                )
            )
            ACTION_ONLINE_STATE -> onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID"
        const val ACTION_MESSAGE_DATA = "com.igexin.sdk.action.MESSAGE_DATA"
        const val ACTION_ONLINE_STATE = "com.igexin.sdk.action.ONLINE_STATE"
        const val EXTRA_CLIENT_ID = "clientId"
        const val EXTRA_TASK_ID = "taskId"
        const val EXTRA_MESSAGE_ID = "messageId"
        const val EXTRA_PAYLOAD = "payload"
        const val EXTRA_ONLINE = "online"
    }
}
