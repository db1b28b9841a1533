/*
 * Callback delivering one product's cached details; the value may be null.
 */
package com.sysaza.mobile.ui.me.pay

import com.sysaza.base.core.bean.pay.ProductDetailCache

interface QueryGoodsDetailListener {
    fun onResult(detail: ProductDetailCache?)
}
