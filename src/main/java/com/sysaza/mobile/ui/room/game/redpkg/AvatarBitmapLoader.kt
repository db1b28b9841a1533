/*
 * Loads the avatar bitmap from the fragment's redPkg userAvatar URL through the animation view; a
 * null redPkg gives a null URL.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.graphics.Bitmap
import com.sysaza.mobile.utils.ext.getBitmapFromUrl

internal class AvatarBitmapLoader(private val fragment: RedPkgFragment) {
    /**
     * 加载用户头像
     */
    suspend fun load(): Bitmap? {
        val binding = fragment.binding
        val animView = binding.animationView
        val url = fragment.redPkg?.userAvatar
        return animView.getBitmapFromUrl(url)
    }
}
