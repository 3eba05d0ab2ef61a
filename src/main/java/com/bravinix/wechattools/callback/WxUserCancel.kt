/*
 * No-argument callback whose single method, userCancel, reports a cancellation.
 */
package com.bravinix.wechattools.callback

interface WxUserCancel {
    fun userCancel()
}
