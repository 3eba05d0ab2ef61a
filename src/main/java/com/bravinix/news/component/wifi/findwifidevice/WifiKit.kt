/*
 * Builds the Wi-Fi list shown to the user by keeping named 2.4 GHz networks, taking the strongest
 * result per SSID, sorting by signal level and moving the currently connected network to the
 * front. It also provides ScanResult extensions for the open-network check and the signal icon,
 * which the list adapter calls. All of it shares one WifiManager taken from the application
 * context.
 */
package com.bravinix.news.component.wifi.findwifidevice

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.Utils
import com.bravinix.news.R

/**
 * 查找设备扫描到的wifi工具类，用于排序和显示设备需要的热点信息
 *
 */
object WifiKit {

    private val wifiManager =
        Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * 判断是否为 2.4GHz Wi-Fi
     */
    fun ScanResult.is24GHz(): Boolean {
        // 2412–2484 MHz spans 2.4 GHz channels 1–14, so a 5180 MHz result is dropped.
        return frequency in 2412..2484
    }

    /**
     * 判断是否为开放网络
     */
    fun ScanResult.isOpen(): Boolean {
        return securityType() == "NONE"
    }

    /**
     * 判断加密类型
     */
    private fun ScanResult.securityType(): String {
        // A null capabilities string throws here.
        val caps = capabilities!!
        // Order matters: a mixed string holding both "SAE" and "PSK" reports WPA3, and isOpen only
        // reacts to "NONE".
        return when {
            caps.contains("SAE") -> "WPA3"
            caps.contains("PSK") -> "WPA/WPA2"
            caps.contains("WEP") -> "WEP"
            caps.contains("EAP") -> "EAP"
            else -> "NONE"
        }
    }

    /**
     * 根据信号强度获取图标资源
     */
    fun ScanResult.levelIcon(): Int {
        // Maps the result's dBm level to a bucket; any bucket above 4 falls to the level-0 icon.
        val level = wifiManager.calculateSignalLevel(level)
        return when (level) {
            0 -> R.mipmap.ic_wifi_signal_0
            1 -> R.mipmap.ic_wifi_signal_1
            2 -> R.mipmap.ic_wifi_signal_2
            3 -> R.mipmap.ic_wifi_signal_3
            4 -> R.mipmap.ic_wifi_signal_4
            else -> R.mipmap.ic_wifi_signal_0
        }
    }

    /**
     * 获取去重并排序的 Wi-Fi 列表
     */
    fun sortList(scanResults: List<ScanResult>): List<ScanResult> {
         val filteredList = scanResults.filter {
            !it.SSID.isNullOrEmpty() && it.is24GHz()
        }

         val groupedMap = filteredList.groupBy { it.SSID }

        // Groups from groupBy are never empty, so the null branch is never reached; filterNotNull
        // only narrows the type.
        val strongestMap = groupedMap.mapValues { (_, group) ->
            group.maxByOrNull { it.level }
        }

         val sortedList = strongestMap.values
            .filterNotNull()
            .sortedByDescending { it.level }


         val connectedSSID = wifiManager.connectionInfo.ssid

         val connectedList = ArrayList<ScanResult>()
        sortedList.forEach {
            if ("\"${it.SSID}\"" == connectedSSID) {
                // SSIDs are unique after grouping, so at most one result moves to index 0 and the
                // others keep their descending order.
                connectedList.add(0, it)
            } else {
                connectedList.add(it)
            }
        }

        return connectedList
    }
}
