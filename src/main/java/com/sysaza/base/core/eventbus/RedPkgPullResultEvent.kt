/*
 * Wraps a nullable RedPkg, so a receiver must handle a null result.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.room.RedPkg

class RedPkgPullResultEvent(val redInfo: RedPkg?) {
}
