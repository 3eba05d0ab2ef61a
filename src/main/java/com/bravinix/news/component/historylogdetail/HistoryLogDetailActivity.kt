/*
 * Shows one fault record as a label and value list. The record is read from
 * AppContext.instance.alarmModel, which must be set before this screen opens. Sixteen of its
 * fields become maps holding a "key" label and a "value", which are submitted to
 * HistoryLogDetailAdapter. The screen reuses the history log layout, hides its email button, and
 * sets its own title.
 */
package com.bravinix.news.component.historylogdetail

import android.os.Bundle

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityHistoryLogBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.viewmodel.EmptyViewModel

import framework.base.activity.BaseVbVmActivity

class HistoryLogDetailActivity : BaseVbVmActivity<ActivityHistoryLogBinding, EmptyViewModel>() {
    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: HistoryLogDetailAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // The layout binding is the history log one, and its email action is not offered on this
        // detail view.
        binding.emailBtn.hide()
        binding.list.run {
            layoutManager = LinearLayoutManager(this@HistoryLogDetailActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@HistoryLogDetailActivity, DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the title is reapplied each time.
        binding.tvTitle.text = getString(R.string.history_log_detail)
    }


    override fun initData() {
        adapter = HistoryLogDetailAdapter()
        binding.list.run {
            // Inside run, a bare adapter would mean RecyclerView.adapter, so the qualified this is
            // needed to read the activity's field.
            adapter = this@HistoryLogDetailActivity.adapter
        }

        // The screen requires a selected record; if alarmModel is null, the !! throws.
        val model = AppContext.instance.alarmModel!!

        // Each map has exactly the "key" and "value" entries the adapter reads, and list order is
        // display order.
        val list = mutableListOf<Map<String, Any>>()
        list.add(mapOf("key" to getString(R.string.fault_time), "value" to model.alarmStartTime!!))
        list.add(mapOf("key" to getString(R.string.fault_id), "value" to model.alarmTypeName!!))
        list.add(mapOf("key" to getString(R.string.fault_action), "value" to model.statusTypeName!!))
        list.add(mapOf("key" to getString(R.string.fault_voltage), "value" to model.voltageName!!))
        list.add(mapOf("key" to getString(R.string.total_current), "value" to model.electricName!!))
        list.add(mapOf("key" to getString(R.string.total_soc), "value" to model.socName!!))
        // The charge and discharge names may be null and show "--" instead. The other name fields
        // are asserted non-null and throw if missing.
        list.add(mapOf("key" to getString(R.string.fault_charge_soc), "value" to if (model.alarmChargeName != null) model.alarmChargeName!! else "--"))
        list.add(mapOf("key" to getString(R.string.fault_discharge_soc), "value" to if (model.alarmDisChargeName != null) model.alarmDisChargeName!! else "--"))
        list.add(mapOf("key" to getString(R.string.fault_max_voltage), "value" to model.maxVoltageName!!))
        // Index values are stored as they are and turned into text by the adapter's toString, so
        // an index of 3 shows "3".
        list.add(mapOf("key" to getString(R.string.fault_max_voltage_index), "value" to model.maxVoltageIndex))
        list.add(mapOf("key" to getString(R.string.fault_min_voltage), "value" to model.minVoltageName!!))
        list.add(mapOf("key" to getString(R.string.fault_min_voltage_index), "value" to model.minVoltageIndex))
        list.add(mapOf("key" to getString(R.string.fault_max_tmp), "value" to model.maxTemperatureName!!))
        list.add(mapOf("key" to getString(R.string.fault_max_tem_index), "value" to model.maxTemperatureIndex))
        list.add(mapOf("key" to getString(R.string.fault_min_tmp), "value" to model.minTemperatureName!!))
        list.add(mapOf("key" to getString(R.string.fault_min_tem_index), "value" to model.minTemperatureIndex))


        // Submits all 16 rows at once.
        this.adapter.submitList(list)
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
    }


}
