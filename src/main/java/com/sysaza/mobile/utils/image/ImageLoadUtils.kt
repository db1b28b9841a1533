/*
 * Wraps common Glide loads into an ImageView. Every loader first checks the context with
 * isValidForGlide and returns without loading when it fails. The overloads differ in how they
 * treat a null or empty url and in cropping, placeholders, decode format and transformations.
 * clearMemory empties Glide's memory cache on the main thread.
 */
package com.sysaza.mobile.utils.image

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.netease.nim.uikit.utils.BlurTransformation
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.isValidForGlide

object ImageLoadUtils {

    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, @DrawableRes defaultRes: Int = R.drawable.ic_male_review) {
        if (imageView == null) return
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(defaultRes)
        } else {
            if (context.isValidForGlide()) {
                GlideApp.with(context!!)
                    .load(url)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .into(imageView)
            }
        }
    }

    @JvmStatic
    fun loadImageNoCenterCrop(context: Context?, url: String?, imageView: ImageView?) {
        // A null or empty url returns without touching the view, so any image already shown there
        // stays.
        if (imageView == null || url.isNullOrEmpty()) {
            return
        }
        if (context.isValidForGlide()) {
            GlideApp.with(context!!)
                .load(url)
                .dontAnimate()
                .into(imageView)
        }
    }

    @JvmStatic
    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if (imageView == null || url.isNullOrEmpty()) {
            return
        }
        if (context.isValidForGlide()) {
            GlideApp.with(context!!)
                .load(url)
                .dontAnimate()
                .centerCrop()
                .into(imageView)
        }
    }

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, @DrawableRes defaultRes: Int) {
        if (!imageView.context.isValidForGlide()) return
        GlideApp.with(imageView.context)
            .load(url)
            .dontAnimate()
            .centerCrop()
            .placeholder(defaultRes)
            .error(defaultRes)
            .into(imageView)
    }

    @JvmStatic
    fun loadImage(url: Any?, imageView: ImageView) {
        if (!imageView.context.isValidForGlide()) return
        GlideApp.with(imageView.context)
            .load(url)
            .format(DecodeFormat.PREFER_RGB_565)
            .dontAnimate()
            .into(imageView)
    }

    /**
     * When ThreadUtils.isMainThread() is false, the call is posted to the main looper instead of running inline. A
     * null context does nothing in either case.
     */
    fun clearMemory(context: Context?) {
        // Glide requires clearMemory to run on the main thread.
        if (ThreadUtils.isMainThread()) {
            context?.let {
                Glide.get(it).clearMemory()
            }
        }  else {
            Handler(Looper.getMainLooper()).post {
                context?.let {
                    Glide.get(it).clearMemory()
                }
            }
        }
    }

    fun loadBitBackgroundImage(url: String?, imageView: ImageView?) {
        if (url.isNullOrEmpty()) return
        if (imageView != null && imageView.context.isValidForGlide()) {
            // with(imageView) ties the request to the lifecycle of the view's host.
            // DiskCacheStrategy.ALL caches both the source data and the decoded result.
            GlideApp.with(imageView)
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565) // 背景图不需要透明度，使用 RGB_565 格式可以减少内存使用
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }
    }

    fun loadGifImage(@DrawableRes id: Int, imageView: ImageView) {
        val context = imageView.context
        if (!context.isValidForGlide()) return
        // asGif makes the load fail, and nothing is shown, when the resource is not a GIF.
        GlideApp.with(context)
            .asGif()
            .load(id)
            .centerCrop()
            .into(imageView)
    }

    fun loadImageVague(url: String?, imageView: ImageView) {
        val context = imageView.context
        if (!context.isValidForGlide()) return
        // The same drawable serves as placeholder and error image, and BlurTransformation is
        // applied to the loaded image.
        GlideApp.with(context)
            .load(url)
            .dontAnimate()
            .placeholder(R.drawable.ic_male_review)
            .centerCrop()
            .error(R.drawable.ic_male_review)
            .transform(BlurTransformation(imageView.context, 25, 1))
            .into(imageView)
    }

}
