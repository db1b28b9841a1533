/*
 * Returns the activity's default ViewModelProvider factory on each call, for lazy view-model
 * construction.
 */
package com.sysaza.mobile.ui.dynamic

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DynamicDetailVmFactoryProducer(private val activity: ComponentActivity):()-> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =activity.defaultViewModelProviderFactory
}
