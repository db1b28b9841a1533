/*
 * Owners register a callback, then each addUploadQueue call starts its own S3 transfer through
 * AmazonS3Util and attaches a listener to it. That listener reports completion or an error to
 * every callback registered at the moment the report is made. The single instance means uploads
 * and registrations all share one callback map.
 */
package upload

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.sysaza.base.core.bean.FileManagerCallback
import com.sysaza.base.core.bean.UploadFailureInfo
import com.sysaza.base.core.bean.UploadSucceedInfo
import com.sysaza.base.core.utils.AmazonS3Util
import java.io.File

/**
 * Uploads queued local files to S3 one by one as they are added and reports each file's outcome
 * (local path with its remote URL, or the error) to every registered callback.
 */
class FileUploadManager private constructor() {
    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still create only one
         * manager.
         */
        private val sInstance by lazy { FileUploadManager() }

        @JvmStatic
        fun getInstance(): FileUploadManager = sInstance
    }

    /**
     * Keyed by owner: registering the same owner again replaces its callback instead of adding a
     * second one. Notification follows registration order.
     */
    private val callbacks = LinkedHashMap<Any, FileManagerCallback>()

    fun registerFileManagerCallback(owner: Any, callback: FileManagerCallback) {
        callbacks[owner] = callback
    }

    fun unregisterFileManagerCallback(owner: Any) {
        callbacks.remove(owner)
    }

    fun addUploadQueue(localPath: String?) {
        // A null path becomes File(""), which has an empty name, but callbacks still receive the
        // original null as the local path.
        val file = File(localPath ?: "")
        // The same key is used both to upload and, on completion, to build the remote URL, so the
        // two always match.
        val key = AmazonS3Util.md5Name(AmazonS3Util.AMAZON_DIR, file.name)
        val observer = AmazonS3Util.upload(key, file)
        if (observer == null) {
            // No transfer was started, so callbacks hear of the failure synchronously, inside this
            // call.
            failure(localPath, "no transfer utility")
            return
        }
        observer.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                // Only COMPLETED is reported here; errors arrive through onError, and every other
                // state is ignored.
                if (state == TransferState.COMPLETED) {
                    val info = UploadSucceedInfo()
                    info.localUrl = localPath
                    info.remoteUrl = AmazonS3Util.getFileUrl(key)
                    // Iterating over a copy lets a callback unregister itself during notification
                    // without a ConcurrentModificationException.
                    callbacks.values.toList().forEach { it.success(info) }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}

            override fun onError(id: Int, ex: Exception) {
                failure(localPath, ex.message)
            }
        })
    }

    private fun failure(localPath: String?, error: String?) {
        callbacks.values.toList().forEach { it.failure(UploadFailureInfo(error, localPath)) }
    }
}
