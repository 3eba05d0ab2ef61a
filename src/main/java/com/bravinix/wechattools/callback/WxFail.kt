/*
 * Callback that takes an integer WeChat error code and the error text.
 */
package com.bravinix.wechattools.callback

interface WxFail {
    fun fail(wxErrCode: Int, wxErrStr: String)
}
