// Stand-in for BigImageViewPager's download listeners (library not served).
package cc.shinichi.library.view.listener

import android.app.Activity
import android.view.View

interface OnDownloadClickListener {
    fun onClick(currentActivity: Activity?, view: View?, position: Int)

    /** True when the app saves the image itself. */
    fun isInterceptDownload(): Boolean
}

abstract class OnDownloadListener {
    abstract fun onDownloadStart(activity: Activity, position: Int)
    abstract fun onDownloadSuccess(activity: Activity, position: Int)
    abstract fun onDownloadFailed(activity: Activity, position: Int)
}
