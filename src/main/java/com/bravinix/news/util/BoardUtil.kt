/*
 * Maps a serial number to a board category code using its first three characters.
 */
package com.bravinix.news.util

object BoardUtil {

    /**
     * Returns 1, 2 or 3 when the prefix is in mainBoardList, bmsList or masterList, and -1
     * otherwise; for example "23512" gives 3, while null or "23" gives -1.
     */
    fun snToBoardType(sn: String?) : Int {
        if (sn == null) {
            return -1
        }
        if (sn.length < 3) {
            return -1
        }
        val boardCode = sn.substring(0, 3)
        val mainBoardList = setOf("209", "231", "237", "W01", "W11")
        val bmsList = setOf("224", "227", "228")
        val masterList = setOf("232", "235", "236")
        return if (mainBoardList.contains(boardCode)) {
            1
        } else if (bmsList.contains(boardCode)) {
            2
        } else if (masterList.contains(boardCode)){
            3
        } else {
            -1
        }
    }
}
