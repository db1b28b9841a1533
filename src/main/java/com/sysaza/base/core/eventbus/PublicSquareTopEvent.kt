/*
 * Holds a single mutable text message in a data class, so instances compare by value.
 */
package com.sysaza.base.core.eventbus

data class PublicSquareTopEvent(var msg: String)
