package com.sysaza.mobile.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** A scrollable tab strip. */
class CustomSlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {
    init {
        tabMode = MODE_SCROLLABLE
    }
}
