/*
 * Cloud stand-in routes of the operations staff: their login (auth/operationsPersonnelLogin)
 * and the paged list of all devices the cloud holds, narrowed by connection type and by a part of
 * the serial (application/device/list). Staff accounts are CloudStandIn.accounts whose names are in
 * OperationsCloud.staff; the devices are DeviceCloud's, whose register routes staff use as well.
 */
package standin

import java.util.concurrent.ConcurrentHashMap

object OperationsCloud {

    /** User names of the accounts that are operations staff. */
    val staff: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun addStaff(userName: String, password: String): CloudStandIn.Account =
        CloudStandIn.addAccount(userName, password).also { staff += userName }

    fun isStaff(user: CloudStandIn.Account?) = user != null && user.userName in staff

    fun reset() = staff.clear()
}

internal fun CloudStandIn.operationsRoutes() {
    route("POST", "auth/operationsPersonnelLogin") { call ->
        val name = call.body["username"]?.toString().orEmpty()
        val account = accounts[name]?.takeIf { name in OperationsCloud.staff }
            ?: throw CloudStandIn.Failure(500, "The account does not exist")
        if (account.password != call.body["password"]?.toString()) throw CloudStandIn.Failure(500, "Wrong account or password")
        tokenAnswer(account)
    }
    route("GET", "application/device/list") { call ->
        if (!OperationsCloud.isStaff(call.user)) throw CloudStandIn.Failure(401, "Unauthorized")
        val pageNum = call.query["pageNum"]?.toIntOrNull() ?: 1
        val pageSize = call.query["pageSize"]?.toIntOrNull() ?: 10
        val type = call.query["connectionType"]?.toIntOrNull()
        val like = call.query["deviceSnLike"].orEmpty()
        val matching = DeviceCloud.devices.values.sortedBy { it.id }
            .filter { (type == null || it.connectionType == type) && it.deviceSn.contains(like, ignoreCase = true) }
        CloudStandIn.Rows(matching.drop((pageNum - 1) * pageSize).take(pageSize).map { DeviceCloud.listed(it) }, matching.size)
    }
}
