/*
 * Groups one product id with its Play billing details and a formatted price.
 */
package com.sysaza.base.core.bean.pay

import androidx.annotation.Keep
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.ProductDetails

@Keep
class ProductDetailCache {
    var productId: String = ""
    var formatPriceGP: String? = null
    var skuDetails: SkuDetails? = null
    var productDetails: ProductDetails? = null
}
