/*
 * The setters only store values. bind() wraps the drawable in a single centred layer of the given
 * size and hands it to the bound TabLayout. bindTabLayout and setDrawable must both come first;
 * otherwise bind does nothing.
 */
package com.sysaza.mobile.view.tab_expand.indicator

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity

/**
 * The selected-tab indicator drawn from a drawable of a fixed size, centred under the tab.
 * A colour of 0 leaves the drawable's own colours.
 */
class CustomIndicator : BaseIndicator() {
    private var drawable: Drawable? = null
    private var width = 0
    private var height = 0
    private var color = 0

    fun setDrawable(drawable: Drawable?): CustomIndicator = apply { this.drawable = drawable }

    fun setWidth(width: Int): CustomIndicator = apply { this.width = width }

    fun setHeight(height: Int): CustomIndicator = apply { this.height = height }

    fun setColor(color: Int): CustomIndicator = apply { this.color = color }

    override fun bind() {
        val tabs = tabLayout ?: return
        val d = drawable ?: return
        // mutate() keeps the tint set below from changing other drawables that share this one's
        // constant state.
        val layer = LayerDrawable(arrayOf(d.mutate()))
        layer.setLayerGravity(0, Gravity.CENTER)
        // A width or height of 0 or less leaves that side of the layer unset.
        if (width > 0) layer.setLayerWidth(0, width)
        if (height > 0) layer.setLayerHeight(0, height)
        tabs.setSelectedTabIndicator(layer)
        // The tab layout's indicator height is only changed when a positive height is given.
        if (height > 0) tabs.setSelectedTabIndicatorHeight(height)
        tabs.setSelectedTabIndicatorColor(color)
    }
}
