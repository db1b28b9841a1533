/*
 * bind() styles every tab once and adds a selection listener that styles them again. The stored
 * sizes and weights are read each time a tab is styled, so a setter called after bind shows at the
 * next selection change. Sizes are in sp. The defaults are 14 sp for both states, with the
 * selected tab bold.
 */
package com.sysaza.mobile.view.tab_expand.indicator

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Tab title styles of a TabLayout: text size and weight for the selected and the other tabs.
 * Made by reflection (newInstance), so it keeps a public no-argument constructor.
 */
open class BaseText {
    /**
     * If no layout has been bound, bind() does nothing.
     */
    private var tabLayout: TabLayout? = null
    private var normalBold = false
    private var selectBold = true
    private var normalSize = 14f
    private var selectSize = 14f

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    fun setNormalTextBold(bold: Boolean): BaseText = apply { normalBold = bold }

    fun setSelectTextBold(bold: Boolean): BaseText = apply { selectBold = bold }

    fun setNormalTextSize(sp: Float): BaseText = apply { normalSize = sp }

    fun setSelectTextSize(sp: Float): BaseText = apply { selectSize = sp }

    fun bind() {
        val tabs = tabLayout ?: return
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A selection restyles every tab, while an unselect restyles only the tab that was
            // left.
            override fun onTabSelected(tab: TabLayout.Tab) = styleAll(tabs)
            override fun onTabUnselected(tab: TabLayout.Tab) = style(tab)
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        styleAll(tabs)
    }

    private fun styleAll(tabs: TabLayout) {
        for (i in 0 until tabs.tabCount) tabs.getTabAt(i)?.let { style(it) }
    }

    private fun style(tab: TabLayout.Tab) {
        // Takes the first TextView among the tab view's direct children; a tab with none keeps its
        // style.
        val text = (0 until tab.view.childCount).map { tab.view.getChildAt(it) }
            .firstOrNull { it is TextView } as? TextView ?: return
        val selected = tab.isSelected
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) selectSize else normalSize)
        // The selected tab uses selectBold and every other tab uses normalBold.
        text.typeface = if (if (selected) selectBold else normalBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
