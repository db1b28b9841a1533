/*
 * Uploads files to S3 and builds CDN URLs and unique object keys for them. Keys, secret and bucket
 * come from the S3TransferUtility section of the app's AWS configuration, which is read once and
 * cached. The client and the transfer utility are each created on first use and reused afterwards,
 * so upload needs no setup by the caller.
 */
package com.sysaza.base.core.utils

import android.content.Context
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.net.ApiHost
import com.sysaza.base.utils.UuidUtils
import crypto.Md5Util
import org.json.JSONObject
import java.io.File

object AmazonS3Util {
    private var sS3Client: AmazonS3Client? = null

    private var sTransferUtility: TransferUtility? = null
    private var jsonFile: JSONObject? = null
    /**
     * Parses the configuration section only while jsonFile is still null; later calls reuse the
     * cached object.
     */
    private fun getCfgStr(key: String): String? {
        if (jsonFile == null) {
            jsonFile = AWSConfiguration(CommonApplication.getInstance()).optJsonObject("S3TransferUtility")
        }
        return jsonFile?.getString(key)
    }

    /**
     * Both URL helpers join the resolved CDN host and the object key with a slash.
     */
    @JvmStatic
    fun getFileUrl(name: String): String {
        return "${ApiHost.get("https://res.cdn.example")}/$name"
    }

    @JvmStatic
    fun getPicUrl(name: String): String {
        return "${ApiHost.get("https://res.cdn.example")}/$name"
    }

    private fun getS3Client(): AmazonS3Client? {
        if (sS3Client == null) {
            sS3Client = AmazonS3Client(
                BasicAWSCredentials(getCfgStr("AccessKey"), getCfgStr("SecretKey")),
                Region.getRegion(Regions.AP_SOUTHEAST_1)
            )
        }
        return sS3Client
    }

    /**
     * The context matters only on the first call, and the network-loss handler is set up before
     * the utility is built.
     */
    private fun getTransferUtility(context: Context): TransferUtility? {
        if (sTransferUtility == null) {
            TransferNetworkLossHandler.getInstance(context)
            sTransferUtility = TransferUtility.builder().context(context).s3Client(getS3Client()).build()
        }
        return sTransferUtility
    }

    const val AMAZON_DIR = "android/"

    /**
     * For dir "android/" and name "a.png", this gives "android/<uid>_<uuid>_<md5 of
     * a.png_time>.png"; a name without a dot ends in a bare dot.
     */
    @JvmStatic
    fun md5Name(dir: String, name: String): String {
        val uid = AuthCoreImplKt.getCurrentUid()
        val timeStr = System.currentTimeMillis()
        val md5Content = Md5Util.md5("${name}_$timeStr")
        val subfix = name.substringAfterLast(".", "")
        return "${dir}${uid}_${UuidUtils.generateUuid()}_${md5Content}.$subfix"
    }

    fun upload(
        key: String,
        file: File,
    ): TransferObserver? {
        // The bucket name is read from the cached configuration on each call.
        return getTransferUtility(CommonApplication.getInstance())?.upload(getCfgStr("Bucket"), key, file)
    }
}
