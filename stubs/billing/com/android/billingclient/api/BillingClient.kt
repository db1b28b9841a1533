// Stand-in for Google Play Billing (com.android.billingclient.api): a store that sells nothing here. Products can
// be queried from its catalog; every purchase flow ends unpaid (USER_CANCELED) unless a test's own call has set a
// purchase with setTestPurchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(): Builder = this
        /**
         * Builds even when no listener was set or enablePendingPurchases was not called. The
         * library's build throws IllegalArgumentException in those cases.
         */
        fun build(): BillingClient = BillingClient(listener)
    }

    private val main = Handler(Looper.getMainLooper())

    var isReady: Boolean = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        // isReady turns true before the setup callback has run. The library's client reports ready
        // only once its connection to the store is set up.
        isReady = true
        main.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        isReady = false
    }

    /** "fff" is the product-details feature, which this store has. */
    fun isFeatureSupported(feature: String): BillingResult =
        BillingResult(if (feature == "fff") BillingResponseCode.OK else BillingResponseCode.FEATURE_NOT_SUPPORTED)

    internal fun details(ids: List<String>, type: String?): List<ProductDetails> =
        if (!isReady || type != "inapp") emptyList()
        else ids.mapNotNull { id -> CATALOG[id]?.let { ProductDetails(id, it) } }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val result = BillingResult(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)
        val list = details(params.skus, params.type).map { SkuDetails(it.productId, it.oneTimePurchaseOfferDetails!!.formattedPrice) }
        main.post { listener.onSkuDetailsResponse(result, list) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val result = BillingResult(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)
        // productType is ignored, so every owned purchase comes back whatever type is asked for.
        // The library returns only purchases of the asked type.
        val list = if (isReady) owned.toList() else emptyList()
        main.post { listener.onQueryPurchasesResponse(result, list) }
    }

    /** Opens the store's sheet; nothing can be paid here, so it closes unpaid unless a test set a purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val productId = params.productId
        // A product still held in owned can be bought again here. The store answers
        // ITEM_ALREADY_OWNED until that purchase is consumed.
        if (productId == null || CATALOG[productId] == null) return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE)
        // A paid purchase carries the account id the flow was opened with, as the store's does.
        val purchase = testPurchase?.takeIf { productId in it.products }?.let {
            Purchase(it.products, it.orderId, it.purchaseToken, params.obfuscatedAccountId, it.isAcknowledged)
        }
        main.post {
            if (purchase == null) {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            } else {
                testPurchase = null
                owned.add(purchase)
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun consume(token: String?): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val purchase = owned.firstOrNull { it.purchaseToken == token }
            ?: return BillingResult(BillingResponseCode.ITEM_NOT_OWNED)
        owned.remove(purchase)
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        /** The store's catalog: product id to its shown price. */
        private val CATALOG = mapOf("coin_60" to "US$0.99", "coin_300" to "US$4.99", "coin_980" to "US$14.99")
        /**
         * Owned purchases live only as long as this process and are shared by every client. The
         * store keeps them on the user's account until they are consumed.
         */
        private val owned = mutableListOf<Purchase>()
        private var testPurchase: Purchase? = null

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()

        /** For tests only: the next purchase flow for this purchase's product ends paid with it. */
        @JvmStatic
        fun setTestPurchase(purchase: Purchase?) {
            testPurchase = purchase
        }
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

class AccountIdentifiers(val obfuscatedAccountId: String?)

class Purchase(
    val products: List<String>,
    val orderId: String?,
    val purchaseToken: String,
    obfuscatedAccountId: String?,
    val isAcknowledged: Boolean = false,
) {
    val accountIdentifiers: AccountIdentifiers = AccountIdentifiers(obfuscatedAccountId)
}

class ProductDetails internal constructor(val productId: String, formattedPrice: String) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String)

    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = OneTimePurchaseOfferDetails(formattedPrice)
}

class SkuDetails internal constructor(val sku: String, val price: String)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

class QueryProductDetailsParams private constructor(internal val products: List<Product>) {
    class Product private constructor(internal val productId: String?, internal val productType: String?) {
        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null
            fun setProductId(productId: String): Builder = apply { this.productId = productId }
            fun setProductType(productType: String): Builder = apply { this.productType = productType }
            fun build(): Product = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var products: List<Product> = emptyList()
        fun setProductList(products: List<Product>): Builder = apply { this.products = products }
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class SkuDetailsParams private constructor(internal val skus: List<String>, internal val type: String?) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type: String? = null
        fun setSkusList(skus: List<String>): Builder = apply { this.skus = skus }
        fun setType(type: String): Builder = apply { this.type = type }
        fun build(): SkuDetailsParams = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryPurchasesParams private constructor(internal val productType: String?) {
    class Builder internal constructor() {
        private var productType: String? = null
        fun setProductType(productType: String): Builder = apply { this.productType = productType }
        fun build(): QueryPurchasesParams = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class ConsumeParams private constructor(internal val purchaseToken: String?) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String): Builder = apply { this.purchaseToken = purchaseToken }
        fun build(): ConsumeParams = ConsumeParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(internal val productId: String?, internal val obfuscatedAccountId: String?) {
    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }
            fun build(): ProductDetailsParams = ProductDetailsParams(productDetails)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var productId: String? = null
        private var obfuscatedAccountId: String? = null
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder =
            apply { productId = list.firstOrNull()?.productDetails?.productId }
        fun setSkuDetails(skuDetails: SkuDetails): Builder = apply { productId = skuDetails.sku }
        fun setObfuscatedAccountId(id: String): Builder = apply { obfuscatedAccountId = id }
        fun build(): BillingFlowParams = BillingFlowParams(productId, obfuscatedAccountId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val type = params.products.firstOrNull()?.productType
    val code = if (isReady) BillingClient.BillingResponseCode.OK else BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
    return ProductDetailsResult(BillingResult(code), details(params.products.mapNotNull { it.productId }, type))
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(consume(params.purchaseToken), params.purchaseToken)
