/*
 * Drives the detail screen for one BLE display device. It shows the settings the device reports
 * through events, sends setting changes as hex-string frames through the view model, lists other
 * devices for binding, and runs a firmware-update flow. Settings clicks store actionType,
 * actionTitleId and actionValue first, and actionAlert or sendSelectData then reads them to build
 * the frame. The update flow goes from a code entered in downloadDialog (or a pending
 * viewModel.fileName) to localDownloadFile and downloadFile, then to a size-bucket query frame,
 * and then to view-model LiveData observers that schedule the next OTA steps. listDRData is shared
 * by the device-list event, the 2-second timer that rewrites every entry's connectStatus, and the
 * list's connect-button handler. initListeners uses listAdapter, which initData creates, so
 * initData must run before it.
 */
package com.bravinix.news.component.bleScreen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bhm.ble.BleManager
import com.bhm.ble.callback.BleConnectCallback
import com.bhm.ble.device.BleDevice
import com.bhm.ble.log.BleLogger
import com.bhm.ble.utils.BleUtil
import com.blankj.utilcode.util.ToastUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.config.Config
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.constant.DLBLE_SEND_SCREEN_CONNECT_STATUS_DATA
import com.bravinix.news.constant.DLBLE_SEND_SCREEN_DATA
import com.bravinix.news.databinding.ActivityBleScreenBinding
import com.bravinix.news.entity.bluetooth.MessageEvent
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.entity.bluetooth.model.FirmwareInfoResult
import com.bravinix.news.event.OTAContinueDialogEvent
import com.bravinix.news.event.OTADialogEvent
import com.bravinix.news.event.SendBleScreenDataEvent
import com.bravinix.news.event.SendBleScreenRealTimeDataEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.helper.HttpHelper
import com.bravinix.news.util.ScanRecordUtil
import com.bravinix.news.util.StringUtils
import com.bravinix.news.util.toTwoDigitHex
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.welvatia.dialog.IOSLoadingDialog
import framework.base.activity.BaseVbVmActivity
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rentaza.dialog.SuperDialog
import rentaza.util.SuperStringUtil

class BleScreenDetailActivity : BaseVbVmActivity<ActivityBleScreenBinding, BleScreenDetailViewModel>(){
    private lateinit var listAdapter: BleScreenAdapter
    private lateinit var currentBleDevice: BleDevice
    private lateinit var deviceName: String
    /**
     * Selects which setting a click is editing. The values 0x381 to 0x385 are set by the settings
     * buttons, and sendSelectData and actionAlert branch on them; actionAlert also writes this
     * value as the frame's two address bytes.
     */
    private var actionType = 0
    private var actionTitleId = 0
    private var actionValue = ""
    /**
     * Weak reference to the reusable progress dialog, so a collected dialog is just recreated on
     * the next showProgressLoading call.
     */
    private var loadingDialog: WeakReference<IOSLoadingDialog>? = null
    /**
     * Deduplicated device list last sent to the adapter. Click positions from the list index into
     * it, and the status timer sets every entry's connectStatus together.
     */
    private var listDRData: List<StatusBleDeviceData> = emptyList()
    private lateinit var firmwareInfoResult: FirmwareInfoResult
    var loadprogress = 0

    /**
     * Reuses the same dialog instance when it is still reachable and updates its hint text every
     * call. If the dialog is already showing, it only swaps the text and returns, because calling
     * show again on a DialogFragment would add it a second time.
     */
    private fun showProgressLoading(data: String = getString(R.string.loading)) {
        if (loadingDialog == null || loadingDialog!!.get() == null) loadingDialog = WeakReference(IOSLoadingDialog().setOnTouchOutside(false))
        val dialog = loadingDialog!!.get()!!
        dialog.setHintMsg(data)
        if (dialog.dialog?.isShowing == true) return
        dialog.show(supportFragmentManager, "LoadingDialog")
    }
    /**
     * Does nothing if the dialog was never created or has already been collected.
     */
    private fun hideProgressLoading() {
        if (loadingDialog == null || loadingDialog!!.get() == null) return
        loadingDialog!!.get()!!.dismiss()
    }

    /**
     * instance returns the activity most recently passed through initView. Reading it before any
     * initView has run throws, because the backing field is lateinit. It keeps a reference to the
     * last activity even after that activity is destroyed.
     */
    companion object {
        const val TAG: String = "BluetoothActivity"
        @SuppressLint("StaticFieldLeak")
        private lateinit var bleeviceDetailActivity: BleScreenDetailActivity
        val instance: BleScreenDetailActivity
            get() = bleeviceDetailActivity
    }



    override fun initView(savedInstanceState: Bundle?) {
        binding.deviceBtn1.hide()
        binding.deviceBtn2.hide()
        binding.deviceBtn3.hide()
        binding.deviceBtn4.hide()
        // Sends a fixed frame, then after 1 s requests the screen data, then after 1 more s
        // requests the connect status and hides the loading view. The delays space out the three
        // writes so they are not issued back to back.
        binding.disConnectbtn.setOnClickListener {
            showLoading(R.string.loading)
            val list = listOf("81","10","03","86","00","01","00","55")
            viewModel.writeData(list)
            binding.root.postDelayed({
                viewModel.writeData(DLBLE_SEND_SCREEN_DATA)
                binding.root.postDelayed({
                    viewModel.writeData(DLBLE_SEND_SCREEN_CONNECT_STATUS_DATA)
                    hideLoading()
                }, 1000)
            }, 1000)
        }

        //点击绑定的命令
        binding.deviceBtn1.setOnClickListener {
            val list = StringUtils.splitStringEveryTwo(includeData[0])
            viewModel.writeData(listOf("81","10","03","86","00","0E","00","55", list[0], list[1], list[2], list[3], list[4], list[5]))
        }
        binding.deviceBtn2.setOnClickListener {
            val list = StringUtils.splitStringEveryTwo(includeData[1])
            viewModel.writeData(listOf("81","10","03","86","00","0E","00","55", list[0], list[1], list[2], list[3], list[4], list[5]))
        }
        binding.deviceBtn3.setOnClickListener {
            val list = StringUtils.splitStringEveryTwo(includeData[2])
            viewModel.writeData(listOf("81","10","03","86","00","0E","00","55", list[0], list[1], list[2], list[3], list[4], list[5]))
        }
        binding.deviceBtn4.setOnClickListener {
            val list = StringUtils.splitStringEveryTwo(includeData[3])
            viewModel.writeData(listOf("81","10","03","86","00","0E","00","55", list[0], list[1], list[2], list[3], list[4], list[5]))
        }
        // Cleared on entry; downloadFile sets it back to true once a valid firmware file has been
        // downloaded.
        AppContext.instance.linkageSetting=false
        // Publishes this activity through the companion's instance getter.
        bleeviceDetailActivity = this
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_item))
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // Change animations are disabled, so the notifyDataSetChanged call that the timer makes
        // every 2 s does not make each row flash.
        val itemAnimator = binding.recyclerView.itemAnimator
        (itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
    }

    override fun initData() {
        // From API 33 the typed getParcelableExtra overload is used, and the older untyped one is
        // used below that level.
        val device = if (Build.VERSION.SDK_INT >= 33){
            intent.getParcelableExtra("data", BleDevice::class.java)
        }else{
            intent.getParcelableExtra<BleDevice>("data")
        }
        // Without a device there is nothing to talk to, so the screen closes before
        // currentBleDevice or the view model is set up.
        if (device == null) {
            finish()
            return
        }
        currentBleDevice = device
        // The disConnectWhileClose flag is forwarded to the view model as given, and defaults to
        // false when the extra is absent.
        viewModel.init(currentBleDevice,this, intent.getBooleanExtra("disConnectWhileClose", false))
        listAdapter = BleScreenAdapter(viewModel)
        binding.recyclerView.adapter = listAdapter
        if (viewModel.bleDevice.deviceName != null && viewModel.bleDevice.deviceName!!.length > 0) binding.bleNameLabel.text = viewModel.bleDevice.deviceName else {
            binding.bleNameLabel.text = if (viewModel.bleDevice.deviceInfo != null) viewModel.bleDevice.deviceInfo!!.name else ""
        }
        // This assignment overrides the label set just above it. The special name m1s1_demo is
        // replaced by IotKt.bleName, and any other device name is shown as is.
        binding.bleNameLabel.text = if(viewModel.bleDevice.deviceName == "m1s1_demo"){
            IotKt.bleName
        }else{
            viewModel.bleDevice.deviceName
        }

        // Delays the view model's listener registration by 300 ms after data setup.
        lifecycleScope.launch {
            binding.root.postDelayed({ viewModel.notifyListener() }, 300)
        }
        // A pending viewModel.fileName (from the fileName intent extra) is used once as the OTA
        // code and download name, then cleared. When no name is pending, the user is asked to
        // enter a code instead.
        viewModel.downloadOTA.observe(this, Observer {
            if(viewModel.fileName == null){
                downloadDialog()
            }else{
                viewModel.otaCode = viewModel.fileName
                localDownloadFile(viewModel.fileName!!)
                viewModel.fileName = null
            }
        })
        viewModel.binSendBinDataOTA.observe(this, Observer {
            hideLoading()
        })

        // These three triggers all re-run binGetOTARequest and differ only in delay: 4000 ms for
        // the first and 250 ms for the other two.
        viewModel.resetBinGetOTARequest.observe(this, Observer {
            binding.root.postDelayed({
                viewModel.binGetOTARequest()
            }, 4000)
        })
        viewModel.resetBinGetOTARequest1.observe(this, Observer {
            binding.root.postDelayed({
                viewModel.binGetOTARequest()
            }, 250)
        })
        viewModel.resetBinGetOTARequest2.observe(this, Observer {
            binding.root.postDelayed({
                viewModel.binGetOTARequest()
            }, 250)
        })
        // Only a normal entry, with no fileName extra, requests the screen data after 600 ms and
        // starts the connection-status timer after 4 s. When a file name is handed in, it is
        // parked on the view model until downloadOTA fires.
        if(intent.getStringExtra("fileName") == null) {
            lifecycleScope.launch {

                binding.root.postDelayed({
                    //初进来先获取数据
                    viewModel.writeData(DLBLE_SEND_SCREEN_DATA)
                }, 600)
            }
            timerHandler.postDelayed(timerRunnable, 4000)
        }else{
            viewModel.fileName = intent.getStringExtra("fileName")
        }
        binding.tvContentName.text = if(device.deviceName == "m1s1_demo"){
            IotKt.bleName
        }else{
            device.deviceName
        }

        // Hides both the progress dialog and the base-class loading view.
        viewModel.hideloading.observe(this, Observer {
            hideProgressLoading()
            hideLoading()
        })
        // Starts sending the firmware data from index 0 after 150 ms, unless a disconnect has set
        // isStopUpdate in the meantime.
        viewModel.checkOTAStatus.observe(this, Observer {
            binding.root.postDelayed({
                if(!viewModel.isStopUpdate) {
                    viewModel.binSendBinDataToBMSWithIndex(0)
                }
            }, 150)

        })
        // Each progress message is shown in the reusable dialog, updating the text in place if the
        // dialog is already open.
        viewModel.progressMsg.observe(this, Observer {
            showProgressLoading(it!!)
        })
        // For OTA codes outside the four listed, a frame is written after 500 ms. After 3 s the
        // screen then either closes, when isOTAFindResult is set, or writes another frame and
        // stays open.
        viewModel.finishPage2.observe(this, Observer {
            if(viewModel.otaCode != "241220" && viewModel.otaCode != "70_241220" && viewModel.otaCode != "240703" && viewModel.otaCode != "VSKTYM"){
                binding.root.postDelayed({
                    viewModel.writeData(listOf("81","06","00","F0","00","00"))
                }, 500)
            }
            if(viewModel.isOTAFindResult){
                binding.root.postDelayed({
                    finish()
                }, 3000)
            }else{
                binding.root.postDelayed({
                    viewModel.writeData(listOf("81","10","0F","03","00","01","00","00"))
                }, 3000)
            }
        })

        // Handles a MessageEvent. During an update, the transfer is marked as stopped. For codes
        // outside the four listed, the screen then emits OTAContinueDialogEvent with the device
        // address and the file name that downloadFile stored in AppContext, and closes after 1 s.
        // For the listed codes the screen stays open. Outside an update, the screen shows the
        // disconnect loading text and closes after 1 s.
        receiveEvent<MessageEvent> {
            if(viewModel.isOTAUpdate) {
                viewModel.isStopUpdate = true
                if(viewModel.otaCode != "241220" && viewModel.otaCode != "70_241220" && viewModel.otaCode != "240703" && viewModel.otaCode != "VSKTYM"){
                    sendEvent(OTAContinueDialogEvent(currentBleDevice.deviceAddress!!, AppContext.instance.fileName!!))
                    binding.root.postDelayed({
                        finish()
                    }, 1000)
                }
            }else {
                showLoading(R.string.disconnect)
                binding.root.postDelayed({
                    finish()
                }, 1000)
            }
        }

        // Marks the view model as being in parameter-setting mode before asking for the update
        // code.
        receiveEvent<OTADialogEvent> {
            viewModel.paramSetting = true
            downloadDialog()
        }

        //按地址去重，并排除与当前设备同名的设备
        receiveEvent<SendBleScreenDataEvent> {
            val uniqueMap = mutableMapOf<String, StatusBleDeviceData>()
            for (device in it.listDRData!!) {
                val bleDevice = device.bleDevice
                if (bleDevice!=null && bleDevice.deviceName != currentBleDevice.deviceName && bleDevice.deviceAddress!=null) {
                    uniqueMap[bleDevice.deviceAddress!!] = device
                }
            }
            listDRData = uniqueMap.values.toList()
            // A new ArrayList copy is submitted, so the adapter receives a new list instance
            // rather than the backing values view.
            listAdapter.submitList(ArrayList(listDRData))
        }

        //接收到数据
        receiveEvent<SendBleScreenRealTimeDataEvent> {
            // The sendData map values are shown with toString, so a missing key shows the text
            // null.
            binding.closeScreenTitle.text = it.sendData["closeTime"].toString()
            binding.shutdownTitle.text = it.sendData["shutdownTime"].toString()
            // 85 and 170 are the decimal values of the 55 and AA bytes that sendSelectData writes
            // for this setting. Any other value shows --.
            if(it.sendData["switchData"] == 85){
                binding.buzzerTitle.setText(R.string.close)
            }else if(it.sendData["switchData"] == 170){
                binding.buzzerTitle.setText(R.string.open)
            }else{
                binding.buzzerTitle.setText("--")
            }
            // In automatic mode the brightness edit button is made invisible but keeps its space.
            // For a value other than 85 or 170, both the mode text and the button are left as they
            // were.
            if(it.sendData["brightnessMode"] == 85){
                binding.tvBacklightMode.setText(R.string.automatic)
                binding.brightnessTitleBtn.visibility = View.INVISIBLE
            }else if(it.sendData["brightnessMode"] == 170){
                binding.tvBacklightMode.setText(R.string.manual)
                binding.brightnessTitleBtn.visibility = View.VISIBLE
            }
            binding.brightnessTitle.text = it.sendData["brightnessData"].toString()
            // 85 maps to Chinese and 170 to English. This matches sendSelectData, which sends AA
            // for its English position and 55 for its Chinese position.
            if(it.sendData["languageType"] == 85){
                binding.broadcastTitle.setText(R.string.lang_china)
            }else if(it.sendData["languageType"] == 170){
                binding.broadcastTitle.setText(R.string.lang_english)
            }else{
                binding.broadcastTitle.setText("--")
            }
            binding.tvVersion.text = it.sendData["softwareVersion"].toString()
            binding.tvFirmwareVersion.text = it.sendData["bleFirmwareVersion"].toString()

            // After each real-time update, the same request frame that onResume sends is written
            // again 500 ms later.
            binding.root.postDelayed({
                viewModel.writeData(listOf("81","10","03","80","00","01","00","55"))
            }, 500)

        }
    }

    /**
     * Writes the request frame twice, at 200 ms and at 1000 ms after resuming.
     */
    override fun onResume() {
        super.onResume()
        binding.root.postDelayed({
            viewModel.writeData(listOf("81","10","03","80","00","01","00","55"))
        }, 200)
        binding.root.postDelayed({
            viewModel.writeData(listOf("81","10","03","80","00","01","00","55"))
        }, 1000)
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        // Requests an MTU of 247 for the connection and ignores the result.
        BleManager.get().setMtu(viewModel.bleDevice, 247) {
        }

        // Hands the device to the protection-board detail screen and asks it to disconnect when it
        // closes. A pending firmware file name moves with it and is cleared here, so only that
        // screen acts on it.
        binding.btnProtectionBoardMode.setOnClickListener {
            val intent = Intent(this, BleDeviceDetailActivity::class.java)
            intent.putExtra("data", viewModel.bleDevice)
            intent.putExtra("isBleScreen", true)
            if(viewModel.fileName != null){
                intent.putExtra("fileName", viewModel.fileName)
                viewModel.fileName =null
            }
            intent.putExtra("disConnectWhileClose", true)
            startActivity(intent)
        }

        // Builds a bind or unbind frame for the tapped row. The frame holds a fixed header, a
        // status byte, six address bytes taken from the row's scan record and 20 name bytes. The
        // loading view is hidden after 5 s whether or not the device answers.
        listAdapter.addOnItemChildClickListener(R.id.btnConnect) { _, _, position ->
            showLoading(R.string.connecting)
            binding.root.postDelayed({
                hideLoading()
            }, 5000)
            //{81,10,03,86,00,0E,00,whtType,Addr*6,名称*20}
            val list = listDRData[position].bleDevice!!
            // Only the first manufacturer-specific entry is used. Its hex text is split on spaces,
            // and items 3 to 8 supply the six address bytes.
            val manufacturerSpecificDatalist = ScanRecordUtil.parseFromBytes(list.scanRecord).getManufacturerSpecificData()
            val manufacturerSpecificData = manufacturerSpecificDatalist.valueAt(0)
            val addrArray = BleUtil.bytesToHex(manufacturerSpecificData).split(" ")
            val deviceName: String = if (list.deviceInfo != null){
                if(listDRData[position].bleDevice!!.deviceInfo != null) {
                    listDRData[position].bleDevice!!.deviceInfo!!.name
                }else{
                    listDRData[position].bleDevice!!.deviceName!!
                }
            }else{
                list.deviceName!!
            }
            // The name becomes one hex pair per two hex digits of each character code. For
            // example, AB becomes 41 and 42, which is then padded with eighteen 00 entries to
            // reach 20.
            val result = printConversionResult(deviceName)
            val list3 = result.toMutableList()
            // Padding applies only when there are fewer than 20 pairs; a longer name is sent with
            // all its pairs.
            if (list3.size < 20) {
                for (i in 0 until 20 - result.size) {
                    list3.add("00") // 用"00"补齐到20个
                }
            }
            // A row whose connectStatus is false gets AA, and any other value, including null,
            // gets 55. The status timer sets this flag for every row together.
            var whtData = if(listDRData[position].connectStatus == false)"AA"else"55"
            val whtArray = mutableListOf("81","10","03","86","00","0E","00", whtData, addrArray[3], addrArray[4], addrArray[5], addrArray[6], addrArray[7], addrArray[8])
            whtArray.addAll(list3)
            viewModel.writeData(whtArray)
        }

        binding.updateBtn.setOnClickListener {
            downloadDialog()
        }

        // Shares code 0x384 with the brightness button, so sendSelectData takes its backlight
        // branch. Position 0 sends automatic, and position 1 sends manual with a fixed second
        // byte.
        binding.btnBacklightMode.setOnClickListener { v ->
            actionType = 0x384
            actionTitleId = R.string.backlight_mode
            actionValue = binding.broadcastTitle.text.toString()
            val menu = PopupMenu(this, v, Gravity.CENTER)
            menu.menuInflater.inflate(R.menu.menu_manual_auto_type, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_automatic -> {
                        sendSelectData(0)
                        return@setOnMenuItemClickListener true
                    }

                    R.id.menu_manual -> {
                        sendSelectData(1)
                        return@setOnMenuItemClickListener true
                    }
                }
                false
            }
            menu.show()
        }

        // The dialog starts with the current name, using IotKt.bleName in place of m1s1_demo.
        // Force-unwrapping throws if the device has no name.
        binding.setNameBtn.setOnClickListener {
            val oldDeviceName = if(viewModel.bleDevice.deviceName == "m1s1_demo"){
                IotKt.bleName
            }else{
                viewModel.bleDevice.deviceName
            }!!
            binding.bleNameLabel.text = if(viewModel.bleDevice.deviceName == "m1s1_demo"){
                IotKt.bleName
            }else{
                viewModel.bleDevice.deviceName
            }
            val dialog = SuperDialog.newInstance(supportFragmentManager, oldDeviceName)
            dialog.setTitleRes(R.string.change_ble_name)
                .titleInputConfirmStyle()
                .setOnClickListener {
                    val newDeviceName = dialog.inputViewText
                    if (newDeviceName.isEmpty()) {
                        R.string.input_ble_name.shortToast()
                        return@setOnClickListener
                    }else{
                        // Han characters count twice. For example, 电池A has a length of 3 and 2 Han
                        // characters, which gives 5. Anything above 18 is rejected with a toast.
                        val lengthJudgeWithChinese = countChineseCharactersWithRegex(newDeviceName).let {
                            if (it > 0) it + newDeviceName.length else newDeviceName.length
                        }
                        if(lengthJudgeWithChinese > 18){
                            R.string.bluetooth_name_max_length.shortToast()
                            return@setOnClickListener
                        }
                    }
                    // The three strings are written through writeData2 at 0, 1000 and 2000 ms, and
                    // loading is hidden after the last one. viewModel.setting is set before the
                    // first write.
                    val list = listOf("SP+MODE=AT","AT+NAME=$newDeviceName","AT+MODE=AT")
                    showLoading()
                    viewModel.setting = true
                    viewModel.writeData2(list[0])
                    binding.root.postDelayed({
                        viewModel.writeData2(list[1])
                    }, 1000)
                    binding.root.postDelayed({
                        viewModel.writeData2(list[2])
                        hideLoading()
                    }, 2000)
                }.show()
        }

        binding.closeScreenTitleBtn.setOnClickListener {
            actionType = 0x381
            actionTitleId = R.string.close_screen_title
            // The displayed value carries an S suffix, which is stripped so the dialog is
            // prefilled with the bare number.
            actionValue =  binding.closeScreenTitle.text.toString().replace("S","")
            actionAlert()
        }

        binding.shutdownTitleBtn.setOnClickListener {
            actionType = 0x382
            actionTitleId = R.string.shutdown_title
            actionValue = binding.shutdownTitle.text.toString().replace("S","")
            actionAlert()
        }

        // Position 0 (close) sends 55 and position 1 (open) sends AA, matching the 85 and 170
        // values shown in the real-time handler.
        binding.buzzerTitleBtn.setOnClickListener { v ->
            actionType = 0x383
            actionTitleId = R.string.buzzer_title
            actionValue = binding.buzzerTitle.text.toString()
            val menu = PopupMenu(this, v, Gravity.CENTER)
            menu.menuInflater.inflate(R.menu.menu_switch, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_close -> {
                        sendSelectData(0)
                        return@setOnMenuItemClickListener true
                    }

                    R.id.menu_open -> {
                         sendSelectData(1)
                        return@setOnMenuItemClickListener true
                    }
                }
                false
            }
            menu.show()
        }

        // Opens the numeric input with the shared backlight code 0x384. actionAlert then checks
        // the range 0 to 100 and sends its own two-byte frame.
        binding.brightnessTitleBtn.setOnClickListener {
            actionType = 0x384
            actionTitleId = R.string.brightness_title
            actionValue = binding.brightnessTitle.text.toString()
            actionAlert()
        }

        // Position 0 is the English item and position 1 the Chinese item; sendSelectData maps them
        // to AA and 55.
        binding.broadcastTitleBtn.setOnClickListener { v ->
            actionType = 0x385
            actionTitleId = R.string.broadcast_title
            actionValue = binding.broadcastTitle.text.toString()
            val menu = PopupMenu(this, v, Gravity.CENTER)
            menu.menuInflater.inflate(R.menu.menu_language_type, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_english -> {
                        sendSelectData(0)
                        return@setOnMenuItemClickListener true
                    }

                    R.id.menu_china -> {
                        sendSelectData(1)
                        return@setOnMenuItemClickListener true
                    }
                }
                false
            }
            menu.show()
        }

    }

    private fun hexToString(hex: String): String {
        val cleanedHex = hex.replace(" ", "")
        val ascii = StringBuilder()
        for (i in cleanedHex.indices step 2) {
            val hexByte = cleanedHex.substring(i, min(i + 2, cleanedHex.length))
            val unicodeValue = Integer.parseInt(hexByte, 16)
            ascii.append(Character.toChars(unicodeValue))
        }
        return ascii.toString()
    }
    private fun asciiListToString(asciiList: List<Int>): String {
        return asciiList.joinToString("") { char ->
            String(Character.toChars(char)) // 将 ASCII 数相应的字符组合起来
        }
    }

    private fun convertString(input: String): Triple<String, List<Int>, String> {
        val asciiValues = mutableListOf<Int>()
        val hexString = StringBuilder()
        for (char in input) {
            asciiValues.add(char.code) // 获取 ASCII 值
            hexString.append(String.format("%02X", char.code)) // 转换为十六进制
        }
        return Triple(input, asciiValues, hexString.toString())
    }

    /**
     * Returns the hex text of convertString split into two-character pieces. Each character
     * contributes its code formatted with at least two uppercase digits, so a character above 0xFF
     * adds two or more pairs instead of one.
     */
    private fun printConversionResult(input: String): List<String> {
        val (unicodeString, asciiList, binaryString) = convertString(input)
        val hex =asciiList.joinToString(" ") { String.format("%03d", it) } // 格式化为三位数
        // 每两个字符分割
        val chunks = binaryString.chunked(2)
        return chunks
    }

    /**
     * Writes a six-part frame for the current actionType and menu position. Only 0x383, 0x384 and
     * 0x385 are handled, and positions other than 0 or 1 send nothing.
     */
    private fun sendSelectData(position: Int) {
        if (actionType == 0x383){
            //蜂鸣器设置
            if (position == 0) {
                viewModel.writeData(listOf("81", "06", "03", "83", "00", "55"))
            }else if(position ==1){
                viewModel.writeData(listOf("81", "06", "03", "83", "00", "AA"))
            }
        }else if(actionType == 0x385){
            //语言设置
            if (position == 0) {
                viewModel.writeData(listOf("81", "06", "03", "85", "00", "AA"))
            }else if(position ==1){
                viewModel.writeData(listOf("81", "06", "03", "85", "00", "55"))
            }
        }else if(actionType == 0x384){
            //背光设置
            if (position == 0) {
                viewModel.writeData(listOf("81", "06", "03", "84","55", "00" ))
            }else if (position == 1) {
                viewModel.writeData(listOf("81", "06", "03", "84","AA", "64" ))
            }
        }
    }

    /**
     * Uses the shared action fields: actionValue prefills the input and actionTitleId supplies the
     * title. Empty input toasts the title text. The generic frame is 81 06, then actionType as two
     * bytes, then the value as two bytes.
     */
    private fun actionAlert(){
        val dialog = SuperDialog.newInstance(supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId)
            .setMessageRes(R.string.setting_range_not_correct_tips)
            .titleInputConfirmStyle()
            .setOnClickListener {
                try {
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    if (actionType == 0x23E && dialog.inputViewText.toInt() > 100) {
                        R.string.max_value_tips.shortToast()
                        return@setOnClickListener
                    }
                    var list = mutableListOf("81", "06")
                    var value = if (actionType == 0x23E) {
                        val value = dialog.inputViewText.toDouble()
                        getOriginToValue(value, 10.0, 0)
                    }else if (actionType == 0x384){
                        if (dialog.inputViewText.toInt() < 0 || dialog.inputViewText.toInt() > 100) {
                            ToastUtils.showShort(R.string.prompt_scope_0_100)
                            return@setOnClickListener
                        }
                        val value = try {
                            dialog.inputViewText.toDouble()
                        } catch (e: NumberFormatException) {
                            0.0
                        }
                        val originalValue = if (value > 100.0) 100.0 else value
                        val originToValue = getOriginToValue(originalValue, 1.0, 0)
                        viewModel.writeData(listOf("81", "06", "03", "84", "AA", originToValue.toTwoDigitHex()))
                        return@setOnClickListener
                    } else if (actionType == 0x381) {

                        // The range 10 to 65535 keeps the value within the four hex digits that
                        // the frame reserves for it below.
                        if (dialog.inputViewText.toInt() < 10 || dialog.inputViewText.toInt() > 65535) {
                            ToastUtils.showShort(R.string.prompt_scope_10_65535)
                            return@setOnClickListener
                        }
                        getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                    } else if (actionType == 0x382) {
                        if (dialog.inputViewText.toInt() < 10 || dialog.inputViewText.toInt() > 65535) {
                            ToastUtils.showShort(R.string.prompt_scope_10_65535)
                            return@setOnClickListener
                        }
                        getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                    } else {
                        getOriginToValue(dialog.inputViewText.toDouble(), 1.0, 0)
                    }
                    // Both parts use lowercase %04x. For example, 0x381 with an input of 30 gives
                    // 0381 and 001e, so the frame is 81 06 03 81 00 1e.
                    val actionType = String.format("%04x", this@BleScreenDetailActivity.actionType)
                    val valueH = String.format("%04x", value)
                    val valueList = StringUtils.splitStringEveryTwo(actionType+valueH)
                    list.addAll(valueList)
                    viewModel.writeData(list)
                } catch (e: Exception) {
                    val errorMsg = getString(R.string.invalid_input_please_reset)
                    showToast(errorMsg)
                }
            }.show()
    }

    /**
     * Counts the characters in the Unicode Han script; the name-length check adds this count to
     * the plain length.
     */
    fun countChineseCharactersWithRegex(input: String): Int {
        val regex = "\\p{Script=Han}".toRegex()
        return regex.findAll(input).count()
    }

    //每2秒检查连接，并刷新连接状态显示
    private val timerHandler = Handler()
    /**
     * Runs first 4 s after initData, and then reschedules itself every 2 s until onDestroy removes
     * it. Each run reconnects a dropped device and redraws the connected-device section from
     * viewModel.currentConnectList.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            // A disconnected device triggers a new connect attempt with connectCallback, and the
            // counter is not advanced on that run.
            if (!BleManager.get().isConnected(currentBleDevice)) {
                BleManager.get().connect(currentBleDevice, false, connectCallback)
            } else {
                // runloopNum times 4 exceeds 8 from the third connected run onward, so
                // bleScreenDetailActivityTimerRunnableRun1 starts running on that run and every
                // connected run after it.
                runloopNum++
                lifecycleScope.launch {
                    if ((runloopNum * 4) > 8) {
                        withContext(Dispatchers.Main) {
                            bleScreenDetailActivityTimerRunnableRun1()
                        }
                    }
                }
            }
            // An empty connection list hides the connected-device views and marks every row as
            // unbound, so the next tap on a row sends AA.
            if(viewModel.currentConnectList.isEmpty()){
                binding.bmsListTips.show()
                binding.connectDeviceName.text = ""
                binding.connectDeviceName.hide()
                binding.connectedDeviceTips.hide()
                binding.disConnectbtn.hide()
                binding.llProtectionBoardMode.hide()
                //修改了所有的绑定状态
                listDRData.indices.forEach { listDRData[it].connectStatus = false }
            }else{
                var list = ""
                binding.bmsListTips.hide()
                for (i in viewModel.currentConnectList.indices) {
                    // Each entry is a hex string converted to text. Entries equal to 00 are
                    // skipped, and the remaining text is joined to form the connected device's
                    // name.
                    val a = SuperStringUtil.hexStringToAscii(viewModel.currentConnectList[i])
                    list = if (viewModel.currentConnectList[i] != "00"){
                        list+a
                    }else{
                        list
                    }
                }
                binding.connectDeviceName.text = list
                binding.disConnectbtn.show()
                binding.connectedDeviceTips.show()
                binding.connectDeviceName.show()
                binding.llProtectionBoardMode.show()

                // Any non-empty connection list marks every row as bound, so the next tap on a row
                // sends 55.
                listDRData.indices.forEach { listDRData[it].connectStatus = true }
            }

            listAdapter.notifyDataSetChanged()
            timerHandler.postDelayed(this, 2000)
        }
    }


    /**
     * Formats each byte as two uppercase hex digits; a negative byte such as -1 gives FF.
     */
    fun bytesToHexString(bytes: ByteArray): String {
        val hexString = StringBuilder()
        for (b in bytes) {
            hexString.append(String.format("%02X", b))
        }
        return hexString.toString()
    }


    private fun passwordIncorrectTips(pwd:String) {
        var pwd1 = pwd.substring(1, 2)
        var pwd2 = pwd.substring(4, 5)
        val str = "$pwd1$pwd$pwd2"
        val resultBytes = str.toByteArray(Charsets.UTF_8) // 使用 UTF-8 编码
        val hexString: String = bytesToHexString(resultBytes)
        if (hexString.length == 16) {
            val msgData = "error code:$hexString"
            SuperDialog.newInstance(supportFragmentManager)
                .setTitleRes(R.string.password_incorrect)
                .setMessage(msgData)
                .alertStyle()
                .setOnClickListener {

                }.show()
        }else{
            //重置密码
            var list = mutableListOf("81","10","01","26","00","03")
            val pwdNew = SuperStringUtil.stringToAscii("123456")
            list.addAll(pwdNew)

            viewModel.writeData(list)
        }
    }

    /**
     * On a successful connect, isStopUpdate is cleared so firmware sending can resume. If an
     * update is in progress, the view model's listener registration is re-run after 1 s.
     */
    private val connectCallback: BleConnectCallback.() -> Unit = {
        onConnectStart { bleDevice -> BleLogger.e("-----onConnectStart") }
        onConnectFail { bleDevice, connectFailType -> }
        onDisConnecting { isActiveDisConnected, device, gatt, status -> BleLogger.e("-----" + device.deviceAddress + " -> onDisConnecting: " + isActiveDisConnected) }
        onDisConnected { isActiveDisConnected, device, gatt, status ->
        }
        onConnectSuccess { bleDevice, gatt ->
            viewModel.isStopUpdate = false
            if(viewModel.isOTAUpdate) {
                binding.root.postDelayed({ viewModel.notifyListener() }, 1000)
            }
            BleLogger.e("-----onConnectSuccess")

        }
    }


    /**
     * Counts timer runs that found the device connected; it is never reset, so the threshold check
     * stays true once passed.
     */
    private var runloopNum = 0
    /**
     * Set once the firmware download succeeds. It stops the 2-second fallback in downloadFile from
     * hiding the loading view.
     */
    private var isBinFileUp = false
    private var strUpdateResult = ""

    private lateinit var includeData:List<String>

    /**
     * Records the code as the firmware's original file name with a URL made from the firmware
     * endpoint, the code and .bin, resets loadprogress, and then starts the download.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun localDownloadFile(fileName:String){
        this.firmwareInfoResult = FirmwareInfoResult()
        val dataBean = FirmwareInfoResult.DataBean()
        dataBean.fileSize = 0
        dataBean.originFileName = fileName
        dataBean.fileUrl = Config.FIRMWARE_ENDPOINT+fileName+".bin"
        this.firmwareInfoResult.data = dataBean
        loadprogress = 0
        downloadFile(fileName)
    }

    /**
     * Returns the length in bytes, or null when the path is missing or is not a regular file.
     */
    private fun getFileSize(filePath: String): Long? {
        val file = File(filePath)
        return if (file.exists() && file.isFile) {
            file.length() // 返回文件大小（以字节为单位）
        } else {
            null // 文件不存在或不是有效文件
        }
    }


    /**
     * Downloads the firmware named by the code, measures the cached file, and maps its size to a
     * bucket code for the update query frame. Callbacks are moved onto the UI thread before they
     * touch views.
     */
    private fun downloadFile(fileName:String) {
        showProgressLoading()
        val url = Config.FIRMWARE_ENDPOINT+fileName+".bin"
        // Fallback: if no download has succeeded within 2 s, the loading view is hidden. The
        // progress dialog stays open.
        binding.root.postDelayed({
            if(!isBinFileUp) {
                hideLoading()
            }
        }, 2000)
        HttpHelper.getInstance().onDownloadFirmware(this, fileName, url, object : HttpHelper.HttpCallBack {
            @SuppressLint("SuspiciousIndentation")
            override fun onSuccess(iCode: Int, strResultInfo: Any) {
                runOnUiThread {
                    val path = cacheDir.path + "/" + fileName
                    isBinFileUp = true
                    // The size is in whole kilobytes, minus 16. For example, a file of 40960 bytes
                    // gives 40, which becomes 24 and selects A3. A missing file throws here
                    // because of the force-unwrap.
                    var filezize = getFileSize(path)!!/1024
                    filezize -= 16
                    val binValue = if (filezize<=8) "A1"
                    else if (8 < filezize  && filezize <= 16 )"A2"
                    else if (16 < filezize  && filezize <= 32 )"A3"
                    else if (32 < filezize  && filezize <= 64 )"A4"
                    else if (64 < filezize  && filezize <= 128 )"A5"
                    else if (128 < filezize  && filezize <= 256 )"A6"
                    else if (128 < filezize  && filezize <= 512 )"A7"
                    else if (512 < filezize  && filezize <= 1024 )"A8"
                    else ""
                    // A size above all buckets gives an empty code, which turns off the update
                    // flag and shows the invalid-file toast.
                    if(binValue.isNotEmpty()) {
                        strUpdateResult = "升级查询"
                        viewModel.isOTAUpdate = true
                        AppContext.instance.linkageSetting = true
                        viewModel.requestBinGetOTARequest = false
                        viewModel.isOTAFindResult = false
                        viewModel.writeData(listOf("81","10","0F","05","00","02","00","00", binValue, "00"))
                        // These three codes get a second copy of the query 100 ms after the first.
                        if(viewModel.otaCode == "241220" || viewModel.otaCode == "70_241220" || viewModel.otaCode == "240703"){
                            binding.root.postDelayed({
                                viewModel.writeData(listOf("81","10","0F","05","00","02","00","00",binValue,"00"))
                            }, 100)
                        }
                        // If no find result has arrived after 3 s, the query is sent once more.
                        binding.root.postDelayed({
                            if(!viewModel.isOTAFindResult) {
                                viewModel.writeData(
                                    listOf(
                                        "81",
                                        "10",
                                        "0F",
                                        "05",
                                        "00",
                                        "02",
                                        "00",
                                        "00",
                                        binValue,
                                        "00"
                                    )
                                )
                            }
                        }, 3000)
                        // Stored so that a later disconnect during the update can name the file in
                        // OTAContinueDialogEvent.
                        AppContext.instance.fileName = fileName
                    }else{
                        viewModel.isOTAUpdate = false
                        hideProgressLoading()
                        hideLoading()
                        R.string.shengji_wenjian_bu_hefa.shortToast()
                    }
                }
            }

            // The update flag is reset on the callback's thread, and the dialogs are then hidden
            // on the UI thread.
            override fun onError(iCode: Int, strErrorInfo: String) {
                viewModel.isOTAUpdate = false
                runOnUiThread {
                    hideProgressLoading()
                    hideLoading()
                    R.string.ble_code_error.shortToast()
                }
            }
        })
    }


    /**
     * Asks for the update code, which is used both as otaCode and as the firmware file name.
     * Cancelling or leaving the input empty turns off isOTAUpdate.
     */
    private fun downloadDialog() {
        // Showing a DialogFragment after the state has been saved, or while the activity is
        // finishing, would fail, so the request is dropped instead.
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        val oldDeviceName = ""
        val dialog = SuperDialog.newInstance(supportFragmentManager, oldDeviceName)
        dialog
            .setTitleRes(R.string.friend_tips)
            .setMessageRes(R.string.enter_ble_code)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                viewModel.isOTAUpdate = false
            }, 0)
            .setOnClickListener {
                val V2ProtocolDeviceName = dialog.inputViewText
                if (V2ProtocolDeviceName.isEmpty()) {
                    viewModel.isOTAUpdate = false
                    R.string.enter_ble_code.shortToast()
                    return@setOnClickListener
                }
                viewModel.otaCode = V2ProtocolDeviceName
                localDownloadFile(V2ProtocolDeviceName)
            }.show()
    }
    /**
     * Computes value times multiple plus add in BigDecimal, then truncates toward zero. For
     * example, 12.7 times 1.0 plus 0 gives 12.
     */
    private fun getOriginToValue(value: Double, multiple: Double, add: Int):Int {
        return (value.toBigDecimal() * multiple.toBigDecimal() + add.toBigDecimal()).toInt()
    }

    /**
     * Disconnects the device and removes both the status timer and the view model's upload timer,
     * so neither runs after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleManager.get().disConnect(currentBleDevice)
        timerHandler.removeCallbacks(timerRunnable)
        viewModel.uploadTimerHandler.removeCallbacks(viewModel.uploadTimerRunnable)
    }
}
