/*
 * Builds the low-importance notification that keeps the MQTT service in the foreground, and uses
 * it to promote a service. createNotification creates the channel the first time it finds the
 * channel missing. startFore posts the notification under one fixed ID, and on failure it stops
 * the service and rethrows the exception.
 */
package mqtt

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.util.Log

import androidx.core.app.NotificationCompat

import com.blankj.utilcode.util.Utils
import com.bravinix.news.R

object NotificationKit {
    private const val CHANNEL_ID = "mqtt_foreground_service"
    /**
     * Because the ID is fixed, a repeated startForeground call replaces the same notification
     * instead of adding a second one.
     */
    private const val NOTIFICATION_ID = 1001

    // 创建通知（在任何地方都可以调用）
    fun createNotification(): Notification {
        // Uses the application context from Utils, so callers do not need to pass a Context.
        val context = Utils.getApp()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 创建通知渠道
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "MQTT服务",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                description = "MQTT连接服务"
            }
            notificationManager.createNotificationChannel(channel)
        }

        // 创建轻量级通知
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_logo)
            .setContentTitle("MQTT服务")
            .setContentText("正在保持MQTT连接")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    // 启动前台服务
    fun startFore(service: Service) {
        try {
            service.startForeground(NOTIFICATION_ID, createNotification())
            Log.d("NotificationKit", "前台服务启动成功")
        } catch (e: Exception) {
            Log.e("NotificationKit", "前台服务启动失败", e)
            service.stopSelf()
            // Rethrowing makes the caller, such as the service's onCreate, fail instead of
            // carrying on without the foreground notification.
            throw e
        }
    }
}
