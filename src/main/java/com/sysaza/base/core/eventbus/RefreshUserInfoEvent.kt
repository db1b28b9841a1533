/*
 * Carries a non-null UserInfo; instances compare by reference, not by contents.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.user.bean.UserInfo

class RefreshUserInfoEvent(val userInfo: UserInfo) {
}
