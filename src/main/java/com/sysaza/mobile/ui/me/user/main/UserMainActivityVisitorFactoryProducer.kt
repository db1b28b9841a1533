/*
 * Wraps the activity in a no-argument function so its defaultViewModelProviderFactory is read only
 * when, and each time, the function is called.
 */
package com.sysaza.mobile.ui.me.user.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory
 */
internal class UserMainActivityVisitorFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
