/*
 * Gson maps the JSON fields onto this Serializable label, whose children list nests the same type
 * to form a tree; the codes and order number arrive as Double.
 */
package setting.commonfaults.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KnowledgeLabel (
    @SerializedName("labelCode")
    val labelCode: Double,
    @SerializedName("parentCode")
    val parentCode: Double,
    @SerializedName("orderNum")
    val orderNum: Double,
    @SerializedName("labelName")
    val labelName: String,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String?,
    @SerializedName("videoUrl")
    val videoUrl: String?,
    @SerializedName("richText")
    val richText: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("tier")
    val tier: Int?,
    @SerializedName("children")
    val children: List<KnowledgeLabel>? = null
) : Serializable {
    /**
     * Null and empty lists both count as no children, so "children": [] yields false.
     */
    fun hasChildren(): Boolean {
        return !children.isNullOrEmpty()
    }
}
