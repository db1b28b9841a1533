/*
 * Callback delivering a bulk query's cached product details as a string-keyed map.
 */
package com.sysaza.mobile.ui.me.pay

import com.sysaza.base.core.bean.pay.ProductDetailCache

fun interface QueryGoodsDetailListListener {
    fun onResult(detailList: Map<String, ProductDetailCache>)
}
