package com.bravinix.news.component.iot.control

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer]; two wrappers are equal when they wrap the same function.
 */
internal class IotControlSettingObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(p0: T) {
        function(p0);
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality compares the wrapped function, so a fresh wrapper around the same function still
     * matches for removal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode() = functionDelegate.hashCode()
}
