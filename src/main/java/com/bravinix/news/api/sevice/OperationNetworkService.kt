/*
 * Declares the Retrofit endpoints for operations personnel: a paged device list, the same list
 * narrowed by a serial-number match, and a staff login. Both list calls share one path and differ
 * only in the deviceSnLike parameter, and both return OperationDeviceListResponse directly,
 * without the DetailResponse envelope.
 */
package com.bravinix.news.api.sevice

import com.bravinix.news.api.network.NetworkModule
import com.bravinix.news.component.operations.login.OperationLoinModel
import com.bravinix.news.entity.response.DetailResponse
import com.bravinix.news.entity.response.OperationDeviceListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 网络请求接口定义
 */
interface OperationNetworkService {
    // 获取设备列表
    @GET("application/device/list")
    suspend fun operationDeviceList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("connectionType") deviceType: Int
    ): OperationDeviceListResponse

    // 搜索设备列表
    @GET("application/device/list")
    suspend fun searchOperationDeviceList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("connectionType") deviceType: Int,
        @Query("deviceSnLike") deviceSnLike: String
    ): OperationDeviceListResponse

    /**
     * Posts the login map to the operations personnel endpoint. Unlike the list calls, the reply
     * arrives in the DetailResponse envelope holding OperationLoinModel.
     */
    @POST("auth/operationsPersonnelLogin")
    suspend fun operationLogin(
        @Body data: Map<String, String>
    ): DetailResponse<OperationLoinModel>

    /**
     * Built the same way as DLIOTNetworkService.create(), from NetworkModule's client and Retrofit
     * setup.
     */
    companion object {
        fun create(): OperationNetworkService {
            return NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())
                .create(OperationNetworkService::class.java)
        }
    }
}
