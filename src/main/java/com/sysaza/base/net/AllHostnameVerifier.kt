/*
 * Answers each hostname check with whichever verifier is the HttpsURLConnection default, looked up
 * again on every call.
 */
package com.sysaza.base.net

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class AllHostnameVerifier : HostnameVerifier {
    // Delegates to the platform's default hostname check
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
