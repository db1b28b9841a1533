/*
 * Holds like and online flags that start false and have private setters.
 */
package com.sysaza.base.core.user.bean

class UserFansAndBlack {
    var like: Boolean = false
        private set

    var online: Boolean = false
        private set
}
