/*
 * Shows the current user's remote devices, Wi-Fi or GPS depending on the app-wide selected type,
 * and lets them refresh, add, unbind, renew, share or open a device. onResume asks the view model
 * for page 1, and the data flow collected in initData fills the adapter: page 1 replaces the list
 * and later pages append. Events posted elsewhere reload page 1, and logout closes the screen.
 * Opening a device copies its fields into AppContext and top-level properties before the detail
 * screen starts. initListeners reads the adapter created in initData, so initData must run first.
 */
package com.bravinix.news.component.netdevice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.addnetdevice.IOTAddNetDeviceActivity
import com.bravinix.news.component.iot.deviceName
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.iot.productKey
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import com.bravinix.news.component.renew.RenewActivity
import com.bravinix.news.component.wifi.findwifidevice.FindWifiDeviceActivity
import com.bravinix.news.constant.SelectType
import com.bravinix.news.databinding.ActivityNetDeviceBinding
import com.bravinix.news.event.AddNetDeviceEvent
import com.bravinix.news.event.LogoutEvent
import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.bravinix.news.ext.onClick
import com.drake.channel.receiveEvent
import com.king.zxing.util.CodeUtils
import dialog.QrCodeDialog
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch
import setting.commonfaults.KnowledgeDetailActivity
import rentaza.dialog.SuperDialog

/**
 * 远程设备
 */
class IOTDeviceActivity : BaseVbVmActivity<ActivityNetDeviceBinding, IOTDeviceViewModel>() {

    /**
     * Assigned only in initData; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: IOTDeviceAdapter

    companion object {
        /**
         * Passes the type as the "device_type" extra, while this screen takes its working type
         * from AppContext.
         */
        fun start(activity: Activity, device: SelectType) {
            val intent = Intent(activity, IOTDeviceActivity::class.java)
            intent.putExtra("device_type", device)
            activity.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The spinner stays up until the first emission of viewModel.data, whose collector calls
        // hideLoading.
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title follows a type change made elsewhere; any type other
        // than these two leaves the title as it was.
        if (AppContext.getInstance().selectType === SelectType.WIFI_DEV) {
            binding.tvTitle.text = getString(R.string.home_wifi_title)
        } else if (AppContext.getInstance().selectType === SelectType.GPS_DEV) {
            binding.tvTitle.text = getString(R.string.remote_device)
        }
        // Reloading page 1 on each return picks up changes made on the add, renew or detail
        // screens.
        viewModel.loadMore(1)
    }

    override fun initData() {
        viewModel.currentSelectType = AppContext.getInstance().selectType
        adapter = IOTDeviceAdapter(viewModel)
        binding.list.adapter = adapter
        lifecycleScope.launch {
            viewModel.data.collect { data ->
                hideLoading()
                // A pageSize of 1 means the first page. For example, loadMore(1) returning no
                // devices clears the list and offers the bind prompt.
                if (viewModel.pageSize == 1) {
                    if (data.isEmpty()) {
                        presentBindTips()
                    }
                    adapter.submitList(data)
                } else {
                    adapter.addAll(data)
                }
                // An empty page sets noMore, so the footer reports that there is no more data.
                processRefreshAndLoadMoreStatus(true, data.isEmpty())
            }
        }
        // Adding a device or changing a plate elsewhere reloads the first page.
        receiveEvent<AddNetDeviceEvent> {
            viewModel.loadMore(1)
        }
        receiveEvent<LogoutEvent> {
            finish()
        }
        receiveEvent<RefreshNetPalteChangedEvent> {
            viewModel.loadMore(1)
        }
        // Builds a 200 px QR code of the share link, with the app logo overlaid at 0.4 scale. The
        // !! throws if a null code is posted.
        viewModel.shareDeviceCode.observe(this) {
            val shareInfo = "https://share.example/?invite=$it"
            val qrCodeBitmap = CodeUtils.createQRCode(shareInfo, 200, ImageUtils.getBitmap(R.mipmap.app_logo), 0.4f)
            val dialog = QrCodeDialog.newInstance()
            dialog.setQrCodeBitmap(qrCodeBitmap)
            dialog.setInvitationCode(it!!)
            dialog.cancelClick {
                dialog.dismiss()
            }
            dialog.show(supportFragmentManager, QrCodeDialog.TAG)
        }
    }

    private fun presentBindTips() {
        // Every empty first page, including those loaded on resume, calls this, so the guard keeps
        // dialogs from stacking.
        if (SuperDialog.isDialogExists(supportFragmentManager)) {
            return
        }
        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(R.string.friend_tips)
            .setMessageRes(R.string.empty_device_tips)
            .setOnClickListener {
                // On confirm, sends the user to Wi-Fi discovery or to GPS device adding, following
                // the current type.
                if (AppContext.getInstance().selectType === SelectType.WIFI_DEV) {
                    ActivityUtils.startActivity(FindWifiDeviceActivity::class.java)
                } else if (AppContext.getInstance().selectType === SelectType.GPS_DEV) {
                    ActivityUtils.startActivity(IOTAddNetDeviceActivity::class.java)
                }
            }
            .show()
    }

    override fun initListeners() {
        binding.btnBack.onClick { finish() }
        // The row is looked up in viewModel.devices by adapter position, so that list and the
        // adapter rows must stay in the same order. Unbinding waits for confirmation.
        adapter.addOnItemChildClickListener(R.id.unbinding) { adapter, view, position ->
            val model = viewModel.devices[position]
            SuperDialog.newInstance(supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.unbind_device_tips)
                .setOnClickListener {
                    viewModel.unBindingDevice(model)
                }
                .show()
        }
        adapter.addOnItemChildClickListener(R.id.btn_renew) { adapter, view, position ->
            val model = adapter.items[position]
            // Throws if the serial is null, whereas the share action below simply skips a device
            // with no serial.
            RenewActivity.start(this, model.deviceSn!!)
        }
        adapter.addOnItemChildClickListener(R.id.btn_share) { adapter, view, position ->
            val model = viewModel.devices[position]
            if (model.deviceSn != null) {
                viewModel.shareDevice(model.deviceSn!!)
            }
        }
        adapter.addOnItemChildClickListener(R.id.enter) { adapter, view, position ->
            val model = viewModel.devices[position]
            // The intent carries no extras, so the detail screen receives the device only through
            // these shared values. They must be set before startActivity.
            AppContext.getInstance().applyEngineeringMode = true
            AppContext.getInstance().sign = model.deviceStatus
            AppContext.getInstance().plate = model.nickName
            AppContext.getInstance().deviceId = model.id
            val intent = Intent(this, IOTDeviceDetailActivity::class.java)
            deviceSn = model.deviceSn
            productKey = model.productKey
            deviceName = model.nickName
            AppContext.getInstance().softwareVersion = model.softwareVersion
            startActivity(intent)
        }
        // Paging is off, so only page 1 is ever requested.
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setOnRefreshListener {
            viewModel.loadMore(1)
            // Ends the load-more indicator 500 ms after the refresh starts. The refresh indicator
            // itself is closed by the data collector or by onError.
            binding.root.postDelayed({
                binding.refresh.finishLoadMore(500, true, false)
            }, 500)
        }
        binding.refresh.setOnLoadMoreListener { }
        binding.btnAdd.onClick {
            if (AppContext.getInstance().selectType === SelectType.WIFI_DEV) {
                ActivityUtils.startActivity(FindWifiDeviceActivity::class.java)
            } else if (AppContext.getInstance().selectType === SelectType.GPS_DEV) {
                ActivityUtils.startActivity(IOTAddNetDeviceActivity::class.java)
            }
        }
    }

    /**
     * On a failed request, both indicators end as failed so neither keeps spinning.
     */
    override fun onError() {
        super.onError()
        processRefreshAndLoadMoreStatus(false)
    }

    private fun processRefreshAndLoadMoreStatus(success: Boolean, noMore: Boolean = false) {
        // Both indicators close after a 500 ms delay, and load-more reuses the success flag.
        binding.refresh.finishRefresh(500, success, false)
        binding.refresh.finishLoadMore(500, success, noMore)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
