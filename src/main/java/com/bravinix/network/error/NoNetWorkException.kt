package com.bravinix.network.error

/** The no-network failure of com/bravinix/news/api/error/NoNetWorkException.kt. */
typealias NoNetWorkException = com.bravinix.news.api.error.NoNetWorkException
