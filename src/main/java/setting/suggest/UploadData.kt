/*
 * Immutable value class holding five fields that describe one file; UploadResponse nests it as its
 * data field.
 */
package setting.suggest

data class UploadData(
    val fileId: Long,
    val fileName: String,
    val originalFileName: String,
    val url: String,
    val fileSize: Int
)
