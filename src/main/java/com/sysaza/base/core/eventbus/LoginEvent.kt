/*
 * Carries a nullable AccountInfo, so any receiver must handle the null case.
 */
package com.sysaza.base.core.eventbus

import com.sysaza.base.core.auth.AccountInfo

class LoginEvent(val info: AccountInfo?)
