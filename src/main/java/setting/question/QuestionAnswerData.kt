/*
 * Carries one question-and-answer record so it can travel between Android components inside a
 * Parcel. The secondary constructor reads fields in the same order writeToParcel writes them, and
 * the CREATOR companion lets the platform rebuild instances from an Intent extra.
 */
package setting.question

import android.os.Parcel
import android.os.Parcelable

data class QuestionAnswerData(
    val createBy: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateTime: String?,
    val remark: String?,
    val id: Int,
    val userId: Int?,
    val deptId: Int?,
    val isDeleted: Int,
    val question: String,
    val reason: String?,
    val measure: String,
    val videoUrl: String?,
    val appKeyList: List<String>?,
    val appKeyJson: String?,
    val currentAppKey: String
) : Parcelable {
    /**
     * Reads must match writeToParcel field for field; adding, removing or reordering a property on
     * only one side shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
        parcel.writeString(remark)
        parcel.writeInt(id)
        parcel.writeValue(userId)
        parcel.writeValue(deptId)
        parcel.writeInt(isDeleted)
        parcel.writeString(question)
        parcel.writeString(reason)
        parcel.writeString(measure)
        parcel.writeString(videoUrl)
        parcel.writeStringList(appKeyList)
        parcel.writeString(appKeyJson)
        parcel.writeString(currentAppKey)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuestionAnswerData> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswerData {
            return QuestionAnswerData(parcel)
        }

        override fun newArray(size: Int): Array<QuestionAnswerData?> {
            return arrayOfNulls(size)
        }
    }
}
