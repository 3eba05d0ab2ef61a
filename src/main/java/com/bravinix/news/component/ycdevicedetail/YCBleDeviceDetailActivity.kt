/*
 * Hosts the two-page charger screen and runs its Bluetooth session through the view model.
 * initData takes the device from the intent, then opens notifications, reads settings and starts
 * polling after staggered delays. Page events turn into writes, and a disconnect event for this
 * device stops polling and closes the screen. upgradeFirmware downloads the file and only then
 * hands it to the view model. onDestroy stops both timers and disconnects if the opener asked for
 * that.
 */
package com.bravinix.news.component.ycdevicedetail

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.bhm.ble.BleManager
import com.bhm.ble.device.BleDevice
import com.bravinix.news.R
import com.bravinix.news.config.Config
import com.bravinix.news.databinding.ActivityYcDeviceDetailBinding
import com.bravinix.news.entity.bluetooth.MessageEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SendPwdChangedEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.helper.HttpHelper
import com.drake.channel.receiveEvent
import framework.base.activity.BaseVbVmActivity

/**
 * 充电球(YC)设备详情：首页(YCHomeFragment)显示实时数据，设置页(YCSettingFragment)写参数、改密码、升级。
 * 两个页面发出的 SendDataChangedEvent / SendPwdChangedEvent 在这里写给设备；每 3 秒轮询一次实时数据。
 */
class YCBleDeviceDetailActivity : BaseVbVmActivity<ActivityYcDeviceDetailBinding, YCBleDeviceDetailViewModel>() {

    companion object {
        const val TAG = "YCBleDeviceDetailActivity"

        // 实时数据轮询间隔
        const val REFRESH_INTERVAL = 3000L
    }

    /**
     * Reposts itself on the root view until removeCallbacks runs on disconnect or destroy. During
     * an upgrade readRealTimeData returns early, so the loop keeps ticking but sends nothing.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            viewModel.readRealTimeData()
            binding.root.postDelayed(this, REFRESH_INTERVAL)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // There are two pages, and swiping is off, so only the tab buttons change pages. The page
        // callback keeps the tab highlight in step.
        binding.pager.adapter = YCBleTabBarAdapter(this, 2)
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
    }

    override fun initData() {
        // Without a device extra the screen closes, and return leaves initData before any
        // view-model setup.
        val bleDevice: BleDevice = intent.getParcelableExtra("data") ?: run {
            finish()
            return
        }
        viewModel.init(bleDevice, intent.getBooleanExtra("disConnectWhileClose", false))
        binding.tvContentName.text = bleDevice.deviceName
        binding.tvContentStatus.setText(R.string.connect_success)

        viewModel.hideloading.observe(this) {
            hideLoading()
        }
        viewModel.progressMsg.observe(this) {
            showLoading(it)
        }

        // notify 打开后再读数据
        binding.root.postDelayed({
            // The nested delays put notify at 300 ms, the settings read at 800 ms and the first
            // real-time poll at 1300 ms after initData, so notify is opened before any read goes
            // out.
            viewModel.notifyListener()
            binding.root.postDelayed({ viewModel.readSettingData() }, 500)
            binding.root.postDelayed(refreshRunnable, 1000)
        }, 300)

        // 首页、设置页的写参数
        receiveEvent<SendDataChangedEvent> {
            // Writes are ignored during an upgrade so they cannot mix with firmware frames.
            // isSetting decides whether the confirming reply shows the sent tip.
            if (viewModel.isOTAUpdate) return@receiveEvent
            showLoading()
            viewModel.isSetting = it.isSetting
            viewModel.writeData(it.data)
        }
        // 修改密码
        receiveEvent<SendPwdChangedEvent> {
            showLoading()
            // Always set, so a confirmed password write always shows the send-success tip.
            viewModel.isSetting = true
            viewModel.writeData(it.data)
        }
        // 断开连接
        receiveEvent<MessageEvent> {
            // Events that carry no BleDevice, or carry another device, are ignored.
            val device = it.data as? BleDevice ?: return@receiveEvent
            if (device.deviceAddress == viewModel.bleDevice.deviceAddress) {
                binding.root.removeCallbacks(refreshRunnable)
                hideLoading()
                if (viewModel.isOTAUpdate) {
                    // A drop during an upgrade runs the upgrade cleanup before the screen closes.
                    UpgradeFailedCleanup(viewModel).run()
                }
                binding.tvContentStatus.setText(R.string.device_not_connected)
                shortToast(R.string.device_not_connected)
                finish()
            }
        }
    }

    override fun initListeners() {
        binding.btnBack.onClick { finish() }
        // Passing false switches pages without animation.
        binding.llHome.onClick { binding.pager.setCurrentItem(0, false) }
        binding.llSetting.onClick { binding.pager.setCurrentItem(1, false) }
    }

    private fun selectTab(position: Int) {
        binding.iconHome.isSelected = position == 0
        binding.tvHome.isSelected = position == 0
        binding.iconSetting.isSelected = position == 1
        binding.tvSetting.isSelected = position == 1
    }

    /**
     * 下载固件(Config.FIRMWARE_ENDPOINT<code>.bin)到 cacheDir，然后开始升级
     */
    fun upgradeFirmware(code: String) {
        showLoading()
        // startUpgrade later opens File(cacheDir, code), so the download must end up there under
        // that name.
        val url = "${Config.FIRMWARE_ENDPOINT}$code.bin"
        HttpHelper.getInstance().onDownloadFirmware(this, code, url, object : HttpHelper.HttpCallBack {
            override fun onSuccess(iCode: Int, strResultInfo: Any) {
                // Both callbacks switch to the UI thread before touching views or the view model.
                runOnUiThread {
                    viewModel.startUpgrade(code, cacheDir)
                }
            }

            override fun onError(iCode: Int, strErrorInfo: String) {
                runOnUiThread {
                    hideLoading()
                    shortToast(R.string.ble_code_error)
                }
            }
        })
    }

    override fun onDestroy() {
        binding.root.removeCallbacks(refreshRunnable)
        // Also stops pending firmware chunks, which are posted on the view model's handler.
        viewModel.uploadTimerHandler.removeCallbacks(viewModel.uploadTimerRunnable)
        // Disconnects only when the opener passed disConnectWhileClose as true; otherwise the link
        // stays up.
        if (viewModel.disConnectWhileClose) {
            BleManager.get().disConnect(viewModel.bleDevice)
        }
        super.onDestroy()
    }
}
