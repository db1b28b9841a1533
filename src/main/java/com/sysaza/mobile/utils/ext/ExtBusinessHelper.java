/*
 * An abstract type that declares no members and defines no logic.
 */
package com.sysaza.mobile.utils.ext;

public abstract class ExtBusinessHelper {
}
