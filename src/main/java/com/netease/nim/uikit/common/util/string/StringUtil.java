package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    /** Null, "" and text of only blanks count as empty. */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().isEmpty();
    }
}
