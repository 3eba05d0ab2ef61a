/*
 * Sends Wi-Fi credentials to a module over Bluetooth. The user picks a scanned network and enters
 * a password, and the activity writes a JSON command through BindWifiDeviceVM and starts a
 * timeout. Replies come back from the view model as hideloading, a boolean bind-result flow and a
 * flow of failure codes. Each of these removes the 60-second timeout runnable posted on the root
 * view. A successful bind stores the device name as IotKt.deviceSn, opens the device detail screen
 * and closes this one.
 */
package com.bravinix.news.component.wifi.bindwifidevice

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bhm.ble.device.BleDevice
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.bravinix.news.R
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import com.bravinix.news.component.wifi.findwifidevice.WifiKit
import com.bravinix.news.component.wifi.findwifidevice.WifiListAdapter
import com.bravinix.news.databinding.ActivityBindWifiDeviceBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.permissionx.guolindev.PermissionX
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

/**
 * 配网页面：选择 2.4GHz WiFi 并输入密码，通过蓝牙(fff2)以 JSON 发给 WiFi 模块，
 * 模块回复(fff1)成功后由 BindWifiDeviceVM 绑定到当前账号，然后打开设备详情。
 */
class BindWifiDeviceActivity : BaseVbVmActivity<ActivityBindWifiDeviceBinding, BindWifiDeviceVM>() {

    companion object {
        const val TAG = "BindWifiDeviceActivity"

        // 模块在这段时间内没有回复则提示超时
        const val PAIR_TIMEOUT = 60_000L
    }

    /**
     * Read once from the "data" extra. In this file the view model is given a device only when
     * this extra is present.
     */
    private var bleDevice: BleDevice? = null

    private val wifiListAdapter = WifiListAdapter()

    private var wifiDialog: AlertDialog? = null

    /**
     * Lazy, so the system service is looked up on first use, after the activity is attached.
     */
    private val wifiManager by lazy {
        applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * Only ends the loading state and shows a toast; the command is not resent.
     */
    private val timeoutRunnable = Runnable {
        hideLoading()
        shortToast(R.string.wifi_timeout)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle(R.string.pair_wifi_dev)
    }

    override fun initData() {
        bleDevice = intent.getParcelableExtra("data")
        bleDevice?.let {
            binding.tvWillAddDev.text = it.deviceName
            viewModel.setBleDevice(it)
            // Subscribes to the module's replies before any config can be written.
            viewModel.notifyListener()
        }

        viewModel.hideloading.observe(this) {
            binding.root.removeCallbacks(timeoutRunnable)
            hideLoading()
        }

        // 绑定结果：true 打开设备详情，false 为设备已被其他账号绑定
        lifecycleScope.launch {
            viewModel.data.collect { success ->
                binding.root.removeCallbacks(timeoutRunnable)
                hideLoading()
                if (success) {
                    // The Bluetooth device name serves as the serial number for the detail screen.
                    IotKt.deviceSn = bleDevice?.deviceName
                    ActivityUtils.startActivity(IOTDeviceDetailActivity::class.java)
                    finish()
                } else {
                    shortToast(R.string.wifi_fail_206)
                }
            }
        }

        // 模块回复的失败码
        lifecycleScope.launch {
            viewModel.failMessage.collect { code ->
                binding.root.removeCallbacks(timeoutRunnable)
                hideLoading()
                // Codes 201 to 205 each have their own message. Any other code, and a false bind
                // result, show the 206 text.
                when (code) {
                    201 -> shortToast(R.string.wifi_fail_201)
                    202 -> shortToast(R.string.wifi_fail_202)
                    203 -> shortToast(R.string.wifi_fail_203)
                    204 -> shortToast(R.string.wifi_fail_204)
                    205 -> shortToast(R.string.wifi_fail_205)
                    else -> shortToast(R.string.wifi_fail_206)
                }
            }
        }
    }

    override fun initListeners() {
        binding.btnBack.onClick { finish() }

        binding.btnScan.onClick { scanWifi() }

        binding.wifiName.onClick { scanWifi() }

        binding.pair.onClick {
            // The checks run in order: no network name, empty password, then a password under 8
            // characters. A 7-character password stops at the third check, and only input that
            // passes all three is sent.
            val ssid = binding.wifiName.text?.toString() ?: ""
            val password = binding.password.text?.toString() ?: ""
            if (ssid.isEmpty()) {
                shortToast(R.string.select_wifi)
            } else if (password.isEmpty()) {
                shortToast(R.string.please_enter_password)
            } else if (password.length < 8) {
                shortToast(R.string.wifi_password_at_least_8)
            } else {
                sendWifiConfig(ssid, password)
            }
        }

        wifiListAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let {
                // Only the SSID text is taken, and the dialog closes even when getItem returns
                // null.
                binding.wifiName.text = it.SSID
            }
            wifiDialog?.dismiss()
        }
    }

    /**
     * 把 WiFi 名称和密码以 JSON 写给模块，结果由 notify 回调给 BindWifiDeviceVM
     */
    private fun sendWifiConfig(ssid: String, password: String) {
        showLoading()
        // LinkedHashMap keeps insertion order, so the JSON is written as cmd, ssid, password.
        val config: MutableMap<String, String> = LinkedHashMap()
        config["cmd"] = "set_wifi_config"
        config["ssid"] = ssid
        config["password"] = password
        // Kotlin's toByteArray encodes the JSON text as UTF-8.
        viewModel.writeData(GsonUtils.toJson(config).toByteArray())
        // Removing before posting restarts the timeout, so a repeated tap leaves one pending
        // timer, not two.
        binding.root.removeCallbacks(timeoutRunnable)
        binding.root.postDelayed(timeoutRunnable, PAIR_TIMEOUT)
    }

    /**
     * 扫描附近 WiFi（需要定位权限），只列出 2.4GHz 热点
     */
    private fun scanWifi() {
        // With Wi-Fi off the user is told, and no permission prompt appears.
        if (!wifiManager.isWifiEnabled) {
            shortToast(R.string.please_turn_on_wifi)
            return
        }
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    @Suppress("DEPRECATION")
                    wifiManager.startScan()
                    showWifiList()
                }
            }
    }

    private fun showWifiList() {
        // An empty list after WifiKit.sortList, including when there are no scan results at all,
        // shows the 2.4 GHz-only tip and opens no dialog.
        val list = WifiKit.sortList(wifiManager.scanResults ?: emptyList())
        if (list.isEmpty()) {
            shortToast(R.string.only_supports_2_4GHz_wifi)
            return
        }
        wifiListAdapter.submitList(list)
        // Each dialog gets a new RecyclerView that shares the one adapter. wifiDialog keeps the
        // latest dialog so an item click can dismiss it.
        val recyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@BindWifiDeviceActivity)
            adapter = wifiListAdapter
        }
        wifiDialog = AlertDialog.Builder(this)
            .setTitle(R.string.select_wifi)
            .setView(recyclerView)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onDestroy() {
        // Removes a pending timeout so it cannot show a toast after the screen is gone.
        binding.root.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }
}
