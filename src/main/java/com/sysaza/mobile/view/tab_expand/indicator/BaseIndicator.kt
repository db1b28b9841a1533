package com.sysaza.mobile.view.tab_expand.indicator

import com.google.android.material.tabs.TabLayout

/**
 * An indicator style for a TabLayout: bind it to the tab layout, set it up, then bind().
 * Made by reflection (newInstance), so subclasses keep a public no-argument constructor.
 */
abstract class BaseIndicator : IndicatorBase() {
    protected var tabLayout: TabLayout? = null

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    abstract fun bind()
}
