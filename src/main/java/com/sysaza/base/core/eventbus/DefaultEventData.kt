/*
 * Empty class with no fields; two separately created instances are never equal, because equality
 * is by reference.
 */
package com.sysaza.base.core.eventbus

class DefaultEventData
