/*
 * Shortcuts for casting and type-testing any value.
 */
package com.bravinix.news.ext

/**
 *   desc   : Any 类扩展类
 */

inline fun <reified T> Any.saveAs(): T = this as T

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T> Any.isEqualType():Boolean = this  is T

/**
 * 类型强转，未知类型使不安全的，手动指定类型，升级版，直接获得想要的对象，不用单独指出类型
 */
fun <T> Any.saveAsUnChecked(): T {
    // T is erased, so a wrong type fails later, where the result is used.
    return this as T
}
