package com.sysaza.mobile.ui.room.game.redpkg

import java.text.DecimalFormat

/** An amount as the red packet shows it: whole coins with thousands separators, e.g. 12,500. */
fun numberFormat(amount: Double): String = DecimalFormat("#,##0").format(amount)
