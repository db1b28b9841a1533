/*
 * Shows a poster image that arrives as a Base64 string in imgStr, writes it as a PNG under the
 * app's external pictures folder, and lets the user share it or save it to the gallery. initViews
 * starts generateJob on IO to write the file, then loads that file into logoImage on Main. Save
 * and share both join generateJob first and write the file themselves only when imgFile is still
 * null, so normally all of them use one file. A share first goes through the server request in
 * share, and only a successful reply leads on to onShareImage with a platform index.
 */
package com.sysaza.mobile.ui.web

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.bean.ShareContent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.utils.WeChatUtil
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 *
 *分享截屏海报页面
 *
 */
class ShareImgDialog : BaseDiaFragment<DiaShareImgBinding>(DiaShareImgBinding::inflate) {
    /**
     * Holds the share type whose request last succeeded; share maps 1 to platform 0 and 2 to
     * platform 1.
     */
    private var shareType = 0
    var type = 0

    /**
     * Values meant for type; nothing in this class reads type itself.
     */
    companion object {
        //普通进入
        const val NORMAL_ENTER_TYPE = 0

        //H5页面进入
        const val WEB_ENTER_TYPE = 1
    }

    /**
     * Base64 poster data, which must be set before initViews runs because generateFile decodes it
     * there with the DEFAULT flags.
     */
    var imgStr: String? = null

    /**
     * Set by generateFile; the save and share paths read it only after joining generateJob.
     */
    var imgFile: File? = null
    private var generateJob: Job? = null
    /**
     * Decodes imgStr into a bitmap and writes it as a PNG into a shareData subfolder, creating
     * that folder on first use; PNG is lossless, so the quality value 100 has no effect.
     */
    private fun generateFile() {
        val bytes = Base64.decode(imgStr, Base64.DEFAULT)
        val imgBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val sharePath = File(path, "shareData")
        if (!sharePath.exists()) {
            sharePath.mkdirs()
        }
        // The name carries the current milliseconds, so millis 12345 gives act_share_img_12345.png
        // and each call makes a new file; the delete only matters if that exact name already
        // exists.
        imgFile = File(sharePath, "act_share_img_" + System.currentTimeMillis() + ".png")
        if (imgFile!!.exists()) {
            imgFile!!.delete()
        }
        val fos = FileOutputStream(imgFile)
        imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
    }

    private fun onSaveImage() {
        lifecycleScope.launch {
            // Waits for the load started in initViews; the file is generated here only if it is
            // still null.
            generateJob?.join()
            if (imgFile == null) {
                generateFile()
            }
            // If there is still no file after both attempts, the run branch at the end shows the
            // failure toast.
            imgFile?.apply {
                withContext(Dispatchers.Main) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.TITLE, name)
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    val uri = requireContext().contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                    // The MediaStore row is inserted on Main and the bytes are copied on IO; a
                    // null uri ends the save with the failure toast.
                    if (uri == null) {
                        toast(getString(R.string.act_save_fail))
                        return@withContext
                    }
                    // Copies the local PNG into the new MediaStore entry off the main thread; if
                    // openOutputStream returns null, the copy is skipped.
                    withContext(Dispatchers.IO) {
                        uri?.also {
                            requireContext().contentResolver.openOutputStream(it).use { os ->
                                FileInputStream(this@apply).use { input ->
                                    os?.let { output -> input.copyTo(output) }
                                }
                            }
                        }
                    }
                    // Asks the media scanner to index the local file path, then reports success
                    // and closes the dialog.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(absolutePath),
                        null,
                        null
                    )
                    toast(R.string.save_act_success)
                    dismissSafe()
                }
            } ?: run {
                toast(getString(R.string.act_save_fail))
            }
        }
    }

    /**
     * Uses the same join-then-generate order as onSaveImage, then turns the file into a content
     * uri through FileProvider so another app can read it.
     */
    private fun onShareImage(platform: Int) {
        lifecycleScope.launch {
            generateJob?.join()
            if (imgFile == null) {
                generateFile()
            }
            withContext(Dispatchers.Main) {
                if (imgFile != null) {
                    val uri = FileProvider.getUriForFile(
                        requireContext(), "com.sysaza.mobile.fileprovider",
                        imgFile!!
                    )
                    // Grants read access on the uri to that one package before passing the uri
                    // string to WeChatUtil along with the platform index.
                    requireContext().grantUriPermission(
                        "com.tencent.mm",
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    val data = ShareContent().apply { imgUrl = uri.toString() }
                    WeChatUtil.goWeChatImageShare(data, platform)
                    dismissSafe()
                } else {
                    toast(getString(R.string.act_save_fail))
                }
            }
        }
    }

    /**
     * Sends the share request on IO with type as a string. A non-success code throws a
     * BusinessException that carries errmsg, or message when errmsg is empty, and ends the flow
     * before anything is emitted, so the block below never runs for it. Type values other than 1
     * and 2 start no share.
     */
    private fun share(type: Int) {
        flow {
            val shareImgRequest = peachService.share(type.toString(), "1")
            if (shareImgRequest.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    shareImgRequest.code,
                    if (!TextUtils.isEmpty(shareImgRequest.errmsg)) shareImgRequest.errmsg else shareImgRequest.message
                )
            }
            emit(shareImgRequest.data)
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            shareType = type
            when (shareType) {
                1 -> {
                    this.onShareImage(0)
                }

                2 -> {
                    this.onShareImage(1)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * One shared listener routes footerText to share type 1, nameText to share type 2, descText to
     * saving and titleText to closing.
     */
    override fun initViews(view: View?) {
        View.OnClickListener {
            when (it) {
                binding.footerText -> {
                    share(1)
                }

                binding.nameText -> {
                    share(2)
                }

                binding.descText -> {
                    onSaveImage()
                }

                binding.titleText -> {
                    dismissSafe()
                }
            }
        }.let {
            binding.footerText.setOnClickListener(it)
            binding.nameText.setOnClickListener(it)
            binding.descText.setOnClickListener(it)
            binding.titleText.setOnClickListener(it)
        }
        // The job is kept in generateJob so that save and share wait for this write instead of
        // racing it; the preview is loaded from the written file, not from the string.
        generateJob = lifecycleScope.launch(Dispatchers.IO) {
            generateFile()
            withContext(Dispatchers.Main) {
                GlideApp.with(this@ShareImgDialog)
                    .load(imgFile)
                    .into(binding.logoImage)
            }
        }
    }

    /**
     * Removes the decor padding and stretches the window to full width and height.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Returns 0 rather than a style resource id.
     */
    override fun getWindowAnimationStyle(): Int {
        return 0
    }
}
