/*
 * Holds the question list for the UI as a StateFlow. getQuestionList_2 launches a request on
 * viewModelScope and publishes the result into the private mutable flow, which starts as an empty
 * list.
 */
package setting.question

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import framework.toast.TipsToast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QuestionVM : BaseViewModel() {

    private val _questionList = MutableStateFlow<List<QuestionAnswerData>>(emptyList())
    val questionList: StateFlow<List<QuestionAnswerData>> = _questionList.asStateFlow()

    fun getQuestionList_2() {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository
                .getQuestionList()
                .onSuccess(viewModel) {
                    // A null result is stored as an empty list so collectors never see null; both
                    // a null and an empty result show the same no-data tip.
                    if (it != null) {
                        _questionList.value = it
                        if (it.isEmpty())
                            TipsToast.showTips("暂无问答数据")
                    } else {
                        _questionList.value = emptyList()
                        TipsToast.showTips("暂无问答数据")
                    }
                }
        }
    }
}
