package framework.base

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.entity.response.BaseResponse
import com.bravinix.news.ext.longToast
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import rentaza.util.SuperNetworkUtil

/*
 * The error handling of a failed response or exception, shared by BaseVbVmActivity and
 * BaseVbVmFragment. Each function returns false where the page must not call onError.
 */

fun showResponseError(context: Context, data: BaseResponse): Boolean {
    when (data.code) {
        401 -> {
            // A 401 is ignored when any open screen is already a login screen, so only one
            // login page is started.
            for (act in ActivityUtils.getActivityList()) {
                // Returning false here skips onError, and login data is left as it is.
                if (act is LoginAccountActivity || act is OperationsLoginActivity) return false
            }
            PreferenceUtil.clearLoginInfo()
            // The login type is read after clearLoginInfo, so that call must leave it in place
            // for the right login screen to open.
            if (PreferenceUtil.loginType == PreferenceUtil.LoginType.OPERATIONS) {
                ActivityUtils.startActivity(OperationsLoginActivity::class.java)
            } else {
                ActivityUtils.startActivity(LoginAccountActivity::class.java)
            }
        }

        403 -> longToast(R.string.error_not_permission)
        404 -> longToast(R.string.error_not_found)
    }
    // This runs for every code, including 401, 403 and 404; only 40002 and 503 skip the
    // generic message, so those three also show data.msg or the unknown error text.
    when(data.code) {
        // 40002 shows a fixed resource text, not data.msg.
        40002 -> longToast(context.getString(R.string.device_is_already))
        // 503 shows nothing here, but the function still returns true, so onError runs.
        503 -> {}
        else -> longToast(data.msg ?: context.getString(R.string.error_unknown))
    }
    return true
}

/**
 * Maps an exception to a toast. Order matters wherever the checked types inherit from each other.
 */
fun showExceptionError(context: Context, data: Throwable): Boolean {
    when (data) {
        // ConnectException extends SocketException, so it has to be checked first
        is ConnectException ->{
            // With no network, a failed connection is reported as offline; otherwise the server is
            // reported as unreachable.
            if (SuperNetworkUtil.isNetworkConnected(context)) {
                longToast(R.string.error_connect_server)
            } else {
                longToast(R.string.error_network_not_connect)
            }
        }
        is SocketException -> longToast(R.string.error_connect_server)
        is UnknownHostException -> longToast(R.string.error_unknown_host)
        is SocketTimeoutException -> longToast(R.string.error_network_timeout)
        is HttpException -> {
            // A 401 from an HttpException returns without a toast and without calling onError.
            if (data.code() == 401) return false
            // Formats the text with the application context rather than the context argument. The
            // HTTP code is filled in, for example 500.
            AppContext.getInstance().context.getString(R.string.error_server_unknown_code, data.code()).also {
                shortToast(it)
            }
        }
        is IllegalArgumentException -> shortToast(R.string.error_illegal_argument)
    }
    // Exceptions matching no branch show nothing, but true is still returned, so onError runs.
    return true
}
