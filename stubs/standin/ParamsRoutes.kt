/*
 * Cloud stand-in routes of the BLE parameter and firmware jobs: the operation and
 * upgrade logs a BLE detail page sends, the firmware records the cloud keeps (looked up by code, or
 * offered to a device as a pending upgrade) with their files, the upgrade status reports, and the
 * engineering-mode requests. Firmware files are served under bin/ (Config.FIRMWARE_ENDPOINT), since the
 * download (helper/HttpHelper) reads the raw bytes from the URL the firmware record gives, and the BLE
 * screen and the charging ball download bin/<code>.bin.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.CopyOnWriteArrayList

object ParamsCloud {

    class Firmware(val code: String, val name: String, val bytes: ByteArray, val mcuType: Int, val productModel: String?) {
        val id = "fw-$code"
    }

    /** An upgrade the cloud offers to one device, and the statuses the app reported for it. */
    class Upgrade(val id: String, val deviceSn: String, val firmwareCode: String) {
        val statuses = CopyOnWriteArrayList<String>()
    }

    val firmwares = LinkedHashMap<String, Firmware>()
    val upgrades = CopyOnWriteArrayList<Upgrade>()
    val operationLogs = CopyOnWriteArrayList<Map<String, Any?>>()
    val upgradeLogs = CopyOnWriteArrayList<Map<String, Any?>>()
    val engineeringRequests = CopyOnWriteArrayList<Map<String, Any?>>()

    fun addFirmware(code: String, name: String, bytes: ByteArray, mcuType: Int = 1, productModel: String? = null) =
        Firmware(code, name, bytes, mcuType, productModel).also { firmwares[code] = it }

    /** Offers firmware [code] to the device [deviceSn] (what getNewUpgradeFirmware answers). */
    fun offerUpgrade(deviceSn: String, code: String) =
        Upgrade("up-${upgrades.size + 1}", deviceSn, code).also { upgrades += it }

    fun reset() {
        firmwares.clear(); upgrades.clear(); operationLogs.clear(); upgradeLogs.clear(); engineeringRequests.clear()
    }

    /** The URL a firmware file is downloaded from. */
    fun fileUrl(name: String): String = System.getProperty("bms.firmware") + name

    /** Answers a download of bin/<name> with the file of the firmware of that name. */
    fun serveFile(exchange: HttpExchange) {
        val fw = firmwares.values.firstOrNull { it.name == exchange.requestURI.path.substringAfter("/bin/") }
        if (fw == null) exchange.sendResponseHeaders(404, -1)
        else {
            exchange.sendResponseHeaders(200, fw.bytes.size.toLong())
            exchange.responseBody.use { it.write(fw.bytes) }
        }
        exchange.close()
    }
}

internal fun CloudStandIn.paramsRoutes() {
    route("POST", "application/app/device/bluetooth/operationLog") { ParamsCloud.operationLogs += it.body; null }
    route("POST", "application/app/device/bluetooth/upgradeLog") { ParamsCloud.upgradeLogs += it.body; null }
    route("GET", "application/app/firmwarePackage/getInfoByCode") { call ->
        val fw = ParamsCloud.firmwares[call.query["code"]?.trim()?.uppercase()]
            ?: throw CloudStandIn.Failure(500, "Firmware package does not exist")
        mapOf(
            "id" to fw.id, "firmwareCode" to fw.code, "firmwareName" to fw.name, "firmwareUrl" to ParamsCloud.fileUrl(fw.name),
            "mcuType" to fw.mcuType, "productModel" to fw.productModel, "firmwareSize" to fw.bytes.size
        )
    }
    route("GET", "application/app/firmwarePackage/getNewUpgradeFirmware") { call ->
        ParamsCloud.upgrades.lastOrNull { it.deviceSn == call.query["deviceSn"] && it.statuses.isEmpty() }
            ?.let { mapOf("upgradeId" to it.id, "firmwareCode" to it.firmwareCode) }
    }
    route("POST", "application/app/firmwarePackage/updateStatus") { call ->
        val upgrade = ParamsCloud.upgrades.firstOrNull { it.id == call.query["upgradeId"] }
            ?: throw CloudStandIn.Failure(500, "Upgrade record does not exist")
        upgrade.statuses += call.query["upgradeStatus"].orEmpty()
        null
    }
    route("POST", "application/app/firmwarePackage/upgradeDeviceByFirmwareCode") { call ->
        val code = call.body["firmwareCode"]?.toString().orEmpty()
        if (code !in ParamsCloud.firmwares) throw CloudStandIn.Failure(500, "Firmware package does not exist")
        ParamsCloud.offerUpgrade(call.body["bmsSn"]?.toString().orEmpty(), code)
        null
    }
    route("POST", "application/app/applyEngineeringMode/apply") { call ->
        AccountCloud.spend((call.body["phoneNumber"] ?: call.body["email"])?.toString().orEmpty(), call.body["captchaCode"]?.toString())
        ParamsCloud.engineeringRequests += call.body
        null
    }
}
