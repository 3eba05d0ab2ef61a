package com.bravinix.wechattools.response

/**
 * 微信 Access Token 响应实体（用于接收微信接口返回数据）
 */
data class AccessTokenInfo(
    val access_token: String,        // 调用接口凭证
    val expires_in: Int,             // Access Token 有效期（秒）
    val refresh_token: String,       // 用于刷新 Access Token 的凭证
    val openid: String,              // 用户唯一标识
    val scope: String,               // 用户授权的权限范围
    val errcode: Int? = null,        // 错误码（微信接口失败时返回）
    val errmsg: String? = null       // 错误信息（微信接口失败时返回）
) {
    // 判断是否请求成功
    fun isSuccess(): Boolean = errcode == null || errcode == 0
}
