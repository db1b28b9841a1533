/*
 * Builds a request signature as a lowercase MD5 hex string.
 */
package com.sysaza.base.utils

import com.blankj.utilcode.util.EncryptUtils

/**
 * 接口签名
 */
object SignUtils {

    /**
     * md5(url?按key排序的非空参数&t=时间戳&key=密钥)，小写十六进制
     */
    fun getSign(url: String, params: Map<String, String?>, key: String, t: String): String {
        // Null values are dropped and the keys sorted: url "u", params {b=2, a=1, c=null}, t "9"
        // and key "k" hash "u?a=1&b=2&t=9&key=k".
        val query = params.filterValues { it != null }.toSortedMap().entries
            .joinToString("&") { "${it.key}=${it.value}" }
        return EncryptUtils.encryptMD5ToString("$url?$query&t=$t&key=$key").lowercase()
    }
}
