/*
 * Fieldless marker; each instance is distinct because it is not a data class.
 */
package com.sysaza.base.core.eventbus

class SpecialCareUpdateEvent {
}
