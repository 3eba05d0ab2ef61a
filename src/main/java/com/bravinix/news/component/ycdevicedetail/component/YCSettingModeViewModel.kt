/*
 * An empty BaseViewModel subclass with no members of its own.
 */
package com.bravinix.news.component.ycdevicedetail.component

import com.bravinix.news.viewmodel.BaseViewModel

class YCSettingModeViewModel : BaseViewModel()
