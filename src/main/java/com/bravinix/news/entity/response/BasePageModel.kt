/*
 * Page wrapper whose nullable data list holds the items of type T.
 */
package com.bravinix.news.entity.response

class BasePageModel<T> {
    var data: List<T>? = null
}
