package com.netease.nim.uikit.session.emoji;

public interface IEmoticonSelectedListener {

    /** The emoji's text, or "/DEL" for the delete key. */
    void onEmojiSelected(String key);
}
