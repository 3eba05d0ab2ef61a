/*
 * Lets an activity build its screen from the ViewBinding type given as its generic argument, using
 * reflective inflation instead of a layout resource id.
 */
package com.bravinix.framework.base.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.bravinix.news.ext.saveAsUnChecked
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseVBActivity<DB : ViewBinding>: BaseActivity() {

    /**
     * Assigned only in setContentLayout, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DB

    override fun getLayoutResId(): Int {
        return 0
    }

    // Inflates the ViewBinding class given as the first type argument via its static inflate(LayoutInflater)
    override fun setContentLayout() {
        // The cast requires the concrete subclass to extend this class directly with a concrete
        // binding type.
        val parameterizedType: ParameterizedType = this.javaClass.genericSuperclass!! as ParameterizedType
        val vbClass = parameterizedType.actualTypeArguments[0] as Class<*>
        val inflate: Method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        mBinding = inflate.invoke(this, layoutInflater)!!.saveAsUnChecked()
        setContentView(mBinding.root)
    }

}
