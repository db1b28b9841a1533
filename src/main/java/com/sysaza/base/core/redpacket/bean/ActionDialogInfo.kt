package com.sysaza.base.core.redpacket.bean

import java.io.Serializable

/** An activity shown as a pop-up or banner: its name, picture and where a tap leads. */
class ActionDialogInfo : Serializable {
    var actName: String? = null
    var alertWinPic: String? = null
    var skipType: Int = 0
    var skipUrl: String = ""
}
