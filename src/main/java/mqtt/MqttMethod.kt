/*
 * Builds JSON messages from Bluetooth device readings and hands them to DLMqttManager for MQTT
 * publishing. Every public method first checks the same gate, a report flag on BleStatus and the
 * current language from PreferenceUtil, and returns silently when either blocks reporting. The two
 * bulk methods copy many address-keyed values from the DLBleDeviceRealDataModel singleton into one
 * RealTimeData object. The other methods send a single address, a set-reply code, or upgrade
 * progress. Each follows one order: fill a data object, call toJsonString on it, log it in most
 * cases, then pass the string to the matching DLMqttManager publish call.
 */
package mqtt

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.util.PreferenceUtil
import framework.log.LogTools

/**
 * Holds no fields, so nothing carries over between calls. Every message is built fresh from
 * whatever the model singleton and the argument values hold at call time.
 */
object MqttMethod {

    /**
     * Sends one snapshot of the real-time readings under the method name
     * "device.realTimeData.post". The payload reflects the model's values at the moment each line
     * below reads them. Nothing is returned, and the caller gets no signal whether the gate
     * dropped the message or it was handed on.
     */
    fun publishRealTimeData() {
        // Publishing happens only when the flag is anything other than "0" and the language is
        // exactly "zh". A null flag is not equal to "0", so it passes this half of the check. A
        // language of "en", or null, fails the second half and causes a silent return.
        if (BleStatus.isReportPlatformData == "0" || PreferenceUtil.currentLanguage != "zh") {
            return
        }
        // The builder is filled inside apply, so the object kept in data is the RealTimeData
        // instance itself, not whatever the addParam chain returns.
        val data = RealTimeData().apply {
            // This method string names the kind of message the receiver gets. The single-value and
            // upgrade methods below reuse "device.parameter.post" rather than this one.
            method = "device.realTimeData.post"
            // Each key string is paired with the model property of the same address. Addresses
            // missing from the ranges, such as 0x4F, 0x50 and 0x65 to 0x69, are simply not sent.
            // Only 0x2F goes through orEmpty, so a null there becomes an empty value of its type,
            // while every other value is passed exactly as the model holds it. To report another
            // address, add a line that pairs its key with the matching model property.
            addParam("0x2F",DLBleDeviceRealDataModel.getInstance().realData0x2f.orEmpty())
                    .addParam("0x37",DLBleDeviceRealDataModel.getInstance().realData0x37)
                    .addParam("0x38",DLBleDeviceRealDataModel.getInstance().realData0x38)
                    .addParam("0x39",DLBleDeviceRealDataModel.getInstance().realData0x39)
                    .addParam("0x3A",DLBleDeviceRealDataModel.getInstance().realData0x3A)
                    .addParam("0x3B",DLBleDeviceRealDataModel.getInstance().realData0x3B)
                    .addParam("0x3C",DLBleDeviceRealDataModel.getInstance().realData0x3C)
                    .addParam("0x3D",DLBleDeviceRealDataModel.getInstance().realData0x3D)
                    .addParam("0x3E",DLBleDeviceRealDataModel.getInstance().realData0x3E)
                    .addParam("0x3F",DLBleDeviceRealDataModel.getInstance().realData0x3F)

                    .addParam("0x40",DLBleDeviceRealDataModel.getInstance().realData0x40)
                    .addParam("0x41",DLBleDeviceRealDataModel.getInstance().realData0x41)
                    .addParam("0x42",DLBleDeviceRealDataModel.getInstance().realData0x42)
                    .addParam("0x43",DLBleDeviceRealDataModel.getInstance().realData0x43)
                    .addParam("0x44",DLBleDeviceRealDataModel.getInstance().realData0x44)
                    .addParam("0x45",DLBleDeviceRealDataModel.getInstance().realData0x45)
                    .addParam("0x46",DLBleDeviceRealDataModel.getInstance().realData0x46)
                    .addParam("0x47",DLBleDeviceRealDataModel.getInstance().realData0x47)
                    .addParam("0x48",DLBleDeviceRealDataModel.getInstance().realData0x48)
                    .addParam("0x49",DLBleDeviceRealDataModel.getInstance().realData0x49)

                    .addParam("0x4A",DLBleDeviceRealDataModel.getInstance().realData0x4A)
                    .addParam("0x4B",DLBleDeviceRealDataModel.getInstance().realData0x4B)
                    .addParam("0x4C",DLBleDeviceRealDataModel.getInstance().realData0x4C)
                    .addParam("0x4D",DLBleDeviceRealDataModel.getInstance().realData0x4D)
                    .addParam("0x4E",DLBleDeviceRealDataModel.getInstance().realData0x4E)

                    .addParam("0x51",DLBleDeviceRealDataModel.getInstance().realData0x51)
                    .addParam("0x52",DLBleDeviceRealDataModel.getInstance().realData0x52)
                    .addParam("0x53",DLBleDeviceRealDataModel.getInstance().realData0x53)
                    .addParam("0x54",DLBleDeviceRealDataModel.getInstance().realData0x54)
                    .addParam("0x55",DLBleDeviceRealDataModel.getInstance().realData0x55)
                    .addParam("0x56",DLBleDeviceRealDataModel.getInstance().realData0x56)
                    .addParam("0x57",DLBleDeviceRealDataModel.getInstance().realData0x57)
                    .addParam("0x58",DLBleDeviceRealDataModel.getInstance().realData0x58)
                    .addParam("0x59",DLBleDeviceRealDataModel.getInstance().realData0x59)

                    .addParam("0x5A",DLBleDeviceRealDataModel.getInstance().realData0x5A)
                    .addParam("0x5B",DLBleDeviceRealDataModel.getInstance().realData0x5B)
                    .addParam("0x5C",DLBleDeviceRealDataModel.getInstance().realData0x5C)
                    .addParam("0x5D",DLBleDeviceRealDataModel.getInstance().realData0x5D)
                    .addParam("0x5E",DLBleDeviceRealDataModel.getInstance().realData0x5E)
                    .addParam("0x5F",DLBleDeviceRealDataModel.getInstance().realData0x5F)

                    .addParam("0x60",DLBleDeviceRealDataModel.getInstance().realData0x60)
                    .addParam("0x61",DLBleDeviceRealDataModel.getInstance().realData0x61)
                    .addParam("0x62",DLBleDeviceRealDataModel.getInstance().realData0x62)
                    .addParam("0x63",DLBleDeviceRealDataModel.getInstance().realData0x63)
                    .addParam("0x64",DLBleDeviceRealDataModel.getInstance().realData0x64)

                    .addParam("0x6A",DLBleDeviceRealDataModel.getInstance().realData0x6A)
                    .addParam("0x6B",DLBleDeviceRealDataModel.getInstance().realData0x6B)
                    .addParam("0x6C",DLBleDeviceRealDataModel.getInstance().realData0x6C)
                    .addParam("0x6D",DLBleDeviceRealDataModel.getInstance().realData0x6D)
                    .addParam("0x6E",DLBleDeviceRealDataModel.getInstance().realData0x6E)
                    .addParam("0x6F",DLBleDeviceRealDataModel.getInstance().realData0x6F)

                    .addParam("0x70",DLBleDeviceRealDataModel.getInstance().realData0x70)
                    .addParam("0x71",DLBleDeviceRealDataModel.getInstance().realData0x71)
                    .addParam("0x72",DLBleDeviceRealDataModel.getInstance().realData0x72)
                    .addParam("0x73",DLBleDeviceRealDataModel.getInstance().realData0x73)
                    .addParam("0x74",DLBleDeviceRealDataModel.getInstance().realData0x74)
                    .addParam("0x75",DLBleDeviceRealDataModel.getInstance().realData0x75)
                    .addParam("0x76",DLBleDeviceRealDataModel.getInstance().realData0x76)
                    .addParam("0x77",DLBleDeviceRealDataModel.getInstance().realData0x77)
                    .addParam("0x78",DLBleDeviceRealDataModel.getInstance().realData0x78)
                    .addParam("0x79",DLBleDeviceRealDataModel.getInstance().realData0x79)
                    .addParam("0x7E",DLBleDeviceRealDataModel.getInstance().realData0x7E)
        }
        // Serializes once here. The same string is what gets published, so the format of
        // toJsonString is the wire format.
        val publishData = data.toJsonString()
        // Logs the message's timestamp twice, as raw milliseconds and as a TimeUtils formatted
        // date string, so the two can be matched against the receiver's records. The payload
        // itself is not logged.
        LogTools.d("DLMqttManager 上报实时数据", data.timestamp.toString() +"  "+ TimeUtils.millis2String(data.timestamp))
        // Hands the JSON to the real-time publish path of DLMqttManager. Delivery, retries and
        // topic choice all happen inside that call.
        DLMqttManager.publishRealTimeData(publishData)
    }

    /**
     * Sends one snapshot of the device parameter values under "device.parameter.post". It uses the
     * same gate and the same build, serialize, log, publish order as publishRealTimeData, but a
     * different set of addresses and a different DLMqttManager entry point.
     */
    fun publishParameterData() {
        if (BleStatus.isReportPlatformData == "0" || PreferenceUtil.currentLanguage != "zh") {
            return
        }
        // Filled inside apply exactly as in the real-time message, with each key matched to the
        // model property of the same address.
        val data = RealTimeData().apply {
            method = "device.parameter.post"
            // Unlike 0x2F in the real-time message, no value here is wrapped in orEmpty, so every
            // one is passed through as the model holds it. The address list has gaps, for example
            // 0x10A, 0x10C to 0x110, 0x126 and 0x127, and those addresses are not reported.
            addParam("0x100",DLBleDeviceRealDataModel.getInstance().realData0x100)
                    .addParam("0x101",DLBleDeviceRealDataModel.getInstance().realData0x101)
                    .addParam("0x102",DLBleDeviceRealDataModel.getInstance().realData0x102)
                    .addParam("0x103",DLBleDeviceRealDataModel.getInstance().realData0x103)
                    .addParam("0x104",DLBleDeviceRealDataModel.getInstance().realData0x104)
                    .addParam("0x105",DLBleDeviceRealDataModel.getInstance().realData0x105)
                    .addParam("0x106",DLBleDeviceRealDataModel.getInstance().realData0x106)
                    .addParam("0x107",DLBleDeviceRealDataModel.getInstance().realData0x107)
                    .addParam("0x108",DLBleDeviceRealDataModel.getInstance().realData0x108)
                    .addParam("0x109",DLBleDeviceRealDataModel.getInstance().realData0x109)
                    .addParam("0x10B",DLBleDeviceRealDataModel.getInstance().realData0x10B)

                    .addParam("0x111",DLBleDeviceRealDataModel.getInstance().realData0x111)
                    .addParam("0x112",DLBleDeviceRealDataModel.getInstance().realData0x112)
                    .addParam("0x113",DLBleDeviceRealDataModel.getInstance().realData0x113)
                    .addParam("0x114",DLBleDeviceRealDataModel.getInstance().realData0x114)
                    .addParam("0x115",DLBleDeviceRealDataModel.getInstance().realData0x115)
                    .addParam("0x116",DLBleDeviceRealDataModel.getInstance().realData0x116)
                    .addParam("0x117",DLBleDeviceRealDataModel.getInstance().realData0x117)
                    .addParam("0x118",DLBleDeviceRealDataModel.getInstance().realData0x118)
                    .addParam("0x119",DLBleDeviceRealDataModel.getInstance().realData0x119)

                    .addParam("0x11A",DLBleDeviceRealDataModel.getInstance().realData0x11A)
                    .addParam("0x11B",DLBleDeviceRealDataModel.getInstance().realData0x11B)
                    .addParam("0x11C",DLBleDeviceRealDataModel.getInstance().realData0x11C)
                    .addParam("0x11D",DLBleDeviceRealDataModel.getInstance().realData0x11D)
                    .addParam("0x11E",DLBleDeviceRealDataModel.getInstance().realData0x11E)
                    .addParam("0x11F",DLBleDeviceRealDataModel.getInstance().realData0x11F)
                    .addParam("0x120",DLBleDeviceRealDataModel.getInstance().realData0x120)
                    .addParam("0x121",DLBleDeviceRealDataModel.getInstance().realData0x121)
                    .addParam("0x122",DLBleDeviceRealDataModel.getInstance().realData0x122)
                    .addParam("0x123",DLBleDeviceRealDataModel.getInstance().realData0x123)
                    .addParam("0x124",DLBleDeviceRealDataModel.getInstance().realData0x124)
                    .addParam("0x125",DLBleDeviceRealDataModel.getInstance().realData0x125)

                    .addParam("0x128",DLBleDeviceRealDataModel.getInstance().realData0x128)
                    .addParam("0x129",DLBleDeviceRealDataModel.getInstance().realData0x129)
                    .addParam("0x12A",DLBleDeviceRealDataModel.getInstance().realData0x12A)
                    .addParam("0x12B",DLBleDeviceRealDataModel.getInstance().realData0x12B)
                    .addParam("0x12C",DLBleDeviceRealDataModel.getInstance().realData0x12C)
                    .addParam("0x12D",DLBleDeviceRealDataModel.getInstance().realData0x12D)
                    .addParam("0x12E",DLBleDeviceRealDataModel.getInstance().realData0x12E)
                    .addParam("0x12F",DLBleDeviceRealDataModel.getInstance().realData0x12F)

                    .addParam("0x130",DLBleDeviceRealDataModel.getInstance().realData0x130)
                    .addParam("0x131",DLBleDeviceRealDataModel.getInstance().realData0x131)
                    .addParam("0x132",DLBleDeviceRealDataModel.getInstance().realData0x132)
                    .addParam("0x133",DLBleDeviceRealDataModel.getInstance().realData0x133)
                    .addParam("0x134",DLBleDeviceRealDataModel.getInstance().realData0x134)

                    .addParam("0x135",DLBleDeviceRealDataModel.getInstance().realData0x135)
                    .addParam("0x136",DLBleDeviceRealDataModel.getInstance().realData0x136)
                    .addParam("0x137",DLBleDeviceRealDataModel.getInstance().realData0x137)
                    .addParam("0x138",DLBleDeviceRealDataModel.getInstance().realData0x138)
                    .addParam("0x139",DLBleDeviceRealDataModel.getInstance().realData0x139)

                    .addParam("0x13A",DLBleDeviceRealDataModel.getInstance().realData0x13A)
                    .addParam("0x13B",DLBleDeviceRealDataModel.getInstance().realData0x13B)
                    .addParam("0x13C",DLBleDeviceRealDataModel.getInstance().realData0x13C)
                    .addParam("0x13D",DLBleDeviceRealDataModel.getInstance().realData0x13D)
                    .addParam("0x13E",DLBleDeviceRealDataModel.getInstance().realData0x13E)
                    .addParam("0x13F",DLBleDeviceRealDataModel.getInstance().realData0x13F)

                    .addParam("0x140",DLBleDeviceRealDataModel.getInstance().realData0x140)
                    .addParam("0x141",DLBleDeviceRealDataModel.getInstance().realData0x141)
                    .addParam("0x142",DLBleDeviceRealDataModel.getInstance().realData0x142)
                    .addParam("0x143",DLBleDeviceRealDataModel.getInstance().realData0x143)
                    .addParam("0x144",DLBleDeviceRealDataModel.getInstance().realData0x144)
                    .addParam("0x145",DLBleDeviceRealDataModel.getInstance().realData0x145)
                    .addParam("0x146",DLBleDeviceRealDataModel.getInstance().realData0x146)
                    .addParam("0x147",DLBleDeviceRealDataModel.getInstance().realData0x147)
                    .addParam("0x148",DLBleDeviceRealDataModel.getInstance().realData0x148)
                    .addParam("0x149",DLBleDeviceRealDataModel.getInstance().realData0x149)

                    .addParam("0x14A",DLBleDeviceRealDataModel.getInstance().realData0x14A)
                    .addParam("0x14B",DLBleDeviceRealDataModel.getInstance().realData0x14B)

                    .addParam("0x14C",DLBleDeviceRealDataModel.getInstance().realData0x14C)
                    .addParam("0x14D",DLBleDeviceRealDataModel.getInstance().realData0x14D)
                    .addParam("0x14E",DLBleDeviceRealDataModel.getInstance().realData0x14E)
                    .addParam("0x14F",DLBleDeviceRealDataModel.getInstance().realData0x14F)

                    .addParam("0x150",DLBleDeviceRealDataModel.getInstance().realData0x150)
                    .addParam("0x151",DLBleDeviceRealDataModel.getInstance().realData0x151)
                    .addParam("0x152",DLBleDeviceRealDataModel.getInstance().realData0x152)
                    .addParam("0x153",DLBleDeviceRealDataModel.getInstance().realData0x153)
                    .addParam("0x154",DLBleDeviceRealDataModel.getInstance().realData0x154)
                    .addParam("0x155",DLBleDeviceRealDataModel.getInstance().realData0x155)
                    .addParam("0x156",DLBleDeviceRealDataModel.getInstance().realData0x156)
                    .addParam("0x157",DLBleDeviceRealDataModel.getInstance().realData0x157)
                    .addParam("0x158",DLBleDeviceRealDataModel.getInstance().realData0x158)
                    .addParam("0x159",DLBleDeviceRealDataModel.getInstance().realData0x159)
                    .addParam("0x15A",DLBleDeviceRealDataModel.getInstance().realData0x15A)
                    .addParam("0x15B",DLBleDeviceRealDataModel.getInstance().realData0x15B)
                    .addParam("0x15C",DLBleDeviceRealDataModel.getInstance().realData0x15C)
                    .addParam("0x15D",DLBleDeviceRealDataModel.getInstance().realData0x15D)
                    .addParam("0x15E",DLBleDeviceRealDataModel.getInstance().realData0x15E)
                    .addParam("0x15F",DLBleDeviceRealDataModel.getInstance().realData0x15F)
                    .addParam("0x160",DLBleDeviceRealDataModel.getInstance().realData0x160)
                    .addParam("0x161",DLBleDeviceRealDataModel.getInstance().realData0x161)
                    .addParam("0x162",DLBleDeviceRealDataModel.getInstance().realData0x162)
                    .addParam("0x163",DLBleDeviceRealDataModel.getInstance().realData0x163)
                    .addParam("0x164",DLBleDeviceRealDataModel.getInstance().realData0x164)
                    .addParam("0x165",DLBleDeviceRealDataModel.getInstance().realData0x165)
                    .addParam("0x166",DLBleDeviceRealDataModel.getInstance().realData0x166)
                    .addParam("0x167",DLBleDeviceRealDataModel.getInstance().realData0x167)
                    .addParam("0x168",DLBleDeviceRealDataModel.getInstance().realData0x168)
                    .addParam("0x169",DLBleDeviceRealDataModel.getInstance().realData0x169)

                    .addParam("0x16A",DLBleDeviceRealDataModel.getInstance().realData0x16A)
                    .addParam("0x16B",DLBleDeviceRealDataModel.getInstance().realData0x16B)
                    .addParam("0x16C",DLBleDeviceRealDataModel.getInstance().realData0x16C)
                    .addParam("0x16D",DLBleDeviceRealDataModel.getInstance().realData0x16D)
                    .addParam("0x16E",DLBleDeviceRealDataModel.getInstance().realData0x16E)
                    .addParam("0x16F",DLBleDeviceRealDataModel.getInstance().realData0x16F)

                    .addParam("0x170",DLBleDeviceRealDataModel.getInstance().realData0x170)
                    .addParam("0x171",DLBleDeviceRealDataModel.getInstance().realData0x171)
                    .addParam("0x172",DLBleDeviceRealDataModel.getInstance().realData0x172)
                    .addParam("0x173",DLBleDeviceRealDataModel.getInstance().realData0x173)

                    .addParam("0x176",DLBleDeviceRealDataModel.getInstance().realData0x176)
                    .addParam("0x177",DLBleDeviceRealDataModel.getInstance().realData0x177)
                    .addParam("0x17E",DLBleDeviceRealDataModel.getInstance().realData0x17E)
                    .addParam("0x185",DLBleDeviceRealDataModel.getInstance().realData0x185)
                    .addParam("0x18C",DLBleDeviceRealDataModel.getInstance().realData0x18C)
                    .addParam("0x19A",DLBleDeviceRealDataModel.getInstance().realData0x19A)
                    .addParam("0x1AA",DLBleDeviceRealDataModel.getInstance().realData0x1AA)
                    .addParam("0x1C3",DLBleDeviceRealDataModel.getInstance().realData0x1C3)
                    .addParam("0x1C4",DLBleDeviceRealDataModel.getInstance().realData0x1C4)
                    .addParam("0x1C5",DLBleDeviceRealDataModel.getInstance().realData0x1C5)
                    .addParam("0x1C6",DLBleDeviceRealDataModel.getInstance().realData0x1C6)
                    .addParam("0x1C7",DLBleDeviceRealDataModel.getInstance().realData0x1C7)
                    .addParam("0x1C8",DLBleDeviceRealDataModel.getInstance().realData0x1C8)
                    .addParam("0x1C9",DLBleDeviceRealDataModel.getInstance().realData0x1C9)
                    .addParam("0x1CA",DLBleDeviceRealDataModel.getInstance().realData0x1CA)
                    .addParam("0x1CB",DLBleDeviceRealDataModel.getInstance().realData0x1CB)
                    .addParam("0x1CC",DLBleDeviceRealDataModel.getInstance().realData0x1CC)
                    .addParam("0x1CD",DLBleDeviceRealDataModel.getInstance().realData0x1CD)
                    .addParam("0x1CE",DLBleDeviceRealDataModel.getInstance().realData0x1CE)
                    .addParam("0x1CF",DLBleDeviceRealDataModel.getInstance().realData0x1CF)
                    .addParam("0x1D0",DLBleDeviceRealDataModel.getInstance().realData0x1D0)
                    .addParam("0x1D1",DLBleDeviceRealDataModel.getInstance().realData0x1D1)
                    .addParam("0x1D2",DLBleDeviceRealDataModel.getInstance().realData0x1D2)
                    .addParam("0x1D3",DLBleDeviceRealDataModel.getInstance().realData0x1D3)
                    .addParam("0x1D4",DLBleDeviceRealDataModel.getInstance().realData0x1D4)
                    .addParam("0x1D5",DLBleDeviceRealDataModel.getInstance().realData0x1D5)
                    .addParam("0x1D6",DLBleDeviceRealDataModel.getInstance().realData0x1D6)
                    .addParam("0x1D7",DLBleDeviceRealDataModel.getInstance().realData0x1D7)
                    .addParam("0x1D8",DLBleDeviceRealDataModel.getInstance().realData0x1D8)
                    .addParam("0x1D9",DLBleDeviceRealDataModel.getInstance().realData0x1D9)
                    .addParam("0x1DA",DLBleDeviceRealDataModel.getInstance().realData0x1DA)
                    .addParam("0x1DB",DLBleDeviceRealDataModel.getInstance().realData0x1DB)
                    .addParam("0x1DC",DLBleDeviceRealDataModel.getInstance().realData0x1DC)

                    .addParam("0x1DD",DLBleDeviceRealDataModel.getInstance().realData0x1DD)
                    .addParam("0x1DE",DLBleDeviceRealDataModel.getInstance().realData0x1DE)
                    .addParam("0x1DF",DLBleDeviceRealDataModel.getInstance().realData0x1DF)
                    .addParam("0x1E0",DLBleDeviceRealDataModel.getInstance().realData0x1E0)
                    .addParam("0x1E1",DLBleDeviceRealDataModel.getInstance().realData0x1E1)
                    .addParam("0x1E2",DLBleDeviceRealDataModel.getInstance().realData0x1E2)
                    .addParam("0x1E3",DLBleDeviceRealDataModel.getInstance().realData0x1E3)
                    .addParam("0x1E4",DLBleDeviceRealDataModel.getInstance().realData0x1E4)
                    .addParam("0x1E5",DLBleDeviceRealDataModel.getInstance().realData0x1E5)
                    .addParam("0x1E6",DLBleDeviceRealDataModel.getInstance().realData0x1E6)
                    .addParam("0x1E7",DLBleDeviceRealDataModel.getInstance().realData0x1E7)
                    .addParam("0x1E8",DLBleDeviceRealDataModel.getInstance().realData0x1E8)
                    .addParam("0x1E9",DLBleDeviceRealDataModel.getInstance().realData0x1E9)
                    .addParam("0x1EA",DLBleDeviceRealDataModel.getInstance().realData0x1EA)

                    .addParam("0x1F1",DLBleDeviceRealDataModel.getInstance().realData0x1F1)

                    .addParam("0x1F5",DLBleDeviceRealDataModel.getInstance().realData0x1F5)
                    .addParam("0x1F6",DLBleDeviceRealDataModel.getInstance().realData0x1F6)
                    .addParam("0x1F7",DLBleDeviceRealDataModel.getInstance().realData0x1F7)
                    .addParam("0x1F9",DLBleDeviceRealDataModel.getInstance().realData0x1F9)
                    .addParam("0x1FA",DLBleDeviceRealDataModel.getInstance().realData0x1FA)
                    .addParam("0x1FB",DLBleDeviceRealDataModel.getInstance().realData0x1FB)

                    .addParam("0x220",DLBleDeviceRealDataModel.getInstance().realData0x220)
                    .addParam("0x226",DLBleDeviceRealDataModel.getInstance().realData0x226)
                    .addParam("0x227",DLBleDeviceRealDataModel.getInstance().realData0x227)
                    .addParam("0x228",DLBleDeviceRealDataModel.getInstance().realData0x228)
                    .addParam("0x229",DLBleDeviceRealDataModel.getInstance().realData0x229)
                    .addParam("0x22A",DLBleDeviceRealDataModel.getInstance().realData0x22A)

                    .addParam("0x24B",DLBleDeviceRealDataModel.getInstance().realData0x24B)
        }
        // The serialized string built here is the exact text that goes out to the parameter
        // publish path.
        val publishData = data.toJsonString()
        // Logs the timestamp carried by the data object, in raw and formatted form, and not the
        // payload itself.
        LogTools.d("DLMqttManager 上报参数读写", data.timestamp.toString() +"  "+ TimeUtils.millis2String(data.timestamp))
        // Uses the parameter publish path, which is shared with the two single-address methods
        // below.
        DLMqttManager.publishParameterData(publishData)
    }

    /**
     * Reports one address whose value arrives as text and must be a decimal integer. The value is
     * converted with toLong before anything is sent, so a non-numeric string throws
     * NumberFormatException out of this method and nothing is published.
     */
    fun publishSingleParameterReportingData(address: String, value: String) {
        if (BleStatus.isReportPlatformData == "0" || PreferenceUtil.currentLanguage != "zh") {
            return
        }
        // This builder uses setParam rather than addParam, and it writes only one entry.
        val data = RealTimeData().apply {
            method = "device.parameter.post"
            // toLong accepts an optional sign followed by decimal digits. For example, "42" gives
            // 42 and "-7" gives -7. By contrast, "12.5", "0x2A", "" or anything beyond the Long
            // range throws. The address string is used as the key unchanged.
            setParam(address, value.toLong())
        }
        // This method has no log line, so single-value reports leave no trace in LogTools.
        val publishData = data.toJsonString()
        // Goes through the same publish call as the bulk parameter report, so the receiver sees
        // both kinds under one method name.
        DLMqttManager.publishParameterData(publishData)
    }

    /**
     * Same as the method above, except that the value is sent as the original string and never
     * converted. A value such as "12:30" or "" therefore goes out as given and cannot throw here.
     */
    fun publishSingleParameterReportingTimeData(address: String, value: String) {
        if (BleStatus.isReportPlatformData == "0" || PreferenceUtil.currentLanguage != "zh") {
            return
        }
        val data = RealTimeData().apply {
            method = "device.parameter.post"
            // The value type differs from publishSingleParameterReportingData. Here the JSON
            // carries a string, where that method sends a number.
            setParam(address, value)
        }
        val publishData = data.toJsonString()
        DLMqttManager.publishParameterData(publishData)
    }

    /**
     * Answers a parameter-set request by sending a result code together with the request's id. The
     * id is passed straight into the message, so the reply can be matched to the request that
     * caused it.
     */
    fun publishParameterSetReply(code: Int,id: Long) {
        if (BleStatus.isReportPlatformData == "0" || PreferenceUtil.currentLanguage != "zh") {
            return
        }
        // Unlike the other messages, this one is built with constructor arguments and not with
        // apply plus setParam. It carries no parameter map, only the id, the fixed method
        // "device.parameter.set_reply" and the code.
        val data = MqttSetData(id, method = "device.parameter.set_reply", code = code)
        // The serialized reply is the exact text published below.
        val publishData = data.toJsonString()
        // Logs only the reply's timestamp, raw and formatted. The code and id are not included in
        // the log line.
        LogTools.d("DLMqttManager 设置参数返回响应", data.timestamp.toString() +"  "+ TimeUtils.millis2String(data.timestamp))
        // Uses a dedicated set-reply publish call on DLMqttManager, separate from the parameter
        // post path.
        DLMqttManager.publishParameterSetReply(publishData)
    }

    /**
     * Reports the progress of an upgrade as a module label plus an integer step. The same gate
     * applies, so while reporting is off, progress updates are dropped with no trace.
     */
    fun publishUpgradeProgress(moduleData: String, stepData: Int) {
        if (BleStatus.isReportPlatformData == "0" || PreferenceUtil.currentLanguage != "zh") {
            return
        }
        // Uses UpgradeProgressData rather than RealTimeData, but the method string and the
        // setParam pattern match the single-value parameter reports.
        val data = UpgradeProgressData().apply {
            // This shares the "device.parameter.post" method name with the parameter reports. A
            // receiver tells this message apart by its "module" and "step" keys, not by the
            // method.
            method = "device.parameter.post"
            // The two keys are fixed strings. For example, a call with moduleData "A" and stepData
            // 3 fills "module" with "A" and "step" with 3.
            setParam("module", moduleData)
                    .setParam("step", stepData)
        }
        // This string is what gets published, and it comes from the object's own toJsonString.
        val publishData = data.toJsonString()
        // The log shows a separate Gson serialization of the whole object rather than publishData.
        // This is the only method here that logs payload content and not just a timestamp.
        LogTools.d("DLMqttManager 升级进度", GsonUtils.toJson(data).toString())
        // Uses the upgrade-progress publish call on DLMqttManager, not the parameter path, even
        // though the method name inside the JSON is the same.
        DLMqttManager.publishUpgradeProgress(publishData)
    }
}
