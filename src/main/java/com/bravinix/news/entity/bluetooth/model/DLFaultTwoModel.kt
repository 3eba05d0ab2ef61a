/*
 * Turns twelve integer alarm flags, arranged as level-one and level-two pairs for six groups, into
 * one readable fault text. Outside code sets the flags, then calls getDaLiFaultDescription, which
 * reads them without changing them and looks up localized strings through the context held by
 * AppContext. Groups are written in a fixed order that differs from the field order: SOC high, SOC
 * low, charge/discharge current, charging current, differential pressure, then differential
 * temperature.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.entity.BaseModel

class DLFaultTwoModel: BaseModel() {
    // 充放电过流一级报警
    var fdCurrentHighOneAlarmStatus = 0

    // 充放电过流二级报警状态
    var fdCurrentHighTwoAlarmStatus = 0

    // 充电过流一级报警
    var chargingCurrentHighOneAlarmStatus = 0

    // 充电过流二级报警状态
    var chargingCurrentHighTwoAlarmStatus = 0

    // SOC高报警一级状态
    var socHighOneAlarmStatus = 0

    // SOC高报警二级状态
    var socHighTwoAlarmStatus = 0

    // SOC低报警一级状态
    var socLowOneAlarmStatus = 0

    // SOC低报警二级状态
    var socLowTwoAlarmStatus = 0

    // 压差过大报警一级状态
    var differentialPressureHighOneAlarmStatus = 0

    // 压差过大报警二级状态
    var differentialPressureHighTwoAlarmStatus = 0

    // 温差过大报警一级状态
    var differentialTemperatureHighOneAlarmStatus = 0

    // 温差过大报警二级状态
    var differentialTemperatureHighTwoAlarmStatus = 0


    // Each group contributes only its highest active level; both levels active yields the combined text
    fun getDaLiFaultDescription(): String? {
        // Starts empty and is returned as is, so when no flag equals 1 the result is an empty
        // string; the code never returns null despite the nullable return type.
        var faultDescription = ""

        var socHighTemp = ""
        var socLowTemp = ""
        // Per-group counters of active levels; reaching 2 selects the combined resource instead of
        // a single-level one.
        var socHighLevelAlarmStatus = 0
        var socLowLevelAlarmStatus = 0
        // Only the exact value 1 marks a level active; 0, 2 or any other number leaves this group
        // silent.
        if (socHighOneAlarmStatus == 1) {
            socHighLevelAlarmStatus += 1
            socHighTemp =
                AppContext.getInstance().context.getString(R.string.socHighOneAlarmStatus) + " "
        }

        // When both levels are 1, this overwrites the level-one text, and the count check below
        // then overwrites it again; e.g. one=1, two=0 gives count 1 and the socHighOneAlarmStatus
        // text, while one=1, two=1 gives count 2 and socHighThreeAlarmStatus.
        if (socHighTwoAlarmStatus == 1) {
            socHighLevelAlarmStatus += 1
            socHighTemp =
                AppContext.getInstance().context.getString(R.string.socHighTwoAlarmStatus) + " "
        }


        if (socHighLevelAlarmStatus == 2) {
            socHighTemp =
                AppContext.getInstance().context.getString(R.string.socHighThreeAlarmStatus) + " "
        }
        // Each appended piece ends in a space, so a non-empty result always ends with a trailing
        // space and groups are separated by single spaces.
        faultDescription += socHighTemp

        if (socLowOneAlarmStatus == 1) {
            socLowLevelAlarmStatus += 1
            socLowTemp =
                AppContext.getInstance().context.getString(R.string.socLowOneAlarmStatus) + " "
        }

        if (socLowTwoAlarmStatus == 1) {
            socLowLevelAlarmStatus += 1
            socLowTemp =
                AppContext.getInstance().context.getString(R.string.socLowTwoAlarmStatus) + " "
        }

        if (socLowLevelAlarmStatus == 2) {
            socLowTemp =
                AppContext.getInstance().context.getString(R.string.socLowThreeAlarmStatus) + " "
        }
        faultDescription += socLowTemp


        // Same pattern as the SOC groups, with a fresh text and counter so earlier groups cannot
        // leak into this one.
        var fdCurrentHighAlarmStatusTemp = ""
        var fdCurrentCount = 0

        if (fdCurrentHighOneAlarmStatus == 1) {
            fdCurrentCount += 1
            fdCurrentHighAlarmStatusTemp =
                AppContext.getInstance().context.getString(R.string.fdCurrentHighOneAlarmStatus) + " "
        }
        if (fdCurrentHighTwoAlarmStatus == 1) {
            fdCurrentCount += 1
            fdCurrentHighAlarmStatusTemp =
                AppContext.getInstance().context.getString(R.string.fdCurrentHighTwoAlarmStatus) + " "
        }
        if (fdCurrentCount == 2) {
            fdCurrentHighAlarmStatusTemp =
                AppContext.getInstance().context.getString(R.string.fdCurrentHighThreeAlarmStatus) + " "
        }
        faultDescription += fdCurrentHighAlarmStatusTemp

        var chargingCurrentHighAlarmStatusTemp = ""
        var chargingCurrentCount = 0
        if (chargingCurrentHighOneAlarmStatus == 1) {
            chargingCurrentCount += 1
            chargingCurrentHighAlarmStatusTemp =
                AppContext.getInstance().context.getString(R.string.chargingCurrentHighOneAlarmStatus) + " "
        }
        if (chargingCurrentHighTwoAlarmStatus == 1) {
            chargingCurrentCount += 1
            chargingCurrentHighAlarmStatusTemp =
                AppContext.getInstance().context.getString(R.string.chargingCurrentHighTwoAlarmStatus) + " "
        }
        if (chargingCurrentCount == 2) {
            chargingCurrentHighAlarmStatusTemp =
                AppContext.getInstance().context.getString(R.string.chargingCurrentHighThreeAlarmStatus) + " "
        }
        // Appended after the SOC texts and the charge/discharge text, keeping the fixed group
        // order.
        faultDescription += chargingCurrentHighAlarmStatusTemp


        var differentialPressureStatus = ""
        var differentialCount = 0
        if (differentialPressureHighOneAlarmStatus == 1) {
            differentialCount += 1
            differentialPressureStatus =
                AppContext.getInstance().context.getString(R.string.differentialPressureHighOneAlarmStatus) + " "
        }
        if (differentialPressureHighTwoAlarmStatus == 1) {
            differentialCount += 1
            differentialPressureStatus =
                AppContext.getInstance().context.getString(R.string.differentialPressureHighTwoAlarmStatus) + " "
        }
        if (differentialCount == 2) {
            differentialPressureStatus =
                AppContext.getInstance().context.getString(R.string.differentialPressureHighThreeAlarmStatus) + " "
        }
        // Appended even when empty, which adds nothing, so inactive groups leave no extra spaces.
        faultDescription += differentialPressureStatus

        var differentialTemperatureStatus = ""
        var differentialTemperatureCount = 0
        if (differentialTemperatureHighOneAlarmStatus == 1) {
            differentialTemperatureCount += 1
            differentialTemperatureStatus =
                AppContext.getInstance().context.getString(R.string.differentialTemperatureHighOneAlarmStatus) + " "
        }
        if (differentialTemperatureHighTwoAlarmStatus == 1) {
            differentialTemperatureCount += 1
            differentialTemperatureStatus =
                AppContext.getInstance().context.getString(R.string.differentialTemperatureHighTwoAlarmStatus) + " "
        }
        if (differentialTemperatureCount == 2) {
            differentialTemperatureStatus =
                AppContext.getInstance().context.getString(R.string.differentialTemperatureHighThreeAlarmStatus) + " "
        }
        faultDescription += differentialTemperatureStatus

        // With every flag set to 1, the result holds six combined texts, one per group, each
        // followed by a space.
        return faultDescription
    }
}
