/*
 * Adapts a dialog fragment to WebViewContainer: closing dismisses the dialog, new fragments go to
 * its child manager, and coroutines run in its view lifecycle scope.
 */
package com.sysaza.mobile.ui.web

import android.content.Context

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.view.dialogmanager.DialogManager

import kotlinx.coroutines.CoroutineScope

class DialogFragmentWebViewContainer(private val container: AppCompatDialogFragment) : WebViewContainer {
    override fun finish() {
        container.dismiss()
    }

    override fun getContext(): Context? {
        return container.context
    }

    override fun getDialogManager(): DialogManager? {
        // Null unless the fragment is a BaseDiaFragment, so callers must handle a missing dialog
        // manager.
        return (container as? BaseDiaFragment<*>)?.dialogManager
    }

    override fun getLifecycleScope(): CoroutineScope {
        // viewLifecycleOwner throws if the fragment's view does not exist yet or was already
        // destroyed.
        return container.viewLifecycleOwner.lifecycleScope
    }

    override fun getSupportFragmentManager(): FragmentManager {
        return container.childFragmentManager
    }

}
