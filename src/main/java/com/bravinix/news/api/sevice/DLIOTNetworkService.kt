/*
 * Declares the Retrofit endpoints the app uses for user accounts, login, device lists and
 * settings, location, firmware upgrades, sharing, feedback, the knowledge base and remote register
 * reads and writes. Each suspend method is one HTTP request: @Query arguments become URL
 * parameters, @Body maps are serialized as the request body, and @Multipart calls send a file
 * part. Most calls return the DetailResponse envelope, but the engineering-mode and reservation
 * calls use IOTDetailResponse, and uploadFile and getVersionHistory return their own types, so
 * callers must unwrap each differently. @JvmSuppressWildcards keeps Map<String, Any> parameters
 * free of Java wildcards in the signatures Retrofit reads.
 */
package com.bravinix.news.api.sevice

import com.bravinix.news.api.network.NetworkModule
import com.bravinix.news.component.controlsetting.QueryDeviceInfoBySnData
import com.bravinix.news.component.login.LoginModel
import com.bravinix.news.component.netdevice.IOTDeviceModel
import com.bravinix.news.component.renew.RenewPlanData
import com.bravinix.news.entity.BaseModel
import com.bravinix.news.entity.bluetooth.model.DeviceReservationSet
import com.bravinix.news.entity.bluetooth.model.IOTDeviceAddressModel
import com.bravinix.news.entity.bluetooth.model.IOTDeviceTrackModel
import com.bravinix.news.entity.network.AppVersionModel
import com.bravinix.news.entity.network.FirmwareInfoModel
import com.bravinix.news.entity.response.DetailResponse
import com.bravinix.news.entity.response.IOTDetailResponse
import mqtt.MqttOtaData
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import setting.commonfaults.model.KnowledgeLabel
import setting.question.QuestionAnswerData
import setting.suggest.UploadResponse
import setting.versionhistory.VersionHistoryListResponse

/**
 * 网络请求接口定义
 */
@JvmSuppressWildcards
interface DLIOTNetworkService {

    // ------------------ 用户系统 ------------------

    // 获取APP端用户信息
    @GET("system/user/getAppUserInfo")
    suspend fun iotAppUserInfo(): DetailResponse<Map<String,Any>>

    // 更新用户密码
    @PUT("system/user/profile/updatePwdByCaptchaCode")
    suspend fun updatePwdByCaptchaCode(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    // 发送手机验证码
    @POST("application/captcha/sendSmsCaptcha")
    suspend fun sendPhoneCode(
        @Body data: Map<String, Any>
    ): DetailResponse<Any>

    // 发送邮箱验证码
    @POST("application/captcha/sendEmailCaptcha")
    suspend fun sendEmailCode(
        @Body data: Map<String, Any>
    ): DetailResponse<Any>

    // 通过验证码注册用户
    @POST("auth/registeredUserByCaptchaCode")
    suspend fun registeredUserByCaptchaCode(
        @Body data: Map<String, String>
    ): DetailResponse<LoginModel>

    // ------------------ 认证授权 ------------------

    // App用户登录
    @POST("auth/appLogin")
    suspend fun appLogin(
        @Body data: Map<String, String>
    ): DetailResponse<LoginModel>

    // 微信用户登录
    @GET("auth/appLoginByWxAuth")
    suspend  fun getAppLoginByWxAuth(
        @Query("code") upgradeId: String
    ): DetailResponse<LoginModel>

    // APP用户退出登录
    @DELETE("auth/logout")
    suspend fun appLogout(): DetailResponse<BaseModel>

    // ------------------ MQTT相关 ------------------

    // 绑定客户端Id和用户ID的映射
    @GET("application/app/messageNotice/bindCidAndUserRelational")
    suspend fun bindCidAndUserRelational(
        @Query("clientId") clientId: String
    ): DetailResponse<BaseModel>

    // ------------------ 设备管理 ------------------
    // 获取设备列表
    @GET("application/app/device/list")
    suspend fun iotDeviceList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("connectionType") deviceType: Int
    ): DetailResponse<List<IOTDeviceModel>>

    // 获取预约设置信息
    @GET("application/app/device/property/getReservationSetInfo")
    suspend fun iotReservationSetInfo(
        @Query("deviceSn") deviceSn: String
    ): DetailResponse<DeviceReservationSet>

    // 获取设备列表
    @GET("application/app/device/list")
    suspend fun wifiDeviceList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("connectionType") deviceType: Int
    ): DetailResponse<List<IOTDeviceModel>>

    // 获取碎片化设备数据
    @GET("application/app/device/record/parameterSettings/queryDataAll")
    suspend fun iotSettingData(
        @Query("deviceName") deviceName: String,
        @Query("productKey") productKey: String
    ): DetailResponse<Map<String,Any>>

    // 获取碎片化数据
    @GET("application/app/device/record/bmsData/latestData")
    suspend fun iotRealData(
        @Query("deviceName") deviceName: String,
        @Query("productKey") productKey: String
    ): DetailResponse<Map<String,Any>>

    // 绑定用户设备
    @POST("application/app/device/bindUser")
    suspend fun iotBindAddDevice(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    // 编辑设备
    @PUT("application/app/device/edit")
    suspend fun iotBindEditDevice(
        @Body data: Map<String, String>
    ): DetailResponse<BaseModel>

    // 获取定位数据
    @GET("application/app/device/record/locus/latestData")
    suspend fun iotLocationData(
        @Query("deviceName") deviceName: String,
        @Query("productKey") productKey: String
    ): DetailResponse<IOTDeviceAddressModel>

    // 获取定位轨迹数据
    @GET("application/app/device/record/locus/list")
    suspend fun iotTrackData(
        @Query("deviceSn") deviceSn: String,
        @Query("productKey") productKey: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String
    ): DetailResponse<List<IOTDeviceTrackModel>>

    // 申请工程模式
    @POST("application/app/applyEngineeringMode/apply")
    suspend fun iotApplyEngineeringMode(
        @Body data: Map<String, Any>
    ): IOTDetailResponse<BaseModel>

    // 添加预约
    @POST("application/app/device/property/reservationSet/add")
    suspend fun iotAddReservationSet(
        @Body data: Map<String, Any>
    ): IOTDetailResponse<BaseModel>

    // 编辑预约
    @POST("application/app/device/property/reservationSet/edit")
    suspend fun iotCancelReservationHeating(
        @Body data: Map<String, Any>
    ): IOTDetailResponse<BaseModel>

    // 添加意见反馈
    @POST("application/app/feedback/add")
    suspend fun addSuggest(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    // 上传意见反馈的图片
    @Multipart
    @POST("application/app/file/upload")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part
    ): UploadResponse

    // 发送原始数据邮件
    @Multipart
    @POST("application/app/device/bluetooth/sendFileToEmail")
    suspend fun iotSendFileToEmail(
        @Part file: MultipartBody.Part, // 文件部分
        @Query("deviceSn") deviceSn: String,//设备sn
        @Query("targetEmail") targetEmail: String//邮件地址
    ): DetailResponse<BaseModel>

    // 获取固件包信息
    @GET("application/app/firmwarePackage/getInfoByCode")
    suspend fun firmwareInfo(
        @Query("code") code: String
    ): DetailResponse<FirmwareInfoModel>

    // 升级设备固件
    @POST("application/app/firmwarePackage/upgradeDeviceByFirmwareCode")
    suspend fun upgradeDeviceByFirmwareCode(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    // 上报更新状态
    @POST("application/app/firmwarePackage/updateStatus")
    suspend fun getUpdateStatus(
        @Query("upgradeId") upgradeId: String,
        @Query("upgradeStatus") upgradeStatus: String
    ): DetailResponse<BaseModel>

    // 获取设备分享列表
    @GET("application/app/device/queryDeviceShareList")
    suspend fun queryDeviceShareList(
        @Query("deviceSn") deviceSn: String
    ): DetailResponse<BaseModel>

    // 删除设备分享
    @POST("application/app/device/deleteDeviceShare")
    suspend fun deleteDeviceShare(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>


    // 上报历史告警
    @POST("application/app/device/bluetooth/historyAlarm")
    suspend fun reportHistoryAlarm(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    /**
     * Asks the server for the newest firmware upgrade available for one device, identified by
     * deviceSn. The reply is decoded into MqttOtaData rather than FirmwareInfoModel, which
     * firmwareInfo uses for lookups by firmware code.
     */
    @GET("application/app/firmwarePackage/getNewUpgradeFirmware")
    suspend fun getNewUpgradeFirmware(
        @Query("deviceSn") deviceSn: String
    ): DetailResponse<MqttOtaData>

    /**
     * Fetches the latest app version published for the given appStore value; the string is sent
     * unchanged as the appStore query parameter and the result is decoded into AppVersionModel.
     */
    @GET("application/app/appVersion/queryLatestVersionByAppStore")
    suspend fun checkUpdate(
        @Query("appStore") appStore: String
    ): DetailResponse<AppVersionModel>


    /**
     * Looks up a device by serial number on the bluetooth path and decodes the reply into
     * QueryDeviceInfoBySnData; getQueryDeviceInfoBySn below uses a different path with the same
     * query key and returns IOTDeviceModel instead.
     */
    @GET("application/app/device/bluetooth/queryDeviceInfoBySn")
    suspend fun queryDeviceInfoBySn(
        @Query("deviceSn") deviceSn: String
    ): DetailResponse<QueryDeviceInfoBySnData>

    /**
     * The Kotlin parameter is named connectionType, but its value is sent under the deviceSn query
     * key, so callers must pass a device serial number here; the result uses the same
     * IOTDeviceModel as the device list calls.
     */
    @GET("application/app/device/queryDeviceInfoBySn")
    suspend fun getQueryDeviceInfoBySn(
        @Query("deviceSn") connectionType: String
    ): DetailResponse<IOTDeviceModel>


    /**
     * Sends its argument, named deviceSn, as the appKey query parameter. The return type is
     * VersionHistoryListResponse itself, not a DetailResponse wrapper, so its fields are read
     * without that envelope.
     */
    @GET("application/app/appVersion/list")
    suspend fun getVersionHistory(@Query("appKey") deviceSn: String): VersionHistoryListResponse

    // 激活蓝牙设备
    @POST("application/app/device/bluetooth/activateBluetoothDevice")
    suspend fun activateBluetoothDevice(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    // 用户设备运行状态在线日志
    @POST("application/app/device/bluetooth/operationLog")
    suspend fun btOperationLog(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    // 蓝牙-电池实时数据日志
    @POST("application/app/device/bluetooth/bmsData")
    suspend fun btRealTimeDataLog(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    // 升级固件日志
    @POST("application/app/device/bluetooth/upgradeLog")
    suspend fun btUpgradeLog(
        @Body data: Map<String, String>
    ): DetailResponse<BaseModel>

    /**
     * Lists question-and-answer entries for an app key; connectionType is only the Kotlin
     * parameter name, and the server receives the value as currentAppKey.
     */
    @GET("application/app/questions/list")
    suspend fun getQuestionList(
        @Query("currentAppKey") connectionType: String
    ): DetailResponse<List<QuestionAnswerData>>


    /**
     * Fetches one knowledge entry by its id; the same KnowledgeLabel type comes back singly here
     * and as list elements from the knowledge list, hotspot and search calls.
     */
    @GET("application/app/knowledge/detail")
    suspend fun getDetailId(@Query("id") id: String): DetailResponse<KnowledgeLabel>

    /**
     * Returns the full knowledge list scoped by currentAppKey; the hotspot call below takes the
     * same key on a separate path.
     */
    @GET("application/app/knowledge/list")
    suspend fun getKnowledgeList(@Query("currentAppKey") currentAppKey: String): DetailResponse<List<KnowledgeLabel>>

    /**
     * Returns the hotspot subset of knowledge entries for the given app key, decoded as a list of
     * KnowledgeLabel.
     */
    @GET("application/app/knowledge/hotspot")
    suspend fun getHotspotList(@Query("currentAppKey") currentAppKey: String): DetailResponse<List<KnowledgeLabel>>

    /**
     * Returns renewal plans filtered by two query parameters: connectionType is an Int, as in the
     * device list calls, while planStatus is a String forwarded as-is.
     */
    @GET("application/app/plan/list")
    suspend fun getRenewalPlan(@Query("connectionType") connectionType: Int,@Query("planStatus") planStatus: String): DetailResponse<List<RenewPlanData>>

    @GET("application/app/knowledge/list/leaf-search")
    suspend fun getSearchList(@Query("labelName") labelName: String,@Query("currentAppKey") currentAppKey: String): DetailResponse<List<KnowledgeLabel>>

    /**
     * Reports a click on a knowledge entry by id with a GET request; only the BaseModel envelope
     * comes back, with no entry data.
     */
    @GET("application/app/knowledge/click")
    suspend fun setKnowledgeClick(@Query("id") id: String): DetailResponse<BaseModel>

    /**
     * Posts a body map to the operation data reporting switch endpoint. The map is untyped, so
     * callers must build the keys the server expects.
     */
    @POST("application/app/device/bluetooth/operationDataReportingSwitch")
    suspend fun operationDataReportingSwitch(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>


    /**
     * 分享设备
     */
    @POST("application/app/device/shareDevice")
    suspend fun shareDevice(
        @Body data: Map<String, Any>
    ): DetailResponse<String>

    /**
     * 使用邀请码
     */
    @POST("application/app/device/useInvitationCode")
    suspend fun useInvitationCode(
        @Body data: Map<String, Any>
    ): DetailResponse<Map<String,Any>>

    // 强制刷新数据
    @POST("application/app/device/operation/forceRefreshData")
    suspend fun forceRefreshData(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    /**
     * 批量写入非连续寄存器
     */
    @POST("application/app/device/operation/parameterSetting/batchWriteDiscontinuousRegisters")
    suspend fun iotBatchWriteDiscontinuousRegisters(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    /**
     * 批量写入寄存器
     */
    @POST("application/app/device/operation/parameterSetting/batchWriteRegisters")
    suspend fun iotBatchWriteRegisters(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    /**
     * 写入寄存器
     */
    @POST("application/app/device/operation/parameterSetting/writeRegisters")
    suspend fun iotWriteRegisters(
        @Body data: Map<String, Any?>
    ): DetailResponse<BaseModel>

    /**
     * 读取全部寄存器
     */
    @POST("application/app/device/operation/parameterSetting/readAllRegisters")
    suspend fun iotReadAllRegisters(
        @Body data: Map<String, Any>
    ): DetailResponse<BaseModel>

    /**
     * The factory lives in the companion object so callers write DLIOTNetworkService.create()
     * instead of building Retrofit themselves.
     */
    companion object {
        // Retrofit's create() returns a new dynamic proxy on every call, so each call here yields
        // a separate service object; holding one instance avoids rebuilding it for each request.
        fun create(): DLIOTNetworkService {
            // The client from NetworkModule.provideOkHttpClient() is passed into provideRetrofit,
            // so whatever client and base URL NetworkModule sets up apply to every endpoint above;
            // the relative paths in the annotations resolve against that base URL.
            return NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())
                .create(DLIOTNetworkService::class.java)
        }
    }
}
