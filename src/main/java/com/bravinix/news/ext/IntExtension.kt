/*
 * Toast helpers treating the Int receiver as a string resource ID.
 */
package com.bravinix.news.ext

import android.widget.Toast
import com.blankj.utilcode.util.Utils

//自动显示简短Toast
fun Int.shortToast() {
    // Uses the application context from Utils, so callers need no Context.
    Toast.makeText(Utils.getApp(), this, Toast.LENGTH_SHORT).show()
}

//自动显示长Toast
fun Int.longToast() {
    Toast.makeText(Utils.getApp(), this, Toast.LENGTH_LONG).show()
}
