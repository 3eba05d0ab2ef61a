package com.bravinix.news.util

import com.tencent.mmkv.MMKV

object ProtocolUtils {

    private var mmkv= MMKV.defaultMMKV()

    var agreeProtocol: Boolean
        get() = mmkv.decodeBool("protocol")
        set(isAgree) {
            mmkv.encode("protocol", isAgree)
        }

    fun isAgreeProtocol(): Boolean {
      return agreeProtocol
    }
}
