/*
 * Builds and posts notifications on NotificationHelper's channel, always under
 * NotificationHelper.NOTIFICATION_ID, so each post replaces the previous one.
 * showDynamicNotification adds a tap action that opens SplashActivity and expandable text.
 * updateNotification sets only the icon, title and text. The channel should exist first, as
 * DLIntentService ensures before it calls.
 */
package com.bravinix.news.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bravinix.news.R
import com.bravinix.news.component.splash.SplashActivity

object NotificationUtils {

    /**
     * 发送一个动态内容的通知
     * @param context 上下文
     * @param title 通知的标题 (动态内容)
     * @param message 通知的正文 (动态内容)
     */
    fun showDynamicNotification(context: Context, title: String, message: String) {
        // 创建一个 Intent，用于点击通知后打开应用的特定页面
        val intent = Intent(context, SplashActivity::class.java).apply {
            // NEW_TASK is required when the context is not an activity, such as a service or
            // worker; CLEAR_TASK then replaces the app's existing task so SplashActivity starts it
            // fresh.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // 创建一个 PendingIntent，它会在通知被点击时执行
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0, // requestCode
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE // mutability flags
        )

        // 构建通知
        val builder = NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_logo) // 设置通知的小图标
            .setContentTitle(title) // 设置内容标题
            .setContentText(message) // 设置内容文本
            .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置优先级为高
            .setContentIntent(pendingIntent) // 设置点击通知后的操作
            .setAutoCancel(true) // 设置通知被点击后自动消失
            .setStyle(NotificationCompat.BigTextStyle().bigText(message)) // 使用BigTextStyle显示更长的文本

        // 获取 NotificationManagerCompat 实例
        val notificationManager = NotificationManagerCompat.from(context)
        // If the user has turned notifications off, nothing is posted and no error is raised.
        if (notificationManager.areNotificationsEnabled()) {
            // 发送通知
            notificationManager.notify(NotificationHelper.NOTIFICATION_ID, builder.build())

        }
    }

    /**
     * 一个辅助函数，用于更新现有的通知
     */
    fun updateNotification(context: Context, newTitle: String, newMessage: String) {
        // Unlike showDynamicNotification, this has no enabled check, tap intent or auto-cancel, so
        // the replacing notification lacks them.
        val builder = NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_logo)
            .setContentTitle(newTitle)
            .setContentText(newMessage)

        val notificationManager = NotificationManagerCompat.from(context)
        // 使用相同的 NOTIFICATION_ID 来更新现有通知
        notificationManager.notify(NotificationHelper.NOTIFICATION_ID, builder.build())
    }
}
