/*
 * An empty abstract class that declares no fields, methods or constructors.
 */
package com.sysaza.base.core.manager;

public abstract class BaseRoomManager {
}
