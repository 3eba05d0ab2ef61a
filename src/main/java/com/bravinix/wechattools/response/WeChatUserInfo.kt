package com.bravinix.wechattools.response

/**
 * 微信用户信息响应实体（用于接收微信接口返回数据）
 */
data class WeChatUserInfo(
    val openid: String,              // 用户唯一标识
    val nickname: String,            // 用户昵称
    val sex: Int,                    // 性别
    val province: String,            // 省份
    val city: String,                // 城市
    val country: String,             // 国家
    val headimgurl: String,          // 用户头像 URL
    val privilege: List<String>,     // 用户特权信息
    val unionid: String? = null,     // 用户统一标识（可能不返回）
    val errcode: Int? = null,        // 错误码（微信接口失败时返回）
    val errmsg: String? = null       // 错误信息（微信接口失败时返回）
) {
    // 判断是否请求成功
    fun isSuccess(): Boolean = errcode == null || errcode == 0
}
