/*
 * Accepts every hostname for every TLS session, since verify returns true without reading either
 * argument.
 */
package com.sysaza.base.net.interceptor

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * HostnameVerifier
 */
class AllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        // 默认信任所有的域名
        return true
    }
}
