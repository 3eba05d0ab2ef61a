/*
 * Replaces the layout-id content with a ViewBinding that is inflated by reflection from the
 * subclass's first generic type argument. It then colours the status bar, hides the navigation bar
 * and pads the root below the status bar.
 */
package framework.base.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.bravinix.news.R
import com.bravinix.news.ext.saveAsUnChecked
import java.lang.reflect.ParameterizedType

/**
 * - [VB]: ViewBinding的具体类型
 */
abstract class BaseVbActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var binding: VB

    /**
     * Never used, since setContentLayout is overridden below.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun setContentLayout() {
        // 通过反射获取VB的具体类型
        val type = javaClass.genericSuperclass as ParameterizedType
        // Reads the direct superclass only, so a subclass must extend this with a concrete binding
        // type or the cast fails.
        val clazz = type.actualTypeArguments[0] as Class<VB>
        // 通过反射调用inflate方法
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // inflate is static, so the receiver passed to invoke is ignored.
        binding = method.invoke(this, layoutInflater)!!.saveAsUnChecked()
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.primary))
        BarUtils.setNavBarVisibility(this, false)
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        setContentView(binding.root)
    }
}
