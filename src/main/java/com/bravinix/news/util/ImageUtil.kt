/*
 * Decodes Base64 images and loads images into ImageViews through Glide. A shared RequestOptions
 * builder adds an error drawable, full disk caching and optional rounded corners. Image dimensions
 * can also be read from a file's header without decoding its pixels.
 */
package com.bravinix.news.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bravinix.news.AppContext
import com.bravinix.news.R
import java.io.FileInputStream
import java.io.FileNotFoundException

object ImageUtil {

    fun decodeBase64ToBitmap(base64String: String?): Bitmap {
        // Only the "data:image/png;base64," prefix is stripped before decoding; a null argument
        // throws at the not-null assertion.
        val cleaned = base64String!!.replace("data:image/png;base64,", "")
        val decodedBytes = Base64.decode(cleaned, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * 显示本地图片
     */
    fun showLocalImage(view: ImageView, data: String) {
        var options = getCommonRequestOptions()
        Glide.with(view.context).load(data).apply(options).into(view)
    }

    /**
     * 显示头像
     */
    fun showAvatar(view: ImageView, data: String?, round: Boolean = false) {
        show(view, data, R.drawable.default_avatar, round)
    }

    /**
     * 显示图片
     */
    fun show(view: ImageView, data: String?, defaultRes: Int = R.drawable.placeholder, round: Boolean = false) {
        // Null or empty data shows defaultRes directly and skips Glide entirely.
        if (TextUtils.isEmpty(data)) {
            view.setImageResource(defaultRes)
            return
        }
        // Values starting with "http" or "/" are loaded as given; anything else is passed through
        // ResourceUtil.resourceUri first.
        val realData = if (data!!.startsWith("http") || data.startsWith("/")) {
            data
        } else {
            ResourceUtil.resourceUri(data)
        }

        val options = getCommonRequestOptions(round)
        Glide.with(view).load(realData).apply(options).into(view)
    }

    /**
     * 获取通用的RequestOptions
     */
    fun getCommonRequestOptions(round: Boolean = false): RequestOptions {
        val options = RequestOptions()
            .error(R.drawable.placeholder_error)

        if(round){
            // The radius is 5 dp converted to pixels with AppContext.instance; at density 3 that
            // is 15 px.
            options.transform(RoundedCorners(DensityUtil.dip2px(AppContext.instance,5f).toInt()))
        }
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
        return options
    }

    /**
     * 显示全图
     */
    fun showFull(view: ImageView, data: String) {
        val options = getCommonRequestOptions()
        Glide.with(view).load(data).apply(options).into(view)
    }

    /**
     * 获取图片的宽高
     */
    @Throws(FileNotFoundException::class)
    fun getImageSize(data: String): IntArray {
        val result = IntArray(2)
        val op = BitmapFactory.Options()
        // With inJustDecodeBounds, decodeStream fills only outWidth and outHeight and allocates no
        // bitmap, so the result is [width, height]; an undecodable file leaves both at -1.
        op.inJustDecodeBounds = true
        FileInputStream(data).use { showBigInputStream ->
            BitmapFactory.decodeStream(showBigInputStream, null, op)
        }
        val imgWidth = op.outWidth
        val imgHeight = op.outHeight
        result[0] = imgWidth
        result[1] = imgHeight
        return result
    }

}
