/*
 * Screen for binding a networked device: the user types or scans a serial code, adds an optional
 * nickname, and submitting passes both to IOTAddNetDeviceViewModel. Scanning first sets the shared
 * scan type in AppContext and checks the camera permission, showing an explanation dialog when it
 * is missing. Scan results come back as ScanChangedEvent, and a true value from the view model's
 * bind flow opens IOTDeviceDetailActivity.
 */
package com.bravinix.news.component.addnetdevice

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.iot.deviceName
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import com.bravinix.news.component.qrscan.QRScanActivity
import com.bravinix.news.constant.QRScanType
import com.bravinix.news.databinding.ActivityAddNetDeviceBinding
import com.bravinix.news.event.ScanChangedEvent
import com.bravinix.news.ext.onClick
import com.drake.channel.receiveEvent
import com.permissionx.guolindev.PermissionX
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

class IOTAddNetDeviceActivity : BaseVbVmActivity<ActivityAddNetDeviceBinding, IOTAddNetDeviceViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
        setTitle(R.string.add_device)
    }

    override fun initData() {
        // Events can arrive from any scan mode, so the type check stops results from other modes
        // from overwriting the code field.
        receiveEvent<ScanChangedEvent> { event ->
            when(AppContext.instance.qrCodeType){
                QRScanType.ONLY_NAME_SCAN -> {
                    binding.deviceCode.setText(event.deviceId)
                }
                else -> {}
            }
        }

        // Started once in initData. The shared flow keeps no replay, so a result emitted while
        // nothing collects is lost. A false value needs no handling here because the view model
        // shows the error toast.
        lifecycleScope.launch {
            viewModel.isBindSuccessful.collect{
                if (it){
                    ActivityUtils.startActivity(IOTDeviceDetailActivity::class.java)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        binding.scanBtn.setOnClickListener {
            // Set before the permission check, so the type is already ONLY_NAME_SCAN when the
            // result event arrives, whichever path opens the scanner.
            AppContext.instance.qrCodeType = QRScanType.ONLY_NAME_SCAN
            val checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                ActivityUtils.startActivity(QRScanActivity::class.java)
            }else{
                showExplanationDialog()
            }
        }

        binding.primary.setOnClickListener {
            // Both trimmed values are stored in the top-level deviceSn and deviceName properties
            // from the iot package before binding starts. An empty nickname is sent as an empty
            // string.
            deviceSn = binding.deviceCode.text.toString().trim()
            deviceName = binding.nickname.text.toString().trim()
            deviceSn?.let { it1 -> viewModel.isBindDevice(it1,deviceName?:"") }
        }
    }

    private fun showExplanationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.open_camera_permission)
        builder.setMessage(R.string.scan_qr_permission_tips)
        builder.setPositiveButton(R.string.confirm) { _, _ ->
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        binding.root.postDelayed({ ActivityUtils.startActivity(QRScanActivity::class.java) }, 100)
                    } else {
                        // A denied request closes this whole screen, not just the dialog.
                        this.finish()
                    }
                }
        }
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        // The dialog cannot be dismissed by back or outside taps, so it closes only through a
        // button. Cancel dismisses it without requesting anything.
        builder.setCancelable(false)
        builder.show()
    }

    companion object {
        const val TAG = "ChooseModeActivity"
    }
}
