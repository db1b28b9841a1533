package com.sysaza.base.core.eventbus

/**
 * 红包抵用券选择的事件
 */
class RedPkgVoucherSelectEvent(val voucherId: Long, val goldCount: Long) {

}
