/*
 * Wraps a numeric code and a message with an optional UploadData payload that may be null.
 */
package setting.suggest

data class UploadResponse(
    val code: Int,
    val msg: String,
    val data: UploadData?
)
