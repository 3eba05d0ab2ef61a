package setting.versionhistory

import com.bravinix.news.entity.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Gson fills rows and total from the response body, and other code can only read them.
 */
class VersionHistoryListResponse : BaseResponse() {
    @SerializedName("rows")
    var rows: List<VersionHistory>? = null
        private set

    @SerializedName("total")
    var total: Int = 0
        private set
}
