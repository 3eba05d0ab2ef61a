package com.bravinix.news.component.maptrack

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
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
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.Utils
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAmapTrackBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.util.DensityUtil
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import framework.base.activity.BaseVbVmActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 历史轨迹（非中文语言）：与 [IOTAMapTrackActivity] 同一页面，地图由本工程唯一的地图库（AMap 接口）绘制。
 */
class IOTGMapTrackActivity : BaseVbVmActivity<ActivityAmapTrackBinding, IOTMapTrackViewModel>(),
    LocationSource, AMapLocationListener, OnDatePickedListener {

    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mlocationClient: AMapLocationClient? = null
    private var mAMap: AMap? = null
    private var previousPolyline: Polyline? = null
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null

    private lateinit var beginTime: String
    private lateinit var endTime: String
    private var type = 0 // 0 开始日期，1 结束日期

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
            mlocationClient?.setLocationListener(this)
            mlocationClient?.setLocationOption(option)
            mlocationClient?.startLocation()
        }
    }

    override fun deactivate() {
        mListener = null
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null
    }

    override fun onLocationChanged(mLocation: AMapLocation?) {
        if (null != mListener && mLocation != null) {
            if (mLocation.errorCode == 0) {
                mListener?.onLocationChanged(mLocation)
            } else {
                Log.e("MapErr", "定位失败," + mLocation.errorCode + ": " + mLocation.errorInfo)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        beginTime = df.format(Date())
        endTime = beginTime
        binding.beginTime.text = beginTime
        binding.endTime.text = endTime
        showLoading(R.string.loading)
        viewModel.loadData(beginTime, endTime)
        lifecycleScope.launch {
            viewModel.data.collect { list ->
                hideLoading()
                previousPolyline?.remove()
                previousPolyline = null
                startMarker?.remove()
                startMarker = null
                endMarker?.remove()
                endMarker = null
                val points = arrayListOf<LatLng>()
                val boundsBuilder = LatLngBounds.Builder()
                list.forEach {
                    if (it.latitude != null) {
                        LatLng(it.latitude!!, it.longitude!!).apply {
                            points.add(this)
                            boundsBuilder.include(this)
                        }
                    }
                }
                if (points.isNotEmpty()) {
                    binding.amapView.show()
                    binding.amapEmpty.hide()
                    previousPolyline = mAMap!!.addPolyline(PolylineOptions().addAll(points).width(15f).color(ContextCompat.getColor(this@IOTGMapTrackActivity, R.color.color_blue)))
                    mAMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), DensityUtil.dip2px(Utils.getApp(), 20)))
                    // The records arrive newest first: the start marker goes on the last point.
                    startMarker = mAMap!!.addMarker(MarkerOptions().position(points.last()).icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_start)))
                    endMarker = mAMap!!.addMarker(MarkerOptions().position(points.first()).icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_end)))
                } else {
                    binding.amapView.hide()
                    binding.amapEmpty.show()
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        binding.beginTime.setOnClickListener {
            type = 0
            showDatePicker()
        }
        binding.endTime.setOnClickListener {
            type = 1
            showDatePicker()
        }
    }

    private fun showDatePicker() {
        DatePicker(this).apply {
            wheelLayout.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today())
            wheelLayout.setResetWhenLinkage(false)
            setOnDatePickedListener(this@IOTGMapTrackActivity)
        }.show()
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        val str = "${year}-${String.format("%02d", month)}-${String.format("%02d", day)}"
        if (type == 0) {
            binding.beginTime.text = str
            beginTime = str
        } else {
            binding.endTime.text = str
            endTime = str
        }
        showLoading(R.string.loading)
        viewModel.loadData(beginTime, endTime)
    }

    override fun onPause() {
        super.onPause()
        binding.amapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.amapView.onResume()
        setTitle(R.string.historical_trajectory)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.amapView.onDestroy()
        mlocationClient?.onDestroy()
    }
}
