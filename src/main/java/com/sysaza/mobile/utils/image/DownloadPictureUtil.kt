/*
 * Downloads an image to a file through Glide's download-only target, then copies it into a
 * Pictures subfolder named by ImagePreview's folderName. On Android 10 and later it inserts a
 * MediaStore row and streams the bytes into it. On older versions it copies into external storage
 * and starts a media scan. Each start, failure and success is reported to ImagePreview's
 * downloadListener when one is set, and otherwise shown as a toast. currentItem is only passed
 * through to that listener.
 */
package com.sysaza.mobile.utils.image

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.glide.FileTarget
import cc.shinichi.library.tool.file.FileUtil
import cc.shinichi.library.tool.file.SingleMediaScanner
import cc.shinichi.library.tool.image.ImageUtil
import cc.shinichi.library.tool.ui.ToastUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.netease.nim.uikit.R

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

object DownloadPictureUtil {
    /**
     * url is any model Glide can load. context serves as the Glide lifecycle owner, the source of
     * strings for toasts and the ContentResolver.
     */
    fun downloadPicture(context: Activity, currentItem: Int, url: Any?) {
        Glide.with(context)
            .downloadOnly()
            .load(url)
            .into(object : FileTarget() {
                // Called when Glide cannot fetch the source. Nothing has been written to storage
                // at this point.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (ImagePreview.instance.downloadListener != null) {
                        ImagePreview.instance.downloadListener?.onDownloadFailed(
                            context, currentItem
                        )
                    } else {
                        ToastUtil.instance.showShort(
                            context, context.getString(R.string.toast_save_failed)
                        )
                    }
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    if (ImagePreview.instance.downloadListener != null) {
                        ImagePreview.instance.downloadListener?.onDownloadStart(
                            context, currentItem
                        )
                    } else {
                        ToastUtil.instance.showShort(
                            context, context.getString(R.string.toast_start_download)
                        )
                    }
                    super.onLoadStarted(placeholder)
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    super.onResourceReady(resource, transition)
                    // folderName is read when the file is ready, not when the download starts, so
                    // a change made in between is used.
                    val folderName = ImagePreview.instance.folderName
                    // The type is detected from the downloaded file, and "webp" is replaced by
                    // "jpeg". The bytes are copied unchanged, and the result serves both as the
                    // extension and as the MIME subtype below.
                    val imageType = ImageUtil.getImageTypeWithMime(
                        resource.absolutePath
                    ).let { if (it == "webp") "jpeg" else it }
                    // The name is the current time in milliseconds plus the type, for example
                    // <millis>.jpeg. Two saves in the same millisecond with the same type get the
                    // same name.
                    val fileName =
                        System.currentTimeMillis().toString() + "." + imageType
                    // From Android 10 the file is written through MediaStore instead of a direct
                    // file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10
                        val resolver: ContentResolver = context.contentResolver
                        val values = ContentValues()
                        values.put(
                            MediaStore.Images.Media.DISPLAY_NAME, fileName
                        ) // 设置文件名
                        values.put(MediaStore.Images.Media.DESCRIPTION, fileName) // 设置文件描述
                        values.put(
                            MediaStore.Images.Media.MIME_TYPE,
                            "image/" + imageType
                        ) // 设置文件类型
                        // RELATIVE_PATH places the row under Pictures/<folderName>/ in shared
                        // storage.
                        values.put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/" + folderName + "/"
                        ) // 设置文件存储路径
                        // insert can return null, and that case is routed to the failure path
                        // through the IOException thrown below.
                        val uri = resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                        )
                        var outputStream: OutputStream? = null
                        var inputStream: BufferedInputStream? = null
                        try {
                            inputStream =
                                BufferedInputStream(FileInputStream(resource.absolutePath))
                            if (uri != null) {
                                outputStream = resolver.openOutputStream(uri)
                            }
                            // A null stream, from a null uri or a provider that gives none, is
                            // turned into an IOException so the catch block reports the failure.
                            if (outputStream == null) throw IOException("No output stream for $uri")
                            if (outputStream != null) {
                                var len: Int
                                val bytes = ByteArray(1024 * 4)
                                // Copies in 4 KB chunks until read returns -1 at end of file.
                                while (inputStream.read(bytes).also { len = it } != -1) {
                                    outputStream.write(bytes, 0, len)
                                }
                                outputStream.flush()
                            }
                            // Success is reported only after the full copy and the flush have
                            // completed without an IOException.
                            if (ImagePreview.instance.downloadListener != null) {
                                ImagePreview.instance.downloadListener
                                    ?.onDownloadSuccess(context, currentItem)
                            } else {
                                ToastUtil.instance.showShort(
                                    context,
                                    context.getString(
                                        R.string.toast_save_success,
                                        Environment.DIRECTORY_PICTURES + "/" + folderName
                                    )
                                )
                            }
                        } catch (e: IOException) {
                            // Only IOException is caught here. Any other exception is not caught
                            // and skips both the success and failure reporting.
                            e.printStackTrace()
                            if (ImagePreview.instance.downloadListener != null) {
                                ImagePreview.instance.downloadListener
                                    ?.onDownloadFailed(context, currentItem)
                            } else {
                                ToastUtil.instance.showShort(
                                    context, context.getString(R.string.toast_save_failed)
                                )
                            }
                        } finally {
                            // Each stream is closed in its own try, so a failure closing the
                            // output still lets the input be closed.
                            try {
                                outputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            try {
                                inputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // Android 10 以下
                        val path =
                            (Environment.getExternalStorageDirectory()
                                .toString() + "/" + folderName + "/")
                        // Any existing file at the target path is deleted before copyFile writes
                        // the new one.
                        FileUtil.createFileByDeleteOldFile(path + fileName)
                        // The boolean from copyFile alone decides whether success or failure is
                        // reported.
                        if (FileUtil.copyFile(resource, path, fileName)) {
                            if (ImagePreview.instance.downloadListener != null) {
                                ImagePreview.instance.downloadListener
                                    ?.onDownloadSuccess(context, currentItem)
                            } else {
                                ToastUtil.instance.showShort(
                                    context, context.getString(R.string.toast_save_success, path)
                                )
                            }
                            // The scan registers the new file with the media store so it shows up
                            // in galleries. The finish callback does nothing.
                            SingleMediaScanner(context, path + fileName,
                                object : SingleMediaScanner.ScanListener {
                                    override fun onScanFinish() {}
                                })
                        } else {
                            if (ImagePreview.instance.downloadListener != null) {
                                ImagePreview.instance.downloadListener
                                    ?.onDownloadFailed(context, currentItem)
                            } else {
                                ToastUtil.instance.showShort(
                                    context, context.getString(R.string.toast_save_failed)
                                )
                            }
                        }
                    }
                }
            })
    }
}
