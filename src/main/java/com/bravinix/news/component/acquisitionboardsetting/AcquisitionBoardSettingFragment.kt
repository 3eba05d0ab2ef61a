/*
 * Shows and edits the acquisition board counts and board temperature counts of one device, picking
 * the data source by whether an "id" argument is present. Without an id, the fields are filled
 * from SettingDataChangedEvent payloads; with one, they are filled from the shared
 * DLNetDeviceRealDataModel snapshot, which is reloaded on each NetDeviceRealDataChangedEvent. Each
 * edit button stores a register code, a title and the field's current text in fragment fields, and
 * actionAlert then opens an input dialog that reads them back. On confirm, the value is either
 * sent as a hex byte frame through SendDataChangedEvent when viewModel.terminalNo is null, or
 * written to a named register through the view model.
 */
package com.bravinix.news.component.acquisitionboardsetting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.databinding.FragmentAcquisitionBoardSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.StringUtils
import com.drake.channel.ChannelScope
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import rentaza.dialog.SuperDialog

class AcquisitionBoardSettingFragment : BaseVbVmFragment<FragmentAcquisitionBoardSettingBinding, AcquisitionBoardSettingModeViewModel>() {

    /**
     * These three fields carry the chosen setting from a click listener into actionAlert and its
     * confirm handler, so each listener must set all three before it calls actionAlert.
     */
    private var actionTitleId = 0
    private var actionType = 0
    private var actionValue = ""


    override fun initView(view: View, savedInstanceState: Bundle?) {


    }

    override fun initData() {
        // A null id selects the event-driven path below, and a non-null id selects the snapshot
        // path; viewModel.init receives the id in either case.
        val netDeviceEntity = arguments?.getString("id")
        viewModel.init(netDeviceEntity)
        if (netDeviceEntity == null) {

            // The subscription is tied to ON_DESTROY, so it ends when the fragment is destroyed.
            // Only this path fills the slave board address field, because loadNetData leaves it
            // untouched.
            ChannelScope(this, Lifecycle.Event.ON_DESTROY).receiveEvent<SettingDataChangedEvent> { event ->
                //在这里设置值
                binding.acquisitionBoardNum.setText("${event.realData.boardsNum}")
                binding.acquisitionBoardNum1.setText("${event.realData.boardsNumOne}")
                binding.acquisitionBoardNum2.setText("${event.realData.boardsNumTwo}")
                binding.acquisitionBoardNum3.setText("${event.realData.boardsNumThree}")
                binding.acquisitionBoardTem1.setText("${event.realData.boardsTemperatureNumOne}")
                binding.acquisitionBoardTem2.setText("${event.realData.boardsTemperatureNumTwo}")
                binding.acquisitionBoardTem3.setText("${event.realData.boardsTemperatureNumThree}")
                // 从设备地址
                binding.tvSlaveBoardAddress.setText("${event.realData.slaveBoardAddress}")
            }

        } else {
            // The first load shows the snapshot that already exists. Each later event reloads the
            // whole snapshot instead of reading the event's contents.
            loadNetData();
            ChannelScope(this, Lifecycle.Event.ON_DESTROY).receiveEvent<NetDeviceRealDataChangedEvent> { event ->
                loadNetData()
            }
        }


    }

    private fun loadNetData() {

        // A null snapshot leaves every field as it was.
        val realData = DLNetDeviceRealDataModel.instance.realDataModel
        realData?.let { realData ->
            binding.acquisitionBoardNum.setText("${realData!!.boardsNum}")
            binding.acquisitionBoardNum1.setText("${realData!!.boardsNumOne}")
            binding.acquisitionBoardNum2.setText("${realData!!.boardsNumTwo}")
            binding.acquisitionBoardNum3.setText("${realData!!.boardsNumThree}")
            binding.acquisitionBoardTem1.setText("${realData!!.boardsTemperatureNumOne}")
            binding.acquisitionBoardTem2.setText("${realData!!.boardsTemperatureNumTwo}")
            binding.acquisitionBoardTem3.setText("${realData!!.boardsTemperatureNumThree}")
        }

    }


    /**
     * The buttons map to register codes 0x0102 through 0x0108 for the counts and 0x0100 for the
     * slave board address, and the code chosen here decides the frame prefix or the register name
     * on confirm.
     */
    override fun initListeners() {
        binding.acquisitionBoardNumBtn.setOnClickListener {
            this.actionType = 0x0102
            this.actionTitleId = R.string.acquisition_board_num
            this.actionValue = binding.acquisitionBoardNum.text.toString()
            this.actionAlert()
        }
        binding.acquisitionBoardNum1Btn.setOnClickListener {
            this.actionType = 0x0103
            this.actionTitleId = R.string.acquisition_board_num_1
            this.actionValue = binding.acquisitionBoardNum1.text.toString()
            this.actionAlert()
        }
        binding.acquisitionBoardNum2Btn.setOnClickListener {
            this.actionType = 0x0104
            this.actionTitleId = R.string.acquisition_board_num_2
            this.actionValue = binding.acquisitionBoardNum2.text.toString()
            this.actionAlert()
        }
        binding.acquisitionBoardNum3Btn.setOnClickListener {
            this.actionType = 0x0105
            this.actionTitleId = R.string.acquisition_board_num_3
            this.actionValue = binding.acquisitionBoardNum3.text.toString()
            this.actionAlert()
        }
        binding.acquisitionBoardTem1Btn.setOnClickListener {
            this.actionType = 0x0106
            this.actionTitleId = R.string.acquisition_board_tem_1
            this.actionValue = binding.acquisitionBoardTem1.text.toString()
            this.actionAlert()
        }
        binding.acquisitionBoardTem2Btn.setOnClickListener {
            this.actionType = 0x0107
            this.actionTitleId = R.string.acquisition_board_tem_2
            this.actionValue = binding.acquisitionBoardTem2.text.toString()
            this.actionAlert()
        }
        binding.acquisitionBoardTem3Btn.setOnClickListener {
            this.actionType = 0x0108
            this.actionTitleId = R.string.acquisition_board_tem_3
            this.actionValue = binding.acquisitionBoardTem3.text.toString()
            this.actionAlert()
        }
        // On the network path no branch in the confirm handler matches 0x0100, so confirming this
        // setting there writes nothing.
        binding.btnSlaveBoardAddress.setOnClickListener {
            this.actionType = 0x0100
            this.actionTitleId = R.string.slave_board_address
            this.actionValue = binding.tvSlaveBoardAddress.text.toString()
            this.actionAlert()
        }
    }

    private fun actionAlert() {
        SettingShowAlertEvent().sendEvent()
        // The flag is set to true before the dialog opens. Only the confirm path clears it, one
        // second after the user taps.
        AppContext.instance.linkageSetting = true
        val dialog = SuperDialog.newInstance(
            this.requireActivity().supportFragmentManager,
            this.actionValue
        ).setTitleRes(this.actionTitleId).titleInputConfirmStyle()
        dialog.setOnCancelClickListener({
            SettingHideAlertEvent().sendEvent()
        })
        dialog.setOnClickListener {
            //确定哟
            SettingHideAlertEvent().sendEvent()
            // The reset is posted on the root view with a 1000 ms delay, so the flag stays true
            // briefly after the dialog closes.
            binding.root.postDelayed(object : Runnable {
                override fun run() {
                    AppContext.instance.linkageSetting = false
                }
            }, 1000)
            try {
                // Empty input calls shortToast on the title resource id and sends nothing.
                if (dialog.inputViewText.isEmpty()) {
                    this.actionTitleId.shortToast()
                    return@setOnClickListener
                }
                ///这里是蓝牙连接/包含wifi
                if (viewModel.terminalNo == null) {
                    // The frame is "81", "06", then the register code as four hex digits, then the
                    // value as four hex digits. For example, code 0x0103 with input "12" gives the
                    // prefix "0103" and the suffix "000c". The joined string "0103000c" is passed
                    // to StringUtils.splitStringEveryTwo, and its result is appended.
                    var writeableTxStr = mutableListOf("81", "06")
                    // %04x gives exactly four lowercase digits only for values from 0 to 65535.
                    // Larger values give more digits, and negative values print as their unsigned
                    // 32-bit form.
                    var prefix = "%04x".format(this.actionType)
                    var data = this.getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                    var suffix = "%04x".format(data)
                    writeableTxStr.addAll(StringUtils.splitStringEveryTwo(prefix + suffix))
                    SendDataChangedEvent(writeableTxStr).sendEvent()
                    return@setOnClickListener
                }
                //这里是网络连接
                var realData = DLNetDeviceRealDataModel.instance.realDataModel!!
                // Each code maps to a register name, and the value is sent as its decimal string,
                // for example "12".
                if (this.actionType == 0x0102) {
                    var data = this.getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                    viewModel.iotWriteRegisters(listOf("collection_board_count", "${data}"))
                } else if (this.actionType == 0x0103) {
                    var data = this.getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                    viewModel.iotWriteRegisters(listOf("collection_board_1_cell_count", "${data}"))
                } else if (this.actionType == 0x0104) {
                    var data = this.getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                    viewModel.iotWriteRegisters(listOf("collection_board_2_cell_count", "${data}"))
                } else if (this.actionType == 0x0105) {
                    var data = this.getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                    viewModel.iotWriteRegisters(listOf("collection_board_3_cell_count", "${data}"))
                } else if (this.actionType == 0x0106) {
                    var data = this.getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                    viewModel.iotWriteRegisters(
                        listOf(
                            "collection_board_1_temperature_count",
                            "${data}"
                        )
                    )
                } else if (this.actionType == 0x0107) {
                    var data = this.getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                    viewModel.iotWriteRegisters(
                        listOf(
                            "collection_board_2_temperature_count",
                            "${data}"
                        )
                    )
                } else if (this.actionType == 0x0108) {
                    var data = this.getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                    viewModel.iotWriteRegisters(
                        listOf(
                            "collection_board_3_temperature_count",
                            "${data}"
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception in the handler ends here, including a parse failure or a missing
                // snapshot, and the user sees a prompt to enter the value again.
                showToast(getString(R.string.invalid_input_please_reset))
            }
        }
            .show()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The result is value times ratio plus offset, computed in BigDecimal, and toInt drops the
     * fraction toward zero. For example, 12.7 with ratio 1 and offset 0 gives 12, and -3.5 gives
     * -3. Results beyond the Int range keep only their low 32 bits.
     */
    private fun getOriginToValue(float: Double, ratio: Int, offset: Int): Int {
        return (float.toBigDecimal() * ratio.toBigDecimal() + offset.toBigDecimal()).toInt();
    }

    companion object {
        const val TAG = "ControlSettingFragment"
    }

}
