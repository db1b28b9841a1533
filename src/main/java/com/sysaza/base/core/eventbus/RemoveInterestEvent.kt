/*
 * Carries one UserDescTag; it is not a data class, so equality is by instance.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.user.bean.UserDescTag

class RemoveInterestEvent(val tag: UserDescTag) {
}
