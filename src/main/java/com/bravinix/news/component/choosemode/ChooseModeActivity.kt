/*
 * Serves as the hub screen where the user picks a device mode, scans a QR code, opens settings or
 * the agreement pages, and toggles protocol agreement. Almost every entry point first passes
 * checkUserAgreement, which is gated on ProtocolUtils.isAgreeProtocol, and then a permission check
 * before it starts the next activity. initData subscribes to channel events and to the view
 * model's flows. Scan results are routed by device ID either to BleDeviceActivity or to view model
 * queries, whose answers come back on isBindSuccessful and isAlreadyBindWifi; versionData drives
 * the update dialog. The operations-mode row follows the loginType LiveData, which onResume
 * refreshes through updateLoginType.
 */
package com.bravinix.news.component.choosemode

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.ble.PermissionTools
import com.bravinix.news.component.bledevice.BleDeviceActivity
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.component.qrscan.QRScanActivity
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.component.wifi.findwifidevice.FindWifiDeviceActivity
import com.bravinix.news.constant.QRScanType
import com.bravinix.news.constant.SelectType
import com.bravinix.news.databinding.ActivityChooseModeBinding
import com.bravinix.news.entity.network.AppVersionModel
import com.bravinix.news.event.LoginSuccessEvent
import com.bravinix.news.event.ScanChangedEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import com.drake.channel.receiveEvent
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch
import setting.systemsetting.SystemSettingActivity
import rentaza.dialog.SuperDialog

class ChooseModeActivity : BaseVbVmActivity<ActivityChooseModeBinding, ChooseModeViewModel>() {
    companion object {
        const val TAG = "ChooseModeActivity"

        /**
         * Request code sent with the notification permission request so that its result can be
         * told apart from other permission results.
         */
        const val REQUEST_CODE_NOTIFICATION = 1001
    }

    /**
     * Counts taps on the maintenance button with no time window, so five taps spread over any
     * interval reach the threshold; it goes back to zero only once a fifth-tap action has run.
     */
    private var mClickTime = 0

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) on, so older versions
     * skip the request entirely, and nothing is asked when it is already granted.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE_NOTIFICATION)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Observed with this activity as lifecycle owner; only OPERATIONS shows the operations
        // row, while NORMAL and NOT_LOGIN both hide it.
        viewModel.loginType.observe(this) { loginType ->
            when (loginType) {
                PreferenceUtil.LoginType.OPERATIONS -> binding.llOperationMode.show()
                PreferenceUtil.LoginType.NORMAL -> binding.llOperationMode.hide()
                PreferenceUtil.LoginType.NOT_LOGIN -> binding.llOperationMode.hide()
            }
        }
    }

    override fun initData() {
        // Sets the agreement icon from the stored flag at startup; later toggles change it through
        // updateAgreeImgUI.
        binding.agreeImg.setImageResource(if (ProtocolUtils.isAgreeProtocol) R.drawable.icon_agree else R.drawable.icon_no_agree)
        // Routing depends on the order of checks: a 12-character ID such as "W21000000001" opens
        // BleDeviceActivity even though it has the W21 prefix, because the length test comes
        // first. A 6-character ID is dropped, other IDs with prefix W21 or W22 go to
        // queryDeviceInfoBySn, and anything else goes to isBindDevice.
        receiveEvent<ScanChangedEvent> {
            // Events from a name-only scan are ignored here; scanBtn sets DEFAULT_SCAN before
            // opening the scanner, so its own results pass this check.
            if (AppContext.instance.qrCodeType == QRScanType.ONLY_NAME_SCAN) {
                return@receiveEvent
            }

            // 扫码后注册设备
            if (it.deviceId.length == 12) {
                // The scanned ID is passed to the next screen as the "id" string extra.
                ActivityUtils.startActivity(Intent(Utils.getApp(), BleDeviceActivity::class.java).apply {
                    putExtra("id", it.deviceId)
                })
            } else if (it.deviceId.length == 6) {
                // 6 位设备号不处理
            } else if (it.deviceId.startsWith("W21") || it.deviceId.startsWith("W22")) {
                viewModel.queryDeviceInfoBySn(it.deviceId)
            } else {
                viewModel.isBindDevice(it.deviceId)
            }
        }

        // collect suspends for as long as the flow keeps emitting, so each flow gets its own
        // launch; with one coroutine the later collect calls would never be reached.
        // lifecycleScope cancels them when the activity is destroyed.
        lifecycleScope.launch {
            // Only a true emission opens the detail screen; false is ignored.
            viewModel.isBindSuccessful.collect { success ->
                if (success) {
                    ActivityUtils.startActivity(IOTDeviceDetailActivity::class.java)
                }
            }
        }
        lifecycleScope.launch {
            // Every emission opens a screen: true goes to the device detail, false to the Wi-Fi
            // device search.
            viewModel.isAlreadyBindWifi.collect { success ->
                if (success) {
                    ActivityUtils.startActivity(IOTDeviceDetailActivity::class.java)
                } else {
                    ActivityUtils.startActivity(FindWifiDeviceActivity::class.java)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.versionData.collect { data ->
                if (data.build != null) {
                    if (AppUtils.getAppVersionCode() < data.build!!) {
                        // toast tips to the user
                        this@ChooseModeActivity.checkAppUpdateToast(data)
                    }
                }
            }
        }
        // The update check runs only for a logged-in user; its result arrives through the
        // versionData collector launched above.
        if (PreferenceUtil.isLogin) {
            viewModel.checkUpdate()
        }

        // The login flag is read inside the delayed runnable, so the state 5000 ms after initData
        // decides whether the binding call runs, not the state at setup.
        binding.root.postDelayed({
            if (PreferenceUtil.isLogin) {
                viewModel.bindCidAndUserRelational()
            }
        }, 5000)
        binding.version.text = AppUtils.getAppVersionName()
        // Each login success event triggers a fresh user-info request.
        receiveEvent<LoginSuccessEvent> {
            viewModel.iotAppUserInfo()
        }
    }

    /**
     * isForce 0 builds the plain dialog, and any other value adds alertStyle. In both cases the
     * click handler opens the store only when the "googleStore" entry is present and non-empty;
     * otherwise it does nothing more.
     */
    fun checkAppUpdateToast(data: AppVersionModel) {
        if (data.isForce == 0) {
            SuperDialog.newInstance(supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessage("${getString(R.string.you_new_version)}${data.version}," + "${getString(R.string.you_new_version)}${data.updateContent}")
                .setOnClickListener {
                    // The ?. chain compared with == true treats a null map, a missing key and an
                    // empty string all as "no link".
                    if (data.downloadAddress?.get("googleStore")?.isNotEmpty() == true) {
                        goAppStore(data.downloadAddress?.get("googleStore"))
                    }
                }
                .show()
        } else {
            SuperDialog.newInstance(supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessage("${getString(R.string.you_new_version)}${data.version}," + "${getString(R.string.you_new_version)}${data.updateContent}")
                .alertStyle()
                .setOnClickListener {
                    if (data.downloadAddress?.get("googleStore")?.isNotEmpty() == true) {
                        goAppStore(data.downloadAddress?.get("googleStore"))
                    }
                }
                .show()
        }
    }

    /**
     * Opens the address with ACTION_VIEW; a null url leaves the intent's data unset.
     */
    private fun goAppStore(url: String?) {
        ActivityUtils.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                this.data = url?.let { Uri.parse(it) }
            }
        )
    }

    override fun initListeners() {
        // Hidden entry: the fifth tap triggers the action. If the agreement check fails, it
        // returns before the reset, so the count stays at five or more and each later tap retries
        // at once.
        binding.btnMaintenance.setOnClickListener {
            mClickTime++
            if (mClickTime >= 5) {
                if (!checkUserAgreement()) {
                    return@setOnClickListener
                }

                // Both logged-in types confirm the logout first. After confirming, the login
                // screen opens 1000 ms later. A user who is not logged in goes straight to the
                // login screen.
                if (PreferenceUtil.loginType == PreferenceUtil.LoginType.OPERATIONS) {
                    SuperDialog.newInstance(supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.log_out_tips)
                        .setOnClickListener {
                            PreferenceUtil.logout()
                            // Refreshes loginType so the observer hides the operations row as soon
                            // as the logout is confirmed.
                            viewModel.updateLoginType()
                            binding.root.postDelayed({
                                ActivityUtils.startActivity(OperationsLoginActivity::class.java)
                            }, 1000)
                        }
                        .show()
                } else if (PreferenceUtil.loginType == PreferenceUtil.LoginType.NORMAL) {
                    SuperDialog.newInstance(supportFragmentManager)
                        .setTitleRes(R.string.friend_tips)
                        .setMessageRes(R.string.log_out_tips)
                        .setOnClickListener {
                            PreferenceUtil.logout()
                            viewModel.updateLoginType()
                            binding.root.postDelayed({
                                ActivityUtils.startActivity(OperationsLoginActivity::class.java)
                            }, 1000)
                        }
                        .show()
                } else {
                    ActivityUtils.startActivity(OperationsLoginActivity::class.java)
                }
                // Reached after any of the three branches, so the next trigger again needs five
                // fresh taps.
                mClickTime = 0
            }
        }

        binding.bleContainer.onClick {
            // selectType is set before the agreement check, so a refused tap still leaves the
            // selection changed.
            AppContext.instance.selectType = SelectType.BLE_BMS
            if (!checkUserAgreement()) {
                return@onClick
            }

            // With permissions already granted the device list opens directly. Otherwise an
            // explanation dialog asks first, and only its confirm button requests the permissions.
            // A grant opens the same screen; denial or cancel does nothing. setCancelable(false)
            // forces the user to pick a button.
            if (PermissionTools.hasBluetoothPermissions()) {
                ActivityUtils.startActivity(BleDeviceActivity::class.java)
            } else {
                AlertDialog.Builder(this@ChooseModeActivity).setTitle(R.string.open_blue_tooth_permission)
                    .setMessage(R.string.open_blue_tooth_permission_tips)
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        PermissionTools.requestBluetoothPermissions(this,
                            object : PermissionTools.PermissionCallback {
                                override fun onPermissionGranted() {
                                    ActivityUtils.startActivity(
                                        Intent(
                                            this@ChooseModeActivity,
                                            BleDeviceActivity::class.java
                                        )
                                    )
                                }

                                override fun onPermissionDenied() {
                                }
                            })
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which ->

                    }
                    .setCancelable(false)
                    .show()
            }
        }

        // GPS mode needs no permission; chooseToInterfaceByLoginType picks the next screen.
        binding.gpsContainer.onClick {
            AppContext.instance.selectType = SelectType.GPS_DEV
            if (!checkUserAgreement()) {
                return@onClick
            }

            PreferenceUtil.chooseToInterfaceByLoginType()
        }

        // Wi-Fi mode also needs the Bluetooth permissions before it moves on through
        // chooseToInterfaceByLoginType.
        binding.wifiContainer.onClick {
            AppContext.instance.selectType = SelectType.WIFI_DEV
            if (!checkUserAgreement()) {
                return@onClick
            }

            if (PermissionTools.hasBluetoothPermissions()) {
                PreferenceUtil.chooseToInterfaceByLoginType()
            } else {
                AlertDialog.Builder(this@ChooseModeActivity).setTitle(R.string.open_blue_tooth_permission)
                    .setMessage(R.string.open_blue_tooth_permission_tips)
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        PermissionTools.requestBluetoothPermissions(this,
                            object : PermissionTools.PermissionCallback {
                                override fun onPermissionGranted() {
                                    PreferenceUtil.chooseToInterfaceByLoginType()
                                }

                                override fun onPermissionDenied() {
                                }
                            })
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which ->

                    }
                    .setCancelable(false)
                    .show()
            }
        }

        // Same flow as the Bluetooth battery entry; only selectType differs, and BleDeviceActivity
        // is shared.
        binding.screenContainer.onClick {
            AppContext.instance.selectType = SelectType.BLE_SCREEN
            if (!checkUserAgreement()) {
                return@onClick
            }

            if (PermissionTools.hasBluetoothPermissions()) {
                ActivityUtils.startActivity(BleDeviceActivity::class.java)
            } else {
                AlertDialog.Builder(this@ChooseModeActivity).setTitle(R.string.open_blue_tooth_permission)
                    .setMessage(R.string.open_blue_tooth_permission_tips)
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        PermissionTools.requestBluetoothPermissions(this,
                            object : PermissionTools.PermissionCallback {
                                override fun onPermissionGranted() {
                                    ActivityUtils.startActivity(
                                        Intent(
                                            this@ChooseModeActivity,
                                            BleDeviceActivity::class.java
                                        )
                                    )
                                }

                                override fun onPermissionDenied() {
                                }
                            })
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which ->

                    }
                    .setCancelable(false)
                    .show()
            }
        }

        // Same Bluetooth flow again, with the charging-ball selectType.
        binding.chargeContainer.onClick {
            AppContext.instance.selectType = SelectType.BLE_CHARING_BALL
            if (!checkUserAgreement()) {
                return@onClick
            }

            if (PermissionTools.hasBluetoothPermissions()) {
                ActivityUtils.startActivity(BleDeviceActivity::class.java)
            } else {
                AlertDialog.Builder(this@ChooseModeActivity).setTitle(R.string.open_blue_tooth_permission)
                    .setMessage(R.string.open_blue_tooth_permission_tips)
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        PermissionTools.requestBluetoothPermissions(this,
                            object : PermissionTools.PermissionCallback {
                                override fun onPermissionGranted() {
                                    ActivityUtils.startActivity(
                                        Intent(
                                            this@ChooseModeActivity,
                                            BleDeviceActivity::class.java
                                        )
                                    )
                                }

                                override fun onPermissionDenied() {
                                }
                            })
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which ->

                    }
                    .setCancelable(false)
                    .show()
            }
        }

        // Tapping the icon asks for confirmation before it flips the stored agreement.
        binding.agreeImg.onClick {
            showProtocolConfirmDialog()
        }

        binding.userXy.onClick {
            // The comparison is exact, so only the value "zh" gets the Chinese page; every other
            // value, including region-tagged codes, gets the English one.
            if (PreferenceUtil.currentLanguage == "zh") {
                WebActivity.start(this, "https://www.vendor.example/smart_pro_user.html", getString(R.string.user_xy_1))
            } else {
                WebActivity.start(this, "https://www.vendor.example/smart_pro_user_en.html", getString(R.string.user_xy_1))
            }
        }

        // Same language choice as the user agreement, here for the privacy page.
        binding.privacyXy.onClick {
            if (PreferenceUtil.currentLanguage == "zh") {
                WebActivity.start(this, "https://www.vendor.example/smart_pro_privacy.html", getString(R.string.privacy_xy_1))
            } else {
                WebActivity.start(this, "https://www.vendor.example/smart_pro_privacy_en.html", getString(R.string.privacy_xy_1))
            }
        }

        binding.scanBtn.onClick {
            // The scan type is reset to DEFAULT_SCAN before the agreement check, so the next scan
            // result passes the filter in the ScanChangedEvent handler.
            AppContext.instance.qrCodeType = QRScanType.DEFAULT_SCAN
            if (!checkUserAgreement()) {
                return@onClick
            }

            if (PermissionTools.hasCameraPermissions()) {
                ActivityUtils.startActivity(QRScanActivity::class.java)
            } else {
                AlertDialog.Builder(this@ChooseModeActivity).setTitle(R.string.open_camera_permission)
                    .setMessage(R.string.scan_qr_permission_tips)
                    .setPositiveButton(R.string.confirm) { dialog, which ->
                        PermissionTools.requestCameraPermissions(this,
                            object : PermissionTools.PermissionCallback {
                                override fun onPermissionGranted() {
                                    ActivityUtils.startActivity(
                                        Intent(
                                            this@ChooseModeActivity,
                                            QRScanActivity::class.java
                                        )
                                    )
                                }

                                override fun onPermissionDenied() {
                                }
                            })
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which ->

                    }
                    .setCancelable(false)
                    .show()
            }
        }

        // Settings are gated by the agreement too, but they need no permission.
        binding.setting.onClick {
            if (!checkUserAgreement()) {
                return@onClick
            }

            ActivityUtils.startActivity(SystemSettingActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so logins and logouts made on other screens update the operations
        // row when the user returns.
        viewModel.updateLoginType()
    }

    /**
     * isAgree is captured when the dialog is built. Confirming stores and shows its opposite, so
     * the title and message always describe the change about to be made.
     */
    private fun showProtocolConfirmDialog() {
        val isAgree = ProtocolUtils.isAgreeProtocol
        val titleId = if (isAgree) R.string.cancel_agree_tips else R.string.agree_tips
        val messageId = if (isAgree) R.string.confirm_cancel_agree_agreement else R.string.confirm_agree_agreement
        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(titleId)
            .setMessageRes(messageId)
            .setOnClickListener {
                val newIsAgree = !isAgree
                ProtocolUtils.isAgreeProtocol = newIsAgree
                updateAgreeImgUI(newIsAgree)
            }
            .show()
    }

    /**
     * Picks the icon from the new flag value passed in rather than reading ProtocolUtils again.
     */
    private fun updateAgreeImgUI(isAgree: Boolean) {
        val resId = if (isAgree) {
            R.drawable.icon_agree_selected // 选中图标
        } else {
            R.drawable.icon_agree_normal // 未选中图标
        }
        binding.agreeImg.setImageResource(resId)
    }

    /**
     * Returns the stored flag and shows a notice with no click action when it is false; callers
     * must return themselves on false, as every entry point above does.
     */
    private fun checkUserAgreement(): Boolean {
        val isAgree = ProtocolUtils.isAgreeProtocol
        if (!isAgree) {
            SuperDialog.newInstance(supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.must_agree_agreement)
                .show()
        }
        return isAgree
    }
}
