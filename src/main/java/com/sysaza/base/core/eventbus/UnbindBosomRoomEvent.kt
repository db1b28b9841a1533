/*
 * Fieldless marker class that carries no state for any receiver.
 */
package com.sysaza.base.core.eventbus

class UnbindBosomRoomEvent {

}
