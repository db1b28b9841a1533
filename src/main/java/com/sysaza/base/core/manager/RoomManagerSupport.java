/*
 * An empty abstract class with no fields, methods or constructors declared.
 */
package com.sysaza.base.core.manager;

public abstract class RoomManagerSupport {
}
