/*
 * Supplies view-model creation extras: the given producer's result when there is one, otherwise
 * the activity's default creation extras.
 */
package com.sysaza.mobile.ui.dynamic

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class DynamicDetailVmExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,private val activity: ComponentActivity):()->CreationExtras{
    override fun invoke(): CreationExtras = extrasProducer?.invoke()?:activity.defaultViewModelCreationExtras
}
