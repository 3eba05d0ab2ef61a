/*
 * Page wrapper whose items arrive in the nullable rows list of T.
 */
package com.bravinix.news.entity.response

class IOTBasePageModel<T> {
    var rows: List<T>? = null
}
