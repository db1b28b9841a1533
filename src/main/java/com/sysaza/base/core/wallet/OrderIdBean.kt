/*
 * Carries a single nullable recordId that identifies one order.
 */
package com.sysaza.base.core.wallet

import java.io.Serializable

/**
 * 充值订单
 */
class OrderIdBean : Serializable {
    var recordId: String? = null
}
