/*
 * Single-method callback that is given one code string on success.
 */
package com.bravinix.wechattools.callback

interface WxLoginSucceed {
    fun succeed(code: String)
}
