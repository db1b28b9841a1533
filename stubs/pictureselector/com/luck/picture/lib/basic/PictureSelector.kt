// Stand-in for PictureSelector v3's PictureSelector (library not served): opens the system's picker or
// camera and returns what it gives as LocalMedia, after the app's sandbox copy, crop and compress engines.
package com.luck.picture.lib.basic

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

class PictureSelector private constructor(private val context: Context) {
    companion object {
        @JvmStatic
        fun create(context: Context): PictureSelector = PictureSelector(context)
    }

    fun openGallery(mimeType: Int) = PictureSelectionModel(context, camera = false)

    fun openCamera(mimeType: Int) = PictureSelectionModel(context, camera = true)
}

class PictureSelectionModel internal constructor(private val context: Context, internal val camera: Boolean) {
    internal var cropEngine: CropFileEngine? = null
    internal var compressEngine: CompressFileEngine? = null
    internal var sandboxEngine: UriToFileTransformEngine? = null
    internal var selectionMode = SelectModeConfig.SINGLE
    internal var maxSelectNum = 1
    internal var selectedData: List<LocalMedia> = emptyList()

    fun setCropEngine(engine: CropFileEngine?) = apply { cropEngine = engine }
    fun setCompressEngine(engine: CompressFileEngine?) = apply { compressEngine = engine }
    fun setSandboxFileEngine(engine: UriToFileTransformEngine?) = apply { sandboxEngine = engine }
    /**
     * The engine is dropped because no album is drawn here; PictureSelector loads its thumbnails
     * through it.
     */
    fun setImageEngine(engine: ImageEngine?) = apply { }
    fun setSelectionMode(mode: Int) = apply { selectionMode = mode }
    fun setMaxSelectNum(num: Int) = apply { maxSelectNum = num }
    /**
     * This and the next three setters ignore their argument; in PictureSelector they mask items
     * past the limit, allow previews, return a single pick at once and set the screen language.
     */
    fun isMaxSelectEnabledMask(enabled: Boolean) = apply { }
    fun setSelectedData(list: List<LocalMedia>?) = apply { selectedData = list ?: emptyList() }
    fun isPreviewImage(enabled: Boolean) = apply { }
    fun isDirectReturnSingle(enabled: Boolean) = apply { }
    fun setLanguage(language: Int) = apply { }

    /** Opens the picker from the hosting activity; the listener gets the picks or onCancel. */
    fun forResult(listener: OnResultCallbackListener<LocalMedia>) {
        var host: Context? = context
        while (host is ContextWrapper && host !is FragmentActivity) host = host.baseContext
        val activity = host as? FragmentActivity ?: return listener.onCancel()
        val fragment = PictureResultFragment()
        fragment.model = this
        fragment.listener = listener
        activity.supportFragmentManager.beginTransaction().add(fragment, "PictureSelector").commitAllowingStateLoss()
    }
}

/** Runs one pick: the system picker, then sandbox copy, crop (single pick) and compress, then the result. */
class PictureResultFragment : Fragment() {
    internal var model: PictureSelectionModel? = null
    internal var listener: OnResultCallbackListener<LocalMedia>? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var cameraOutput: Uri? = null
    private var picked: ArrayList<LocalMedia> = ArrayList()
    private var launched = false

    companion object {
        const val REQUEST_CROP = 69
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPicked)
    }

    override fun onStart() {
        super.onStart()
        val model = model ?: return finish(null)
        if (launched) return
        launched = true
        val intent = if (model.camera) {
            val file = File(requireContext().cacheDir, "camera_${System.currentTimeMillis()}.jpg")
            val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
            cameraOutput = uri
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, model.selectionMode == SelectModeConfig.MULTIPLE)
        }
        launcher?.launch(intent)
    }

    private fun onPicked(result: ActivityResult) {
        val model = model ?: return finish(null)
        if (result.resultCode != Activity.RESULT_OK) return finish(null)
        val data = result.data
        val uris = mutableListOf<Uri>()
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris += clip.getItemAt(i).uri }
        if (uris.isEmpty()) (data?.data ?: cameraOutput)?.let { uris += it }
        if (uris.isEmpty()) return finish(null)
        val limit = if (model.selectionMode == SelectModeConfig.MULTIPLE) model.maxSelectNum else 1
        picked = ArrayList(uris.take(limit).map { LocalMedia.generateLocalMedia(requireContext(), it.toString()) })
        picked.forEach { media ->
            model.sandboxEngine?.onUriToFileAsyncTransform(requireContext(), media.path, media.mimeType) { _, sandbox ->
                media.sandboxPath = sandbox
            }
        }
        val crop = model.cropEngine
        if (crop != null && picked.size == 1) {
            val source = Uri.parse(picked[0].path)
            val destination = Uri.fromFile(File(requireContext().cacheDir, "CROP_${System.currentTimeMillis()}.jpg"))
            crop.onStartCrop(this, source, destination, arrayListOf(picked[0].path!!), REQUEST_CROP)
        } else {
            compressAndFinish()
        }
    }

    @Deprecated("Receives the crop result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CROP) return
        if (resultCode != Activity.RESULT_OK) return finish(null)
        data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")?.let { picked[0].cutPath = it.path }
        compressAndFinish()
    }

    private fun compressAndFinish() {
        val engine = model?.compressEngine
        if (engine != null) {
            val sources = ArrayList(picked.map { Uri.parse(it.cutPath ?: it.path) })
            engine.onStartCompress(requireContext(), sources) { src, compressed ->
                picked.firstOrNull { (it.cutPath ?: it.path) == src || Uri.parse(it.cutPath ?: it.path).toString() == src }
                    ?.compressPath = compressed
            }
        }
        // finish runs as soon as the engines return, so sandboxPath and compressPath are set only
        // by callbacks made before then; PictureSelector waits for each engine's callback before
        // it returns the result.
        finish(picked)
    }

    private fun finish(result: ArrayList<LocalMedia>?) {
        val listener = listener
        this.listener = null
        if (listener != null) if (result == null) listener.onCancel() else listener.onResult(result)
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
