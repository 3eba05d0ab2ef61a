/*
 * Screen that lists every temperature unit, marks the stored one and lets the user switch it. Rows
 * are built once from TemperatureUtil into an immutable list of TemperatureTypeData. A row click
 * goes back through the adapter's callback, which persists the choice, rebuilds the list with only
 * the tapped type selected, hands that new list to the adapter for a full redraw and then
 * broadcasts a change event. The activity's list and the adapter's list are kept in step only
 * through updateDataList, so both must be replaced together.
 */
package setting.temperaturetype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityTemperatureTypeBinding
import com.bravinix.news.databinding.ItemSelectBinding
import com.bravinix.news.event.RefreshTemperatureChangedEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.viewmodel.EmptyViewModel
import com.drake.channel.sendEvent
import framework.base.activity.BaseVbVmActivity

class TemperatureTypeActivity : BaseVbVmActivity<ActivityTemperatureTypeBinding, EmptyViewModel>() {

    /**
     * Replaced with a new list on every change, never mutated in place.
     */
    private var temperatureDataList = listOf<TemperatureTypeData>()
    /**
     * Assigned in initRecyclerView, called from initView; updateDataList runs only from this
     * adapter's click callback, so it cannot be reached before assignment.
     */
    private lateinit var adapter: TemperatureTypeAdapter // 存储适配器引用，方便更新数据

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.temperature_type)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // 转换数据类型，补充 isSelected 字段
        temperatureDataList =
            TemperatureUtil.getAllTypes().map { type ->
                val isSelected = TemperatureUtil.isSelected(type)
                // The when is exhaustive over the enum, so adding a unit fails compilation here
                // until it gets a label.
                val nameResId =
                    when (type) {
                        TemperatureType.CELSIUS -> {
                            R.string.celsius
                        }

                        TemperatureType.FAHRENHEIT -> {
                            R.string.fahrenheit
                        }
                    }
                TemperatureTypeData(type, isSelected, nameResId)
            }

        // 创建适配器
        adapter =
            TemperatureTypeAdapter(temperatureDataList) { selectedType ->
                // 选中逻辑：保存选中状态 + 更新数据 + 发送刷新事件
                TemperatureUtil.saveSelectedType(selectedType)
                // Runs after the save, so the local list matches what TemperatureUtil now reports;
                // tapping the already selected row still saves, redraws and sends the event.
                updateDataList(selectedType) // 更新本地数据列表
                // Sent last, so listeners that read TemperatureUtil see the new unit.
                sendEvent(RefreshTemperatureChangedEvent()) // 发送温度单位变更事件
            }

        // 设置适配器到 RecyclerView
        binding.list.adapter = adapter
    }

    /**
     * 更新数据列表中的选中状态
     * @param selectedType 最新选中的温度类型
     */
    private fun updateDataList(selectedType: TemperatureType) {
        // 更新数据列表（重新生成列表）
        temperatureDataList =
            temperatureDataList.map { data ->
                data.copy(isSelected = data.type == selectedType)
            }
        // 通知适配器刷新（调用自定义更新方法）
        adapter.updateData(temperatureDataList)
    }

    override fun initListeners() {
        super.initListeners()
        // super runs first so any base-class listeners are still set up.
        binding.btnBack.onClick { finish() }
    }

    /**
     * Inner, so it shares the activity's instance; the list it holds is swapped only through
     * updateData.
     */
    inner class TemperatureTypeAdapter(
        private var dataList: List<TemperatureTypeData>,
        private val onItemSelected: (TemperatureType) -> Unit,
    ) : RecyclerView.Adapter<TemperatureTypeAdapter.ViewHolder>() {

        inner class ViewHolder(private val bind: ItemSelectBinding) :
            RecyclerView.ViewHolder(bind.root) {
            fun bindView(data: TemperatureTypeData) {
                // 设置名称
                bind.tvName.setText(data.nameResId)
                // 设置选中状态
                bind.ivSelect.isInvisible = !data.isSelected

                // 点击事件：传递选中的 TemperatureType
                itemView.onClick { onItemSelected(data.type) }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = ItemSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
        ) {
            // 传递当前 position 对应的 TemperatureTypeData
            holder.bindView(dataList[position])
        }

        override fun getItemCount(): Int = dataList.size

        /**
         * 适配器内部更新数据
         */
        fun updateData(newData: List<TemperatureTypeData>) {
            // The passed list is kept as is, not copied.
            dataList = newData
            // 全量刷新
            notifyDataSetChanged()
        }
    }
}
