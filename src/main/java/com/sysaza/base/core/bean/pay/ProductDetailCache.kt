package com.sysaza.base.core.bean.pay

import androidx.annotation.Keep
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.h0_2

@Keep
class ProductDetailCache {
    var productId: String = ""
    var formatPriceGP: String? = null
    var skuDetails: SkuDetails? = null
    var productDetails: h0_2? = null
}
