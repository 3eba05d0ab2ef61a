/*
 * Wraps one CenterLoadingView dialog per context. The dialog is created on first show and reused
 * after that. For an Activity context, it is shown or dismissed only while the activity is not
 * finishing.
 */
package com.bravinix.framework.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bravinix.news.R
import com.bravinix.framework.loading.CenterLoadingView

class LoadingUtils constructor(private val mContext: Context) {
    //Loading控件
    private var loadView: CenterLoadingView? = null

    /**
     * Display loading state
     *
     * @param txt //显示的提示文字
     */
    fun showLoading(txt: String?) {
        if (loadView == null) {
            loadView = CenterLoadingView(mContext, R.style.dialog)
        }
        //判断如果显示了，则关闭
        if (loadView != null && loadView!!.isShowing) {
            // A dialog that is already showing is dismissed first, so each call restarts it.
            loadView!!.dismiss()
        }
        //如果有文字提示，设置显示的文字
        if (!TextUtils.isEmpty(txt)) {
            // A null or empty txt leaves the earlier title in place.
            loadView!!.setTitle(txt!!)
        }
        //判断如果activity没有结束时，显示
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing) {
                loadView!!.show()
            }
        } else {
            loadView!!.show()
        }
    }

    /**
     * Dismiss loading state
     */
    fun dismissLoading() {
        // While the activity is finishing, the dialog is left untouched.
        if (mContext is Activity) {
            if (!(mContext as Activity).isFinishing) {
                if (loadView != null && loadView!!.isShowing) {
                    loadView!!.dismiss()
                }
            }
        } else {
            if (loadView != null && loadView!!.isShowing) {
                loadView!!.dismiss()
            }
        }
    }
}
