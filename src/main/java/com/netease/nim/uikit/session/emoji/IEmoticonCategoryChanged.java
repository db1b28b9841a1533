/*
 * Reports which emoticon category index became selected.
 */
package com.netease.nim.uikit.session.emoji;

public interface IEmoticonCategoryChanged {

    void onCategoryChanged(int categoryIndex);
}
