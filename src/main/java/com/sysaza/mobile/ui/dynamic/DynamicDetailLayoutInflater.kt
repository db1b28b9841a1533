/*
 * Function object that inflates the zone-details binding from a LayoutInflater, for use where a
 * (LayoutInflater) -> binding lambda is expected.
 */
package com.sysaza.mobile.ui.dynamic

import android.view.LayoutInflater

import com.sysaza.mobile.databinding.LayoutZonedetailsBinding

internal object DynamicDetailLayoutInflater : (LayoutInflater)-> LayoutZonedetailsBinding {
    override fun invoke(inflater: LayoutInflater): LayoutZonedetailsBinding {
        return LayoutZonedetailsBinding.inflate(inflater)
    }
}
