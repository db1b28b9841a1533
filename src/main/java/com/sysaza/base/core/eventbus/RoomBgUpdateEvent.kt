/*
 * Pairs a nullable id with a required, non-null picture URL string.
 */
package com.sysaza.base.core.eventbus

data class RoomBgUpdateEvent(val id: String?, val picUrl: String)
