/*
 * Fetches one knowledge entry by id and publishes it via LiveData; getDetailId launches a
 * coroutine in viewModelScope, calls the repository and posts the success payload.
 */
package setting.commonfaults

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import setting.commonfaults.model.KnowledgeLabel

class KnowledgeDetailVM : BaseViewModel() {
    private val _knowledge = MutableLiveData<KnowledgeLabel?>()
    val knowledge :MutableLiveData<KnowledgeLabel?> get() = _knowledge

    /**
    根据id获取知识
     */
    fun getDetailId(id:String){

        // Uncaught exceptions in this launch go to the shared handler.
        viewModelScope.launch (this@KnowledgeDetailVM.coroutineExceptionHandler){
            DLIOTNetworkRepository.getDetailId(id).onSuccess(this@KnowledgeDetailVM.viewModel) {
                if(this != null){
                    _knowledge.postValue(this)
                }else{
                    // Null is posted too, clearing any entry that observers already hold.
                    _knowledge.postValue(null)
                }
            }
        }
    }

}
