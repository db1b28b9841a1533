/*
 * Adapts a BaseActivity to WebViewContainer, so web code can close the screen, show dialogs,
 * launch coroutines and add fragments through the activity itself; every call forwards directly to
 * the wrapped activity.
 */
package com.sysaza.mobile.ui.web

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.view.dialogmanager.DialogManager

import kotlinx.coroutines.CoroutineScope

class ActivityWebViewContainer(private val container: BaseActivity<*>)  : WebViewContainer {

    override fun finish() {
        container.finish()
    }

    override fun getDialogManager(): DialogManager {
        return container.dialogManager
    }

    override fun getLifecycleScope(): CoroutineScope {
        return container.lifecycleScope
    }

    override fun getSupportFragmentManager(): FragmentManager {
        return container.supportFragmentManager
    }

    /**
     * Narrows the interface's nullable Context to the non-null activity.
     */
    override fun getContext(): BaseActivity<*> {
        return container
    }
}
