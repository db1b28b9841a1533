/*
 * Decodes a Base64 image string into a PNG in the app's external pictures folder, previews it, and
 * lets the user share it or save it to the gallery. initViews starts a background job that writes
 * the file and loads it into a view. Save and share both join that job first, and call
 * generateFile again only if no file came out of it. Sharing first calls the server share endpoint
 * and hands a FileProvider URI to WeChatUtil only if that call succeeds. Saving copies the file
 * into MediaStore; both paths dismiss the dialog when they finish.
 */
package com.sysaza.mobile.ui.dialog

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.bean.ShareContent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.utils.WeChatUtil
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaShareImgBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareImgDialog : BaseDiaFragment<DiaShareImgBinding>(DiaShareImgBinding::inflate) {


    /**
     * Base64 image data set by the caller and decoded with Base64.DEFAULT; generateFile reads it,
     * so it should be filled before the dialog's views are initialized.
     */
    var imgStr: String? = null
    /**
     * PNG written by generateFile; it stays null until a generation finishes, and each generation
     * replaces it with a new timestamped file.
     */
    private var imgFile: File? = null
    /**
     * Joined by save and share so they reuse the file from initViews instead of racing it.
     */
    private var generateJob: Job? = null
    /**
     * Set only after the server accepts the share request.
     */
    private var shareType: Int = 0 // 1为微信消息 2为微信朋友圈
    var type: Int = 0

    /**
     * 生成bitmap, 转化为file
     */
    private fun generateFile() {
        val imageBytes = Base64.decode(imgStr, Base64.DEFAULT)
        val myBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val dir = File(
            requireContext().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
            ), "shareData"
        )
        // mkdirs creates the shareData folder under the app-specific pictures directory the first
        // time it is needed.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The current millis in the name gives each generation its own file, for example
        // act_share_img_1700000000000.png; the delete below only matters if the same name already
        // exists.
        imgFile = File(dir, "act_share_img_${System.currentTimeMillis()}.png")
        if (imgFile?.exists() == true) {
            imgFile?.delete()
        }
        val out = FileOutputStream(imgFile)
        // PNG is lossless, so the quality value of 100 does not change the output.
        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.flush()
        out.close()
    }

    /**
     * 保存图片
     */
    private fun onSaveImage() {
        lifecycleScope.launch {
            // This waits for the file from initViews, and decodes it again here only if that
            // produced none.
            generateJob?.join()
            if (imgFile == null) {
                generateFile()
            }
            // If there is still no file after joining and regenerating, the user only gets the
            // abnormal-data toast.
            imgFile?.let { file ->
                withContext(Dispatchers.Main) {
                    // Metadata for the new gallery entry: the title is the file name, the date
                    // taken is now and the MIME type is PNG.
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.TITLE, file.name)
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    // insert returns null when the entry cannot be created, and the save then
                    // stops.
                    val uri = requireContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri == null) {
                        toast(getString(R.string.common_img_data_abnormal))
                        return@withContext
                    }
                    // The bytes are copied on IO; os.use closes the MediaStore stream even if the
                    // copy throws.
                    withContext(Dispatchers.IO) {
                        uri?.let {
                            val os = requireContext().contentResolver.openOutputStream(uri)
                            os.use {
                                FileInputStream(file).use { input ->
                                    if (os != null) {
                                        input.copyTo(os)
                                    }
                                }
                            }
                            uri
                        }
                    }
                    // Asks the media scanner to index the local PNG's path after the copy.
                    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
                    toast(R.string.common_save_success)
                    dismiss()
                }
            } ?: toast(getString(R.string.common_img_data_abnormal))
        }
    }

    override fun initViews(inflateView: View?) {
        mutableListOf(
            binding.f,
            binding.d,
            binding.e,
            binding.b
        ).forEach {
            it.setOnClickListener { clickView ->
                when (clickView) {
                    //微信消息
                    binding.f -> {
                        share(1)
                    }
                    //朋友圈
                    binding.d -> {
                        share(2)
                    }
                    //保存图片
                    binding.e -> {
                        onSaveImage()
                    }
                    //取消
                    binding.b -> {
                        dismiss()
                    }
                }
            }
        }
        // Decoding and writing run on IO; the switch to Main is needed because Glide loads into a
        // view.
        generateJob = lifecycleScope.launch(Dispatchers.IO) {
            generateFile()
            withContext(Dispatchers.Main) {
                GlideApp.with(this@ShareImgDialog).load(imgFile).into(binding.c)
            }
        }

    }
    /**
     * 分享活动
     */
    private fun share(type: Int) {
        // justSuccess runs its block only when the share API call succeeds, so a failed request
        // never opens the share flow.
        lifecycleScope.launchWithEx {
            baseCallApi {
                peachService.share(type.toString(), "1")
            }.justSuccess {
                shareType = type
                // Type 1 maps to platform 0 and type 2 to platform 1; any other type does nothing.
                when (shareType) {
                    //微信消息
                    1 -> {
                        onShareImage(0)
                    }
                    //朋友圈
                    2 -> {
                        onShareImage(1)
                    }
                }
            }
        }
    }


    /**
     * 分享图片
     */
    private fun onShareImage(platform: Int) {
        lifecycleScope.launch {
            generateJob?.join()
            if (imgFile == null) {
                generateFile()

            }
            withContext(Dispatchers.Main) {
                imgFile?.let {
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.sysaza.mobile.fileprovider",
                        it
                    )
                    // A content URI is unreadable to another app without this grant, so the
                    // receiving package gets read permission before the share starts.
                    requireContext().grantUriPermission(
                        "com.tencent.mm", uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val shareContent = ShareContent()
                    shareContent.imgUrl = uri.toString()
                    WeChatUtil.goWeChatImageShare(shareContent, platform)
                    dismiss()

                } ?: toast(getString(R.string.common_img_data_abnormal))
            }
        }
    }


    companion object {
        const val NORMAL_ENTER_TYPE = 0
        const val WEB_ENTER_TYPE = 1
    }


    /**
     * 固定屏幕的宽高
     */
    override fun onStart() {
        // super.onStart runs first so the dialog window exists; clearing the decor padding lets
        // MATCH_PARENT truly fill the screen.
        super.onStart()
        val window = window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Returns 0, which is not a valid style resource id, so no window animation style is supplied.
     */
    override fun getWindowAnimationStyle(): Int {
        return 0
    }


}
