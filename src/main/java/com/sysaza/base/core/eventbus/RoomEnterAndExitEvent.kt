/*
 * A single Boolean flag decides which of the two cases an instance signals.
 */
package com.sysaza.base.core.eventbus

class RoomEnterAndExitEvent(val enter: Boolean) {
}
