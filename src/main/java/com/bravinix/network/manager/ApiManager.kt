/*
 * Holds one shared API interface instance, created through HttpManager on first access.
 */
package com.bravinix.network.manager

import com.bravinix.network.api.ApiInterface

object ApiManager {
    val api: ApiInterface by lazy { HttpManager.create(ApiInterface::class.java) }
}
