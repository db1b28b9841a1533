/*
 * Fieldless marker class; a receiver can react only to its type being delivered.
 */
package com.sysaza.base.core.eventbus

class SocketLoginSuccessEvent {

}
