package com.bravinix.news.component.bleScreen

import com.bravinix.news.constant.DLBLE_SEND_SCREEN_CONNECT_STATUS_DATA
import com.bravinix.news.constant.DLBLE_SEND_SCREEN_DATA

internal suspend fun BleScreenDetailActivity.bleScreenDetailActivityTimerRunnableRun1() {
    // While an OTA update runs, neither request is written.
    if (!viewModel.isOTAUpdate){
        (viewModel as BleScreenDetailViewModel).writeData(DLBLE_SEND_SCREEN_DATA)
        // Connection status is requested one second after the screen data
        binding.root.postDelayed({
            (viewModel as BleScreenDetailViewModel).writeData(DLBLE_SEND_SCREEN_CONNECT_STATUS_DATA)
        }, 1000)
    }
}
