/*
 * Declares a streaming GET to any absolute URL, returning the body unbuffered.
 */
package com.sysaza.base.net.download

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadService {

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody?
}
