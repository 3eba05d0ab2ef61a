/*
 * No-argument callback that signals success without passing any data.
 */
package com.bravinix.wechattools.callback

interface WxSucceed {
    fun succeed()
}
