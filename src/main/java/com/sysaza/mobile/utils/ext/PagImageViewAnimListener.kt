/*
 * Gives every PAGImageView listener callback an empty default, so implementers override only the
 * events they need.
 */
package com.sysaza.mobile.utils.ext

import org.libpag.PAGImageView

interface PagImageViewAnimListener : PAGImageView.PAGImageViewListener {
    override fun onAnimationStart(view: PAGImageView?) = Unit
    override fun onAnimationCancel(view: PAGImageView?) = Unit
    override fun onAnimationEnd(view: PAGImageView?) = Unit
    override fun onAnimationRepeat(view: PAGImageView?) = Unit
    override fun onAnimationUpdate(view: PAGImageView?) = Unit
}
