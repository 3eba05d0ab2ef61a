package framework.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import com.bravinix.news.databinding.WidgetTipsToastBinding

/**
 * App-wide short tip: a toast with the widget_tips_toast view. It may be called from any thread;
 * the toast is shown on the main thread, and a new tip replaces the one still showing.
 */
object TipsToast {

    /**
     * Set by init; any showTips before init throws, as the lateinit is still unset.
     */
    private lateinit var mContext: Application

    private var toast: Toast? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Application) {
        mContext = context
    }

    fun showTips(@StringRes stringId: Int) {
        showTips(mContext.getString(stringId))
    }

    fun showTips(msg: String?) {
        // A missing message has nothing to show.
        if (msg.isNullOrEmpty()) return
        // On the main thread the tip shows at once; other threads post it to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg)
        } else {
            mainHandler.post { show(msg) }
        }
    }

    @Suppress("DEPRECATION")
    private fun show(msg: String) {
        // The tip still showing is cancelled first, so quick tips replace each other instead of
        // queuing.
        toast?.cancel()
        val binding = WidgetTipsToastBinding.inflate(LayoutInflater.from(mContext))
        binding.tipToastTxt.text = msg
        toast = Toast(mContext).apply {
            duration = Toast.LENGTH_SHORT
            view = binding.root
            show()
        }
    }
}
