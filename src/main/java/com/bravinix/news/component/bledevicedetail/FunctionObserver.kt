/*
 * Wraps a plain function as a LiveData Observer whose identity is that function, so two wrappers
 * of the same lambda compare equal and hash alike.
 */
package com.bravinix.news.component.bledevicedetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Another object counts as equal only when it is also an Observer that exposes a function
        // delegate.
        if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
