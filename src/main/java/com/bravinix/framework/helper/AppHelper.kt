package com.bravinix.framework.helper

import android.app.Application
import com.bravinix.news.AppContext

/**
 * The running application, for code that has no context at hand; it is the app's AppContext.
 */
object AppHelper {
    /**
     * Read on every access, so it always returns the current AppContext.instance.
     */
    val application: Application get() = AppContext.instance
}
