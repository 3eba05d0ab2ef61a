package com.bravinix.network.error

/** The error codes of com/bravinix/news/api/error/ERROR.kt. */
typealias ERROR = com.bravinix.news.api.error.ERROR
