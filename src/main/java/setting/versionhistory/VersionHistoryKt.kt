package setting.versionhistory

import com.bravinix.news.viewmodel.BaseViewModel

/**
 * Runs the action only on success; otherwise the whole response goes to the shared _response for
 * error handling.
 */
suspend fun VersionHistoryListResponse.onSuccess(
    // Callers inside a view-model may leave it out; a failure then goes nowhere.
    viewModel: BaseViewModel? = null,
    action: suspend VersionHistoryModel.() -> Unit
) {
    if (isSucceeded) {
        // Success wraps total and possibly null rows into a model for the action.
        action.invoke(VersionHistoryModel(total, rows))
    } else {
        viewModel?._response?.value = this
    }
}
