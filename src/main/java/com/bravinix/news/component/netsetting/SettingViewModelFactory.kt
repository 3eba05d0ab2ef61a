/*
 * Hands ViewModelProvider a SettingModeViewModel carrying the given terminal number, and rejects
 * any other requested class with IllegalArgumentException.
 */
package com.bravinix.news.component.netsetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingViewModelFactory(
    private val terminalNo: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // 检查 SettingModeViewModel 是否可以赋值给所请求的 ViewModel 类型
        if (modelClass.isAssignableFrom(SettingModeViewModel::class.java)) {
            // The unchecked cast holds because the check above confirms that T is
            // SettingModeViewModel or one of its supertypes.
            return SettingModeViewModel(terminalNo = terminalNo) as T
        }
        // 抛出异常，表示无法创建指定的 ViewModel
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
