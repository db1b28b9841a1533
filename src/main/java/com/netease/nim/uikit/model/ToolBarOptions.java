package com.netease.nim.uikit.model;

/** How an activity's toolbar is set up: title, back arrow. */
public class ToolBarOptions {

    public String titleString;
    public boolean isNeedNavigate = true;
}
