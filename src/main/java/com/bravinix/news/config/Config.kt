package com.bravinix.news.config

import com.blankj.utilcode.util.AppUtils

object Config {
     val isAppDebug = AppUtils.isAppDebug()
     const val NETWORK_CACHE_SIZE = 100 * 1024 * 1024L
     val ENDPOINT = "https://api.example/prod-api-app/"
     /**
      * Only the production host matches, so this is true for the current ENDPOINT.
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
     val ENDPOINT_EN = "https://api-en.example/prod-api-app/"
     /**
      * Format pattern: the "%s" is filled with a resource path, e.g. "img/a.png" appended after
      * ENDPOINT.
      */
     var RESOURCE_ENDPOINT = ENDPOINT + "%s"
}
