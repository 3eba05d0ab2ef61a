/*
 * Shorthands for a view's click listener and its three visibility states: visible, gone (frees its
 * space) and invisible (keeps it).
 */
package com.bravinix.news.ext

import android.view.View

//点击事件
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

//显示
fun View.show() {
    visibility = View.VISIBLE
}

//隐藏，不占位
fun View.hide() {
    visibility = View.GONE
}

//隐藏，仍占位
fun View.invisible() {
    visibility = View.INVISIBLE
}
