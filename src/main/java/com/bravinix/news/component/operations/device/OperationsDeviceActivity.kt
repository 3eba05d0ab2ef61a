/*
 * Shows a paged list of devices for the currently selected device type. It asks the view model for
 * further pages as the user nears the end of the list, and switches to a search result list when a
 * query is entered. Both lists feed one adapter. The isLoadingMore flag is set before each page
 * request and cleared when either list emits, so scroll events start at most one request at a
 * time. Tapping an item's enter button copies the device into shared app state and opens the
 * device detail screen.
 */
package com.bravinix.news.component.operations.device

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.iot.productKey
import com.bravinix.news.component.netdevicedetail.IOTDeviceDetailActivity
import com.bravinix.news.constant.SelectType
import com.bravinix.news.databinding.ActivityOperationsDeviceBinding
import com.bravinix.news.event.SendDataChangedNameEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.view.EditSearchView
import com.drake.channel.receiveEvent
import framework.base.activity.BaseVbVmActivity

/**
 * 运维设备列表页面
 */
class OperationsDeviceActivity : BaseVbVmActivity<ActivityOperationsDeviceBinding, OperationsDeviceViewModel>() {

    /**
     * This single adapter shows both regular and search results; initData attaches it to the
     * RecyclerView.
     */
    private val adapter = OperationsDeviceAdapter()

    // 标记是否正在加载下一页，避免重复请求
    private var isLoadingMore = false

    override fun initView(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(this)
        binding.list.layoutManager = layoutManager

        // 添加滚动监听器，实现上拉加载
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 只在向上滑动时检查
                if (dy > 0) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    // For example, with 20 items, 8 on screen and the first visible at index 10,
                    // 10 + 8 = 18 reaches 20 - 2, so the next page is requested.
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    // 当滚动到倒数第3个Item时，提前开始加载
                    if (firstVisibleItemPosition + visibleItemCount >= totalItemCount - 2) {
                        // 必须满足所有条件：1、有更多数据 2、当前没有在加载 3、不在加载更多状态
                        if (viewModel.hasMoreData.value == true &&
                            viewModel.isLoading().value == false &&
                            !isLoadingMore) {
                            // This is set before calling the view model so that scroll events
                            // during the same request are ignored. Only the list observers in
                            // initData clear it again.
                            isLoadingMore = true
                            // 根据当前模式调用不同的加载方法
                            if (viewModel.isSearchMode()) {
                                viewModel.loadMoreSearchDevices()
                            } else {
                                viewModel.loadMoreDevices()
                            }
                        }
                    }
                }
            }

            // This runs the same threshold check on every scroll state change, without the
            // direction test. A short list whose end is already visible can therefore still
            // trigger a load when scrolling starts or stops.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 实时检查加载条件
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // 当滚动到倒数第3个Item时，提前开始加载
                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount - 2) {
                    if (viewModel.hasMoreData.value == true &&
                        viewModel.isLoading().value == false &&
                        !isLoadingMore) {
                        isLoadingMore = true
                        // 根据当前模式调用不同的加载方法
                        if (viewModel.isSearchMode()) {
                            viewModel.loadMoreSearchDevices()
                        } else {
                            viewModel.loadMoreDevices()
                        }
                    }
                }
            }
        })
    }

    /**
     * Because this runs on every resume, coming back from the detail screen also discards paging
     * and search state and reloads the first page. The title is set only for WIFI_DEV and GPS_DEV
     * and is otherwise left as it was.
     */
    override fun onResume() {
        super.onResume()
        // 每次进入页面时重置数据并重新加载第一页
        resetAndLoadData()
        // 设置标题
        if (AppContext.instance.selectType == SelectType.WIFI_DEV) {
            setTitle(R.string.home_wifi_title)
        } else if (AppContext.instance.selectType == SelectType.GPS_DEV) {
            setTitle(R.string.remote_device)
        }
    }

    /**
     * Hands the current select type to the view model, then subscribes both list LiveData streams
     * to the same adapter, so whichever stream emits last decides what the list shows.
     */
    override fun initData() {
        // 设置当前的selectType
        viewModel.setCurrentSelectType(AppContext.instance.selectType)

        // 观察列表数据变化
        viewModel.deviceList.observe(this) { deviceList ->
            adapter.submitList(deviceList)
            // 加载完成，重置加载标志
            isLoadingMore = false
        }

        // 观察搜索列表数据变化
        viewModel.searchDeviceList.observe(this) { deviceList ->
            // 搜索列表也更新
            adapter.submitList(deviceList)
            isLoadingMore = false
        }

        binding.list.adapter = adapter

        // 接收刷新消息
        receiveEvent<SendDataChangedNameEvent> {
        }

    }

    /**
     * 重置并加载数据
     */
    private fun resetAndLoadData() {
        // 重置分页状态
        viewModel.resetPagination()
        // 重置搜索模式
        if (viewModel.isSearchMode()) {
            // Clears search mode so that later scroll-triggered loads call loadMoreDevices instead
            // of loadMoreSearchDevices.
            viewModel.resetSearchMode()
        }
        // 设置加载标志
        isLoadingMore = true
        // 加载数据
        viewModel.loadMoreDevices()
    }

    override fun initListeners() {
        super.initListeners()

        binding.btnBack.onClick {
            finish()
        }

        binding.tvSearch.setOnSearchClickListener(object : EditSearchView.OnSearchClickListener {
            override fun onSearch(text: String) {
                // 处理搜索逻辑
                if (text.isBlank()) {
                    // 如果搜索内容为空，回到本地列表
                    viewModel.resetSearchMode()
                    // A blank query leaves search mode and requests regular devices again; any
                    // other text goes to searchDevices.
                    viewModel.loadMoreDevices()
                } else {
                    // 执行搜索
                    viewModel.searchDevices(text)
                }
            }
        })


        // 添加子项点击事件监听
        adapter.addOnItemChildClickListener(R.id.enter) { adapter, view, position ->
            // 根据是否在搜索模式确定使用哪个列表数据
            val currentList = if (viewModel.isSearchMode()) {
                // The position is looked up in the list for the current mode, because both lists
                // are submitted to the same adapter.
                viewModel.searchDeviceList.value
            } else {
                viewModel.deviceList.value
            }

            // A null list or an out-of-range position is ignored without any feedback.
            currentList?.let { deviceList ->
                if (position >= 0 && position < deviceList.size) {
                    val selectedItem = deviceList[position]
                    // Only status "0" is blocked with a toast. Any other status, including "2",
                    // which the adapter labels offline, goes on to the detail screen.
                    if (selectedItem.deviceStatus == "0") {//未激活
                        R.string.not_activated.shortToast()
                        return@addOnItemChildClickListener
                    }
                    // These AppContext fields, together with deviceSn and productKey below, carry
                    // the selected device into IOTDeviceDetailActivity. The intent carries no
                    // extras, so all of them must be assigned before startActivity.
                    AppContext.instance.applyEngineeringMode = true//设置工程模式 更改相关视图显示
                    AppContext.instance.sign = selectedItem.deviceStatus
                    AppContext.instance.plate = selectedItem.nickName
                    AppContext.instance.deviceId = selectedItem.id//设置设备id

                    val intent = Intent(this, IOTDeviceDetailActivity::class.java)
                    deviceSn = selectedItem.deviceSn//设置设备SN
                    productKey = selectedItem.productKey//设置设备ProductKey

                    startActivity(intent)
                }
            }
        }
    }
}
