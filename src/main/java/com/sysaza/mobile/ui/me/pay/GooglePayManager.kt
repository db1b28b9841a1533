/*
 * Wraps the Play Billing client as a single shared object that loads product details, starts
 * in-app purchases and has each purchase checked by the server before it is consumed. Control
 * starts at initClient, which waits one second, builds the client and connects. When setup
 * succeeds, pending purchases are queried and the server's charge list is turned into a product
 * detail cache. A purchase is started with queryDetail, and its result comes back through
 * purchasesUpdatedListener. From there it goes to verifyPayment and then to consume, and each step
 * records or clears the order in mUnConsumeCacheMap. A repeating timer and queryPurchases re-send
 * any order still left in that map.
 */
package com.sysaza.mobile.ui.me.pay

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.blankj.utilcode.util.ThreadUtils
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.bean.pay.ChargeBean
import com.sysaza.base.core.bean.pay.ProductDetailCache
import com.sysaza.base.core.eventbus.RechargeQueryFailedEvent
import com.sysaza.base.core.eventbus.RechargeSuccessEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.net.utils.NetUtil
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.rxInterval
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Play结算sdk管理类
 * 处理 谷歌支付相关方法
 */
object GooglePayManager {

    //连接谷歌GMS服务 代理类
    private var mBillingClient: BillingClient? = null

    /**
     * Set to true when setup finishes and to false on disconnect or release; the detail queries
     * and the timer check this flag before doing any work.
     */
    private var mIsConnect = false

    //结算服务连接状态监听
    private val mBillingClientStateListener: BillingClientStateListener = object : BillingClientStateListener {
        // Marks the connection as down and schedules a limited number of reconnect attempts.
        override fun onBillingServiceDisconnected() {
            mIsConnect = false
            //重试连接
            retryBillingServiceConnection()
        }

        // The connected flag is set and the retry count is reset whatever the response code is,
        // but the pending purchase and product queries only run on OK.
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            mIsConnect = true
            retryAttempt = 0
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                //成功 查询内部是否有未消耗商品
                queryPurchases()
                // Loads the server's product list so that queryGoodsDetailListAll can fill the
                // product detail cache once the client is ready.
                chargeList()
            }
        }
    }

    //商品详情缓存
    internal val mProductDetailCacheMap = mutableMapOf<String, ProductDetailCache>()


    //未核销的订单
    internal val mUnConsumeCacheMap = mutableMapOf<String, Purchase>()

    /**
     * Runs on first access to the object and keeps checking, on a fixed interval, for orders that
     * were never consumed.
     */
    init {
        rxInterval(60) {
            tryConsumeFailProduct()
        }
    }

    /**
     * 获取商品详情
     */
    private fun chargeList() {
        // Any exception from the request or from handling its data is caught and ignored, so the
        // cache simply stays unfilled.
        MainScope().launch {
            try {
                // The argument is passed through to the server exactly as written.
                val data = peachService.chargeList("7")
                val list = withContext(Dispatchers.IO) { NetUtil.handleData(data) }
                queryGoodsDetailListAll(list?.toMutableList())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Throws away any old client and waits 1000 ms before building and connecting a new one, so
     * this call can be made again to restart billing.
     */
    fun initClient() {
        release()
        retryAttempt = 0
        ThreadUtils.runOnUiThreadDelayed({
            initBillingClient()
            startConnect()
        }, 1000)

    }

    /**
     * 创建结算客户端
     */
    private fun initBillingClient() {
        // Keeps the current client if one already exists; only release clears the client so that a
        // new one can be built.
        if (mBillingClient != null) return
        val builder: BillingClient.Builder = BillingClient.newBuilder(CommonApplication.getInstance().applicationContext)
        // Every purchase result from launchBillingFlow is delivered to purchasesUpdatedListener.
        mBillingClient = builder.setListener(purchasesUpdatedListener).enablePendingPurchases().build()
    }

    /**
     * Only calls startConnection when the client exists and is not ready yet, so repeated calls do
     * not reconnect a client that is already ready.
     */
    private fun startConnect() {
        if (mBillingClient != null) {
            if (!mBillingClient!!.isReady) {
                mBillingClient!!.startConnection(mBillingClientStateListener)
            }
        }
    }

    //重试连接的 次数
    private const val MAX_RETRY_ATTEMPTS = 5
    /**
     * Counts reconnects since the last successful setup, initClient or release; with
     * MAX_RETRY_ATTEMPTS at 5, a sixth disconnect in a row schedules nothing more.
     */
    private var retryAttempt = 0

    /**
     * Each attempt waits 3000 ms and rebuilds the client first if release has cleared it in the
     * meantime.
     */
    private fun retryBillingServiceConnection() {
        if (retryAttempt < MAX_RETRY_ATTEMPTS) {
            retryAttempt++
            ThreadUtils.runOnUiThreadDelayed({
                if (mBillingClient == null) {
                    initBillingClient()
                }
                startConnect()
            }, 3000)
        }
    }

    /**
     * 购买回调
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                //成功
                for (purchase in list) {
                    // Only the first product of each purchase is used.
                    val productId: String? = purchase.products[0]
                    if (productId == null) {
                        continue
                    }
                    val googleOrderId: String? = purchase.accountIdentifiers?.obfuscatedAccountId
                    val id: String = googleOrderId ?: ""
                    val orderId = purchase.orderId
                    // The Play order id keys the unconsumed map; a purchase without one is still
                    // verified but never stored in the map.
                    val oid = orderId ?: ""
                    if (oid.isNotEmpty()) {
                        // Stored before verification so that the timer can retry this order if
                        // verification or consumption fails.
                        mUnConsumeCacheMap.put(oid, purchase)
                    }
                    // Verification happens first, and the purchase is consumed only after the
                    // server accepts it.
                    verifyPayment(id, oid, productId, purchase.purchaseToken)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // 异常返回
                ToastUtil2.show(CommonApplication.getInstance().getString(R.string.common_card_error_message))
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                //已经购买的内容尝试消耗 查询内部是否有未消耗商品
                queryPurchases()
            }
        }

    /**
     * Does nothing if the client is missing or not ready; the order then stays in the map until a
     * later queryPurchases.
     */
    private fun consume(googlePayOrderId: String?, purchaseToken: String) {
        val client = mBillingClient
        if (client != null && client.isReady) {
            MainScope().launch {
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken).build()
                val consumeResult = withContext(Dispatchers.IO) {
                    client.consumePurchase(
                        consumeParams
                    )
                }
                // The order is removed from the map only when Play reports OK, so any other result
                // leaves it in the map to be retried by the timer.
                if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!googlePayOrderId.isNullOrEmpty()) {
                        mUnConsumeCacheMap.remove(googlePayOrderId)
                    }
                }
            }
        }
    }

    /**
     * 普通跳转支付页
     * [orderId]订单号
     * [productId]商品id
     */
    fun queryDetail(act: FragmentActivity, productId: String, orderId: String) {
        // Picks the product-details API or the older sku-details API, depending on the cached
        // versionCheck result.
        if (versionCheck) {
            newGoogleDetail(act, productId, orderId)
        } else {
            oldGoogleDetail(act, productId, orderId)
        }
    }


    /**
     * Queries a single product and launches the purchase sheet with the first detail returned; if
     * the client is null, nothing happens and no event is posted.
     */
    private fun newGoogleDetail(act: FragmentActivity, productId: String, orderId: String) {
        val client = mBillingClient
        if (client != null) {
            val productList = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("inapp").build()
            MainScope().launch {
                val bulder = QueryProductDetailsParams.newBuilder()
                bulder.setProductList(listOf(productList))
                val params = bulder.build()
                val productDetailsResult = client.queryProductDetails(params)
                val queryResult = productDetailsResult.billingResult
                val detailsResponseList = productDetailsResult.productDetailsList
                if (queryResult.responseCode == BillingClient.BillingResponseCode.OK
                    && detailsResponseList != null
                    && detailsResponseList.isNotEmpty()
                ) {
                    // Only the first returned detail is used, which matches the single product
                    // that was requested.
                    val detailsResp = detailsResponseList[0]
                    // 1 调起支付能力接口
                    val pr = BillingFlowParams
                        .ProductDetailsParams
                        .newBuilder()
                        .setProductDetails(detailsResp)
                        .build()
                    val extraParams = BillingFlowParams
                        .newBuilder()
                        .setProductDetailsParamsList(listOf(pr))
                        .setObfuscatedAccountId(orderId)
                        .build()
                    //异步调用goole pay
                    client.launchBillingFlow(act, extraParams)
                } else {
                    // An error code or an empty result is reported to listeners together with the
                    // Play response code.
                    EventBus.getDefault()
                        .post(RechargeQueryFailedEvent("play_code:" + queryResult.responseCode))
                }
            }
        }
    }

    /**
     * 普通跳转支付页
     * [orderId]订单号
     * [productId]商品id
     */
    private fun oldGoogleDetail(act: FragmentActivity, productId: String, orderId: String) {
        // Does the same as newGoogleDetail but uses SkuDetails; a response code of 0 is
        // BillingResponseCode OK.
        val client = mBillingClient
        if (client != null) {
            val skuList: List<String> = arrayListOf(productId)
            //创建商品的列表参数对象
            val params: SkuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build()
            //异步查询商品列表
            client.querySkuDetailsAsync(params) { result, list ->
                //商品参数有效的话，就加载调起弹窗的操作对象 完成购买
                if (result.responseCode == 0 && list != null && !(list.isEmpty())) {
                    // Attaches the server order id so that it comes back on the resulting
                    // Purchase.
                    val params =
                        BillingFlowParams.newBuilder().setSkuDetails(list[0])
                            .setObfuscatedAccountId(orderId)
                            .build()
                    //异步调用goole pay
                    client.launchBillingFlow(act, params)
                } else {
                    // Reports the query failure with the Play response code.
                    EventBus.getDefault()
                        .post(RechargeQueryFailedEvent("play_code:" + result.responseCode))
                }
            }
        }
    }


    /**
     * 查询商品详情
     * [listener] 监听
     * [goods] 我方服务器返回的  渠道列表单品
     */
    fun queryGoodsDetail(goods: ChargeBean?, listener: QueryGoodsDetailListener? = null) {
        // Returns without a callback if billing is not connected, there is no client, or goods is
        // null; an empty product id also produces no callback.
        if (!mIsConnect || mBillingClient == null || goods == null) return
        val subscriptionCartList = arrayListOf<String>()
        // A null product id is treated as empty.
        val prodId = goods.chargeProdId ?: ""
        if (!TextUtils.isEmpty(prodId)) {
            val temp = mProductDetailCacheMap[prodId]
            if (temp != null) {
                // On a cache hit the listener is called at once, in the caller's thread.
                listener?.onResult(temp)
            } else {
                subscriptionCartList.add(prodId)
            }
            if (subscriptionCartList.isNotEmpty()) {
                // Picks this product out of the result map; the value may be null if Play did not
                // return it.
                val detailListListener = QueryGoodsDetailListListener {
                    val detail = it[prodId]
                    listener?.onResult(detail)
                }
                if (versionCheck) {
                    newGoogleDetailQuery(subscriptionCartList, detailListListener)
                } else {
                    oldGoogleDetailQuery(subscriptionCartList, detailListListener)
                }
            }
        }
    }

    /**
     * 查询所有商品详情
     * [goodsList]我方服务器返回的  渠道列表
     */
    fun queryGoodsDetailListAll(goodsList: List<ChargeBean>?) {
        // Only fills the cache and has no callback; for example, ids [a, b, ""] with a already
        // cached lead to a query for [b] alone.
        if (!mIsConnect || mBillingClient == null || goodsList == null || goodsList.isEmpty()) return
        val subscriptionCartList = arrayListOf<String>()
        for (goods in goodsList) {
            val prodId = goods.chargeProdId ?: ""
            if (!TextUtils.isEmpty(prodId)) {
                // Ids already in the cache are left out, so cached prices are not fetched again.
                if (mProductDetailCacheMap[prodId] == null) {
                    subscriptionCartList.add(prodId)
                }
            }
        }
        if (subscriptionCartList.isNotEmpty()) {
            if (versionCheck) {
                newGoogleDetailQuery(subscriptionCartList)
            } else {
                oldGoogleDetailQuery(subscriptionCartList)
            }
        }
    }


    /**
     * 谷歌商品列表查询
     * [skuIdList] 多条skuId list  数组
     */
    private fun newGoogleDetailQuery(
        skuIdList: List<String>, listener: QueryGoodsDetailListListener? = null
    ) {
        //查询服务器内所有的商品详情列表
        val client = mBillingClient
        // A null client means the call returns without a query and without calling the listener.
        if (client != null) {
            val productList: MutableList<QueryProductDetailsParams.Product> = arrayListOf()
            skuIdList.forEach {
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                        .setProductType("inapp").build()
                )
            }
            MainScope().launch {
                val bulder = QueryProductDetailsParams.newBuilder()
                bulder.setProductList(productList)
                val params = bulder.build()
                val productDetailsResult = client.queryProductDetails(params)
                val queryResult = productDetailsResult.billingResult
                val detailsResponseList = productDetailsResult.productDetailsList
                if (queryResult.responseCode == BillingClient.BillingResponseCode.OK
                    && detailsResponseList != null
                    && detailsResponseList.isNotEmpty()
                ) {
                    // The per-call result map is built only when a caller wants a callback, while
                    // the shared cache is always updated.
                    val temp: MutableMap<String, ProductDetailCache>? = if (listener != null) {
                        mutableMapOf()
                    } else {
                        null
                    }
                    // Each returned product overwrites its cache entry, so a later query replaces
                    // an older price.
                    for (productDetail in detailsResponseList) {
                        val cache = ProductDetailCache()
                        cache.productId = productDetail.productId
                        // The price is null for products that have no one-time purchase offer.
                        cache.formatPriceGP = productDetail.oneTimePurchaseOfferDetails?.formattedPrice
                        cache.productDetails = productDetail
                        cache.skuDetails = null
                        mProductDetailCacheMap[productDetail.productId] = cache
                        temp?.put(productDetail.productId, cache)
                    }
                    if (temp != null && listener != null) {
                        listener.onResult(temp)
                    }
                }
            }
        }
    }

    /**
     * 老格式查询
     */
    private fun oldGoogleDetailQuery(
        skuIdList: List<String>, listener: QueryGoodsDetailListListener? = null
    ) {
        // Works like newGoogleDetailQuery for the older API and stores SkuDetails instead of
        // ProductDetails.
        val client = mBillingClient
        if (client != null) {

            // now query all the products
            val params: SkuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(skuIdList).setType("inapp").build()
            //异步查询商品列表
            client.querySkuDetailsAsync(params) { result, list ->
                //商品参数有效的话，就缓存商品详情
                if (result.responseCode == BillingClient.BillingResponseCode.OK && list != null && !(list.isEmpty())) {
                    // The listener is called only on OK with a non-empty list, so a failed query
                    // never calls it back.
                    val temp: MutableMap<String, ProductDetailCache>? = if (listener != null) {
                        mutableMapOf()
                    } else {
                        null
                    }
                    // Each sku replaces any cache entry with the same id.
                    for (skuDetail in list) {
                        val cache = ProductDetailCache()
                        cache.productId = skuDetail.sku
                        cache.formatPriceGP = skuDetail.price
                        cache.productDetails = null
                        cache.skuDetails = skuDetail
                        mProductDetailCacheMap[skuDetail.sku] = cache
                        temp?.put(skuDetail.sku, cache)
                    }
                    if (temp != null && listener != null) {
                        listener.onResult(temp)
                    }
                }
            }
        }
    }


    /**
     * 成功后消耗谷歌商品
     */
    private fun verifyPayment(
        orderId: String?, googlePayOrderId: String?, productId: String, purchaseToken: String
    ) {
        // Sends the purchase to the server; the success event and consumption happen only if
        // neither the request nor handleData throws.
        MainScope().launch {
            try {
                val map = hashMapOf<String, String>(
                    "chargeRecordId" to (orderId ?: ""),
                    "googlePayOrderId" to (googlePayOrderId ?: ""),
                    "productId" to productId,
                    "packageName" to CommonApplication.getInstance().packageName,
                    "purchaseToken" to purchaseToken
                )
                // The server call runs in the main scope, and only the data handling moves to the
                // IO dispatcher.
                val result = peachService.googlePlayVerify(map)
                withContext(Dispatchers.IO) { NetUtil.handleData(result) }
                // Success is posted before consumption, so it does not wait for consumePurchase to
                // return.
                EventBus.getDefault().post(RechargeSuccessEvent())
                //消耗商品
                consume(googlePayOrderId, purchaseToken)
            } catch (e: Exception) {
                //发广播通知订单服务器确认入账失败
                withContext(Dispatchers.Main) {
                    // The failure event appends the exception message to a localized error text,
                    // and the order stays in mUnConsumeCacheMap so the timer can retry it.
                    EventBus.getDefault().post(
                        RechargeQueryFailedEvent(
                            CommonApplication.getInstance().getString(R.string.common_error_message).plus(
                                    e.message
                                )
                        )
                    )
                }
            }
        }
    }

    /**
     * 查询未核销订单 并尝试消耗核销
     */
    private fun tryConsumeFailProduct() {
        // Queries Play only while there are orders left to finish and the client is connected.
        if (mUnConsumeCacheMap.isNotEmpty() && mIsConnect && mBillingClient != null) {
            queryPurchases()
        }
    }

    /**
     * 查询内部是否有未消耗商品
     */
    private fun queryPurchases() {
        // Lists the in-app purchases Play still holds, since consumed purchases drop out of this
        // list; the billing result itself is ignored.
        val client = mBillingClient
        if (client != null && client.isReady) {
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build()
            ) { _, purchasesList ->
                val listIterator = purchasesList.listIterator()
                while (listIterator.hasNext()) {
                    val purchase = listIterator.next()
                    // Every purchase found is stored again by its Play order id, so the timer
                    // keeps retrying it until consume succeeds.
                    if (purchase != null) {
                        val id: String = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                        val oid: String = purchase.orderId ?: ""
                        if (oid.isNotEmpty()) {
                            mUnConsumeCacheMap.put(oid, purchase)
                        }
                        //是否核销完毕
                        if (purchase.isAcknowledged) {//核销完毕重新消耗
                            // An acknowledged purchase is consumed directly without a call to the
                            // server.
                            consume(oid, purchase.purchaseToken)
                        } else {//没核销的补发给服务器
                            // An unacknowledged purchase is sent again to the server, and it is
                            // consumed only after the server accepts it.
                            val productId: String = purchase.products[0]
                            verifyPayment(id, oid, productId, purchase.purchaseToken)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the client and the connection state so that initBillingClient can build a new client;
     * the cached versionCheck value and both maps are kept.
     */
    fun release() {
        try {
            mBillingClient?.endConnection()
            mBillingClient = null
            mIsConnect = false
            retryAttempt = 0
        } catch (e: Exception) {
            // A failure here is only logged; the fields set after the failing line then keep their
            // old values.
            e.printStackTrace()
        }
    }

    /**
     * Computed on first access and then kept for the object's lifetime; if the client is null at
     * that moment, the result stays false.
     */
    private val versionCheck: Boolean by lazy {
        // Only an OK response for this feature check selects the newer product-details API.
        mBillingClient?.isFeatureSupported("fff")?.let {
            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                return@lazy true
            }
        }
        return@lazy false
    }

}
