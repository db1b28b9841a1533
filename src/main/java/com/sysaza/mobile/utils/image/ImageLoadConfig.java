/*
 * An abstract type left empty, with no fields or methods.
 */
package com.sysaza.mobile.utils.image;

public abstract class ImageLoadConfig {
}
