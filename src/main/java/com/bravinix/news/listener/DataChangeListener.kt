/*
 * Defines a callback that reports a named property change with its old and new values.
 */
package com.bravinix.news.listener

interface DataChangeListener {

    fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?)

}
