/*
 * Renders one summary header above a device list, combining the live readings of the Bluetooth
 * battery devices that are currently connected. The adapter holds a single item, the full list of
 * device statuses, which the collectors push in through setItem, and each bind rebuilds the header
 * from scratch. The view model's selectedType picks the mode: 0 hides the header, 1 combines the
 * packs as parallel, and any other value combines them as series. Devices that are not connected
 * are left out of every count and total.
 */
package com.bravinix.news.component.bledevice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bhm.ble.BleManager
import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.bravinix.news.R
import com.bravinix.news.databinding.BleDeviceHeaderItemBinding
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show

class BleDeviceHeaderAdapter(var viewModel: BleDeviceViewModel) : BaseSingleItemAdapter<List<StatusBleDeviceData>, BleDeviceHeaderAdapter.ViewHolder>() {
    /** The library's Java-style setItem(T) (the item property's setter), called by the collectors. */
    fun setItem(t: List<StatusBleDeviceData>?) = setItem(t, null)

    /**
     * A null item skips binding, so the views keep whatever the previous bind wrote.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: List<StatusBleDeviceData>?) {
        item?.let { holder.bindData(it) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BleDeviceHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: BleDeviceHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(listDRData: List<StatusBleDeviceData>) {
            // Checked first, so mode 0 hides the header without querying the connection state of
            // any device.
            if (viewModel.selectedType == 0) {
                binding.headerContainer.hide()
                return
            }
            // list holds every connected device, even one with no real data yet, while listReal
            // holds only those whose real data has arrived, so the count shown can be higher than
            // the number of packs used in the averages.
            val list = mutableListOf<StatusBleDeviceData>()
            val listReal = mutableListOf<DLBleDeviceRealDataModel>()
            var socSum = 0.0
            var voltage = 0.0
            var current = 0.0
            var surplusCapacity = 0.0
            listDRData.forEach {
                if (BleManager.get().isConnected(it.bleDevice)) {
                    list.add(it)
                    it.realDataModel?.let { realData ->
                        realData.apply {
                            listReal.add(this)
                            socSum += this.socValue
                            voltage += this.totalBatteryVoltageValue
                            // current values carry a 30000 offset
                            current += (this.currentDataValue - 30000)
                            surplusCapacity += this.remainingBatteryCapacityValue
                        }

                        // Runs for each connected device, so the last matching device's type wins,
                        // and a code outside 0 to 3 leaves the text unchanged.
                        when (realData.batteryType) {
                            0 -> binding.batteryType.setText(R.string.phosphate_lithium)
                            1 -> binding.batteryType.setText(R.string.ternary_lithium)
                            2 -> binding.batteryType.setText(R.string.titanate_lithium)
                            3 -> binding.batteryType.setText(R.string.sodium_ion)
                        }
                    }
                }
            }
            // Also hides the header when devices are present but none is connected.
            if (list.isEmpty()) {
                binding.headerContainer.hide()
                return
            }
            binding.headerContainer.show()
            binding.addNumber.text = list.size.toString()
            if (listReal.isNotEmpty()) {
                // A non-null name from the first pack overrides the type chosen by the code lookup
                // above.
                listReal.first().batteryTypeName?.apply {
                    binding.batteryType.setText(this)
                }
                if (viewModel.selectedType == 1) {
                    // Mode 1 is parallel: voltage and SOC are averaged, while current and capacity
                    // are summed. Raw values are tenths, e.g. sums 1320 and 1800 over two packs
                    // give 66.0 V and 90.0 %, and capacities 1000 and 1200 give 220.0 AH.
                    binding.voltage.text = String.format("%.1f", (voltage / (listReal.size * 10))) + "V"
                    // E.g. raw currents 30150 and 29950 become 150 and -50 after the offset, which
                    // sum to 100 and show as 10.0A.
                    binding.electricity.text = String.format("%.1f", (current / 10.0)) + "A"
                    binding.capacity.text = String.format("%.1f", (surplusCapacity / 10.0)) + "AH"
                    binding.soc.text = String.format("%.1f", (socSum / (listReal.size * 10))) + "%"
                } else {
                    // lowest state of charge among the connected devices
                    var number = listReal.first().socValue
                    // Seeded with the first pack's value, then lowered pack by pack. Only devices
                    // with real data are compared, which are the same packs as in listReal.
                    list.forEach {
                        it.realDataModel?.let { realData ->
                            if (realData.socValue < number) {
                                number = realData.socValue
                            }
                        }
                    }
                    // Mode 2 is series: total voltage is summed, current and capacity are
                    // averaged, and SOC is the lowest pack. E.g. capacities 1000 and 1200 show
                    // 110.0 AH.
                    binding.voltage.text = String.format("%.1f", (voltage / 10)) + "V"
                    // With the same currents as above, a sum of 100 over two packs shows 5.0A.
                    binding.electricity.text = String.format("%.1f", (current / (listReal.size * 10))) + "A"
                    binding.capacity.text = String.format("%.1f", (surplusCapacity / (listReal.size * 10))) + "AH"
                    // E.g. SOC values 900 and 850 give a minimum of 850, shown as 85.0%.
                    binding.soc.text = String.format("%.1f", (number / 10.0)) + "%"
                }
            } else {
                // Reached when devices are connected but none has reported real data, so the count
                // still shows and the readings get placeholders.
                binding.voltage.text = "--V"
                binding.electricity.text = "--A"
                binding.capacity.text = "--AH"
                binding.soc.text = "--%"
                binding.batteryType.text = ""
            }
        }

    }
}
