package com.netease.nim.uikit.session.emoji;

/** The default emoji set: each emoji is its own text, so a message carries it as typed. */
public class EmojiManager {

    private static final String[] EMOJI = (
            "😀 😁 😂 🤣 😃 😄 😅 😆 😉 😊 😋 😎 😍 😘 🥰 😗 😙 😚 🙂 🤗 🤩 🤔 🤨 😐 😑 😶 🙄 "
            + "😏 😣 😥 😮 🤐 😯 😪 😫 🥱 😴 😌 😛 😜 😝 🤤 😒 😓 😔 😕 🙃 🤑 😲 🙁 😖 😞 😟 😤").split(" ");

    public static int getDisplayCount() {
        return EMOJI.length;
    }

    /** The emoji at index, or null past the end. */
    public static String getDisplayText(int index) {
        return index >= 0 && index < EMOJI.length ? EMOJI[index] : null;
    }
}
