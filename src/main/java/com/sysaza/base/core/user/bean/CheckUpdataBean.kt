package com.sysaza.base.core.user.bean

import java.io.Serializable

/**
 * The answer to the version check: the newest version, its notes and download link, and status
 * (1: nothing to do, 3: the update is forced, otherwise it is offered).
 */
class CheckUpdataBean : Serializable {
    var status: Int = 0
    var updateVersion: String? = null
    var updateVersionDesc: String? = null
    var versionDesc: String? = null
    var downloadUrl: String? = null
}
