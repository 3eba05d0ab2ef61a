package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel

/**
 * 退出登录
 */
class LogoutEvent(var  iotData :  DLNetDeviceRealDataModel? =null)
