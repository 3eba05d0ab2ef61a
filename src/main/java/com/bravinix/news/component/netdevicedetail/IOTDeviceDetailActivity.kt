/*
 * Shows one network device's detail across three pager tabs, keeps it fresh by polling the view
 * model on a Handler timer, and locks the second and third tabs behind a password held in the
 * shared DLNetDeviceRealDataModel singleton. initData reads the stored serial and product key,
 * ends the activity if the serial is missing, starts the view model and the first load, then
 * schedules polling and subscribes to plate and refresh events. Tab taps go through setSelectedTab
 * for highlighting and handleTabSelection for paging, which may hand off to checkPwdAction's
 * dialog. A correct entry sets isCheckPwd on the shared model so later taps skip the prompt.
 * onDestroy clears the shared model and stored device info and removes the timer callbacks.
 */
package com.bravinix.news.component.netdevicedetail

import android.os.Bundle
import android.os.Handler
import androidx.viewpager2.widget.ViewPager2
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.iot.clearDeviceInfo
import com.bravinix.news.component.iot.deviceName
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.iot.productKey
import com.bravinix.news.component.skin.SkinData
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.ActivityNetDeviceDetailBinding
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.bravinix.news.event.SendHeatingAppointEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.activity.BaseVbVmActivity
import rentaza.dialog.SuperDialog

class IOTDeviceDetailActivity : BaseVbVmActivity<ActivityNetDeviceDetailBinding, IOTDeviceDetailViewModel>() {
    companion object
    /**
     * Page index now shown; it is used to restore the highlight when a switch is refused or
     * cancelled, and is re-applied after a skin change.
     */
    private var currentItemIndex: Int = 0

    /**
     * Tick counter. The first tick runs 5 s after initData and then every 6 s, so the fifth tick,
     * and the first appointment request, comes at 5 + 4 × 6 = 29 s.
     */
    private var timerHandlerNum = 0
    private val timerHandler = Handler()

    // Polls the detail every 6 s; every fifth tick also requests the heating appointment
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            viewModel.loadDetail()
            // Rescheduling itself keeps the loop going until onDestroy removes it from
            // timerHandler.
            timerHandler.postDelayed(this, 6000)
            timerHandlerNum++
            if (timerHandlerNum % 5 == 0) {
                sendEvent(SendHeatingAppointEvent())
            }
        }
    }

    private val timerRunnable2: Runnable = object : Runnable {
        override fun run() {
            viewModel.loadDetail()
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload is posted on the root view, not on timerHandler, and only runs when sign
        // equals "1".
        if (AppContext.instance.sign == "1") {
            binding.root.postDelayed({
                viewModel.loadDetail()
            }, 500)
        }
        if (PreferenceUtil.getCurrentLanguage() == "zh") {
            viewModel.loadAddressData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The pager has three pages. Swiping is off, so the tab row and its password check are the
        // only way to change page.
        binding.pager.adapter = IotDeviceTabBarAdapter(this, 3)
        binding.pager.isUserInputEnabled = false
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        setupTabClickListeners()
        setSelectedTab(0)
        // On first start currentItemIndex is 0, so both calls highlight the first tab.
        setSelectedTab(currentItemIndex)
    }

    override fun initData() {
        val sn = deviceSn
        val key = productKey
        // A missing or empty serial finishes the activity before the view model is set up, so the
        // polling timer is never started.
        if (sn.isNullOrEmpty()) {
            finish()
            return
        }

        // A null product key is passed as an empty string.
        viewModel.init(sn, key ?: "")
        viewModel.loadDetail()

        if (AppContext.instance.sign == "1") {
            viewModel.iotReadAllRegisters()
        }

        // Polling starts 5 s after setup, and each tick then reschedules itself.
        timerHandler.postDelayed(timerRunnable, 5000)

        receiveEvent<RefreshNetPalteChangedEvent> {
            binding.tvContentName.text = it.plate
        }

        // The name is shown unless it is null or empty; otherwise the serial is shown. Later plate
        // events overwrite this text.
        binding.tvContentName.text = deviceName?.takeIf { it.length > 0} ?: deviceSn

        deviceSn?.let {
            // Serials starting with W21 or W22 are labelled WIFI and any other serial is labelled
            // 4G. The label always uses the connected string.
            if (it.startsWith("W21") || it.startsWith("W22")) {
                binding.tvContentStatus.text = "WIFI-${AppContext.instance.getString(R.string.net_connected)}"
            } else {
                binding.tvContentStatus.text = "4G-${AppContext.instance.getString(R.string.net_connected)}"
            }
        }

        // On empty data, a tip is shown and the activity closes 2 s later.
        viewModel.emptyData.observe(this) {
            onTip(R.string.empty_data)
            binding.root.postDelayed({finish()}, 2000)
        }

        // 监听数据刷新事件
        receiveEvent<RefreshNetDataChangedEvent> {
            viewModel.loadDetail()
        }
    }


    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
    }

    override fun onSkinChanged(skinData: SkinData) {
        super.onSkinChanged(skinData)
        // Repaints the selected tab because its background colour comes from SkinManager.
        setSelectedTab(currentItemIndex)
    }

    private fun setupTabClickListeners() {
        binding.llHome.onClick {
            setSelectedTab(0)
            handleTabSelection(0)
        }
        binding.llControl.onClick {
            // Taps on the two locked tabs do nothing while the shared model has no password.
            val password = DLNetDeviceRealDataModel.instance.paramSetPassword
            if (password.isNullOrEmpty()) {
            } else {
                setSelectedTab(1)
                handleTabSelection(1)
            }
        }
        binding.llSetting.onClick {
            val password = DLNetDeviceRealDataModel.instance.paramSetPassword
            if (password.isNullOrEmpty()) {
            } else {
                setSelectedTab(2)
                handleTabSelection(2)
            }

        }
    }

    /**
     * Clears all three tabs, then highlights one. A position outside 0..2 leaves every tab in its
     * reset state.
     */
    private fun setSelectedTab(position: Int) {
        resetTabAppearance()
        when (position) {
            0 -> {
                binding.llHome.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
                binding.tvHome.setTextColor(getColor(R.color.black_ff))
                binding.iconHome.isSelected = true
            }
            1 -> {
                binding.llControl.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
                binding.tvControl.setTextColor(getColor(R.color.black_ff))
                binding.iconControl.isSelected = true
            }
            2 -> {
                binding.llSetting.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
                binding.tvSetting.setTextColor(getColor(R.color.black_ff))
                binding.iconSetting.isSelected = true
            }
        }
    }


    private fun resetTabAppearance() {
        binding.llHome.setBackgroundColor(getColor(R.color.black_ff))
        binding.llControl.setBackgroundColor(getColor(R.color.black_ff))
        binding.llSetting.setBackgroundColor(getColor(R.color.black_ff))

        binding.tvHome.setTextColor(getColor(R.color.black_99))
        binding.tvControl.setTextColor(getColor(R.color.black_99))
        binding.tvSetting.setTextColor(getColor(R.color.black_99))

        binding.iconHome.isSelected = false
        binding.iconControl.isSelected = false
        binding.iconSetting.isSelected = false
    }

    /**
     * For tabs 1 and 2 before the password is checked, the highlight goes back to the current tab.
     * If a password exists, the dialog opens and this method returns, so the pager moves only in
     * the dialog's success path. With a null password, the code falls through and switches.
     */
    private fun handleTabSelection(position: Int) {
        if (position == 1 || position == 2) {
            val isChecked = DLNetDeviceRealDataModel.instance.isCheckPwd
            if (!isChecked) {
                setSelectedTab(currentItemIndex)

                val paramSetPassword = DLNetDeviceRealDataModel.instance.paramSetPassword
                if (paramSetPassword != null) {
                    checkPwdAction(position)

                    return
                }
            }
        }

        currentItemIndex = position
        binding.pager.setCurrentItem(position, true)
        setSelectedTab(position)
    }

    private fun checkPwdAction(index: Int) {
        // Opens an input dialog; cancelling restores the highlight of the page already shown.
        val dialog = SuperDialog.newInstance(supportFragmentManager, "", true)

        dialog.setTitleRes(R.string.verify_password)
            .titleInputConfirmStyle()
            .setOnCancelClickListener(onClick = { view ->
                setSelectedTab(currentItemIndex)
            }, dismiss = 0)
            .setOnClickListener(onClick = { view ->
                val inputViewText = dialog.inputViewText
                val paramSetPassword = DLNetDeviceRealDataModel.instance.paramSetPassword

                if (inputViewText.isEmpty()) {
                    // Empty input only shows a toast and does not compare anything.
                    R.string.please_enter_6_digit_password.shortToast()
                } else {
                    if (inputViewText == paramSetPassword) {
                        // The flag lives on the shared singleton, so later taps on either locked
                        // tab pass straight through handleTabSelection.
                        DLNetDeviceRealDataModel.instance.isCheckPwd = true
                        currentItemIndex = index
                        binding.pager.setCurrentItem(index, true)
                        setSelectedTab(index)
                    } else {
                        passwordIncorrectTips()
                        setSelectedTab(currentItemIndex)
                    }
                }
            }).show()
    }

    private fun presentModalViewController() {
        // Asks for confirmation; on confirm it writes battery_type as "0" through the view model.
        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(R.string.friend_tips)
            .setMessageRes(R.string.set_battery_type_tips)
            .setOnClickListener(onClick = { _ ->
                viewModel.iotWriteRegisters(listOf("battery_type", "0"))
            })
            .show()
    }

    private fun passwordIncorrectTips() {
        // Reads the password from the nested realDataModel, not from the instance field checked
        // elsewhere. The !! throws if realDataModel is null, and a null password there skips the
        // alert.
        if (DLNetDeviceRealDataModel.instance.realDataModel!!.paramSetPassword == null) {
            return
        }
        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(R.string.password_incorrect)
            .alertStyle()
            .setOnClickListener {

            }.show()

    }



    /**
     * Formats each byte as two uppercase hex digits. Negative bytes are formatted unsigned, so
     * [0x0A, -1] gives "0AFF", and an empty array gives "".
     */
    fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (i in 0 until bytes.size) {
            sb.append(String.format("%02X", bytes[i]))
        }
        return sb.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared model and stored device info so the next opening starts from blank
        // state, then removes both runnables from timerHandler.
        DLNetDeviceRealDataModel.instance.clearData()
        clearDeviceInfo()
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.removeCallbacks(timerRunnable2)
    }
}
