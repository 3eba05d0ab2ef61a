/*
 * Lists scanned BLE devices, connects to the one the user taps, and once it is connected opens a
 * detail screen chosen from the app-wide select type and the device's advertisement bytes. The
 * view model owns the device list and connection state. Its flows are collected here into separate
 * collector objects that update the UI. A coroutine writes group data to every connected device
 * while selectedType is not 0; it is started in initData and onResume and stopped in onPause and
 * onDestroy. isPushNav blocks repeated navigation, and viewModel.fileName carries an OTA file name
 * through to BleDeviceDetailActivity.
 */
package com.bravinix.news.component.bledevice

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bhm.ble.BleManager
import com.bhm.ble.device.BleDevice
import com.bhm.ble.utils.BleUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.QuickAdapterHelper
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.bleScreen.BleScreenDetailActivity
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.component.qrscan.QRScanActivity
import com.bravinix.news.component.ycdevicedetail.YCBleDeviceDetailActivity
import com.bravinix.news.constant.DLBLE_SEND_BASE_GROUP_DATA
import com.bravinix.news.constant.QRScanType
import com.bravinix.news.constant.SelectType
import com.bravinix.news.databinding.ActivityBleDeviceBinding
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.event.OTAContinueDialogEvent
import com.bravinix.news.event.SendBleScreenDataEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.util.ScanRecordUtil
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.permissionx.guolindev.PermissionX
import framework.base.activity.BaseVbVmActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 蓝牙连接界面
 */
class BleDeviceActivity : BaseVbVmActivity<ActivityBleDeviceBinding, BleDeviceViewModel>() {
    companion object {
        const val TAG = "BluetoothActivity"
    }

    /**
     * Assigned in initData; initListeners and performSearch read it, so touching it before
     * initData throws UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: BleDeviceAdapter

    private lateinit var helper: QuickAdapterHelper
    /**
     * Placed before listAdapter inside the QuickAdapterHelper, so its rows render above the device
     * rows; it is fed the same snapshots of listDRData.
     */
    lateinit var headerAdapter: BleDeviceHeaderAdapter
    /**
     * Forwarded to every detail screen as the "disConnectWhileClose" extra; nothing in this class
     * changes it.
     */
    var autoOpenDetailsActivity = false
    /**
     * Set to true when a navigation is scheduled and reset 1500 ms later, so a second connect or
     * tap in that window opens no second screen.
     */
    private var isPushNav = false

    // 用于控制周期性发送数据的协程任务
    private var dataSendingJob: Job? = null
    /**
     * Guard read by startPeriodicDataSending so that initData and onResume, which both call it,
     * cannot launch two loops.
     */
    private var isSendingDataJobActive = false

    // 记录当前是单机还是多机模式
    private var isSeriesMultiple = false

    // 启动周期性发送数据
    private fun startPeriodicDataSending() {
        // 如果已经在运行，不重复启动
        if (isSendingDataJobActive) return
        // Set before launch rather than inside the coroutine, so a call made before the coroutine
        // first runs still returns early.
        isSendingDataJobActive = true
        // Runs on the IO dispatcher inside lifecycleScope, so besides stopPeriodicDataSending the
        // loop also ends when the activity is destroyed.
        dataSendingJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Each pass sleeps 200 ms after every connected device and then 3000 ms, so with
                // three connected devices a pass takes about 3600 ms plus write time.
                while (true) {
                    // 只在多机模式下执行发送任务
                    if (viewModel.selectedType != 0) {
                        // 创建设备列表的副本以避免并发修改异常
                        val devicesToSend = viewModel.listDRData.toList()

                        // 为每个已连接的设备发送数据
                        for (deviceData in devicesToSend) {
                            if (BleManager.get().isConnected(deviceData.bleDevice)) {
                                // Sends the same group-data constant to each connected device in
                                // listDRData order.
                                viewModel.writeData(DLBLE_SEND_BASE_GROUP_DATA, deviceData)
                                // 短暂延时
                                delay(200)
                            }
                        }
                    }
                    // 等待3秒后再次循环
                    delay(3000)
                }
            } catch (e: CancellationException) {
                // 协程被取消，正常退出
                isSendingDataJobActive = false
            } catch (e: Exception) {
                // 处理其他异常
                LogUtils.e(TAG, "Error in periodic data sending: ", e)
            }
        }
    }

    // 停止周期性发送数据的函数
    private fun stopPeriodicDataSending() {
        // The flag is cleared right away, not when the coroutine actually finishes, so an
        // immediate restart launches a new job while the old one may still be unwinding.
        dataSendingJob?.cancel()
        isSendingDataJobActive = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The mode tab header is hidden for the BLE screen, Wi-Fi device and charging-ball select
        // types and shown for all others.
        if (AppContext.instance.selectType == SelectType.BLE_SCREEN || AppContext.instance.selectType == SelectType.WIFI_DEV || AppContext.instance.selectType == SelectType.BLE_CHARING_BALL){
           binding.tabHeader.hide()
        } else{
            binding.tabHeader.show()}
    }

    override fun initData() {
        // Drops any connection left from earlier so the list starts with no connected devices
        // before the view model initialises BLE.
        BleManager.get().disConnectAll()
        viewModel.initBle()

        // 启动周期性数据发送任务
        startPeriodicDataSending()

        listAdapter = BleDeviceAdapter(viewModel)
        helper = QuickAdapterHelper.Builder(listAdapter)
            .build()
        binding.recyclerView.adapter = helper.adapter
        headerAdapter = BleDeviceHeaderAdapter(viewModel)
        helper.addBeforeAdapter(headerAdapter)
        // A copy is handed to both adapters so later changes to listDRData do not reach them until
        // a new snapshot is submitted.
        val toList = viewModel.listDRData.toMutableList()
        headerAdapter.setItem(toList, null)
        listAdapter.submitList(toList)

        // 监听刷新数据流
        lifecycleScope.launch {
            // Each collector receives the activity so it can call back into methods such as
            // openDetails; the scan-stop collector is an object and gets no activity.
            viewModel.refreshData.collect(RefreshCollector(this@BleDeviceActivity))
        }

        // 监听扫描停止事件
        lifecycleScope.launch {
            viewModel.scanStopStateFlow.collect(ScanStopCollector)
        }

        // 监听刷新可变状态值
        lifecycleScope.launch {
            viewModel.refreshMutableStateFlow.collect(RefreshMutableCollector(this@BleDeviceActivity))
        }

        // 监听刷新状态
        lifecycleScope.launch {
            viewModel.refreshStateFlow.collect(RefreshStateCollector(this@BleDeviceActivity))
        }

        // 监听连接成功事件
        lifecycleScope.launch {
            viewModel.connectSuccessFlow.collect(ConnectSuccessCollector(this@BleDeviceActivity))
        }

        // 监听当前选中类型流
        lifecycleScope.launch {
            viewModel.currentSelectedTypeFlow.collect(CurrentSelectedTypeCollector(this@BleDeviceActivity))
        }


        //OTA
        receiveEvent<OTAContinueDialogEvent>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
            // OTA continuation: disconnect everything, show the updating indicator after 1 s, then
            // reconnect to the event's address at 3 s. The receiver is tied to ON_DESTROY, so it
            // stays registered until the activity is destroyed.
            BleManager.get().disConnectAll()
            binding.root.postDelayed({
                showLoading(R.string.updateing)
            }, 1000)
            // 延迟一下尝试连接
            binding.root.postDelayed({
                // fileName is set before connecting so that the connect path routes to
                // BleDeviceDetailActivity and passes the file name on.
                viewModel.fileName = it.fileName
                viewModel.connect(it.address)
            }, 3000)
        }


        //直连
        intent.getStringExtra("id")?.let {
            // An empty "id" extra is ignored. Otherwise the connect starts after 500 ms, and at 10
            // s the loading indicator is hidden and deviceId cleared, whether or not the connect
            // succeeded.
            if (it.isNotEmpty()) {
                viewModel.deviceId = it
                binding.root.postDelayed({
                    showLoading(R.string.connecting)
                    viewModel.toConnect()
                }, 500)
                binding.root.postDelayed({
                    hideLoading()
                    viewModel.deviceId = null
                }, 10000)
            }
        }
    }


    override fun initListeners() {
        //item点击
        listAdapter.addOnItemChildClickListener(R.id.tvName) { baseQuickAdapter, view, i ->
            if (baseQuickAdapter.items.isEmpty() || i < 0 || i >= baseQuickAdapter.items.size) {
                hideLoading()
                return@addOnItemChildClickListener
            }
            IotKt.setBleName(baseQuickAdapter.items[i].bleDevice?.deviceName)

            showLoading()
            viewModel.isConnectFail = false
            val deviceData = baseQuickAdapter.items[i]

            // 区分单机和多机模式的处理逻辑
            if (viewModel.selectedType == 0) {
                // 单机模式
                if (viewModel.isConnected(deviceData.bleDevice)) {
                    // 设备已连接，直接打开详情页
                    openDetails(deviceData.bleDevice)
                } else {
                    // 设备未连接，尝试连接
                    showLoading(R.string.connecting)
                    viewModel.connect(deviceData.bleDevice)
                }
                val updateList = viewModel.listDRData.toList()
                headerAdapter.setItem(updateList, null)
                baseQuickAdapter.submitList(updateList)
            } else {
                // 多机模式
                showLoading(R.string.connecting)
                // In multi-unit mode an unconnected device is only connected here; opening its
                // details is left to the connection result.
                if (viewModel.isConnected(deviceData.bleDevice)) {
                    // 设备已连接，直接打开详情页
                    openDetails(deviceData.bleDevice)
                } else {
                    viewModel.connect(deviceData.bleDevice)
                }
            }
        }

        // Unlike the name tap, this button always calls connect, even for a device that is already
        // connected.
        listAdapter.addOnItemChildClickListener(R.id.enter_btn) { baseQuickAdapter, view, i ->
            IotKt.setBleName(baseQuickAdapter.items[i].bleDevice?.deviceName)
            showLoading()
            viewModel.isConnectFail = false
            val deviceData = baseQuickAdapter.items[i]

            // 区分单机和多机模式的处理逻辑
            if (viewModel.selectedType == 0) {
                // 单机模式
                showLoading(R.string.connecting)
                viewModel.connect(deviceData.bleDevice)
                val updateList = viewModel.listDRData.toList()
                headerAdapter.setItem(updateList, null)
                baseQuickAdapter.submitList(updateList)
            } else {
                // 多机模式 - 直接连接，不管当前状态
                showLoading(R.string.connecting)
                viewModel.connect(deviceData.bleDevice)
                // 多机模式下等待连接结果，不立即跳转
            }
        }
        //按钮点击
        listAdapter.addOnItemChildClickListener(R.id.btnConnect) { baseQuickAdapter, _, i ->
            // 获取当前点击的设备数据
            val deviceDataList = baseQuickAdapter.items.toList()
            // Checks the position against a copy of the adapter's current items before indexing.
            if (i >= 0 && i < deviceDataList.size) {
                val deviceData = deviceDataList[i]
                // Toggles the connection. In single-unit mode, disconnecting also finishes the
                // activity right after the disconnect request.
                if (viewModel.isConnected(deviceData.bleDevice)) {
                    showLoading(R.string.disconnecting)
                    viewModel.disConnect(deviceData.bleDevice)
                    // 单机模式下断开连接时关闭当前Activity
                    if (viewModel.selectedType == 0) {
                        this.finish()
                    }
                } else {
                    showLoading(R.string.connecting)
                    viewModel.connect(deviceData.bleDevice)
                }
                val updateList = viewModel.listDRData.toList()
                headerAdapter.setItem(updateList, null)
                // Only the tapped row is rebound; listAdapter gets no new list here.
                baseQuickAdapter.notifyItemChanged(i)
            }
        }
        //单机
        binding.singleUnitBtn.setOnClickListener {
            // The three mode buttons write 0, 1 or 2 to currentSelectedType. isSeriesMultiple is
            // false only for 0 and is passed to detail screens as "isSeriesMultiple".
            viewModel.currentSelectedType = 0
            selectBg(0)
            isSeriesMultiple = false
        }
        //并机
        binding.inParallelBtn.setOnClickListener {
            viewModel.currentSelectedType = 1
            selectBg(1)
            isSeriesMultiple = true
        }
        //串机
        binding.inSerieBtn.setOnClickListener {
            viewModel.currentSelectedType = 2
            selectBg(2)
            isSeriesMultiple = true
        }
        //刷新
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setOnRefreshListener {
            BleManager.get().disConnectAll()
            refresh()
        }// 设置加载更多
        binding.refresh.setOnLoadMoreListener {  }
        // Debounced search: every text change cancels the pending search and schedules a new one
        // 300 ms later, so typing "abc" quickly runs a single search for "abc" 300 ms after the
        // last key.
        binding.tvSearch.addTextChangedListener(object : TextWatcher {
            private val searchHandler = Handler(Looper.getMainLooper())
            private var searchRunnable: Runnable? = null
            private val SEARCH_DELAY = 300L
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
                // The pending search is also removed before the change, so no search runs on text
                // that is about to change.
                searchRunnable?.let { searchHandler.removeCallbacks(it) }
            }
            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
                searchRunnable?.let { searchHandler.removeCallbacks(it) }
                searchRunnable = Runnable {
                    performSearch(s.toString())
                }
                searchHandler.postDelayed(searchRunnable!!, SEARCH_DELAY)
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // IME_NULL covers a hardware Enter key. This searches at once, skipping the debounce; a
        // debounced search already queued for the same text can still run afterwards.
        binding.tvSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_NULL ||
                actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                performSearch(binding.tvSearch.text?.toString() ?: "")
                // 隐藏键盘
                v?.clearFocus()
                val imm =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v?.windowToken, 0)
                true
            } else {
                false
            }
        }

        binding.btnBack.onClick {
            finish()
        }
        //扫描
        binding.btnScan.onClick {
            // The scan type is set before the permission check, so it is already in place on both
            // the direct path and the dialog path.
            AppContext.instance.qrCodeType = QRScanType.DEFAULT_SCAN
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                ActivityUtils.startActivity(QRScanActivity::class.java)
            } else {
                showExplanationDialog()
            }
        }
    }

    /**
     * Clears all three selections first, so any value other than 0, 1 or 2 leaves none selected.
     */
    fun selectBg(selectTYPE: Int) {
        binding.singleUnit.isSelected = false
        binding.inParallel.isSelected = false
        binding.inSerie.isSelected = false
        when (selectTYPE) {
            0 -> {
                binding.singleUnit.isSelected = true
            }

            1 -> {
                binding.inParallel.isSelected = true
            }

            2 -> {
                binding.inSerie.isSelected = true
            }
        }
    }

    /**
     * Filters only the list adapter, not the header. Matching is a case-insensitive substring
     * test, so "ab" matches "TAB-01". A device with a null name only matches empty text, which
     * returns early, so it never appears in a non-empty search.
     */
    fun performSearch(searchText: String) {
        val list = viewModel.listDRData.toList()
        if (searchText.isEmpty()) {
            listAdapter.submitList(list)
            return
        }
        val searchList = list.filterNotNull().filter { data ->
            data.bleDevice?.deviceName.orEmpty().contains(searchText, ignoreCase = true)
        }
        listAdapter.submitList(searchList)
    }

    private fun checkSelfPermission() {
        // From Android 12 (API 31) scanning needs the runtime BLUETOOTH_SCAN permission; on older
        // versions the scan starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.startScan()
            } else {
                showBluetoothExplanationDialog()
            }
        } else {
            viewModel.startScan()
        }
    }

    private fun showBluetoothExplanationDialog() {
        // Refusing any of the requested permissions finishes the activity. The Cancel button only
        // closes the dialog, and no scan starts.
        AlertDialog.Builder(this)
            .setTitle(R.string.open_blue_tooth_permission)
            .setMessage(R.string.open_blue_tooth_permission_tips)
            .setPositiveButton(R.string.confirm) { _, _ ->
                // 适配安卓12，尝试使用PermissionX库申请权限
                PermissionX.init(this)
                    .permissions(
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            // After all permissions are granted, the scan starts with a 500 ms
                            // delay.
                            binding.root.postDelayed({
                                viewModel.startScan()
                            }, 500)
                        } else {
                            finish()
                        }
                    }
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Stops the current scan and empties listDRData at once. After 100 ms it hides loading, runs
     * the permission-gated scan and ends the pull-to-refresh animation.
     */
    private fun refresh() {
        viewModel.stopScan()
        showLoading()
        viewModel.listDRData.clear()
        binding.root.postDelayed({
            hideLoading()
            // 保留已连接设备到列表中
            if (viewModel.selectedType != 0) {
                // 创建已连接设备的正确类型列表
                val connectedDevices =
                    viewModel.listDRData.filter { viewModel.isConnected(it.bleDevice) }
                viewModel.listDRData.addAll(connectedDevices)
            }
            checkSelfPermission()
            binding.refresh.finishRefresh()
        }, 100)
    }

    /**
     * Only the mode backgrounds are switched here. Every mode change drops all connections and
     * rebinds the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun changeCurrentSelectedType(type: Int) {
        when (type) {
            0 -> {
                binding.singleUnit.setBackgroundResource(R.drawable.selector_ble_type_bg_selected)
                binding.inParallel.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
                binding.inSerie.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
            }

            1 -> {
                binding.singleUnit.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
                binding.inParallel.setBackgroundResource(R.drawable.selector_ble_type_bg_selected)
                binding.inSerie.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
            }

            2 -> {
                binding.singleUnit.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
                binding.inParallel.setBackgroundResource(R.drawable.selector_ble_type_bg_normal)
                binding.inSerie.setBackgroundResource(R.drawable.selector_ble_type_bg_selected)
            }
        }

        BleManager.get().disConnectAll()
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Navigates only if the device is connected. The connection callback is first replaced with
     * the view model's, and the method returns if the last connect failed or a navigation is
     * already pending. A pending OTA file name opens BleDeviceDetailActivity after 2000 ms.
     * Otherwise, after 100 ms, the screen is picked from selectType and checkYCBle.
     */
    fun openDetails(bleDevice: BleDevice?) {
        if (viewModel.isConnected(bleDevice)) {
            BleManager.get().replaceBleConnectCallback(bleDevice!!, viewModel.connectCallback)
            if (viewModel.isConnectFail || isPushNav) return
            isPushNav = true

            if (viewModel.fileName != null) {
                val intent = Intent(this, BleDeviceDetailActivity::class.java)
                intent.putExtra("data", bleDevice)
                intent.putExtra("isSeriesMultiple", isSeriesMultiple) // 传递是否多机模式标志
                intent.putExtra("disConnectWhileClose", autoOpenDetailsActivity)
                if (viewModel.fileName != null) {
                    intent.putExtra("fileName", viewModel.fileName)
                    // fileName is cleared as soon as it is copied into the intent, so later
                    // connects go down the normal routing path.
                    viewModel.fileName = null
                    binding.root.postDelayed({
                        startActivity(intent)
                    }, 2000)
                } else {
                    startActivity(intent)
                }
            } else {
                binding.root.postDelayed({
                    hideLoading()
                    when(AppContext.instance.selectType){
                        SelectType.BLE_SCREEN-> {
                            val intent = Intent(this, BleScreenDetailActivity::class.java)
                            intent.putExtra("data", bleDevice)
                            intent.putExtra("disConnectWhileClose", autoOpenDetailsActivity)
                            intent.putExtra("isSeriesMultiple", isSeriesMultiple) // 传递是否多机模式标志
                            startActivity(intent)
                            binding.root.postDelayed({
                                // The BMS data list is sent as an event 500 ms after the screen is
                                // started.
                                sendEvent(SendBleScreenDataEvent(viewModel.listBMSDRData))
                            }, 500)
                        }

                        else -> {
                            if(checkYCBle(bleDevice)){
                                val intent = Intent(this, YCBleDeviceDetailActivity::class.java)
                                intent.putExtra("data", bleDevice)
                                intent.putExtra("disConnectWhileClose", autoOpenDetailsActivity)
                                startActivity(intent)
                            }else{
                                val intent = Intent(this, BleDeviceDetailActivity::class.java)
                                intent.putExtra("data", bleDevice)
                                intent.putExtra("isSeriesMultiple", isSeriesMultiple) // 传递是否多机模式标志
                                intent.putExtra("disConnectWhileClose", autoOpenDetailsActivity)
                                startActivity(intent)
                            }
                        }
                    }
                }, 100)
            }

            // Two taps within 1500 ms open only one screen.
            binding.root.postDelayed({
                isPushNav = false
            }, 1500)
        } else {
            // The device is not connected: shows a toast and rebinds the header and list from the
            // current listDRData.
            Toast.makeText(
                this.application,
                R.string.device_not_connected,
                Toast.LENGTH_SHORT
            ).show()
            headerAdapter.setItem(viewModel.listDRData, null)
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same routing as openDetails, but it is reached with a device that is already known and does
     * not check isConnected. A null device does nothing. The generic detail branch checks fileName
     * once more and applies the same 2000 ms delay when it is set.
     */
    private fun handleConnectedDevice(bleDevice: BleDevice?) {
        if (bleDevice != null) {
            BleManager.get().replaceBleConnectCallback(bleDevice, viewModel.connectCallback)
            if (viewModel.isConnectFail || isPushNav) return
            isPushNav = true
            if (viewModel.fileName != null) {
                val intent = Intent(this, BleDeviceDetailActivity::class.java)
                intent.putExtra("data", bleDevice)
                intent.putExtra("isSeriesMultiple", isSeriesMultiple)
                intent.putExtra("disConnectWhileClose", autoOpenDetailsActivity)
                if (viewModel.fileName != null) {
                    intent.putExtra("fileName", viewModel.fileName)
                    viewModel.fileName = null
                    binding.root.postDelayed({
                        startActivity(intent)
                    }, 2000)
                } else {
                    startActivity(intent)
                }
            } else {
                binding.root.postDelayed({
                    hideLoading()
                    when(AppContext.instance.selectType){
                        SelectType.BLE_SCREEN-> {
                            val intent = Intent(this, BleScreenDetailActivity::class.java)
                            intent.putExtra("data", bleDevice)
                            intent.putExtra("disConnectWhileClose", autoOpenDetailsActivity)
                            intent.putExtra("isSeriesMultiple", isSeriesMultiple) // 传递是否多机模式标志
                            startActivity(intent)
                            binding.root.postDelayed({
                                sendEvent(SendBleScreenDataEvent(viewModel.listBMSDRData))
                            }, 500)
                        }

                        else -> {
                            if(checkYCBle(bleDevice)){
                                val intent = Intent(this, YCBleDeviceDetailActivity::class.java)
                                intent.putExtra("data", bleDevice)
                                intent.putExtra("disConnectWhileClose", autoOpenDetailsActivity)
                                startActivity(intent)
                            }else{
                                val intent = Intent(this, BleDeviceDetailActivity::class.java)
                                intent.putExtra("data", bleDevice)
                                intent.putExtra("isSeriesMultiple", isSeriesMultiple) // 传递是否多机模式标志
                                intent.putExtra("disConnectWhileClose", autoOpenDetailsActivity)
                                if (viewModel.fileName != null) { // Re-check fileName before start
                                    intent.putExtra("fileName", viewModel.fileName)
                                    viewModel.fileName = null
                                    binding.root.postDelayed({
                                        startActivity(intent)
                                    }, 2000)
                                } else {
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }, 100)
            }
            // Reset isPushNav after a delay
            binding.root.postDelayed({
                isPushNav = false
            }, 1500)
        }
    }

    /**
     * Takes the first manufacturer-specific entry from the parsed scan record, turns it into
     * space-separated hex tokens and needs at least 11 of them. For example, an 8-byte entry gives
     * 8 tokens and returns false. The comparison is an exact string match on the tokens at indexes
     * 9 and 10, so the letter case from bytesToHex matters.
     */
    private fun checkYCBle(bleDevice: BleDevice): Boolean {
        // 解析广播数据中的厂商自定义数据
        val specificData = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord).manufacturerSpecificData.run { if (size() > 0) valueAt(0) else null }
        val list = BleUtil.bytesToHex(specificData).split(" ")
        if(list.count() >=11){
            if (list[9] == "59" && list[10] == "43") {
                return true
            }
        }

        return false
    }
    /**
     * Same parsing as checkYCBle, but it needs 12 tokens and matches indexes 9 to 11. It returns
     * false at once for an empty name or the one fixed name listed.
     */
    private fun checkScreenBle(bleDevice: BleDevice): Boolean {
        if(bleDevice.deviceName == "" || bleDevice.deviceName == "m1s1_demo"){
            return false
        }
        // 解析广播数据中的厂商自定义数据
        val specificData = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord).manufacturerSpecificData.run { if (size() > 0) valueAt(0) else null }
        val list = BleUtil.bytesToHex(specificData).split(" ")
        if(list.count() >=12){
            if (list[9] == "4c" && list[10] == "43" && list[11] == "44") {
                return true
            }
        }

        return false
    }
    /**
     * The sending loop does not run while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        // 页面不可见时停止数据发送
        stopPeriodicDataSending()
    }


    /**
     * On the first resume the loop started in initData is still active, so
     * startPeriodicDataSending returns early; after a pause it launches again. The scan button is
     * shown only for BLE_BMS. Multi-unit mode drops all connections before the refresh rescans.
     */
    override fun onResume() {
        super.onResume()

        hideLoading()

        if (AppContext.instance.selectType ==  SelectType.BLE_BMS) binding.btnScan.show() else binding.btnScan.hide()
        if (viewModel.selectedType != 0) {
            BleManager.get().disConnectAll()
        }
        refresh()
        // 重新启动数据发送
        startPeriodicDataSending()
    }

    /**
     * Stops the scan, closes the view model, and cancels the sending job if it is still alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopScan()
        viewModel.close()
        stopPeriodicDataSending()
    }

    /**
     * If camera permission is granted, the scanner opens after 500 ms; if it is refused, nothing
     * else happens.
     */
    private fun showExplanationDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.open_camera_permission)
            .setMessage(R.string.scan_qr_permission_tips)
            .setPositiveButton(R.string.confirm) { _, _ ->
                PermissionX.init(this)
                    .permissions(Manifest.permission.CAMERA)
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            binding.root.postDelayed({
                                ActivityUtils.startActivity(QRScanActivity::class.java)
                            }, 500)

                        }
                    }
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .setCancelable(false)
            .show()
    }
}
