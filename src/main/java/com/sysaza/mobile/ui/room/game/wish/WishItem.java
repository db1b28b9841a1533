/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.sysaza.mobile.ui.room.game.wish;

public abstract class WishItem {
}
