/*
 * Maps each room theme to an integer id and back.
 */
package com.sysaza.base.core.bosom

fun BosomFriendRoomTheme.id() =
    when (this) {
        BosomFriendRoomTheme.DEFAULT_THEME -> 1
        BosomFriendRoomTheme.OCEAN_THEME -> 2
    }

/**
 * Null, 1 or any other unknown id falls back to DEFAULT_THEME, so only 2 yields OCEAN_THEME.
 */
fun Int?.theme(): BosomFriendRoomTheme {
    return when (this) {
        2 -> BosomFriendRoomTheme.OCEAN_THEME
        else -> BosomFriendRoomTheme.DEFAULT_THEME
    }
}
