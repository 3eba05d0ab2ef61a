/*
 * Shows a stored location track on an AMap map for a chosen date range, while also acting as the
 * map's own location source for the current-position dot. onCreate sets up the map and location
 * consent, and initData sets both dates to today, starts the first load and begins collecting the
 * view model's results. Each emitted list clears the previous polyline and markers, then redraws
 * them and fits the camera, or shows the empty view if no point has a latitude. Tapping either
 * date sets type before opening a picker, so the picker callback knows which bound to change
 * before reloading.
 */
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
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAmapTrackBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.util.DensityUtil
import com.bravinix.news.util.PreferenceUtil
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.limxing.library.OnConfirmeListener
import framework.base.activity.BaseVbVmActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class IOTAMapTrackActivity : BaseVbVmActivity<ActivityAmapTrackBinding, IOTMapTrackViewModel>(),LocationSource, AMapLocationListener,
    OnConfirmeListener, OnDatePickedListener {

    companion object {
        const val TAG = "MapLocationActivity"
    }

    /**
     * Set by the map in activate and cleared in deactivate; onLocationChanged forwards fixes only
     * while it is non-null.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    private var mAMap: AMap? = null
    /**
     * Overlays from the last drawn track, kept so the next emission can remove them before drawing
     * new ones.
     */
    private var previousPolyline: Polyline? = null
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null

    /**
     * Held as "yyyy-MM-dd" strings and passed together to every loadData call; initData assigns
     * them before any picker can read them.
     */
    private lateinit var beginTime: String
    private lateinit var endTime: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.amapView.onCreate(savedInstanceState)
        // 高德隐私合规新增 SDK 接口
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        if (mAMap == null) {
            mAMap = binding.amapView.map
            mAMap!!.uiSettings.isRotateGesturesEnabled = false
            // zoomBy is relative, so this zooms in by 6 levels from the map's current zoom.
            val cu = CameraUpdateFactory.zoomBy(6f)
            mAMap!!.moveCamera(cu)
            //设置定位资源
            mAMap!!.setLocationSource(this)
            //设置显示定位按钮 并且可以点击
            mAMap!!.isMyLocationEnabled = true
            //设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
            mAMap!!.myLocationType = AMap.LOCATION_TYPE_LOCATE
        }

        // While the stored flag is not "1", it is set to "1", and a fresh instance of this
        // activity replaces the current one. Later launches skip this branch.
        if(PreferenceUtil.loadMapStatus != "1"){
            PreferenceUtil.loadMapStatus = "1"
            ActivityUtils.startActivity(IOTAMapTrackActivity::class.java)
            ActivityUtils.finishActivity(this)
        }

    }

    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        mListener = listener
        // The client is built only once per activation; deactivate destroys it and sets it to
        // null, so the next activate builds a new one.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            //设置定位回调监听
            mlocationClient?.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置定位参数
            mlocationClient?.setLocationOption(mLocationOption)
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
            // Only fixes with error code 0 reach the map; any other code is logged with its
            // message and dropped.
            if (mLocation.errorCode == 0) {
                mListener?.onLocationChanged(mLocation)
            } else {
                Log.e("AmapErr", "定位失败," + mLocation.errorCode + ": " + mLocation.errorInfo)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // Both bounds start as today's date in this pattern, so the first request covers a single
        // day.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        beginTime = df.format(Date())
        endTime = beginTime
        binding.beginTime.text = beginTime
        binding.endTime.text = endTime
        showLoading(R.string.loading)
        viewModel.loadData(beginTime,endTime)
        lifecycleScope.launch {
            viewModel.getData().collect {
                hideLoading()
                // Clearing all three overlays before redrawing keeps only the latest result on the
                // map, even when that result is empty.
                previousPolyline?.remove()
                previousPolyline = null
                startMarker?.remove()
                startMarker = null
                endMarker?.remove()
                endMarker = null
                val points = arrayListOf<LatLng>()
                val boundsBuilder = LatLngBounds.Builder()
                it.map {
                    // Records with a null latitude are skipped, so they add nothing to the line or
                    // the camera bounds.
                    if(it.latitude != null){
                        LatLng(it.latitude!!, it.longitude!!).apply {
                            points.add(this)
                            boundsBuilder.include(this)
                        }
                    }
                }
                if (points.isNotEmpty()) {
                    binding.amapView.show()
                    binding.amapEmpty.hide()
                    previousPolyline = mAMap!!.addPolyline(PolylineOptions().addAll(points).width(15f).color(ContextCompat.getColor(this@IOTAMapTrackActivity, R.color.color_blue)))
                    //移动到轨迹，点和点之间的距离
                    val bounds = boundsBuilder.build()
                    // Fits the camera to the box around every drawn point, with a 20 dp margin
                    // converted to pixels.
                    mAMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, DensityUtil.dip2px(Utils.getApp(), 20)))

                    // The start icon goes on the last point of the list and the end icon on the
                    // first.
                    val startMarkerOptions = MarkerOptions().position(LatLng(points.last().latitude, points.last().longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_start))
                    startMarker = mAMap!!.addMarker(startMarkerOptions)

                    val endMarkerOptions = MarkerOptions().position(LatLng(points.first().latitude, points.first().longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_end))
                    endMarker = mAMap!!.addMarker(endMarkerOptions)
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
        binding.beginTime.setOnClickListener{
            // Set before the picker opens, because onDatePicked reads it to decide which bound to
            // update.
            type = 0
            DatePicker(this).apply {
                // Dates can be picked from 2021-01-01 through 2050-12-31, and the wheel starts on
                // today.
                wheelLayout.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today())
                wheelLayout.setResetWhenLinkage(false)
                setOnDatePickedListener(this@IOTAMapTrackActivity)
            }.show()
        }
        binding.endTime.setOnClickListener{
            type = 1
            DatePicker(this).apply {
                wheelLayout.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today())
                wheelLayout.setResetWhenLinkage(false)
                setOnDatePickedListener(this@IOTAMapTrackActivity)
            }.show()
        }
    }

    /**
     * 0 means the begin date is being edited; any other value means the end date.
     */
    private var type = 0
    /**
     * A null result changes nothing. Otherwise the chosen bound takes the string as given, and
     * both bounds are reloaded with the loading indicator shown.
     */
    override fun result(result: String?) {
        result?.let {
            if(type == 0){
                binding.beginTime.text = it
                beginTime = it
            }else{
                binding.endTime.text = it
                endTime = it
            }
            showLoading(R.string.loading)
            viewModel.loadData(beginTime,endTime)
        }
    }

    /**
     * The MapView's onPause, onResume and onDestroy are forwarded from this activity's own
     * lifecycle.
     */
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
        // Also releases the location client if deactivate has not already done so.
        mlocationClient?.onDestroy()
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        // Month and day are padded to two digits, so month 3 and day 7 become "03" and "07",
        // matching the initData pattern.
        val str = "${year}-${String.format("%02d",month)}-${String.format("%02d",day)}"
        if(type == 0){
            binding.beginTime.text = str
            beginTime = str
        }else{
            binding.endTime.text = str
            endTime = str
        }
        // Reloads both bounds without calling showLoading, unlike result; the collector's
        // hideLoading still runs when data arrives.
        viewModel.loadData(beginTime,endTime)
    }

}
