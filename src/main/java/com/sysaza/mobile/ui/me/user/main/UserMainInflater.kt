package com.sysaza.mobile.ui.me.user.main

import android.view.LayoutInflater

import com.sysaza.mobile.databinding.ActUserInfoBinding

/**
 * Binding factory that inflates ActUserInfoBinding without attaching it to a parent view.
 */
private object  UserMainInflater:Function1<LayoutInflater, ActUserInfoBinding>{
    override fun invoke(p1: LayoutInflater): ActUserInfoBinding {
        return ActUserInfoBinding.inflate(p1)
    }
}
