/*
 * Adds nothing to BaseViewModel and has no members of its own.
 */
package com.bravinix.news.component.blesetting

import com.bravinix.news.viewmodel.BaseViewModel

class SettingModeViewModel : BaseViewModel() {

}
