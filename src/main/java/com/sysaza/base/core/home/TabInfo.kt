package com.sysaza.base.core.home

import java.io.Serializable

/** One tab of a tab strip: its id and title. */
class TabInfo(var id: Int = 0, var name: String? = null) : Serializable
