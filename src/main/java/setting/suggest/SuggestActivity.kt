/*
 * Collects feedback text, a contact and up to four images, then hands them to SuggestVM and closes
 * once the view model reports success. The grid shows the picked LocalMedia items followed by an
 * add tile, all kept in selectedMedias. Tapping any tile opens PictureSelector through the
 * Glide-backed engine, and its result replaces selectedMedias before the grid is rebuilt. Submit
 * sends the trimmed texts and each image's availablePath. The activity finishes when submitSuccess
 * emits.
 */
package setting.suggest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bravinix.news.R
import com.bravinix.news.component.content.ImageAdapter
import com.bravinix.news.databinding.ActivitySuggestBinding
import com.bravinix.news.ext.onClick
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import framework.base.activity.BaseVbVmActivity

/**
 * 意见反馈：反馈内容、图片（PictureSelector 选择）与联系方式
 */
class SuggestActivity : BaseVbVmActivity<ActivitySuggestBinding, SuggestVM>() {

    companion object {
        /**
         * Used both as the grid's span count and as the gallery's pick limit, so every tile fits
         * on one row.
         */
        private const val MAX_IMAGE = 4

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SuggestActivity::class.java))
        }
    }

    /**
     * Holds a mixed list: LocalMedia entries for picked images and a drawable resource id for the
     * add tile.
     */
    private val imageAdapter = ImageAdapter()
    /**
     * The current choice, owned by this screen. The gallery gets it as its pre-checked set, and
     * each gallery result replaces it whole.
     */
    private val selectedMedias = arrayListOf<LocalMedia>()
    /**
     * Blocks repeat submits. It is set on a tap and cleared 2 s later whatever the outcome, so any
     * tap within those 2 s is ignored, even when the content was blank and nothing was sent.
     */
    var isRequest = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.suggest)
        binding.rvImage.layoutManager = GridLayoutManager(this, MAX_IMAGE)
        binding.rvImage.adapter = imageAdapter
        // With nothing picked, the grid starts with only the add tile.
        showImages()
    }

    override fun initData() {
        // Each success time posted by the view model ends the screen. A failed or refused submit
        // posts nothing, so the screen stays open.
        viewModel.submitSuccess.observe(this) {
            hideLoading()
            finish()
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        // Any tile, a picked image or the add tile, opens the gallery with the current choice
        // checked, so images are added and removed there.
        imageAdapter.setOnItemClickListener { _, _, _ ->
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine)
                .setMaxSelectNum(MAX_IMAGE)
                .setSelectedData(selectedMedias)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // The result is the full new choice, not the images added to it, so the
                        // old list is cleared before the result is added.
                        selectedMedias.clear()
                        selectedMedias.addAll(result)
                        showImages()
                    }

                    // Cancelling leaves selectedMedias and the grid as they were.
                    override fun onCancel() {
                    }
                })
        }
        binding.btnSubmit.setOnClickListener {
            if (!isRequest) {
                isRequest = true
                viewModel.addSuggest(
                    binding.etContent.text.toString().trim(),
                    binding.etContact.text.toString().trim(),
                    selectedMedias.map { it.availablePath }
                )
                // Posted on the root view, so the flag clears 2000 ms later on the main thread.
                binding.root.postDelayed({ isRequest = false }, 2000)
            }
        }
    }

    /** The picked images, then the add tile while fewer than the maximum are picked. */
    private fun showImages() {
        // For example, two picked images give three items (two images and the add tile), and four
        // picked images give four items with no add tile.
        val items = arrayListOf<Any>()
        items.addAll(selectedMedias)
        if (selectedMedias.size < MAX_IMAGE) items.add(R.drawable.icon_add_white)
        imageAdapter.submitList(items)
    }

    /** PictureSelector draws its gallery through Glide. */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            // Scales the image to the gallery's size limits rather than loading it at full size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            // Album covers and grid cells are cropped to fill their square views.
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
