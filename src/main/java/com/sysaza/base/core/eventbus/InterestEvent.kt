/*
 * Carries a single non-null UserDescTag, fixed at construction.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.user.bean.UserDescTag

class InterestEvent(val tag: UserDescTag)
