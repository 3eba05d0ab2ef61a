/*
 * Sets the view model's tip to the given string resource ID.
 */
package com.bravinix.news.component.bledevice

import androidx.annotation.StringRes

private suspend fun postConnectTip(model: BleDeviceViewModel, @StringRes tip: Int) { model._tip.value = tip }
