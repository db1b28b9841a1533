/*
 * Serializable filter values: two integer selections, a start and end long, and nullable text that
 * starts empty.
 */
package com.sysaza.base.core.bean

import java.io.Serializable

class BillSelectorBean:Serializable {
    var typeSel : Int = 0
    var giftSel : Int = 0
    var dateStart : Long = 0
    var dateEnd : Long = 0
    var peopleInput : String? = ""
}
