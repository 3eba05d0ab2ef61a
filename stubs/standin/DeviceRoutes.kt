/*
 * Cloud stand-in routes of the cloud devices: the device list of an account, binding
 * and unbinding (bindUser), sharing (shareDevice, useInvitationCode, the share list and its removal),
 * the renewal plans, the live data and parameter settings of a device read from its registers, the
 * register writes (single and batch) that change them, and the device's positions (latest and track).
 * The devices are kept in DeviceCloud; the cloud holds only what it was given or sent.
 */
package standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object DeviceCloud {

    class Device(val id: Long, val deviceSn: String) {
        @Volatile var productKey: String = ""
        @Volatile var nickName: String = ""
        /** 1 = WiFi, 2 = GPS/4G (the list's connectionType). */
        @Volatile var connectionType: Int = if (deviceSn.startsWith("W21") || deviceSn.startsWith("W22")) 1 else 2
        @Volatile var online: Boolean = true
        @Volatile var userId: Long = 0
        @Volatile var softwareVersion: String? = null
        /** Register name -> value: what the live-data and parameter answers hold, what writes change. */
        val registers = ConcurrentHashMap<String, Any>()
        /** Positions as the device reported them: latitude, longitude, addressDetail, speed, receivedTime. */
        val locus = CopyOnWriteArrayList<Map<String, Any?>>()
        /** Invitation code -> the user it was used by (0 while unused). */
        val shares = ConcurrentHashMap<String, Long>()
        /** The refresh and read-all requests the device was sent. */
        val commands = CopyOnWriteArrayList<String>()
    }

    /** Serial -> device; a serial is known once a test registered it or a bind brought it in. */
    val devices = ConcurrentHashMap<String, Device>()

    /** The cloud's code for a serial already bound to another account (BindWifiDeviceVM checks it). */
    const val ALREADY_BOUND = 60016

    /** Renewal plans on offer (RenewPlanData fields: planName, planCost, duration, connectionType, planStatus …). */
    val plans = CopyOnWriteArrayList<Map<String, Any?>>()

    fun device(sn: String): Device = devices.getOrPut(sn) { Device(devices.size + 1L, sn) }

    fun reset() {
        devices.clear()
        plans.clear()
    }

    /** The devices [userId] sees: their own and those shared with them. */
    fun visibleTo(userId: Long) = devices.values.filter { it.userId == userId || userId in it.shares.values }

    internal fun owned(call: CloudStandIn.Call, sn: String?): Device {
        val user = call.signedIn
        return devices[sn.orEmpty()]?.takeIf { it.userId == user.userId || user.userId in it.shares.values || OperationsCloud.isStaff(user) }
            ?: throw CloudStandIn.Failure(500, "No such device on this account")
    }

    /** The device a live-data or position query names (deviceName or deviceSn, and productKey if sent). */
    internal fun queried(call: CloudStandIn.Call): Device {
        val device = owned(call, call.query["deviceName"] ?: call.query["deviceSn"] ?: call.body["deviceSn"]?.toString())
        val key = call.query["productKey"] ?: call.body["productKey"]?.toString()
        if (!key.isNullOrEmpty() && key != device.productKey) throw CloudStandIn.Failure(500, "Product key does not match")
        return device
    }

    internal fun listed(device: Device) = mapOf(
        "id" to device.id, "deviceSn" to device.deviceSn, "productKey" to device.productKey,
        "nickName" to device.nickName, "deviceStatus" to if (device.online) "1" else "0",
        "userId" to device.userId, "softwareVersion" to device.softwareVersion,
        "connectionType" to device.connectionType,
    )
}

internal fun CloudStandIn.deviceRoutes() {
    route("GET", "application/app/device/list") { call ->
        val user = call.signedIn
        val type = call.query["connectionType"]?.toIntOrNull()
        DeviceCloud.visibleTo(user.userId).filter { type == null || it.connectionType == type }.map { DeviceCloud.listed(it) }
    }
    // operationType "0" binds the serial to the caller, "1" unbinds it.
    route("POST", "application/app/device/bindUser") { call ->
        val user = call.signedIn
        val sn = call.body["deviceSn"]?.toString().orEmpty()
        if (sn.isEmpty()) throw CloudStandIn.Failure(500, "deviceSn is required")
        if (call.body["operationType"]?.toString() == "1") {
            DeviceCloud.owned(call, sn).takeIf { it.userId == user.userId }?.let { it.userId = 0; it.shares.clear() }
                ?: throw CloudStandIn.Failure(500, "Only the owner can unbind the device")
            return@route null
        }
        val device = DeviceCloud.device(sn)
        if (device.userId != 0L && device.userId != user.userId && call.body["forcedBinding"]?.toString() != "1")
            throw CloudStandIn.Failure(DeviceCloud.ALREADY_BOUND, "The device is bound to another account")
        device.userId = user.userId
        call.body["nickName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { device.nickName = it }
        null
    }
    route("PUT", "application/app/device/edit") { call ->
        val device = DeviceCloud.owned(call, call.body["deviceSn"]?.toString())
        call.body["nickName"]?.toString()?.let { device.nickName = it }
        null
    }
    route("POST", "application/app/device/shareDevice") { call ->
        val device = DeviceCloud.owned(call, call.body["deviceSn"]?.toString())
        if (device.userId != call.user!!.userId) throw CloudStandIn.Failure(500, "Only the owner can share the device")
        val code = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
        device.shares[code] = 0L
        code
    }
    route("POST", "application/app/device/useInvitationCode") { call ->
        val user = call.signedIn
        val code = call.body["invitationCode"]?.toString().orEmpty()
        val device = DeviceCloud.devices.values.firstOrNull { it.shares[code] == 0L }
            ?: throw CloudStandIn.Failure(500, "Invalid invitation code")
        device.shares[code] = user.userId
        DeviceCloud.listed(device)
    }
    route("GET", "application/app/device/queryDeviceShareList") { call ->
        val device = DeviceCloud.owned(call, call.query["deviceSn"])
        device.shares.filterValues { it != 0L }.map { (code, userId) -> mapOf("invitationCode" to code, "userId" to userId) }
    }
    // Removes the share of userId (a user leaving a shared device, or the owner removing one).
    route("POST", "application/app/device/deleteDeviceShare") { call ->
        val device = DeviceCloud.owned(call, call.body["deviceSn"]?.toString())
        val userId = call.body["userId"]?.toString()?.toDouble()?.toLong()
        device.shares.entries.removeIf { it.value == userId }
        null
    }
    route("GET", "application/app/plan/list") { call ->
        val type = call.query["connectionType"]?.toIntOrNull()
        val status = call.query["planStatus"]
        DeviceCloud.plans.filter { (type == null || it["connectionType"].toString().toDouble().toInt() == type) &&
            (status == null || it["planStatus"] == status) }
    }
    route("GET", "application/app/device/record/bmsData/latestData") { call -> HashMap(DeviceCloud.queried(call).registers) }
    route("GET", "application/app/device/record/parameterSettings/queryDataAll") { call -> HashMap(DeviceCloud.queried(call).registers) }
    route("POST", "application/app/device/operation/parameterSetting/readAllRegisters") { call ->
        DeviceCloud.queried(call).commands += "readAllRegisters"; null
    }
    route("POST", "application/app/device/operation/forceRefreshData") { call ->
        DeviceCloud.queried(call).commands += "forceRefreshData"; null
    }
    route("POST", "application/app/device/operation/parameterSetting/writeRegisters") { call ->
        val device = DeviceCloud.queried(call)
        device.registers[call.body["registerAddress"].toString()] = call.body["registerValue"] ?: ""
        null
    }
    // paramList: [{registerAddressStart, addressLength, registerValues}], one value stored as it is, more as their list.
    val batchWrite = { call: CloudStandIn.Call ->
        val device = DeviceCloud.queried(call)
        (call.body["paramList"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().forEach { param ->
            val values = (param["registerValues"] as? List<*>).orEmpty().filterNotNull()
            device.registers[param["registerAddressStart"].toString()] = if (values.size == 1) values[0] else values
        }
        null
    }
    route("POST", "application/app/device/operation/parameterSetting/batchWriteRegisters", batchWrite)
    route("POST", "application/app/device/operation/parameterSetting/batchWriteDiscontinuousRegisters", batchWrite)
    route("GET", "application/app/device/record/locus/latestData") { call -> DeviceCloud.queried(call).locus.lastOrNull() }
    // The points of [startTime, endTime] ("yyyy-MM-dd HH:mm:ss"), newest first.
    route("GET", "application/app/device/record/locus/list") { call ->
        val from = call.query["startTime"].orEmpty()
        val to = call.query["endTime"].orEmpty()
        DeviceCloud.queried(call).locus.filter { it["receivedTime"].toString() in from..to }
            .sortedByDescending { it["receivedTime"].toString() }
    }
}
