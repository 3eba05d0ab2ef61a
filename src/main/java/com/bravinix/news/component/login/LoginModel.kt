/*
 * Plain response holder: a nullable token that is set after construction, and an expiry count.
 */
package com.bravinix.news.component.login

/**
 * 登录/注册接口返回：访问令牌及有效期
 */
class LoginModel {
    var accessToken: String? = null
    val expiresIn = 0
}
