/*
 * Shows a device's live readings and lets the user toggle its charger state. Readings arrive as
 * DeviceRealDataChangedEvent; each accepted payload is written into the labels and a gauge image,
 * and is kept in currentRealData. The open button reads that field, so it does nothing until an
 * event with current data has arrived. Commands are not written to the device here: after the user
 * confirms a dialog, they are posted as SendDataChangedEvent.
 */
package com.bravinix.news.component.ycdevicedetail.component

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.R
import com.bravinix.news.databinding.FragmentYcHomeBinding
import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel
import com.bravinix.news.event.DeviceRealDataChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.viewmodel.EmptyViewModel
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import rentaza.dialog.SuperDialog

class YCHomeFragment : BaseVbVmFragment<FragmentYcHomeBinding, EmptyViewModel>() {

    /**
     * Latest payload whose currentData was non-null. It stays null until the first such event, and
     * the open button only acts on its chargerStatus.
     */
    var currentRealData: YCBleDeviceRealDataModel? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // Events whose ycRealData or currentData is null are dropped whole, so every label keeps
        // what the previous payload set.
        receiveEvent<DeviceRealDataChangedEvent> {
            it.ycRealData?.let { data ->
                if (data.currentData != null) {
                    currentRealData = data
                    // Only 1 and 255 change the title; any other status leaves the previous text
                    // in place.
                    if (data.chargerStatus == 1) {
                        binding.chargeTitle.setText(R.string.charger_off)
                    } else if (data.chargerStatus == 255) {
                        binding.chargeTitle.setText(R.string.charger_on)
                    }

                    binding.voltageLabel.text = data.voltage
                    binding.powerLabel.text = data.powerData
                    binding.currentLabel.text = data.currentData
                    // Unlike the charge title, unknown values here are shown explicitly as "--"
                    // rather than keeping the old text.
                    if (data.lowTemperatureCurrentLimitSwitch == 1) {
                        binding.ycSwtich.setText(R.string.open)
                    } else if (data.lowTemperatureCurrentLimitSwitch == 255) {
                        binding.ycSwtich.setText(R.string.close)
                    } else {
                        binding.ycSwtich.setText("--")
                    }

                    // Anything other than 1, including 255, shows close.
                    if (data.controlStatus == 1) {
                        binding.controlStatus.setText(R.string.open)
                    } else {
                        binding.controlStatus.setText(R.string.close)
                    }

                    // The two views swap visibility, so exactly one of them shows for every
                    // payload.
                    if (data.faultStatusOne == 0) {
                        binding.notFault.show()
                        binding.faultCode.hide()
                    } else {
                        binding.notFault.hide()
                        binding.faultCode.show()
                    }
                    // Zero-padded to at least two digits, so 7 shows "07" and 123 shows "123". The
                    // number is shown even when it is 0 and notFault is visible.
                    binding.alarmInfo.setText(String.format("%02d", data.faultStatusOne))

                    binding.temperatureInfo.text = data.ntcTemperature

                    // Unmatched codes keep the previous battery type text.
                    if (data.batteryType == 85) {
                        binding.batteryType.setText(R.string.ternary_lithium)
                    } else if (data.batteryType == 170) {
                        binding.batteryType.setText(R.string.phosphate_lithium)
                    } else if (data.batteryType == 187) {
                        binding.batteryType.setText(R.string.titanate_lithium)
                    } else if (data.batteryType == 102) {
                        binding.batteryType.setText(R.string.sodium_ion)
                    } else if (data.batteryType == 119) {
                        binding.batteryType.setText(R.string.lead_acid)
                    }

                    binding.batteryNum.text = data.batteryNum.toString()

                    binding.bluetoothFirmwareNumberLabel.text = data.bleFirmwareVersion

                    binding.chargerModelLabel.text = data.chargerModelVersion

                    binding.softwareVersionLabel.text = data.softwareVersion

                    binding.hardwareVersionLabel.text = data.hardwareVersion

                    binding.snNumberLabel.text = data.sn

                    // Comes from the installed app's own version name, not from the device
                    // payload.
                    binding.platformVersionLabel.text = AppUtils.getAppVersionName()

                    if (data.bleFirmwareVersion == "--") {
                        binding.bluetoothFirmwareNumberLabel.text = data.bleFirmwareVersion
                    } else {
                        binding.bluetoothFirmwareNumberLabel.text = data.bleFirmwareVersion
                    }

                    // Current as a share of the maximum in per mille, shown in steps of 50
                    var soc = 1000 * data.currentDataValue / data.maxCurrentValue
                    // Integer arithmetic, so the result is truncated. For example, current 12 and
                    // maximum 40 give 1000*12/40 = 300, which picks soc_bg_6. Current 1 and
                    // maximum 40 give 25, and 25/50 = 0, which matches no branch below and leaves
                    // the previous image. Values of 1000 or more are capped at the full image.
                    if (soc == 0) {
                        binding.socBgImg.setImageResource(R.drawable.soc_bg_0)
                    } else if (soc >= 1000) {
                        binding.socBgImg.setImageResource(R.drawable.soc_bg_20)
                    } else {
                        // Each step covers 50 per mille, so 950–999 gives 19.
                        var value = soc / 50
                        when (value) {
                            1 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_1)
                            }

                            2 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_2)
                            }

                            3 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_3)
                            }

                            4 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_4)
                            }

                            5 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_5)
                            }

                            6 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_6)
                            }

                            7 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_7)
                            }

                            8 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_8)
                            }

                            9 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_9)
                            }

                            10 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_10)
                            }

                            11 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_11)
                            }

                            12 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_12)
                            }

                            13 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_13)
                            }

                            14 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_14)
                            }

                            15 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_15)
                            }

                            16 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_16)
                            }

                            17 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_17)
                            }

                            18 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_18)
                            }

                            19 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_19)
                            }

                            20 -> {
                                binding.socBgImg.setImageResource(R.drawable.soc_bg_20)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Which dialog appears depends on the last stored chargerStatus. With no data, or a status
     * other than 1 or 255, the click does nothing.
     */
    override fun initListeners() {
        super.initListeners()
        binding.openBtn.setOnClickListener {
            if (currentRealData?.chargerStatus == 1) {
                SuperDialog.newInstance(requireActivity().supportFragmentManager)
                    .setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.charge_close_tips)
                    .setOnClickListener {
                        // Six hex byte strings are posted for whatever receiver handles
                        // SendDataChangedEvent. This one ends in ff, where the status-255 branch
                        // sends 01.
                        sendEvent(
                            SendDataChangedEvent(
                                listOf(
                                "D2",
                                "06",
                                "05",
                                "12",
                                "00",
                                "ff"
                            )
                            )
                        )
                    }
                    .show()
            } else if (currentRealData?.chargerStatus == 255) {
                SuperDialog.newInstance(requireActivity().supportFragmentManager)
                    .setTitleRes(R.string.friend_tips)
                    .setMessageRes(R.string.charge_open_tips)
                    .setOnClickListener {
                        // Same command as the status-1 branch apart from the final byte.
                        sendEvent(SendDataChangedEvent(listOf(
                            "D2",
                            "06",
                            "05",
                            "12",
                            "00",
                            "01"
                        )))
                    }
                    .show()
            }
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle, so the fragment reads no launch parameters.
         */
        fun newInstance(): YCHomeFragment {
            val args = Bundle()
            val fragment = YCHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
