/*
 * Groups the crop and compression helpers used for picked images. One part is a set of UCrop
 * option presets: a square crop with a circular overlay, a 500:335 rectangle, and a room
 * background rectangle sized from the screen width. The others are an Activity liveness check,
 * Luban compression that reports each result to a callback keyed by source path, and a UCrop
 * launch from a fragment. cropImage uses the caller's options when given, and otherwise the
 * private square preset.
 */
package com.sysaza.mobile.utils.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ScreenUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.sysaza.mobile.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCrop.Options

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object ImageHandler {

    // 定义一个函数来创建统一的 Options 设置
    private fun buildOptions(context: Context): Options {
        // A 1:1 ratio with a circular dimmed overlay is the default preset cropImage uses when no
        // cropSetting is passed.
        val options = Options()
        options.setHideBottomControls(false)
        options.setCircleDimmedLayer(true)
        options.withAspectRatio(500f, 500f)
        options.setMaxScaleMultiplier(100f)
        options.setToolbarColor(ContextCompat.getColor(context, R.color.color_top))
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white))

        return options
    }

    private fun isDestroy(activity: Activity?): Boolean {
        // Returns true only for a non-null Activity that is finishing or destroyed. A null
        // activity gives false.
        return activity != null && activity.isFinishing || activity != null && activity.isDestroyed
    }

    /**
     * Returns false only when the context is a finishing or destroyed Activity, or a
     * ContextWrapper whose direct base is one. Only one wrapper level is unwrapped, and null or
     * any other context gives true.
     */
    fun assertValidRequest(context: Context?): Boolean {
        var isValid = true
        if (context is Activity) {
            if (isDestroy(context)) {
                isValid = false
            }
        } else if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is Activity) {
                if (isDestroy(baseContext)) {
                    isValid = false
                }
            }
        }

        return isValid
    }

    fun buildBgOptions(context: Context): Options {
        val options = Options()
        options.setHideBottomControls(false)
        options.setCircleDimmedLayer(false)
        // A rectangular 500:335 crop without the circular overlay.
        options.withAspectRatio(500f, 335f)
        options.setMaxScaleMultiplier(100f)
        options.setToolbarColor(ContextCompat.getColor(context, R.color.color_top))
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white))

        return options
    }

    /**
     * 房间背景图裁剪配置：
     * 以屏幕宽度为基准，宽 : 高 = 1 : 2.16。
     */
    fun buildRoomBgOptions(context: Context): Options {
        val screenWidth = ScreenUtils.getScreenWidth().toFloat()
        val options = Options()
        options.setHideBottomControls(false)
        // 使用矩形裁剪框
        options.setCircleDimmedLayer(false)
        // 固定裁剪比例：宽 : 高 = screenWidth : (2.16 * screenWidth)
        val ratioW = screenWidth
        // On a 1080 px wide screen this gives a ratio of 1080 : 2332.8. Only the proportion
        // matters to UCrop, not the absolute numbers.
        val ratioH = 2.16f * screenWidth
        options.withAspectRatio(ratioW, ratioH)
        // MaxScaleMultiplier 决定了用户缩放图片的最大比例，不影响裁剪框大小
        options.setMaxScaleMultiplier(100f)
        options.setToolbarColor(ContextCompat.getColor(context, R.color.color_top))
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white))
        return options
    }

    fun compressImage(
        context: Context?,
        source: ArrayList<Uri>?,
        call: OnKeyValueResultCallbackListener?
    ) {
        // ignoreBy(5) leaves files under Luban's threshold of 5 (in KB) uncompressed. Each file
        // passes through the rename, filter and listener steps chained here.
        Luban.with(context).load(source).ignoreBy(5).setRenameListener { filePath ->
            // 生成压缩文件的名称
            val index = filePath.lastIndexOf(".")
            var extension: String? = null
            // The last dot decides the extension kept for the compressed file. A path with no dot
            // gets ".jpg".
            if (index != -1) {
                extension = filePath.substring(index)
            } else {
                // 默认格式
                extension = ".jpg";
            }
            // Produces a name such as CMP_<generated>.jpg from DateUtils, with the original
            // extension appended.
            DateUtils.getCreateFileName("CMP_") + extension;
        }.filter { path ->
            // 返回布尔值来决定哪些文件需要压缩
            PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(
                path
            ) || !PictureMimeType.isUrlHasGif(path);
        }.setCompressListener(object : OnCompressListener {
            override fun onStart() {
                // 压缩开始前调用，可以显示一个进度条
            }

            override fun onSuccess(source: String, compressFile: File) {
                // 压缩成功后调用，返回压缩后的图片文件
                call?.onCallback(source, compressFile.getAbsolutePath())
            }

            override fun onError(source: String, e: Throwable) {
                // 当压缩过程中出现问题时调用
                call?.onCallback(source, null)
            }
        }).launch()
    }

    fun cropImage(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int, cropSetting: Pair<Options, Pair<Int, Int>>? = null) {
        // UCrop's start with a fragment launches the crop screen for a result, so the outcome
        // arrives in that fragment's onActivityResult under requestCode.
        val ucrop = UCrop.of(srcUri, destinationUri)
        // 如果没有提供自定义配置，则使用默认配置
        val options = cropSetting?.first ?: buildOptions(fragment.requireContext())
        ucrop.withOptions(options)
        // requireContext and requireActivity throw if the fragment is not attached, so this must
        // be called while it is attached.
        ucrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
