/*
 * Loads knowledge labels from the network repository into three LiveData streams: a general list,
 * a hotspot list and search results for a label name. Each loader starts a coroutine in
 * viewModelScope guarded by the base class's exception handler. Inside the onSuccess block, a
 * payload is posted as it is, and a null payload is posted as an empty list. postValue lets the
 * coroutine publish from any thread. The loaders share no state, so they can run in any order.
 */
package setting.commonfaults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import setting.commonfaults.model.KnowledgeLabel

class AppServiceVM : BaseViewModel() {
    private val _knowledgeList = MutableLiveData<List<KnowledgeLabel>>()
    val knowledgeList: MutableLiveData<List<KnowledgeLabel>>
        get() = _knowledgeList

    private val _hotspotList = MutableLiveData<List<KnowledgeLabel>>()
    val hotspotList: MutableLiveData<List<KnowledgeLabel>>
        get() = _hotspotList

    private val _knowledgeSearchList = MutableLiveData<List<KnowledgeLabel>>()
    val knowledgeSearchList: MutableLiveData<List<KnowledgeLabel>>
        get() = _knowledgeSearchList

    /**
     * Fills knowledgeList. HotspotTableActivity requests it but does not observe it.
     */
    fun getKnowledgeList_2() {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.getKnowledgeList().onSuccess(viewModel) { data ->
                if (data != null) {
                    _knowledgeList.postValue(data)
                } else {
                    // Turning a null payload into an empty list lets observers rely on isNotEmpty.
                    // The hotspot screen then hides its section instead of failing on null.
                    _knowledgeList.postValue(listOf())
                }
            }
        }
    }

    /**
     * Results go to their own stream, so a search never overwrites the general or hotspot lists.
     */
    fun getSearchList(labelName: String) {
        //查询列表
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.getSearchList(labelName).onSuccess(viewModel) { data ->
                if (data != null) {
                    _knowledgeSearchList.postValue(data)
                } else {
                    _knowledgeSearchList.postValue(listOf())
                }
            }
        }
    }

    fun getHotspotList_2() {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.getHotspotList().onSuccess(viewModel) { data ->
                if (data != null) {
                    _hotspotList.postValue(data)
                } else {
                    _hotspotList.postValue(listOf())
                }
            }
        }
    }
}
