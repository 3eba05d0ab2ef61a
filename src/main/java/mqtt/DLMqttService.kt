/*
 * Runs MQTT inside a foreground service: onCreate posts the foreground notification,
 * onStartCommand reads the device SN from the intent and passes it to DLMqttManager.startMqtt, and
 * onDestroy removes the notification and calls DLMqttManager.stopMqtt. Callers use the companion
 * start and stop methods rather than building intents themselves. The SN is only read from the
 * intent and is never kept in a field.
 */
package mqtt

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import framework.log.LogTools

/**
 * MQTT 前台服务（Android 15 兼容）
 */
class DLMqttService : Service() {

    private val TAG = "DLMqttService"

    /**
     * Runs before onStartCommand, so the foreground notification is up before the SN check; if
     * startFore throws, it has already called stopSelf and the exception leaves onCreate.
     */
    override fun onCreate() {
        super.onCreate()
        LogTools.i(TAG, "MQTT前台服务创建完成（Android ${Build.VERSION.SDK_INT}）")
        //在 onCreate 中启动前台通知
        NotificationKit.startFore(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogTools.i(TAG, "MQTT前台服务启动，startId: $startId")

        // 从Intent中获取设备SN，不存储
        val deviceSn = intent?.getStringExtra("DEVICE_SN") ?: ""
        LogTools.i(TAG, "接收设备SN参数: $deviceSn")

        // A missing extra or a null intent, as a sticky restart can deliver, gives "" and stops
        // here; START_NOT_STICKY keeps the system from restarting the service without an intent.
        if (deviceSn.isBlank()) {
            Log.e(TAG, "设备SN为空，无法启动MQTT")
            stopSelf()
            return START_NOT_STICKY
        }

        // 调用DLMqttManager启动MQTT，传入上下文和设备SN
        DLMqttManager.startMqtt(applicationContext, deviceSn)


        // Android 15+ 返回 START_REDELIVER_INTENT
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // The last intent is redelivered after the process is killed, so the SN reaches the
            // restarted service.
            START_REDELIVER_INTENT
        } else {
            START_STICKY
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogTools.i(TAG, "MQTT前台服务销毁")
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        // 调用DLMqttManager停止MQTT
        DLMqttManager.stopMqtt()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {

        /**
         * 启动MQTT服务
         */
        fun start(context: Context, deviceSn: String) {
            val intent = Intent(context, DLMqttService::class.java)

            // 传递设备SN
            intent.putExtra("DEVICE_SN", deviceSn)
            // Android 15+ 兼容配置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // startForegroundService requires the service to call startForeground soon after it
            // starts, which onCreate does.
            context.startForegroundService(intent)
        }

        /**
         * 停止MQTT服务
         */
        fun stop(context: Context) {
            val intent = Intent(context, DLMqttService::class.java)

            // Android 15+ 兼容配置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // Stopping the service runs onDestroy, which is where MQTT is shut down.
            context.stopService(intent)
        }
    }
}
