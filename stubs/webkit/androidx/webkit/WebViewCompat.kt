// Stand-in for androidx.webkit's WebViewCompat (webkit not served): the installed WebView provider.
package androidx.webkit

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.webkit.WebView

object WebViewCompat {
    /** The WebView package in use, or null when none is installed or enabled. */
    @JvmStatic
    fun getCurrentWebViewPackage(context: Context): PackageInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebView.getCurrentWebViewPackage() else null
}
