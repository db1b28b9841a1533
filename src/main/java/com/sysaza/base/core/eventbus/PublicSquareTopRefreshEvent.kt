/*
 * Carries no fields; only its type tells it apart from other objects.
 */
package com.sysaza.base.core.eventbus

class PublicSquareTopRefreshEvent {
}
