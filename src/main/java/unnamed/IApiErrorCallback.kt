/*
 * Default error handlers: both general errors and login failures just show the error text through
 * TipsToast.
 */
package unnamed

import framework.toast.TipsToast

interface IApiErrorCallback {

    /**
     * 通用错误处理
     * 此方法为默认实现，也可以重载定义自己的错误处理
     */
    fun onError(code: Int?, error: String?) {
        TipsToast.showTips(error)
    }

    /**
     * 登录失败
     */
    fun onLoginFail(code: Int?, error: String?) {
        TipsToast.showTips(error)
    }

}
