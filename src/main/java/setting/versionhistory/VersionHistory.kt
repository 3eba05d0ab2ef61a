/*
 * One release record: version, build, creation time, notes and download address.
 */
package setting.versionhistory

data class VersionHistory(
    val downloadAddress: downloadAddress? = null,
    val createTime: String = "",
    val version: String = "",
    val build: String = "",
    val updateContent: String = ""
)
