/*
 * Registers the single high-importance channel that NotificationUtils posts on, and holds the id
 * that all of its notifications share.
 */
package com.bravinix.news.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object NotificationHelper {
    const val CHANNEL_ID = "dynamic_messages_channel"
    /**
     * Posting again with the same id replaces the earlier notification, so at most one of these is
     * shown at a time.
     */
    const val NOTIFICATION_ID = 101
    fun createNotificationChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 检查通道是否已经存在
        if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
            return // 如果已经存在就直接返回
        }
        // 1. 定义通道的重要性 (级别)
        val importance = NotificationManager.IMPORTANCE_HIGH
        // 2. 创建通道对象
        val channel = NotificationChannel(CHANNEL_ID, "动态消息", importance).apply {
            description = "用于接收实时动态消息的推送" // 描述对用户可见
            enableLights(true)
            lightColor = 0xFFFF0000.toInt() // 可选：设置通知灯颜色
        }
        // 3. 向系统注册通道
        notificationManager.createNotificationChannel(channel)
    }
}
