/*
 * Stand-in for MMKV (com.tencent.mmkv.MMKV; com.tencent:mmkv is served but is a native library that
 * cannot load on a JVM): a key-value store with the members the app calls, persisted in the
 * SharedPreferences file "mmkv.default" of the context given to initialize(). Writes are committed at
 * once, as MMKV's are; encoding a null string removes the key, as MMKV does.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor() {

    private val prefs: SharedPreferences
        get() = context!!.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: String?): Boolean =
        if (value == null) prefs.edit().remove(key).commit() else prefs.edit().putString(key, value).commit()

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int = 0): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long = 0L): Long = prefs.getLong(key, defaultValue)

    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    companion object {
        private var context: Context? = null
        private val defaultInstance = MMKV()

        /** Opens the default store; must come before defaultMMKV(). Returns the store's name. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            // Real MMKV returns its root directory path; this returns the file name.
            return "mmkv.default"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV =
            if (context != null) defaultInstance else throw IllegalStateException("You should Call MMKV.initialize() first.")
    }
}
