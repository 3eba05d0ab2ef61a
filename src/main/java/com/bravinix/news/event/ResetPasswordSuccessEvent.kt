package com.bravinix.news.event

/**
 *   desc   : 重置密码成功
 */
class ResetPasswordSuccessEvent
