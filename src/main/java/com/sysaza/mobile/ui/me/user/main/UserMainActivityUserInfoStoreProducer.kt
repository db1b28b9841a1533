/*
 * Acts as a store-producing lambda; each invocation returns the activity's viewModelStore, so
 * ViewModels kept there belong to that activity.
 */
package com.sysaza.mobile.ui.me.user.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModel store
 */
internal class UserMainActivityUserInfoStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
