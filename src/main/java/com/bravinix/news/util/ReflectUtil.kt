/*
 * Builds a ViewBinding by reflection from the first generic argument of a class's superclass,
 * calling that binding class's static inflate(LayoutInflater).
 */
package com.bravinix.news.util

import android.view.LayoutInflater
import java.lang.reflect.ParameterizedType

/**
 * 描述：通过反射创建ViewBinding的工具类
 */
object ReflectUtil {
    fun <VB> newViewBinding(layoutInflater: LayoutInflater, clazz: Class<*>): VB {
        try {
            // 获取泛型父类的真正Type，当前类不是泛型类时取其父类
            val parameterizedType: ParameterizedType = try {
                // Handles a class whose direct superclass is parameterized, such as Sub :
                // Base<SomeBinding>; otherwise it looks one level higher, and a cast that fails
                // there ends in the outer catch.
                clazz.genericSuperclass as ParameterizedType
            } catch (e: ClassCastException) {
                clazz.superclass.genericSuperclass as ParameterizedType
            }
            val vbClass: Class<VB> = parameterizedType.actualTypeArguments[0] as Class<VB>
            val inflate = vbClass.getMethod("inflate", LayoutInflater::class.java)
            return inflate.invoke(null, layoutInflater) as VB
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure, including a failed cast or a missing inflate method, is printed and
            // rethrown as a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
