/*
 * Pairs an integer type code with a non-null message string.
 */
package com.sysaza.base.core.eventbus

class LoginFailEvent(val type: Int, val info: String)
