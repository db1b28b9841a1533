package com.sysaza.mobile.ui.me.user.main

import androidx.core.view.isGone

/**
 * Marks the screen as not shown and removes contentLayout from layout.
 */
fun UserMainActivity.hideVapLayer() {
    isScreenShow = false
    binding.contentLayout.isGone=true
}
