/*
 * Stand-in for PushService of the Getui push SDK (com.igexin.sdk, not served here): in the real SDK the
 * long-running service that holds the push connection, which the app subclasses (DLPushService) only
 * to declare it. Here there is no connection: it stays started and binds nothing; deliveries go
 * straight to the app's GTIntentService (see that file).
 */
package com.igexin.sdk

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class PushService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
