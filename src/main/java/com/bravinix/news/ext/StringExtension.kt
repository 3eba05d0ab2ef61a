/*
 * Toast helpers showing the receiver text through the application context.
 */
package com.bravinix.news.ext

import android.widget.Toast
import com.blankj.utilcode.util.Utils

//自动显示简短Toast
fun String.shortToast() {
    // Toast.makeText needs a thread with a Looper, normally the main thread.
    Toast.makeText(Utils.getApp(), this, Toast.LENGTH_SHORT).show()
}
//自动显示长Toast
fun String.longToast() {
    Toast.makeText(Utils.getApp(), this, Toast.LENGTH_LONG).show()
}
