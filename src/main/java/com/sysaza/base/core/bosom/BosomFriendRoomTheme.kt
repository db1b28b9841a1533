/*
 * Lists the room themes, which BosomFriendRoom.kt maps to ids 1 and 2.
 */
package com.sysaza.base.core.bosom

enum class BosomFriendRoomTheme {
    DEFAULT_THEME,
    OCEAN_THEME,
}
