/*
 * Holds the common setup for these dialogs, built on DialogFragment. Subclasses supply the content
 * through setView. The base class hands that view to an optional loaded-listener, applies a
 * transparent window sized to 80% of the screen width in onStart, and swallows the back key while
 * outside-touch cancel is off. show adds the fragment through its own transaction after resetting
 * two DialogFragment flags by reflection. The view, show and dismiss callbacks are kept until
 * onDestroyView clears them, so they must be registered again for any later display.
 */
package dialog.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bravinix.news.R

/**
 * Dialog 基类
 * 背景透明、设置 window 属性
 */
abstract class BaseFragmentDialog : DialogFragment() {

    /**
     * All three listeners are set to null in onDestroyView.
     */
    private var viewLoadedListener: ((View) -> Unit)? = null
    private var showListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    private var mContext: Context? = null
    var width: Int = FrameLayout.LayoutParams.WRAP_CONTENT
    var height: Int = FrameLayout.LayoutParams.WRAP_CONTENT
    var gravity: Int = Gravity.CENTER
    var offsetX: Int = 0
    var offsetY: Int = 0
    var windowAnimation: Int? = null
    var isCanceledOnTouchOutside: Boolean = false

    /**
     * 拦截返回事件
     */
    private val backKeyListener =
        DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                // Only the key release is handled, so a single press is not processed twice on
                // down and up; returning true consumes the event.
                if (event.action == KeyEvent.ACTION_UP) {
                    return@OnKeyListener onBackPressed()
                }
            }
            false
        }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by this point, so the size, gravity and animation are applied
        // each time the fragment starts.
        setupWindowStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = setView(inflater, container, savedInstanceState)
        // The listener sees the content view before it is returned to the framework.
        viewLoadedListener?.invoke(view)
        return view
    }

    /**
     * 显示 Dialog (安全处理重复添加和状态异常)
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Before the fragment is attached, activity is null, so neither check stops the show.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtils.w("Dialog show failed: Activity is finishing or destroyed")
            return
        }

        // 检查 Fragment 是否已添加
        if (isAdded) {
            LogUtils.w("Dialog is already added, skip show")
            return
        }

        // This runs before the transaction, so it fires even if the commit below fails.
        showListener?.invoke()
        try {
            // 直接通过反射重置 mDismissed 和 mShownByMe
            setBooleanField("mDismissed", false)
            setBooleanField("mShownByMe", true)
            // 检查使用 beginTransaction 替代 show
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Allows committing after the host's state was saved without throwing, at the cost
            // that the dialog may not be restored.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            LogUtils.e("Dialog show failed", e)
        }
    }

    /**
     * 反射设置 DialogFragment 的布尔字段
     */
    private fun setBooleanField(fieldName: String, value: Boolean) {
        try {
            // The lookup is made on DialogFragment itself, since getDeclaredField does not search
            // superclasses.
            val field = DialogFragment::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            field[this] = value
        } catch (e: NoSuchFieldException) {
            LogUtils.e("No such field: $fieldName", e)
        } catch (e: IllegalAccessException) {
            LogUtils.e("Access field $fieldName failed", e)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the framework's dismiss handling.
        dismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        viewLoadedListener = null
        showListener = null
        dismissListener = null
        super.onDestroyView()
    }

    /**
     * 子类必须实现：设置Dialog内容布局
     */
    protected abstract fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    /**
     * 设置Dialog尺寸
     */
    fun setSize(width: Int, height: Int): BaseFragmentDialog {
        // The setters return the base type so calls can be chained.
        this.width = width
        this.height = height
        return this
    }

    /**
     * 设置Dialog 重力
     */
    fun setGravity(gravity: Int): BaseFragmentDialog {
        this.gravity = gravity
        return this
    }

    /**
     * 设置Dialog 偏移
     */
    fun setOffset(x: Int, y: Int): BaseFragmentDialog {
        this.offsetX = x
        this.offsetY = y
        return this
    }

    /**
     * 设置Dialog 窗口动画
     */
    fun setWindowAnimation(animationRes: Int): BaseFragmentDialog {
        this.windowAnimation = animationRes
        return this
    }

    /**
     * 设置Dialog 点击外部是否可以关闭
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): BaseFragmentDialog {
        this.isCanceledOnTouchOutside = cancel
        // Before the dialog exists, only the field is updated.
        dialog?.setCanceledOnTouchOutside(cancel)
        // When outside cancel is off, the back key is routed to onBackPressed; when it is on, the
        // interceptor is removed.
        dialog?.setOnKeyListener(if (cancel) null else backKeyListener)
        return this
    }

    /**
     * 设置Dialog 布局加载完成回调
     */
    fun onViewLoaded(listener: (View) -> Unit): BaseFragmentDialog {
        this.viewLoadedListener = listener
        return this
    }

    /**
     * 设置Dialog 显示回调
     */
    fun onShow(listener: () -> Unit): BaseFragmentDialog {
        this.showListener = listener
        return this
    }

    /**
     * 设置Dialog 关闭回调
     */
    fun onDismiss(listener: () -> Unit): BaseFragmentDialog {
        this.dismissListener = listener
        return this
    }

    /**
     * 适配Dialog 窗口 样式
     */
    protected fun setupWindowStyle() {
        dialog?.window?.let { window ->
            // 设置透明背景
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes.apply {
                // This ignores the width field; on a 1080-pixel-wide screen it gives 864.
                width = (ScreenUtils.getScreenWidth() * 0.8).toInt()
                height = this@BaseFragmentDialog.height
                gravity = this@BaseFragmentDialog.gravity
                x = 0
                y = 0
                // With no animation set, apply returns early and leaves the window's existing
                // animation, but the other attributes are still assigned.
                windowAnimations =
                    windowAnimation ?: return@apply
            }
            window.attributes = layoutParams
        }
    }

    /**
     * 返回键拦截（子类可重写）
     */
    protected open fun onBackPressed(): Boolean {
        // By default the back key is consumed, so it never closes the dialog.
        return true
    }
}
