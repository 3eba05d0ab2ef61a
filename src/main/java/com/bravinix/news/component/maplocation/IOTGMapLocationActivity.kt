package com.bravinix.news.component.maplocation

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.R
import com.bravinix.news.component.iot.IotKt
import com.bravinix.news.databinding.ActivityAmapLocationBinding
import com.bravinix.news.entity.bluetooth.model.IOTDeviceAddressModel
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

/**
 * 设备定位（非中文语言）：与 [IOTAMapLocationActivity] 同一页面，地图由本工程唯一的地图库（AMap 接口）绘制，
 * 外部导航打开 Google 地图。
 */
class IOTGMapLocationActivity : BaseVbVmActivity<ActivityAmapLocationBinding, IOTMapLocationViewModel>(),
    LocationSource, AMapLocationListener {

    private var mAMap: AMap? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mlocationClient: AMapLocationClient? = null
    private var addressModel: IOTDeviceAddressModel? = null
    private var previousMarker: Marker? = null

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.amapView.onCreate(savedInstanceState)
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        mAMap = binding.amapView.map
        mAMap!!.uiSettings.isRotateGesturesEnabled = false
        mAMap!!.moveCamera(CameraUpdateFactory.zoomBy(6f))
        mAMap!!.setLocationSource(this)
        mAMap!!.isMyLocationEnabled = true
        mAMap!!.myLocationType = AMap.LOCATION_TYPE_LOCATE
    }

    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        mListener = listener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            val option = AMapLocationClientOption()
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mlocationClient!!.setLocationListener(this)
            mlocationClient!!.setLocationOption(option)
            mlocationClient!!.startLocation()
        }
    }

    override fun deactivate() {
        mListener = null
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                mListener!!.onLocationChanged(amapLocation)
            } else {
                Log.e("MapErr", "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo)
            }
        }
    }

    override fun initData() {
        val deviceSn = IotKt.getDeviceSn()
        showLoading(R.string.loading)
        viewModel.loadData()
        lifecycleScope.launch {
            viewModel.data.collect {
                hideLoading()
                if (it.latitude == null || it.longitude == null) return@collect
                addressModel = it
                binding.address.text = it.addressDetail ?: "--"
                binding.deviceNo.text = deviceSn
                binding.speed.text = if (it.speed != null) it.speed.toString() + "km/h" else "--km/h"
                binding.uploadTime.text = it.receivedTime
                previousMarker?.remove()
                val position = LatLng(it.latitude!!, it.longitude!!)
                previousMarker = mAMap!!.addMarker(
                    MarkerOptions().position(position).title(deviceSn).snippet(it.addressDetail)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
                )
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        binding.navigation.hide()
        binding.navigation.setOnClickListener {
            val model = addressModel ?: return@setOnClickListener
            openGoogleMap(model.latitude!!, model.longitude!!)
        }
        binding.refreshBtn.setOnClickListener {
            showLoading(R.string.loading)
            viewModel.loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.amapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.amapView.onResume()
        setTitle(R.string.device_location)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.amapView.onDestroy()
        mlocationClient?.onDestroy()
    }

    private fun openGoogleMap(dlat: Double, dlon: Double) {
        val installed = try {
            packageManager.getApplicationInfo("com.google.android.apps.maps", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (installed) {
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$dlat,$dlon"))
            mapIntent.setPackage("com.google.android.apps.maps")
            ActivityUtils.startActivity(mapIntent)
        } else {
            R.string.gaode_map_tips.shortToast()
        }
    }
}
