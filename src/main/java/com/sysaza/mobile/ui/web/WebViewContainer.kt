/*
 * Lets web code close its host, show dialogs, run coroutines and add fragments without knowing
 * whether an activity or a fragment hosts it.
 */
package com.sysaza.mobile.ui.web

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.sysaza.mobile.view.dialogmanager.DialogManager

import kotlinx.coroutines.CoroutineScope

interface WebViewContainer {

    fun finish()

    fun getContext(): Context?

    fun getDialogManager(): DialogManager?

    fun getLifecycleScope(): CoroutineScope

    fun getSupportFragmentManager(): FragmentManager

}
