/*
 * Empty abstract type with no fields or methods; it can only be subclassed.
 */
package com.sysaza.base.core.home;

public abstract class HomeBase {
}
