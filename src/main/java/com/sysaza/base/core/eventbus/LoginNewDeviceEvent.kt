/*
 * Carries only an integer type code and no other state.
 */
package com.sysaza.base.core.eventbus

class LoginNewDeviceEvent(val type: Int)
