package setting.versionhistory

import com.google.gson.annotations.SerializedName

/**
 * Pairs the total count with the rows handed to success callbacks.
 */
data class VersionHistoryModel(
    @SerializedName("total")
    val total: Int,
    @SerializedName("rows")
    val rows: List<VersionHistory>?
)
