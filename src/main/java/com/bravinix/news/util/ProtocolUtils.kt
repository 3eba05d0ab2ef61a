/*
 * Persists whether the user agreed to the protocol as one boolean under the key "protocol" in the
 * default MMKV store; every property and function here reads or writes that same entry.
 */
package com.bravinix.news.util

import com.tencent.mmkv.MMKV

object ProtocolUtils {

    private var mmkv= MMKV.defaultMMKV()

    var agreeProtocol: Boolean
        get() = mmkv.decodeBool("protocol")
        set(isAgree) {
            mmkv.encode("protocol", isAgree)
        }

    var isAgreeProtocol: Boolean
        @JvmName("isAgreeProtocolValue") get() = agreeProtocol
        @JvmName("putAgreeProtocolValue") set(isAgree) { agreeProtocol = isAgree }

    @JvmName("agreeProtocolOf")
    fun getAgreeProtocol() = agreeProtocol

    @JvmName("putAgreeProtocol")
    fun setAgreeProtocol(isAgree: Boolean) { agreeProtocol = isAgree }

    fun isAgreeProtocol(): Boolean {
      return agreeProtocol
    }
}
