/*
 * Declares an empty abstract type with no members or behavior.
 */
package com.sysaza.mobile.ui.web;

public abstract class WebViewBase {
}
