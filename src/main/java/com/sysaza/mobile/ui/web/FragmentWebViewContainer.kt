/*
 * Adapts a plain fragment to WebViewContainer, routing dialogs, coroutines and child fragments
 * through the fragment but closing the whole hosting activity on finish.
 */
package com.sysaza.mobile.ui.web

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.view.dialogmanager.DialogManager

import kotlinx.coroutines.CoroutineScope

class FragmentWebViewContainer(private val container: Fragment) : WebViewContainer {
    override fun finish() {
        // requireActivity throws if the fragment is not attached, so call this only while it is.
        container.requireActivity().finish()
    }

    override fun getContext(): Context? {
        return container.context
    }

    override fun getDialogManager(): DialogManager? {
        // Null unless the fragment extends BaseFragment.
        return (container as? BaseFragment<*>)?.dialogManager
    }

    override fun getLifecycleScope(): CoroutineScope {
        return container.viewLifecycleOwner.lifecycleScope
    }

    override fun getSupportFragmentManager(): FragmentManager {
        return container.childFragmentManager
    }

}
