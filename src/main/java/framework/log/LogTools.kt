package framework.log

import android.util.Log

/**
 * Tagged log lines of the app (MQTT service, parameter monitoring).
 */
object LogTools {

    /**
     * Thin wrappers over android.util.Log, so every call keeps its tag.
     */
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
