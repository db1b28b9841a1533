/*
 * Fieldless marker class whose type alone carries meaning for a receiver.
 */
package com.sysaza.base.core.eventbus

class TimeCountEvent {
}
