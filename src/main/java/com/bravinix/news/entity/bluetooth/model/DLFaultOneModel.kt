/*
 * Holds sixteen integer alarm flags, at two levels each, for high and low charge temperature,
 * discharge temperature, single-cell voltage and total voltage, and turns them into one line of
 * localized text. getDaLiFaultDescription reads the flags at call time, so they must be filled in
 * before it is called. It looks up string resources through AppContext's shared context. It works
 * the flags in eight high/low groups, and each group gives at most one piece of text. The pieces
 * are joined in a fixed order.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.entity.BaseModel

class DLFaultOneModel : BaseModel() {
    /**
     * A flag counts as set only when it equals 1. A value of 0, or any other number, leaves its
     * text out of getDaLiFaultDescription. These four flags feed cellHighDes and cellLowDes.
     */
    var singleCellVoltageHighOneAlarmStatus = 0//一级告警单体电压高
    var singleCellVoltageHighTwoAlarmStatus = 0//二级告警单体电压高
    var singleCellVoltageLowOneAlarmStatus = 0//一级告警单体电压低
    var singleCellVoltageLowTwoAlarmStatus = 0//二级告警单体电压低

    /**
     * These feed totalHighDes and totalLowDes, which are the last two pieces of the returned text.
     */
    var totalSingleCellVoltageHighOneAlarmStatus = 0//一级告警总单体电压高
    var totalSingleCellVoltageHighTwoAlarmStatus = 0//二级告警总单体电压高
    var totalSingleCellVoltageLowOneAlarmStatus = 0//一级告警总单体电压低
    var totalSingleCellVoltageLowTwoAlarmStatus = 0//二级告警总单体电压低

    /**
     * Charge-temperature flags; their texts come first in the result, ahead of the
     * discharge-temperature ones.
     */
    var cdtemperatureHighOneAlarmStatus = 0 //一级告警 充电温度高
    var cdtemperatureHighTwoAlarmStatus = 0 //二级告警 充电温度高
    var cdtemperatureLowOneAlarmStatus = 0 //一级告警 充电温度低
    var cdtemperatureLowTwoAlarmStatus = 0 //二级告警 充电温度低

    /**
     * Discharge-temperature flags; they feed fdHighDes and fdLowDes, the third and fourth pieces
     * of the result.
     */
    var fdtemperatureHighOneAlarmStatus = 0 //一级告警 放电温度高
    var fdtemperatureHighTwoAlarmStatus = 0 //二级告警 放电温度高
    var fdtemperatureLowOneAlarmStatus = 0 //一级告警 放电温度低
    var fdtemperatureLowTwoAlarmStatus = 0 //二级告警 放电温度低

    // Each alarm group yields one text: level one, level two, or the combined text when both are set
    fun getDaLiFaultDescription(): String {
        // Each group keeps one text and a count of its set flags. Plain assignment, not +=, lets a
        // later match replace an earlier one, so a group never adds more than one string.
        var cdHighDes = ""
        var cdHighNumber = 0
        if(cdtemperatureHighOneAlarmStatus == 1){
            cdHighDes = (AppContext.getInstance().context.getString(R.string.cdtemperatureHighOneAlarmStatus) + " ")
            cdHighNumber ++
        }
        // If only the level-two flag is 1, the count is 1 and the level-two text stands. If both
        // flags are 1, this overwrites the level-one text and the count reaches 2.
        if(cdtemperatureHighTwoAlarmStatus == 1){
            cdHighDes = (AppContext.getInstance().context.getString(R.string.cdtemperatureHighTwoAlarmStatus) + " ")
            cdHighNumber ++
        }
        // Example: both charge-high flags are 1, so the count is 2 and cdHighDes becomes the
        // cdtemperatureHighThreeAlarmStatus text plus a space, replacing the level-two text. The
        // same three-step pattern repeats for the other seven groups.
        if(cdHighNumber == 2){
            cdHighDes = (AppContext.getInstance().context.getString(R.string.cdtemperatureHighThreeAlarmStatus) + " ")
        }

        var cdLowDes = ""
        var cdLowNumber = 0
        if(cdtemperatureLowOneAlarmStatus == 1){
            cdLowDes = (AppContext.getInstance().context.getString(R.string.cdtemperatureLowOneAlarmStatus) + " ")
            cdLowNumber ++
        }
        if(cdtemperatureLowTwoAlarmStatus == 1){
            cdLowDes = (AppContext.getInstance().context.getString(R.string.cdtemperatureLowTwoAlarmStatus) + " ")
            cdLowNumber ++
        }
        if(cdLowNumber == 2){
            cdLowDes = (AppContext.getInstance().context.getString(R.string.cdtemperatureLowThreeAlarmStatus) + " ")
        }


        var fdHighDes = ""
        var fdHighNumber = 0
        if(fdtemperatureHighOneAlarmStatus == 1){
            fdHighDes = (AppContext.getInstance().context.getString(R.string.fdtemperatureHighOneAlarmStatus) + " ")
            fdHighNumber ++
        }
        if(fdtemperatureHighTwoAlarmStatus == 1){
            fdHighDes = (AppContext.getInstance().context.getString(R.string.fdtemperatureHighTwoAlarmStatus) + " ")
            fdHighNumber ++
        }
        if(fdHighNumber == 2){
            fdHighDes = (AppContext.getInstance().context.getString(R.string.fdtemperatureHighThreeAlarmStatus) + " ")
        }


        var fdLowDes = ""
        var fdLowNumber = 0
        if(fdtemperatureLowOneAlarmStatus == 1){
            fdLowDes = (AppContext.getInstance().context.getString(R.string.fdtemperatureLowOneAlarmStatus) + " ")
            fdLowNumber ++
        }
        if(fdtemperatureLowTwoAlarmStatus == 1){
            fdLowDes = (AppContext.getInstance().context.getString(R.string.fdtemperatureLowTwoAlarmStatus) + " ")
            fdLowNumber ++
        }
        if(fdLowNumber == 2){
            fdLowDes = (AppContext.getInstance().context.getString(R.string.fdtemperatureLowThreeAlarmStatus) + " ")
        }


        // Single-cell voltage groups; they use the same counting as the temperature groups and
        // come after them in the result.
        var cellHighDes = ""
        var cellHighNumber = 0
        if(singleCellVoltageHighOneAlarmStatus == 1){
            cellHighDes = (AppContext.getInstance().context.getString(R.string.singleCellVoltageHighOneAlarmStatus) + " ")
            cellHighNumber ++
        }
        if(singleCellVoltageHighTwoAlarmStatus == 1){
            cellHighDes = (AppContext.getInstance().context.getString(R.string.singleCellVoltageHighTwoAlarmStatus) + " ")
            cellHighNumber ++
        }
        if(cellHighNumber == 2){
            cellHighDes = (AppContext.getInstance().context.getString(R.string.singleCellVoltageHighThreeAlarmStatus) + " ")
        }


        var cellLowDes = ""
        var cellLowNumber = 0
        if(singleCellVoltageLowOneAlarmStatus == 1){
            cellLowDes = (AppContext.getInstance().context.getString(R.string.singleCellVoltageLowOneAlarmStatus) + " ")
            cellLowNumber ++
        }
        if(singleCellVoltageLowTwoAlarmStatus == 1){
            cellLowDes = (AppContext.getInstance().context.getString(R.string.singleCellVoltageLowTwoAlarmStatus) + " ")
            cellLowNumber ++
        }
        if(cellLowNumber == 2){
            cellLowDes = (AppContext.getInstance().context.getString(R.string.singleCellVoltageLowThreeAlarmStatus) + " ")
        }


        // Total-voltage groups; they use the same counting and come last in the result.
        var totalHighDes = ""
        var totalHighNumber = 0
        if(totalSingleCellVoltageHighOneAlarmStatus == 1){
            totalHighDes = (AppContext.getInstance().context.getString(R.string.totalSingleCellVoltageHighOneAlarmStatus) + " ")
            totalHighNumber ++
        }
        if(totalSingleCellVoltageHighTwoAlarmStatus == 1){
            totalHighDes = (AppContext.getInstance().context.getString(R.string.totalSingleCellVoltageHighTwoAlarmStatus) + " ")
            totalHighNumber ++
        }
        if(totalHighNumber == 2){
            totalHighDes = (AppContext.getInstance().context.getString(R.string.totalSingleCellVoltageHighThreeAlarmStatus) + " ")
        }


        var totalLowDes = ""
        var totalLowNumber = 0
        if(totalSingleCellVoltageLowOneAlarmStatus == 1){
            totalLowDes = (AppContext.getInstance().context.getString(R.string.totalSingleCellVoltageLowOneAlarmStatus) + " ")
            totalLowNumber ++
        }
        if(totalSingleCellVoltageLowTwoAlarmStatus == 1){
            totalLowDes = (AppContext.getInstance().context.getString(R.string.totalSingleCellVoltageLowTwoAlarmStatus) + " ")
            totalLowNumber ++
        }

        if(totalLowNumber == 2){
            totalLowDes = (AppContext.getInstance().context.getString(R.string.totalSingleCellVoltageLowThreeAlarmStatus) + " ")
        }


        // The order is charge high, charge low, discharge high, discharge low, cell high, cell
        // low, total high, total low. Each non-empty piece ends in a space, so a non-empty result
        // has a trailing space. When no flag equals 1, the method returns an empty string.
        return cdHighDes + cdLowDes + fdHighDes + fdLowDes + cellHighDes + cellLowDes + totalHighDes + totalLowDes


    }
}
