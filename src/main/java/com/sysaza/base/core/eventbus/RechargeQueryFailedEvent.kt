/*
 * Carries an optional error text; null is allowed when no message exists.
 */
package com.sysaza.base.core.eventbus

data class RechargeQueryFailedEvent(val error: String?)
