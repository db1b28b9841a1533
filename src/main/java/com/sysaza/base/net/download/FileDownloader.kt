/*
 * Downloads a URL to a file path and reports the result through an optional callback. downloadFile
 * launches a coroutine in a main-thread scope. It runs the request and the disk copy on the IO
 * dispatcher, then switches to Main to call the callback. A request exception becomes a null body,
 * which makes the write step return false. Every failure therefore reaches the callback as the
 * same generic exception.
 */
package com.sysaza.base.net.download

import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

object FileDownloader {

    /**
     * Lazy, so the download Retrofit client is only built on the first download.
     */
    private val service: FileDownloadService by lazy {
        DownloadRetrofitClient.client.create(FileDownloadService::class.java)
    }

    fun downloadFile(fileUrl: String, destFilePath: String, callback: DownloadCallback?) {
        // Each call creates a fresh MainScope that is never cancelled here, so the download runs
        // until it ends.
        MainScope().launch {
            val writtenToDisk = withContext(Dispatchers.IO) {
                val responseBody: ResponseBody? = try {
                    service.downloadFile(fileUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                writeResponseBodyToDisk(responseBody, destFilePath)
            }

            withContext(Dispatchers.Main) {
                callback?.apply {
                    if (writtenToDisk) {
                        // Success is only ever reported with true.
                        onDownloadComplete(true)
                    } else {
                        onDownloadFailed(Exception("Server contact failed"))
                    }
                }
            }
        }
    }

    private fun writeResponseBodyToDisk(body: ResponseBody?, destFilePath: String): Boolean {
        if (body == null) {
            return false
        }

        val destinationFile = File(destFilePath)

        return try {
            body.byteStream().use { inputStream ->
                FileOutputStream(destinationFile).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var read: Int
                    // read returns -1 at end of stream; also stores the count so only the bytes
                    // just read are written.
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        outputStream.write(buffer, 0, read)
                    }
                    outputStream.flush()
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // 删除部分下载的文件
            FileUtils.delete(destinationFile)
            false
        }
    }

    interface DownloadCallback {
        fun onDownloadComplete(success: Boolean)
        fun onDownloadFailed(throwable: Throwable)
    }
}
