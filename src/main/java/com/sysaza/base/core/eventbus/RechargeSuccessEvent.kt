/*
 * Fieldless marker class; instances compare by identity, not by value.
 */
package com.sysaza.base.core.eventbus

class RechargeSuccessEvent {
}
