/*
 * Shows one knowledge entry fetched by its id. initData observes the view model's knowledge, shows
 * loading, then asks the view model for the entry named by the "id" extra. When the entry arrives,
 * loading is hidden and the title, an optional video and an HTML body are filled in. start() is
 * the way in and puts the id extra, and onPause and onDestroy pause and release the video and the
 * web view.
 */
package setting.commonfaults

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import com.bravinix.news.databinding.ActivityKnowledgeDetailBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import framework.base.activity.BaseVbVmActivity

/**
 * 知识详情：标题、视频（有则显示）与富文本内容
 */
class KnowledgeDetailActivity : BaseVbVmActivity<ActivityKnowledgeDetailBinding, KnowledgeDetailVM>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Scripts in the rich text run only with JavaScript enabled.
        binding.webView.settings.javaScriptEnabled = true
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
    }

    override fun initData() {
        viewModel.knowledge.observe(this) { knowledge ->
            hideLoading()
            // A null entry only hides loading and leaves the screen empty.
            if (knowledge == null) return@observe
            binding.tvTitle.text = knowledge.labelName
            if (!knowledge.videoUrl.isNullOrEmpty()) {
                binding.videoView.show()
                binding.videoView.setMediaController(MediaController(this))
                binding.videoView.setVideoURI(Uri.parse(knowledge.videoUrl))
            } else {
                binding.videoView.hide()
            }
            // The rich text is an HTML fragment; images in it are scaled to the screen width.
            val html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
                    "<style>img,video{max-width:100%;height:auto;}</style></head><body>" +
                    knowledge.richText.orEmpty() + "</body></html>"
            // With a null base URL, links and images in the HTML need full URLs.
            binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
        showLoading()
        // A missing extra becomes an empty id, which the view model still receives.
        viewModel.getDetailId(intent.getStringExtra("id").orEmpty())
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onDestroy() {
        // Playback is stopped and the web view destroyed before super.onDestroy, while the
        // binding's views are still usable.
        binding.videoView.stopPlayback()
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity, id: String) {
            val intent = Intent(activity, KnowledgeDetailActivity::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }
}
