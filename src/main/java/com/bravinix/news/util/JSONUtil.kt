/*
 * Converts objects to and from JSON with Gson, keeping field names unchanged.
 */
package com.bravinix.news.util

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JSONUtil {

    /**
     * Builds a new Gson on every call, so toJSON and fromJSON each create their own.
     */
    fun createGson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        return gsonBuilder.create()
    }

    fun toJSON(data: Any): String {
        return createGson().toJson(data)
    }

    fun <T> fromJSON(data: String, clazz: Class<T>): T {
        return createGson().fromJson(data, clazz)
    }

}
