package com.bravinix.news.event

/**
 *   desc   : 注册成功
 */
class RegisterSuccessEvent
