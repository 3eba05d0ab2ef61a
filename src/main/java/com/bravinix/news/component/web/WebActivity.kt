/*
 * Shows a web page in a WebView under a title bar. start puts the address and title into intent
 * extras, and initView reads them back, enables JavaScript and DOM storage and loads the page.
 * Both the title-bar back button and system back step through the page history first, and close
 * the screen only when there is no history left.
 */
package com.bravinix.news.component.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.bravinix.news.databinding.ActivityWebBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.viewmodel.EmptyViewModel
import framework.base.activity.BaseVbVmActivity

/**
 * 网页页面：标题下显示给定地址的网页（用户协议、隐私政策、使用说明、关于我们）
 */
class WebActivity : BaseVbVmActivity<ActivityWebBinding, EmptyViewModel>() {

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"

        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.text = intent.getStringExtra(KEY_TITLE)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Links inside the page open in this view, not in an outside browser.
        binding.webView.webViewClient = WebViewClient()
        // orEmpty turns a missing address extra into an empty string instead of passing null to
        // loadUrl.
        binding.webView.loadUrl(intent.getStringExtra(KEY_URL).orEmpty())
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            // Matches onBackPressed, so both back paths behave the same.
            if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Releases the WebView's resources when the screen closes.
        binding.webView.destroy()
        super.onDestroy()
    }
}
