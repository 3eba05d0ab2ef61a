/*
 * Version record holding update text, download addresses keyed by string, an Int force flag and a
 * build number.
 */
package com.bravinix.news.entity.network

import com.bravinix.news.entity.BaseModel

class AppVersionModel : BaseModel() {
    var version: String? = null
    var updateContent: String? = null
    var downloadAddress: Map<String, String>? = null
    var isForce: Int = 0
    var build: Int? = 0
}
