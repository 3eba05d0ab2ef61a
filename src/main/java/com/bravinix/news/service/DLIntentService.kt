/*
 * Handles callbacks from the push SDK in a GTIntentService subclass. Each payload message becomes
 * a local notification through NotificationHelper and NotificationUtils. The client id the SDK
 * assigns is stored on AppContext. The other callbacks do nothing. The two feedback helpers wrap
 * the same PushManager call and differ only in the code they send.
 */
package com.bravinix.news.service

import android.content.Context
import android.util.Log
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.util.NotificationHelper
import com.bravinix.news.util.NotificationUtils
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

class DLIntentService : GTIntentService() {

    /**
     * Throws if the payload is null because of the not-null assertion; every received message is
     * shown as a notification under the app's name and acknowledged as shown via pushGtShow.
     */
    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage) {
        Log.d("intentSer", "receiver payload = ${msg.payload!!.toString(Charsets.UTF_8)}")
        // The channel has to exist before showDynamicNotification posts on it;
        // createNotificationChannel returns early once the channel exists, so calling it for every
        // message registers it only once.
        NotificationHelper.createNotificationChannel(context!!)
        NotificationUtils.showDynamicNotification(context, context.getString(R.string.app_name), msg.payload.toString(Charsets.UTF_8))
        pushGtShow(context, msg.taskId, msg.messageId)
    }
    override fun onReceiveClientId(context: Context?, clientid: String?) {
        // Stores the id from the SDK on the shared AppContext instance; the id may be null.
        AppContext.instance.setClientId(clientid)
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {

    }

    override fun onReceiveServicePid(context: Context?, pid: Int) {

    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {

    }

    override fun onNotificationMessageArrived(
        context: Context?,
        msg: GTNotificationMessage?
    ) {

    }

    override fun onNotificationMessageClicked(
        context: Context?,
        msg: GTNotificationMessage?
    ) {

    }


    /**
     * Sends feedback for the task and message with code 60001; pushGtClick makes the same call
     * with code 60002.
     */
    fun pushGtShow(context: Context?, taskid: String?, messageid: String?): Boolean {
        return PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 60001)
    }

    fun pushGtClick(context: Context?, taskid: String?, messageid: String?): Boolean {
        return PushManager.getInstance().sendFeedbackMessage(
            context, taskid, messageid, 60002
        )
    }


}
