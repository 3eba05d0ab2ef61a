/*
 * Posts the send-success string resource id as the current tip.
 */
package com.bravinix.news.component.bleScreen

import com.bravinix.news.R

private fun BleScreenDetailViewModel.showSendSuccess() {
    _tip.value = R.string.send_success
}
