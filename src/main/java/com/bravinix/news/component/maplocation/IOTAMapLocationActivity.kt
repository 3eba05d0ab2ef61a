/*
 * Shows a device's reported position on an AMap map, with the phone's own position drawn as the
 * map's location layer. In onCreate the activity becomes the map's LocationSource. Enabling the
 * location layer lets the map call activate, which starts an AMapLocationClient. Its fixes come
 * back through onLocationChanged and go to the map's listener. initData collects viewModel.data,
 * fills the text views and swaps the single car marker; the refresh button and the menu item
 * re-run loadData into the same collector. The navigation click opens AMap or Google Maps,
 * depending on the saved language.
 */
package com.bravinix.news.component.maplocation

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.UiSettings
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
import com.bravinix.news.util.PreferenceUtil
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

class IOTAMapLocationActivity : BaseVbVmActivity<ActivityAmapLocationBinding, IOTMapLocationViewModel>(),
    LocationSource, AMapLocationListener {

    companion object {
        const val TAG = "MapLocationActivity"
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Assigned only in initData, when an emission has both coordinates; the navigation click reads
     * it, so a click before that throws UninitializedPropertyAccessException.
     */
    lateinit var addressModel: IOTDeviceAddressModel

    /**
     * Set once in onCreate; the later !! uses in initData rely on that.
     */
    var mAMap: AMap?=null
    //声明定位回调监听器
    private var mListener: OnLocationChangedListener? = null
    //声明AMapLocationClient类对象
    private var mlocationClient: AMapLocationClient? = null
    //声明mLocationOption对象
    private var mLocationOption: AMapLocationClientOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before binding.amapView.map is read below.
        binding.amapView.onCreate(savedInstanceState)// 此方法必须重写
        // Both privacy flags are set before setMyLocationEnabled, which can lead the map to call
        // activate and construct the location client.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        if(mAMap==null) {
            mAMap = binding.amapView.map
            val mUs: UiSettings =mAMap!!.getUiSettings()
            mUs.setRotateGesturesEnabled(false)

            // zoomBy is relative: it adds 6 levels to the current zoom instead of setting an
            // absolute level.
            mAMap!!.moveCamera(CameraUpdateFactory.zoomBy(6f))

            mAMap!!.setLocationSource(this)// 设置定位监听
            mAMap!!.setMyLocationEnabled(true)// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            mAMap!!.myLocationType = 1
            // 设置定位的类型为定位模式
        }

        // Any stored value other than "1", including none, is saved as "1", then a new instance is
        // started and this one finished. The new instance reads "1" and stays, so the restart
        // happens once until the preference changes.
        val ls=PreferenceUtil.getLoadMapStatus()
        if(ls!="1") {
            PreferenceUtil.setLoadMapStatus("1")
            ActivityUtils.startActivity(IOTAMapLocationActivity::class.java)
            ActivityUtils.finishActivity(this)
        }
    }

    /**
     * The listener is replaced on every call, but the client is built and started only while
     * mlocationClient is null, so repeated activations don't start duplicate clients.
     */
    override fun activate(listener: OnLocationChangedListener) {
        mListener = listener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            //设置定位监听
            mlocationClient!!.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient!!.startLocation()
        }
    }

    /**
     * Nulling the client here makes the next activate build and start a fresh one.
     */
    override fun deactivate() {
        mListener = null
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation()
            mlocationClient!!.onDestroy()
        }
        mlocationClient = null
    }

    /**
     * Fixes are forwarded only while a listener is attached and the error code is 0. Failures are
     * only logged, and fixes arriving after deactivate are dropped.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //显示系统小蓝点
                mListener!!.onLocationChanged(amapLocation)
            } else {
                val errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo()
                Log.e("AmapErr", errText)
            }
        }
    }


    override fun initData() {
        val deviceSn=IotKt.getDeviceSn()
        showLoading(R.string.loading)
        viewModel.loadData()
        lifecycleScope.launch {
            viewModel.data.collect {
                hideLoading()
                // Emissions without coordinates leave the previous marker and texts in place; the
                // loading indicator is already hidden by then.
                if(it.latitude==null || it.longitude==null) return@collect
                addressModel=it
                if(it.addressDetail!=null)
                     binding.address.text=it.addressDetail!!
                else
                    binding.address.text="--"
                binding.deviceNo.text=deviceSn
                if(it.speed!=null)
                    binding.speed.text= it.speed.toString()+"km/h"
                else
                    binding.speed.text= "--km/h"
                // Removing the previous marker keeps at most one device marker on the map after
                // each update.
                if(previousMarker!=null)
                    previousMarker!!.remove()
                binding.uploadTime.text=it.receivedTime
                val mo=MarkerOptions()
                mo.position(LatLng(it.latitude!!, it.longitude!!))
                mo.title(deviceSn)
                mo.snippet(it.addressDetail)
                mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
                previousMarker=mAMap!!.addMarker(mo)
            }
        }

    } // initData
    /**
     * Holds the marker added by the last valid emission, so that the next one can remove it.
     */
    var previousMarker: Marker? = null


    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        // The button is hidden but still gets a listener, so the click path below only runs if it
        // is shown again.
        binding.navigation.hide()
       binding.navigation.setOnClickListener {
            // Relies on addressModel being set and on latitude, longitude and addressDetail being
            // non-null; a null addressDetail throws here.
            val lng=LatLng(addressModel.latitude!!, addressModel.longitude!!)
            openGaoDeMap(lng.latitude, lng.longitude, addressModel.addressDetail!!)
        }
        // The result comes back through the collector started in initData, which also hides the
        // loading indicator.
        binding.refreshBtn.setOnClickListener {
            showLoading(R.string.loading)
            viewModel.loadData()
        }
    } // initListeners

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
        binding.amapView.onDestroy()//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        // Releases a client that deactivate didn't already clear.
        mlocationClient?.onDestroy()
    }


    private fun openGaoDeMap(dlat:Double, dlon:Double, dname:String) {
        if(PreferenceUtil.getCurrentLanguage()=="zh") {
            if (isAMapsInstalled()) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.autonavi.minimap")
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The app name and dname are passed through Uri.encode, so spaces or '&' in an
                // address can't split the query string.
                intent.data = Uri.parse("androidamap://route?sourceApplication=${Uri.encode(getString(R.string.app_name))}&sname=我的位置&dlat=${dlat}&dlon=${dlon}&dname=${Uri.encode(dname)}&dev=0&m=0&t=1");
                /*
                路径规划
                驾车：dev=0&t=0
                公交：dev=0&t=1
                步行：dev=0&t=2
                骑行：dev=0&t=3  //请按照以上规则传递的参数
                导航
                驾车：做导航时请传 androidamap://navi
                公交：公交的路径规划没有导航功能
                步行：androidamap://route/walk
                骑行：androidamap://route/ride
                */
                startActivity(intent)
            } else {
                R.string.gaode_map_tips.shortToast()
            }
        } else {
            if(isGoogleMapsInstalled()) {

                val gmmIntentUri =
                    Uri.parse("google.navigation:q="+dlat+","+dlon+", + Sydney +Australia")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                ActivityUtils.startActivity(mapIntent);
            }else{
                R.string.gaode_map_tips.shortToast()
            }
        }
    }
    /**
     * getApplicationInfo throws NameNotFoundException for a package that isn't installed, which
     * the catch maps to false.
     */
    private fun isGoogleMapsInstalled() = try {
        packageManager.getApplicationInfo("com.google.android.apps.maps", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    private fun isAMapsInstalled() = try {
        packageManager.getApplicationInfo("com.autonavi.minimap", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    //设置menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the refresh item handled by btn_refresh in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_refresh, menu)
        return super.onCreateOptionsMenu(menu)
    }
    /**
     * btn_refresh does the same as the refresh button. Every item still falls through to super,
     * whose return value is passed back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.btn_refresh -> {
                showLoading(R.string.loading)
                viewModel.loadData()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
