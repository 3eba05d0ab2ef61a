/*
 * Real-time parameter report. Its params map is filled by chained calls and then serialized with
 * Gson. The id and timestamp come from two separate clock reads at construction, so they can
 * differ by a millisecond.
 */
package mqtt

import com.bravinix.news.component.operations.ParameterAddressMapping
import com.google.gson.Gson

/*
实时数据类
 * 用于定义MQTT消息中的实时参数结构
*/
data class RealTimeData(
    /* 消息标识*/
    val id: Long = System.currentTimeMillis(),
    /* 版本号*/
    val version: String = "1.0",
    /*  参数列表  */
    val params: MutableMap<String, Any> = mutableMapOf(),
    /* 时间戳*/
    val timestamp: Long = System.currentTimeMillis(),
    /*  方法*/
    var method: String = ""
    ) {
    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    /**
     * 添加参数（使用解析后的参数名和数值）
     */
    fun addParam(address: String, value: Any): RealTimeData {
        // 将地址转换为解析后的参数名
        val parameterName = ParameterAddressMapping.getParameterName(address)
        // Keys are the mapped names, not the raw addresses, so two addresses that map to the same
        // name overwrite each other and the later value wins.
        params[parameterName] = value
        return this
    }


    /**
     * 设置参数 - 非类型安全版本
     *
     * @param address 参数键，直接使用
     * @param value 任意类型的值
     * @return 自身，支持链式调用
     */
    fun setParam(address: String, value: Any): RealTimeData {
        // Unlike addParam, the key is stored exactly as given.
        params[address] = value
        return this
    }
}
