/*
 * Data class over a nullable mutable list, so equals and hashCode follow the list's contents and
 * change whenever a holder mutates the list.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.room.face.FaceReceiveInfo

data class  FaceSendEvent(val faceList: MutableList<FaceReceiveInfo>?)
