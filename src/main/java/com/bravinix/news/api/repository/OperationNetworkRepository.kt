/*
 * Forwards the operations login and device-list calls to an OperationNetworkService fetched
 * through create() on each call. Paging and connection type come from the caller rather than being
 * fixed.
 */
package com.bravinix.news.api.repository

import com.bravinix.news.api.sevice.OperationNetworkService

/**
 * Operation网络请求仓库类
 * 负责封装网络请求逻辑，使用Retrofit和Kotlin协程处理网络请求
 */
object OperationNetworkRepository {

    private fun getService(): OperationNetworkService = OperationNetworkService.create()

    // 运维登录
    suspend fun operationLogin(data: Map<String, String>) = getService().operationLogin(data)

    // 运维设备列表
    suspend fun operationDeviceList(pageNum: Int, pageSize: Int, connectionType: Int) = getService().operationDeviceList(pageNum, pageSize, connectionType)
    /**
     * It takes the same paging arguments as operationDeviceList plus a serial filter string.
     */
    suspend fun searchOperationDeviceList(pageNum: Int, pageSize: Int, connectionType: Int, deviceSnLike: String) = getService().searchOperationDeviceList(pageNum, pageSize, connectionType, deviceSnLike)

}
