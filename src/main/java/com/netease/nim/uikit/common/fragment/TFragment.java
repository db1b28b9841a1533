package com.netease.nim.uikit.common.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The UIKit's base fragment: view lookup, and the emoticon pages' reset hook. */
public class TFragment extends Fragment {

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) getView().findViewById(resId);
    }

    /** Called when this page's tab is tapped again; a page that scrolls goes back to its start. */
    public void faceReset(int position) {
    }
}
