package com.sysaza.base.net.download

import okhttp3.ResponseBody
import r7.f_2
import r7.w_2
import r7.y_2

/**
 * A null body makes FileDownloader report onDownloadFailed.
 */
interface FileDownloadService {

    @w_2
    @f_2
    suspend fun downloadFile(@y_2 fileUrl: String): ResponseBody?
}
