/*
 * Keeps a paged device list and a separate paged keyword-search list, fetching pages of 100 from
 * OperationNetworkRepository with type code 2 for GPS devices and 1 for WiFi devices. Both modes
 * share one page counter, total count, loading flag and has-more flag, so resetPagination has to
 * run when the mode or keyword changes, as searchDevices and resetSearchMode do. A load call is
 * ignored while another is in flight or once the buffered rows reach the server total. Each
 * successful page is appended to that mode's buffer, and a copy of the buffer is published through
 * LiveData.
 */
package com.bravinix.news.component.operations.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.OperationNetworkRepository
import com.bravinix.news.constant.SelectType
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OperationsDeviceViewModel : BaseViewModel() {
    // 分页相关属性
    private var currentPage = 1
    private val pageSize = 100
    /**
     * Server-reported total for the current mode, overwritten by each successful response and
     * compared with the buffer size to set hasMoreData.
     */
    private var totalCount = 0
    var isSearchMode = false
        /**
         * The changed JVM name keeps this getter from clashing with the isSearchMode() function
         * below; the same applies to isLoading and the currentSelectType setter.
         */
        @JvmName("searchModeOf") get
    fun isSearchMode() = isSearchMode

    // 加载状态
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading
        @JvmName("isLoadingOf") get
    fun isLoading() = isLoading

    // 是否还有更多数据
    private val _hasMoreData = MutableLiveData<Boolean>(true)
    val hasMoreData: LiveData<Boolean> = _hasMoreData

    // 设备列表
    private val _deviceList = MutableLiveData<List<OperationsDeviceModel>>()
    val deviceList: LiveData<List<OperationsDeviceModel>> = _deviceList
    private val _searchDeviceList = MutableLiveData<List<OperationsDeviceModel>>()
    val searchDeviceList: LiveData<List<OperationsDeviceModel>> = _searchDeviceList

    // 存储所有已加载的设备
    private val allDevices = mutableListOf<OperationsDeviceModel>()

    /**
     * Kept apart from allDevices so search pages never mix into the unfiltered list.
     */
    private val allSearchDevices = mutableListOf<OperationsDeviceModel>()

    // 当前搜索关键字
    private var currentSearchKey: String = ""

    // 当前进行中的请求
    private var loadJob: Job? = null

    // 当前选择的设备类型
    var currentSelectType: SelectType = SelectType.GPS_DEV
        @JvmName("putCurrentSelectType") set
    fun setCurrentSelectType(type: SelectType) { currentSelectType = type }

    // 重置分页
    fun resetPagination() {
        currentPage = 1
        totalCount = 0
        allDevices.clear()
        allSearchDevices.clear()
        // Re-arms loading; without it the has-more guard would block the first page of a new list
        // or search.
        _hasMoreData.value = true
    }

    // 加载更多设备
    fun loadMoreDevices() {
        // Relies on _hasMoreData always holding a value, which its initial true and every later
        // assignment ensure.
        if (_isLoading.value == true || !_hasMoreData.value!!) return

        _isLoading.value = true
        // 设备类型参数：GPS 设备为 2，WiFi 设备为 1
        if (currentSelectType == SelectType.GPS_DEV) {
            // The finally block clears the loading flag after success or failure, but only while
            // this coroutine is active, so a cancelled load leaves the flag to whoever cancelled
            // it.
            loadJob = viewModelScope.launch(getCoroutineExceptionHandler()) { try {
                val response =
                    OperationNetworkRepository.operationDeviceList(
                        currentPage,
                        pageSize,
                        2
                    )
                response.onSuccess(viewModel = this@OperationsDeviceViewModel) {
                    // With a total of 250, the buffer holds 100, 200 and then 250 rows after pages
                    // 1 to 3, and hasMoreData turns false at 250 < 250.
                    totalCount = total
                    rows?.let { newDevices ->
                        allDevices.addAll(newDevices)
                        // toList publishes a snapshot, so observers never see later addAll calls
                        // on the backing list.
                        _deviceList.value = allDevices.toList()
                        // The page advances only when rows is non-null; otherwise the page and
                        // hasMoreData stay unchanged, and the next call requests the same page.
                        currentPage++
                        _hasMoreData.value = allDevices.size < totalCount
                    }
                }
                } finally { if (isActive) _isLoading.value = false }
            }
        } else if (currentSelectType == SelectType.WIFI_DEV) {
            loadJob = viewModelScope.launch(getCoroutineExceptionHandler()) { try {
                val response =
                    OperationNetworkRepository.operationDeviceList(
                        currentPage,
                        pageSize,
                        1
                    )
                response.onSuccess(viewModel = this@OperationsDeviceViewModel) {
                    totalCount = total
                    rows?.let { newDevices ->
                        allDevices.addAll(newDevices)
                        _deviceList.value = allDevices.toList()
                        currentPage++
                        _hasMoreData.value = allDevices.size < totalCount
                    }
                }
                } finally { if (isActive) _isLoading.value = false }
            }
        }
    }

    fun searchDevices(keyword: String) {
        // Repeating the current keyword after a page has loaded is ignored; a new keyword, or the
        // same one before any page succeeded, restarts from page 1.
        if (keyword == currentSearchKey && currentPage > 1) return

        // Cancelling stops a stale page from appending to the freshly cleared buffers.
        loadJob?.cancel()
        // Cleared by hand because a cancelled job skips its own reset, and the load guard would
        // otherwise reject the new search.
        _isLoading.value = false
        resetPagination()
        currentSearchKey = keyword
        isSearchMode = true
        loadMoreSearchDevices()
    }

    /**
     * 加载更多搜索结果
     */
    fun loadMoreSearchDevices() {
        if (_isLoading.value == true || !_hasMoreData.value!!) return

        _isLoading.value = true
        if (currentSelectType == SelectType.GPS_DEV) {
            loadJob = viewModelScope.launch(getCoroutineExceptionHandler()) { try {
                val response = OperationNetworkRepository.searchOperationDeviceList(
                    currentPage,
                    pageSize,
                    2,
                    currentSearchKey
                )
                response.onSuccess(viewModel = this@OperationsDeviceViewModel) {
                    totalCount = total
                    rows?.let { newDevices ->
                        allSearchDevices.addAll(newDevices)
                        _searchDeviceList.value = allSearchDevices.toList()
                        currentPage++
                        _hasMoreData.value = allSearchDevices.size < totalCount
                    }
                }
                } finally { if (isActive) _isLoading.value = false }
            }
        } else if (currentSelectType == SelectType.WIFI_DEV) {
            loadJob = viewModelScope.launch(getCoroutineExceptionHandler()) { try {
                val response =
                    OperationNetworkRepository.searchOperationDeviceList(
                        currentPage,
                        pageSize,
                        1,
                        currentSearchKey
                    )
                response.onSuccess(viewModel = this@OperationsDeviceViewModel) {
                    totalCount = total
                    rows?.let { newDevices ->
                        allSearchDevices.addAll(newDevices)
                        _searchDeviceList.value = allSearchDevices.toList()
                        currentPage++
                        _hasMoreData.value = allSearchDevices.size < totalCount
                    }
                }
                } finally { if (isActive) _isLoading.value = false }
            }
        }
    }

    /**
     * 重置搜索模式
     */
    fun resetSearchMode() {
        // Only paging state and buffers are cleared; both LiveData lists keep their last values
        // until the next load publishes page 1.
        isSearchMode = false
        currentSearchKey = ""
        resetPagination()
    }


}
