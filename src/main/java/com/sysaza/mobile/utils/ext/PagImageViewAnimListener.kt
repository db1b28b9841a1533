package com.sysaza.mobile.utils.ext

import org.libpag.PAGImageView

/**
 * No-op defaults, so implementers override only the callbacks they need.
 */
interface PagImageViewAnimListener : PAGImageView.PAGImageViewListener {
    override fun onAnimationStart(p0: PAGImageView?) = Unit
    override fun onAnimationCancel(p0: PAGImageView?) = Unit
    override fun onAnimationEnd(p0: PAGImageView?) = Unit
    override fun onAnimationRepeat(p0: PAGImageView?) = Unit
    override fun onAnimationUpdate(p0: PAGImageView?) = Unit
}
