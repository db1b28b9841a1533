/*
 * Wraps one non-null FaceInfo, set at construction; the reference cannot be reassigned because the
 * property is a val.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.room.face.FaceInfo

class EmojiSendEvent(val face: FaceInfo)
