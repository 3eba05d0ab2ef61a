/*
 * Runs as a WorkManager coroutine job that waits three seconds and then posts a notification whose
 * text is the current epoch milliseconds.
 */
package com.bravinix.news.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay

class NotificationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    // doWork() 是 Worker 的核心，这里的代码会在一个后台线程中被执行
    override suspend fun doWork(): Result {
        // delay suspends without blocking a thread; if the work is cancelled during the wait,
        // doWork ends with a CancellationException.
        delay(3000L)
        // --- 1. 准备要推送的动态内容 ---

        val dynamicTitle = "您有新的消息！"
        val dynamicMessage = "当前时间：${System.currentTimeMillis()}"

        // --- 2. 调用你封装好的通知工具来发送通知 ---

        // 使用 getApplicationContext() 来获取上下文，确保即使在后台也可用
        NotificationUtils.showDynamicNotification(
            context = applicationContext,
            title = dynamicTitle,
            message = dynamicMessage
        )

        // --- 3. 返回任务执行结果 ---

        // 返回 success() 表示任务成功完成。
        return Result.success()
    }
}
