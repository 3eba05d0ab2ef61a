package com.bravinix.news.component.netsetting

import com.bravinix.news.viewmodel.BaseViewModel

/**
 * 控制设置的vm
 */
class SettingModeViewModel(val terminalNo: String?) : BaseViewModel()
