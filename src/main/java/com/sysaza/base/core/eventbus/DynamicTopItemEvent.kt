/*
 * Empty class whose equality falls back to reference identity, because it declares no properties.
 */
package com.sysaza.base.core.eventbus

class DynamicTopItemEvent {
}
