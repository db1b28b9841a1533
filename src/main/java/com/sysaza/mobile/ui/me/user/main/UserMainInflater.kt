/*
 * Function object that inflates ActUserInfoBinding from a LayoutInflater, for use wherever a
 * binding factory function is expected.
 */
package com.sysaza.mobile.ui.me.user.main

import android.view.LayoutInflater

import com.sysaza.mobile.databinding.ActUserInfoBinding

private object  UserMainInflater:Function1<LayoutInflater, ActUserInfoBinding>{
    override fun invoke(inflater: LayoutInflater): ActUserInfoBinding {
        return ActUserInfoBinding.inflate(inflater)
    }
}
