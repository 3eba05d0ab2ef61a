/*
 * Holds the app-store download address of one version record.
 */
package setting.versionhistory

data class downloadAddress(
    val appStore: String = ""
)
