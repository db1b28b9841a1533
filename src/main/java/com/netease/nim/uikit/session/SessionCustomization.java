package com.netease.nim.uikit.session;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.ArrayList;

/** A chat session's customization: the input panel's extra actions. */
public class SessionCustomization {

    public ArrayList<BaseAction> actions;
}
