/*
 * Suspends while fetching the red packet's userAvatar image as a Bitmap through openAv.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import android.graphics.Bitmap
import com.sysaza.mobile.utils.ext.getBitmapFromUrl

suspend fun RedPkgFragment.bitmapDeferred(): Bitmap {
    return binding.openAv.getBitmapFromUrl(redPkg?.userAvatar)
}
