/*
 * Carries a required privilege item plus an optional position that defaults to null.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.user.bean.VipMainUser

class RefreshVIPCenterPrivilegeEvent(val position: Int?=null,val item: VipMainUser.Privilege) {
}
