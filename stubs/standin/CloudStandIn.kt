/*
 * Stand-in for the cloud REST API that the app calls through Retrofit (Config.ENDPOINT /
 * Config.ENDPOINT_EN): the real server signs users in and commands devices, so it is not rebuilt.
 * This is a plain HTTP server on loopback (the JDK's com.sun.net.httpserver) that answers the
 * endpoints the app calls from what it was sent and keeps in memory: accounts and their tokens,
 * the push client ids bound to them, the devices bound to them, and the app version on offer.
 * Every answer has the cloud's envelope {"code": 200 | error, "msg": …, "data": …}.
 * start() points the app at it through the system properties "bms.endpoint" and "bms.firmware" (see Config).
 */
package standin

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

object CloudStandIn {

    /** One request as a handler sees it. */
    class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val body: Map<String, Any?>,
        val token: String?,
        val host: String? = null,
        /** The request body as it came (e.g. a multipart upload). */
        val raw: ByteArray = ByteArray(0)
    ) {
        /** The account the bearer token belongs to, or null. */
        val user: Account? get() = token?.let { t -> accounts.values.firstOrNull { it.token == t } }

        /** The signed-in account; a call without one is refused as the cloud does. */
        val signedIn: Account get() = user ?: throw Failure(401, "Unauthorized")
    }

    class Account(val userId: Long, val userName: String, var password: String) {
        var token: String? = null
        var clientId: String? = null
    }

    /** A list answered as the cloud's table page: "rows" and "total" beside "code", not under "data". */
    class Rows(val rows: List<Any?>, val total: Int = rows.size)

    /** An answer with another code than 200. */
    class Failure(val code: Int, val msg: String) : RuntimeException(msg)

    private val gson = Gson()
    private val routes = HashMap<String, (Call) -> Any?>()
    private var server: HttpServer? = null
    private var port = 0

    val accounts = LinkedHashMap<String, Account>()

    /** The app version the store offers: version name, build number, force flag, notes. */
    var latestVersion: Map<String, Any?>? = mapOf("version" to "1.0", "build" to 1, "isForce" to 0)

    /** Adds or replaces the handler of METHOD PATH (PATH relative to the API root, e.g. "auth/appLogin"). */
    fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method $path"] = handler
    }

    fun addAccount(userName: String, password: String): Account =
        Account(accounts.size + 1L, userName, password).also { accounts[userName] = it }

    /** Signs an account in, as a login endpoint does, and returns its new token. */
    fun signIn(account: Account): String = "token-${account.userId}-${System.nanoTime()}".also { account.token = it }

    /** A login endpoint's answer: a new token for [account]. */
    internal fun tokenAnswer(account: Account) = mapOf("accessToken" to signIn(account), "expiresIn" to 720)

    init {
        paramsRoutes()
        wifiRoutes()
        accountRoutes()
        settingsRoutes()
        mqttRoutes()
        bleRoutes()
        deviceRoutes()
        operationsRoutes()
        route("GET", "application/app/appVersion/queryLatestVersionByAppStore") { latestVersion }
        route("GET", "system/user/getAppUserInfo") { call ->
            val user = call.signedIn
            mapOf("user" to mapOf("userId" to user.userId, "userName" to user.userName), "isApplyEngineeringMode" to false)
        }
        route("GET", "application/app/messageNotice/bindCidAndUserRelational") { call ->
            val user = call.signedIn
            user.clientId = call.query["clientId"]
            null
        }
    }

    /** Starts the server on a free loopback port and points the app's endpoints at it; returns the API root. */
    fun start(): String {
        stop()
        // The port of the first start is kept: the app reads its endpoints once (Config), and a test
        // runner's app classes live on from one test to the next.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        port = http.address.port
        http.createContext("/") { exchange -> answer(exchange) }
        http.createContext("/bin/") { exchange -> ParamsCloud.serveFile(exchange) }
        http.start()
        server = http
        val endpoint = "http://127.0.0.1:$port/prod-api-app/"
        System.setProperty("bms.endpoint", endpoint)
        // The English-language cloud (Config.ENDPOINT_EN) is this server too, under another host name.
        System.setProperty("bms.endpoint.en", endpoint.replace("127.0.0.1", "localhost"))
        System.setProperty("bms.firmware", "http://127.0.0.1:$port/bin/")
        return endpoint
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.substringAfter("/prod-api-app/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val raw = exchange.requestBody.readBytes()
        val text = raw.toString(Charsets.UTF_8)
        val body: Map<String, Any?> = if (text.trimStart().startsWith("{"))
            gson.fromJson(text, object : TypeToken<Map<String, Any?>>() {}.type) else emptyMap()
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val handler = routes["${exchange.requestMethod} $path"]
        val envelope = try {
            if (handler == null) mapOf("code" to 404, "msg" to "No such endpoint: $path")
            else handler(Call(exchange.requestMethod, path, query, body, token, exchange.requestHeaders.getFirst("Host"), raw)).let {
                if (it is Rows) mapOf("code" to 200, "msg" to "ok", "rows" to it.rows, "total" to it.total)
                else mapOf("code" to 200, "msg" to "ok", "data" to it)
            }
        } catch (failure: Failure) {
            mapOf("code" to failure.code, "msg" to failure.msg)
        }
        val bytes = gson.toJson(envelope).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
