/*
 * Returns the activity's own ViewModelStore, so view models share the activity's lifetime.
 */
package com.sysaza.mobile.ui.dynamic

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class DynamicDetailVmStoreProducer(private val activity: ComponentActivity):()-> ViewModelStore{
    override fun invoke(): ViewModelStore =activity.viewModelStore
}
