package com.bravinix.news.event

/**
 * 登录成功
 */
class LoginSuccessEvent
