/*
 * Cloud stand-in routes of the settings pages: the app's version history, the questions and
 * answers, the knowledge base (its tree, its hot entries, the search among its leaves, one entry's
 * article) and the feedback users send, with the images uploaded for it. All of it is what
 * SettingsCloud holds: a test puts the versions, questions and knowledge entries in, and the
 * feedback and images the app sends are kept there.
 * Lists are kept per app key (appKey / currentAppKey), as the app asks for them.
 */
package standin

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object SettingsCloud {

    /** Version history entries: appKey, version, build, createTime, updateContent, downloadAddress. */
    val versions = CopyOnWriteArrayList<Map<String, Any?>>()

    /** Questions with their reason and measure, each under a currentAppKey. */
    val questions = CopyOnWriteArrayList<Map<String, Any?>>()

    /** Knowledge entries (labels): a parentCode of 0 is a first-level entry. */
    val knowledge = CopyOnWriteArrayList<MutableMap<String, Any?>>()

    /** The feedback received: content, contact, the images' addresses and the id of the user who sent it. */
    val feedback = CopyOnWriteArrayList<Map<String, Any?>>()

    /** The images uploaded, by the address each was given. */
    val images = ConcurrentHashMap<String, ByteArray>()

    /** The Host header of each call to these routes, in order (which base URL the app used). */
    val hosts = CopyOnWriteArrayList<String?>()

    fun addVersion(appKey: String, version: String, build: String, createTime: String, updateContent: String) {
        versions += mapOf(
            "appKey" to appKey, "version" to version, "build" to build, "createTime" to createTime,
            "updateContent" to updateContent, "downloadAddress" to mapOf("appStore" to "")
        )
    }

    fun addQuestion(question: String, reason: String?, measure: String, appKey: String = "2"): Int {
        val id = questions.size + 1
        questions += mapOf(
            "id" to id, "isDeleted" to 0, "question" to question, "reason" to reason, "measure" to measure,
            "currentAppKey" to appKey, "updateTime" to "2024-01-0$id 10:00:00"
        )
        return id
    }

    /** Adds a knowledge entry under [parentCode] (0: first level) and returns its id. */
    fun addKnowledge(
        labelName: String, parentCode: Int = 0, richText: String? = null, hot: Boolean = false, appKey: String = "2"
    ): String {
        val code = knowledge.size + 1
        knowledge += mutableMapOf(
            "labelCode" to code, "parentCode" to parentCode, "orderNum" to code, "labelName" to labelName,
            "richText" to richText, "id" to "$code", "tier" to null, "hot" to hot, "appKey" to appKey
        )
        return "$code"
    }

    fun reset() {
        versions.clear(); questions.clear(); knowledge.clear(); feedback.clear(); images.clear(); hosts.clear()
    }

    /** An entry as the app reads it, with its children nested. */
    internal fun label(entry: Map<String, Any?>): Map<String, Any?> {
        val children = knowledge.filter { it["parentCode"] == entry["labelCode"] }.map { label(it) }
        return entry + ("children" to children)
    }

    internal fun isLeaf(entry: Map<String, Any?>) = knowledge.none { it["parentCode"] == entry["labelCode"] }
}

internal fun CloudStandIn.settingsRoutes() {
    val cloud = SettingsCloud
    route("GET", "application/app/appVersion/list") { call ->
        cloud.hosts += call.host
        CloudStandIn.Rows(cloud.versions.filter { it["appKey"] == call.query["appKey"] })
    }
    route("GET", "application/app/questions/list") { call ->
        cloud.hosts += call.host
        cloud.questions.filter { it["currentAppKey"] == call.query["currentAppKey"] }
    }
    route("GET", "application/app/knowledge/list") { call ->
        cloud.knowledge.filter { it["appKey"] == call.query["currentAppKey"] && it["parentCode"] == 0 }
            .map { cloud.label(it) }
    }
    route("GET", "application/app/knowledge/hotspot") { call ->
        cloud.knowledge.filter { it["appKey"] == call.query["currentAppKey"] && it["hot"] == true }
            .map { cloud.label(it) }
    }
    route("GET", "application/app/knowledge/list/leaf-search") { call ->
        val name = call.query["labelName"].orEmpty()
        cloud.knowledge.filter {
            it["appKey"] == call.query["currentAppKey"] && cloud.isLeaf(it) &&
                (it["labelName"] as String).contains(name, ignoreCase = true)
        }.map { cloud.label(it) }
    }
    route("GET", "application/app/knowledge/detail") { call ->
        cloud.knowledge.firstOrNull { it["id"] == call.query["id"] }?.let { cloud.label(it) }
            ?: throw CloudStandIn.Failure(500, "No such knowledge entry")
    }
    route("POST", "application/app/file/upload") { call ->
        val (name, bytes) = BleCloud.filePart(call.raw) ?: throw CloudStandIn.Failure(500, "No file")
        val id = cloud.images.size + 1L
        val url = "files/$id/$name"
        cloud.images[url] = bytes
        mapOf("fileId" to id, "fileName" to "$id/$name", "originalFileName" to name, "url" to url, "fileSize" to bytes.size)
    }
    route("POST", "application/app/feedback/add") { call ->
        cloud.feedback += mapOf(
            "content" to call.body["content"], "contact" to call.body["contact"], "images" to call.body["images"],
            "userId" to call.user?.userId
        )
        null
    }
}
