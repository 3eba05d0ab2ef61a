/*
 * Gives every screen a fixed start-up order: onCreate sets the content, registers for skin changes
 * and applies the current skin, then calls initView, initData and initListeners. Subclasses supply
 * the layout id and view setup, and may fill the two empty data and listener hooks. The skin
 * listener registered in onCreate is removed in onDestroy. Loading dialogs and toasts are shared
 * helpers for all subclasses.
 */
package framework.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.bravinix.news.R
import com.bravinix.news.component.skin.SkinData
import com.bravinix.news.component.skin.SkinManager
import framework.toast.TipsToast
import framework.utils.LoadingUtils

abstract class BaseActivity : AppCompatActivity(), SkinManager.OnSkinChangeListener {
    /**
     * Built on first use; since onDestroy always calls hideLoading, the helper is created then
     * even if loading was never shown.
     */
    private val dialogUtils: LoadingUtils by lazy {
        LoadingUtils(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is set first so that the skin and initView both act on the inflated layout.
        setContentLayout()
        SkinManager.registerSkinChangeListener(this)
        SkinManager.applySkinToActivity(this)
        initView(savedInstanceState)
        initData()
        initListeners()
    }

    abstract fun getLayoutResId(): Int

    open fun setContentLayout() {
        setContentView(getLayoutResId())
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}
    open fun initListeners() {}

    /*Loading*/
    fun showLoading(data: String = getString(R.string.loading)) {
        dialogUtils.showLoading(data)
    }

    /**
     * Resolves the string resource and reuses the text overload.
     */
    fun showLoading(res: Int) {
        showLoading(getString(res))
    }

    fun hideLoading() {
        dialogUtils.dismissLoading()
    }

    /**
     * Toast
     */
    fun showToast(msg: String) {
        TipsToast.showTips(msg)
    }

    fun showToast(resId: Int) {
        TipsToast.showTips(resId)
    }

    override fun onDestroy() {
        hideLoading()
        // Pairs with the registration in onCreate, so a destroyed screen no longer receives skin
        // changes.
        SkinManager.unregisterSkinChangeListener(this)
        super.onDestroy()
    }

    override fun onSkinChanged(skinData: SkinData) {
        // Checked again inside the posted block, because the screen can finish between posting and
        // running; failures are logged, not thrown.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                try {
                    if (!isFinishing && !isDestroyed) {
                        SkinManager.applySkinToActivity(this)
                    }
                } catch (e: Exception) {
                    LogUtils.e("更新皮肤时发生异常: ${e.message}")
                }
            }
        }
    }
}
