/*
 * No-argument callback whose only method, noInstalled, reports that no install was found.
 */
package com.bravinix.wechattools.callback

interface WxUninstalled {
    fun noInstalled()
}
