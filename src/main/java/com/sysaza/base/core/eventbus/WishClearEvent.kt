/*
 * Fieldless marker class with identity equality and no payload.
 */
package com.sysaza.base.core.eventbus

class WishClearEvent {
}
