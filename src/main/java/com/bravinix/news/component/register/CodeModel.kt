/*
 * Plain holder whose single nullable field is set from the response after construction.
 */
package com.bravinix.news.component.register

/**
 * 验证码请求返回：请求标识
 */
class CodeModel {
    var requestId: String? = null
}
