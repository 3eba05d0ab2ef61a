package com.bravinix.framework.utils

import android.content.Context
import rentaza.util.SuperNetworkUtil

/**
 * Network state of the device, from rentaza/util/SuperNetworkUtil.kt.
 */
object NetworkUtil {
    /**
     * Delegates entirely, so the rules for what counts as connected live in SuperNetworkUtil.
     */
    fun isConnected(context: Context): Boolean = SuperNetworkUtil.isNetworkConnected(context)
}
