/*
 * Lists nearby BLE devices and hands a connected one to the binding screen. initData drops
 * existing connections, starts a scan, and collects two flows: refreshData redraws the list, and
 * connectSuccessFlow calls openBind. Pull-to-refresh restarts scanning, and tapping add stops the
 * scan and connects.
 */
package com.bravinix.news.component.wifi.findwifidevice

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.bhm.ble.BleManager
import com.bhm.ble.device.BleDevice
import com.bravinix.news.R
import com.bravinix.news.component.bledevice.BleDeviceViewModel
import com.bravinix.news.component.wifi.bindwifidevice.BindWifiDeviceActivity
import com.bravinix.news.databinding.ActivityFindWifiDeviceBinding
import com.bravinix.news.ext.onClick
import framework.base.activity.BaseVbVmActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FindWifiDeviceActivity : BaseVbVmActivity<ActivityFindWifiDeviceBinding, BleDeviceViewModel>() {

    private lateinit var listAdapter: ScanDeviceListAdapter

    override fun initView(savedInstanceState: Bundle?) {
        listAdapter = ScanDeviceListAdapter()
        binding.recyclerView.adapter=listAdapter
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
        BleManager.get().disConnectAll()

        viewModel.initBle()
        viewModel.startScan()

        lifecycleScope.launch {
            viewModel.refreshData.collect {
                // toList gives the adapter a fresh copy, so later changes to listWifiDevData do
                // not reach the adapter's list until the next refreshData emission.
                listAdapter.submitList(viewModel.listWifiDevData.toList())
            }
        }

        lifecycleScope.launch {
            viewModel.connectSuccessFlow.collect {
                openBind(it)
            }
        }

        binding.refresh.setOnRefreshListener {
            refresh()
        }

    }

    private fun refresh(){

        // A refresh restarts scanning only when the scan has stopped; during a scan it just closes
        // the indicator.
        val scanStop = viewModel.scanStopStateFlow.value as Boolean
        if (!scanStop){
            binding.refresh.finishRefresh()
            return
        }
        viewModel.stopScan()

        // Scanning restarts 200 ms after stopScan, and the old results are cleared right after the
        // restart.
        binding.root.postDelayed({
            viewModel.startScan()
            viewModel.listWifiDevData.clear()
            binding.refresh.finishRefresh()
        },200)
    }


    fun openBind(bleDevice: BleDevice?){
        // Proceeds only for a non-null device that the view model reports as connected; its events
        // then go to viewModel.connectCallback, and the device is passed to BindWifiDeviceActivity
        // as the Parcelable extra "data".
        bleDevice?.takeIf { viewModel.isConnected(it) }?.apply {
            BleManager.get().replaceBleConnectCallback(this,viewModel.connectCallback)
            startActivity(Intent(this@FindWifiDeviceActivity, BindWifiDeviceActivity::class.java).apply {
                putExtra("data",bleDevice as Parcelable)
            })
        }
    }

    override fun initListeners() {

        binding.btnBack?.onClick { finish() }

        // position indexes viewModel.listWifiDevData directly; getOrNull turns an out-of-range
        // position or a null bleDevice into a no-op.
        listAdapter.addOnItemChildClickListener(R.id.tvAdd){adapter, view, position->
            viewModel.listWifiDevData.getOrNull(position)?.bleDevice?.let { bleDevice ->

                showLoading()

                lifecycleScope.launch {
                    try {
                        viewModel.stopScan()
                        viewModel.connect(bleDevice)
                    } catch (e: Exception) {
                        hideLoading()
                        viewModel.startScan()
                    }
                }
            }
        }
    }



}
