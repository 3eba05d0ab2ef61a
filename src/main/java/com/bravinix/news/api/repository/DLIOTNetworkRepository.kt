/*
 * Forwards each suspend call straight to a DLIOTNetworkService fetched through create() on every
 * invocation, and returns whatever type the service declares. The object holds no state of its
 * own, and callers must run in a coroutine. Most methods pass their arguments through unchanged.
 * Some wrappers pin fixed arguments: the device lists always ask for 1 and 100 with a fixed third
 * value, the knowledge, hotspot, search and question lists pass "2", and the renewal plan passes
 * "NORMAL".
 */
package com.bravinix.news.api.repository

import com.bravinix.news.api.sevice.DLIOTNetworkService
import okhttp3.MultipartBody

/**
 * 网络请求仓库类
 * 负责封装网络请求逻辑，使用Retrofit和Kotlin协程处理网络请求
 */
object DLIOTNetworkRepository {

    /**
     * 获取网络服务实例
     * @return 网络服务实例
     */
    private fun getService(): DLIOTNetworkService = DLIOTNetworkService.create()

    /**
     * Each wrapper calls getService() anew, so every request uses whatever
     * DLIOTNetworkService.create() returns at that moment, and the map is passed on unchanged.
     */
    suspend fun appLogin(data: Map<String, String>) = getService().appLogin(data)
    suspend fun appLogout() = getService().appLogout()
    /**
     * Email and phone code requests accept Map<String, Any>, unlike login and registration, which
     * take only String values.
     */
    suspend fun sendEmailCode(data: Map<String, Any>) = getService().sendEmailCode(data)
    suspend fun sendPhoneCode(data: Map<String, Any>) = getService().sendPhoneCode(data)
    suspend fun registeredUserByCaptchaCode(data: Map<String, String>) = getService().registeredUserByCaptchaCode(data)
    suspend fun updatePwdByCaptchaCode(data: Map<String, Any>) = getService().updatePwdByCaptchaCode(data)
    suspend fun checkUpdate(appStore: String) = getService().checkUpdate(appStore)
    suspend fun bindCidAndUserRelational(clientId: String) = getService().bindCidAndUserRelational(clientId)

    //-------------------------------------设置项 begin--------------------------------------------------
    suspend fun firmwareInfo(code: String) = getService().firmwareInfo(code)
    /**
     * The Bluetooth log calls differ in value type: operation and real-time logs take Map<String,
     * Any>, while upgrade logs take only Map<String, String>.
     */
    suspend fun btOperationLog(data: Map<String, Any>) = getService().btOperationLog(data)
    suspend fun btRealTimeDataLog(data: Map<String, Any>) = getService().btRealTimeDataLog(data)
    suspend fun btUpgradeLog(data: Map<String, String>) = getService().btUpgradeLog(data)
    /**
     * Share listing is keyed by the device serial alone, while the share, invitation and delete
     * calls take a parameter map.
     */
    suspend fun queryDeviceShareList(deviceSn: String) = getService().queryDeviceShareList(deviceSn)
    suspend fun shareDevice(data: Map<String, Any>) = getService().shareDevice(data)
    suspend fun useInvitationCode(data: Map<String, Any>) = getService().useInvitationCode(data)
    suspend fun deleteDeviceShare(data: Map<String, Any>) = getService().deleteDeviceShare(data)
    //-------------------------------------设置项 end--------------------------------------------------


    //-------------------------------------物联网设备 begin--------------------------------------------------
    suspend fun iotDeviceList() = getService().iotDeviceList(1, 100, 2)
    /**
     * It uses the same first two arguments as iotDeviceList (1 and 100) but 1 instead of 2 as the
     * third, so neither list lets callers choose paging and only what the service returns for
     * those values is seen.
     */
    suspend fun wifiDeviceList() = getService().wifiDeviceList(1, 100, 1)
    suspend fun iotBindAddDevice(data: Map<String, Any>) = getService().iotBindAddDevice(data)
    suspend fun iotBindEditDevice(data: Map<String, String>) = getService().iotBindEditDevice(data)
    /**
     * Real-time and setting reads both take the device name and product key, in that order.
     */
    suspend fun iotRealData(deviceName: String, productKey: String) = getService().iotRealData(deviceName, productKey)
    suspend fun iotSettingData(deviceName: String, productKey: String) = getService().iotSettingData(deviceName, productKey)
    /**
     * This is the only write call whose map allows null values, so entries can be sent with a null
     * value.
     */
    suspend fun iotWriteRegisters(data: Map<String, Any?>) = getService().iotWriteRegisters(data)
    /**
     * Batch and discontinuous batch writes take non-null maps whose layout is set by the caller
     * and the service.
     */
    suspend fun iotBatchWriteRegisters(data: Map<String, Any>) = getService().iotBatchWriteRegisters(data)
    suspend fun iotBatchWriteDiscontinuousRegisters(data: Map<String, Any>) = getService().iotBatchWriteDiscontinuousRegisters(data)
    suspend fun iotLocationData(deviceSn: String, productKey: String) = getService().iotLocationData(deviceSn, productKey)
    /**
     * The caller must build the multipart part, which is forwarded with the serial and target
     * email without any checks.
     */
    suspend fun iotSendFileToEmail(file: MultipartBody.Part, deviceSn: String, targetEmail: String) =
        getService().iotSendFileToEmail(file, deviceSn, targetEmail)

    /**
     * Start and end times stay strings, so their format is whatever the service expects, and
     * nothing here parses or validates them.
     */
    suspend fun iotTrackData(deviceSn: String, productKey: String, startTime: String, endTime: String) =
        getService().iotTrackData(deviceSn, productKey, startTime, endTime)

    suspend fun iotCancelReservationHeating(data: Map<String, Any>) =
        getService().iotCancelReservationHeating(data)

    /**
     * It takes a single string rather than a map.
     */
    suspend fun iotReservationSetInfo(data: String) =
        getService().iotReservationSetInfo(data)

    suspend fun iotAddReservationSet(data: Map<String, Any>) =
        getService().iotAddReservationSet(data)

    suspend fun iotReadAllRegisters(data: Map<String, Any>) =
        getService().iotReadAllRegisters(data)

    suspend fun iotApplyEngineeringMode(data: Map<String, Any>) =
        getService().iotApplyEngineeringMode(data)

    suspend fun iotAppUserInfo() = getService().iotAppUserInfo()

    suspend fun getVersionHistory(data: String) = getService().getVersionHistory(data)

    suspend fun upgradeDeviceByFirmwareCode(data: Map<String, Any>) = getService().upgradeDeviceByFirmwareCode(data)

    suspend fun queryDeviceInfoBySn(data: String) = getService().queryDeviceInfoBySn(data)

    suspend fun operationDataReportingSwitch(data: Map<String, Any>) =
        getService().operationDataReportingSwitch(data)
    //-------------------------------------物联网设备 end--------------------------------------------------

    //----------------------------------激活APP----------------------------------------------------------
    suspend fun activateBluetoothDevice(data: Map<String, Any>) = getService().activateBluetoothDevice(data)

    //-------------------------------------故障排除 begin---------------------------------------------------
    suspend fun getKnowledgeList() = getService().getKnowledgeList("2")
    /**
     * Knowledge, hotspot and search lists all pin the same fixed argument "2", and getSearchList
     * adds only the label name.
     */
    suspend fun getHotspotList() = getService().getHotspotList("2")
    suspend fun getDetailId(data: String) = getService().getDetailId(data)
    suspend fun setKnowledgeClick(id: String) = getService().setKnowledgeClick(id)
    suspend fun getSearchList(labelName: String) = getService().getSearchList(labelName, "2")
    suspend fun reportHistoryAlarm(data: Map<String, Any>) = getService().reportHistoryAlarm(data)
    //-------------------------------------故障排除 end---------------------------------------------------

    //----------------------------------OTA升级------------------------------------------------------------
    suspend fun getNewUpgradeFirmware(data: String) = getService().getNewUpgradeFirmware(data)
    /**
     * Both the upgrade id and the status are strings and are forwarded unchanged.
     */
    suspend fun getUpdateStatus(upgradeId: String, upgradeStatus: String) = getService().getUpdateStatus(upgradeId, upgradeStatus)

    //-----------------------------------微信登录------------------------------------------------------------
    suspend fun getAppLoginByWxAuth(code: String) = getService().getAppLoginByWxAuth(code)

    //-----------------------------------续费------------------------------------------------------------
    suspend fun getRenewalPlan(connectionType: Int) = getService().getRenewalPlan(connectionType, "NORMAL")

    //----------------------------------- 按SN获取设备信息  ----------------------
    suspend fun getQueryDeviceInfoBySn(deviceSn: String) = getService().getQueryDeviceInfoBySn(deviceSn)

    // 提交反馈
    suspend fun addSuggest(data: Map<String, Any>) = getService().addSuggest(data)

    // 上传反馈图片
    suspend fun uploadFile(file: MultipartBody.Part) = getService().uploadFile(file)

    // 强制刷新数据
    suspend fun forceRefreshData(data: Map<String, Any>) = getService().forceRefreshData(data)

    // 设置项---答疑解惑列表
    suspend fun getQuestionList() = getService().getQuestionList("2")
}
