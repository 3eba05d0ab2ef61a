/*
 * Turns a resource path into a full address and resolves a color from a theme attribute.
 */
package com.bravinix.news.util

import android.content.Context
import com.bravinix.news.config.Config

/**
 * 资源文件工具类
 * 用于处理资源的 url 获取
 */
object ResourceUtil {
    fun resourceUri(uri: String): String {
        // 资源文件和大图等都拼接资源地址
        uri.startsWith("files")
        // Substitutes uri into the Config.RESOURCE_ENDPOINT format template.
        return String.format(Config.RESOURCE_ENDPOINT, uri)
    }

    /**
     * 获取颜色属性
     */
    fun getColorAttributes(context: Context, data: Int): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(data))
        // Index 0 is the single requested attribute; 0 is returned when the theme does not resolve
        // it.
        return typedArray.getColor(0, 0)
    }
}
