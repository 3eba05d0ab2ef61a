/*
 * Share destinations with integer codes and labels; the declaration order differs from the codes,
 * so don't use ordinal as type.
 */
package com.bravinix.wechattools.enumeration

enum class ShareType(val type: Int, val desc: String) {

    /**
     * 分享到朋友圈
     */
    WXSceneTimeline(1, "朋友圈"),

    /**
     * 分享好友
     */
    WXSceneSession(0, "好友"),

    /**
     * 添加收藏
     */
    WXSceneFavorite(2, "收藏");

}
