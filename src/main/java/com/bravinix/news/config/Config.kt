package com.bravinix.news.config

import com.blankj.utilcode.util.AppUtils

object Config {
     fun isAppDebug() = AppUtils.isAppDebug()
     const val NETWORK_CACHE_SIZE = 100 * 1024 * 1024L
     /**
      * The System property "bms.endpoint", when set, points the app at another server (a local
      * stand-in of the cloud); otherwise the production host.
      */
     val ENDPOINT = System.getProperty("bms.endpoint") ?: "https://api.example/prod-api-app/"
     /**
      * Only the production host matches, so this is true for the default ENDPOINT.
      */
     val isStartWithTargetPrefix = ENDPOINT.startsWith("https://api.example")
     /**
      * Checks "dev" before "test" ignoring case; any other ENDPOINT maps to the production host.
      */
     val WIFI_IP =  if(ENDPOINT.contains("dev", true)) {
          "https://dev-api.example"
     }else if(ENDPOINT.contains("test", true)) {
          "https://test-api.example"
     }else {
          "https://api.example"
     }
     // "bms.endpoint.en", or else "bms.endpoint", overrides the English-language host the same way.
     val ENDPOINT_EN = System.getProperty("bms.endpoint.en") ?: System.getProperty("bms.endpoint")
          ?: "https://api-en.example/prod-api-app/"
     /**
      * Format pattern: the "%s" is filled with a resource path, e.g. "img/a.png" appended after
      * ENDPOINT.
      */
     var RESOURCE_ENDPOINT = ENDPOINT + "%s"
     // "bms.firmware", when set, points the firmware downloads of the BLE screen and the charging ball
     // (<code>.bin) at another server.
     val FIRMWARE_ENDPOINT = System.getProperty("bms.firmware") ?: "https://firmware.example/bin/"
}
