package com.bravinix.framework.utils

/**
 * Description:网络类型
 */
enum class NetworkType {
    /**
     * 未知
     */
    NETWORK_UNKNOWN,

    /**
     * WiFi网络
     */
    NETWORK_WIFI,

    /**
     * 2G网络
     */
    NETWORK_2G,

    /**
     * 3G网络
     */
    NETWORK_3G,

    /**
     * 4G网络
     */
    NETWORK_4G,

    /**
     * 5G网络
     */
    NETWORK_5G
}
