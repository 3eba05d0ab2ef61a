/*
 * Receives WeChat SDK callbacks. A fresh start and a reused instance both pass their intent to the
 * shared WeChat API, which calls back onReq or onResp on this activity. Each callback ends in
 * finish, so the activity closes once the answer is handled. A successful authorization response
 * forwards its code as an event under the login screen's key.
 */
package com.bravinix.news.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.wechattools.WxTools
import com.drake.channel.sendEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调页：WeChat opens <package>.wxapi.WXEntryActivity with its answer; an authorization code
 * goes on to the login screen, which logs in with it.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxTools.getWxApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback for any later reader.
        setIntent(intent)
        WxTools.getWxApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Failed or cancelled authorizations, and other response types, send no event.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendEvent(resp.code, LoginAccountActivity.WX_AUTH_CODE)
        }
        finish()
    }
}
