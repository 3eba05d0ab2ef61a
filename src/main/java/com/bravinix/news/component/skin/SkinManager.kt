/*
 * Process-wide skin registry. It holds four skins, each with a map that redirects colour resource
 * ids; the current skin id is restored from preferences on first use. getColor resolves a colour
 * through the current skin's map and falls back to the original resource. selectSkinById validates
 * the id, persists it and posts onSkinChanged to every registered listener on the main thread.
 * Repainting is left to callers, for example through applySkinToActivity.
 */
package com.bravinix.news.component.skin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.bravinix.news.R
import com.bravinix.news.util.PreferenceUtil

object SkinManager {
    private const val TAG = "SkinManager"

    private val skinList = ArrayList<SkinData>()
    /**
     * Id used to look up the colour map, and the key written to preferences on each change.
     */
    private var currentSkinId: Int

    /**
     * Listeners stay here until unregistered; registering the same listener twice adds it once.
     */
    private val skinChangeListeners: MutableList<OnSkinChangeListener> = ArrayList()

    // 存储颜色资源映射的数据结构
    private val colorResourceMaps = HashMap<Int, SparseIntArray>()

    /**
     * The skin list and maps are built before the saved id is read. A saved id with no map leaves
     * every colour unmapped, and getSelectedSkin then returns null.
     */
    init {
        currentSkinId = 1
        skinList.add(SkinData(1, StringUtils.getString(R.string.skin_default)))
        skinList.add(SkinData(2, StringUtils.getString(R.string.skin_green)))
        skinList.add(SkinData(3, StringUtils.getString(R.string.skin_blue)))
        skinList.add(SkinData(4, StringUtils.getString(R.string.skin_black)))

        initColorResourceMaps()

        val skinId = PreferenceUtil.getSelectedSkinId()
        currentSkinId = skinId
    }

    /**
     * 初始化所有皮肤的颜色资源映射
     */
    private fun initColorResourceMaps() {
        // 默认皮肤(ID=1)
        val defaultSkinMap = SparseIntArray().apply {
            // The default skin maps primary to itself, so it looks the same as no mapping.
            put(R.color.primary, R.color.primary)
        }
        colorResourceMaps[1] = defaultSkinMap

        // 皮肤(ID=2)
        val winterSkinMap = SparseIntArray().apply {
            put(R.color.primary, R.color.color_green)
        }
        colorResourceMaps[2] = winterSkinMap

        // 皮肤(ID=3)
        val springSkinMap = SparseIntArray().apply {
            put(R.color.primary, R.color.color_blue)
        }
        colorResourceMaps[3] = springSkinMap

        // 黑色皮肤(ID=4)
        val blackSkinMap = SparseIntArray().apply {
            put(R.color.primary, R.color.black_00)
        }
        colorResourceMaps[4] = blackSkinMap
    }

    // 根据当前皮肤ID获取对应的颜色资源ID
    @ColorRes
    fun getColorResourceId(
        @ColorRes originalColorId: Int,
    ): Int {
        // Example: with skin 2, R.color.primary resolves to R.color.color_green. Any id absent
        // from the map, or any skin without a map, returns the id unchanged.
        val skinMap = colorResourceMaps[currentSkinId] ?: return originalColorId
        return skinMap.get(originalColorId, originalColorId) // 默认返回原始颜色
    }

    fun getColor(context: Context, @ColorRes originalColorId: Int): Int {
        // 获取当前皮肤对应的颜色资源ID
        val targetColorId = getColorResourceId(originalColorId)
        // If the mapped resource cannot be resolved, the unmapped colour is used instead.
        return try {
            // 获取实际颜色值
            ContextCompat.getColor(context, targetColorId)
        } catch (e: Exception) {
            LogUtils.e("获取颜色失败: ${e.message}")
            ContextCompat.getColor(context, originalColorId) // fallback
        }
    }

    /**
     * 应用皮肤到Activity
     */
    fun applySkinToActivity(activity: Activity) {
        try {
            val window: Window = activity.window
            val color = getColor(activity, R.color.primary)
            window.decorView.setBackgroundColor(color)
            BarUtils.setStatusBarColor(activity, color)
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content) as? ViewGroup
            val rootLayout = rootView?.getChildAt(0)
            rootLayout?.setBackgroundColor(color)
            rootLayout?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        } catch (e: Exception) {
            LogUtils.e("应用皮肤失败: ${e.message}")
        }
    }

    /**
     * 选择并应用皮肤
     */
    fun selectSkinById(targetSkinId: Int) {
        // Only ids with a colour map, currently 1 to 4, are accepted; selecting the current id
        // again does nothing.
        if (!colorResourceMaps.containsKey(targetSkinId)) {
            LogUtils.e("无效的皮肤ID: $targetSkinId")
            return
        }
        if (currentSkinId != targetSkinId) {
            currentSkinId = targetSkinId
            PreferenceUtil.saveSelectedSkinId(targetSkinId) // 持久化存储新的皮肤
            // The name fallback only matters if a map exists without a matching list entry.
            val selectedSkin = getAllSkins().firstOrNull { it.skinId == currentSkinId } ?: SkinData(currentSkinId, "未知皮肤")
            for (listener in skinChangeListeners.toList()) { // 使用toList()创建副本避免并发修改问题
                try {
                    // Each notification is posted to the main looper, so listeners always run on
                    // the main thread after this method returns, in registration order. A listener
                    // removed after the snapshot is still notified once.
                    Handler(Looper.getMainLooper()).post {
                        try {
                            listener.onSkinChanged(selectedSkin) // 通知皮肤变化
                        } catch (e: Exception) {
                            LogUtils.e("通知皮肤变化监听失败: ${e.message}")
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e("准备通知监听器时出错: ${e.message}")
                }
            }
        }
    }

    /**
     * Returns null when the current id is not in the list, such as an unknown persisted id.
     */
    fun getSelectedSkin(): SkinData? {
        return skinList.firstOrNull { it.skinId == currentSkinId }
    }

    /**
     * 获取所有皮肤列表
     */
    fun getAllSkins(): List<SkinData> {
        // Callers receive a snapshot; changes to it do not affect the registry.
        return skinList.toList() // 返回副本，防止外部修改
    }

    /**
     * 添加皮肤改变监听器
     */
    fun registerSkinChangeListener(listener: OnSkinChangeListener) {
        if (!skinChangeListeners.contains(listener)) {
            skinChangeListeners.add(listener)
        }
    }

    /**
     * 移除皮肤改变监听器
     */
    fun unregisterSkinChangeListener(listener: OnSkinChangeListener) {
        // Removing a listener that was never registered has no effect.
        skinChangeListeners.remove(listener)
    }

    /**
     * 皮肤改变监听器接口
     */
    interface OnSkinChangeListener {
        fun onSkinChanged(selectedSkin: SkinData)

    }
}
