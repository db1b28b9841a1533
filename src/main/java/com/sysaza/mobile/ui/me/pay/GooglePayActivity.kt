/*
 * Shows a list of recharge products, lets the user pick one and starts a purchase through the view
 * model. On creation it wires click handlers, observes the view model's charge list, coin-switch
 * and wallet results, then requests the list behind a progress dialog. Each row fetches its store
 * price asynchronously through GooglePayManager. Resuming, or a recharge success event, reloads
 * the wallet balance; a failed recharge query shows its error as a toast.
 */
package com.sysaza.mobile.ui.me.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.bean.pay.ChargeBean
import com.sysaza.base.core.bean.pay.ProductDetailCache
import com.sysaza.base.core.eventbus.RechargeQueryFailedEvent
import com.sysaza.base.core.eventbus.RechargeSuccessEvent
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActGooglePayBinding
import com.sysaza.mobile.ui.me.bills.BillActivity
import com.sysaza.mobile.ui.me.vm.PayVM
import com.sysaza.mobile.utils.ext.bar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.UserProfileNavigator

class GooglePayActivity : BaseActivity<ActGooglePayBinding>(ActGooglePayBinding::inflate) {

    private val mViewModel by viewModels<PayVM>()

    /**
     * The product the pay button buys; it is null until a row is tapped, and the pay action does
     * nothing while it stays null.
     */
    private var mSelectChargeBean: ChargeBean? = null

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            // Marks only the tapped item as selected and rebinds every row so the highlight
            // colours update, then enables the pay button because a product is now chosen.
            mChargeAdapter.setOnItemClickListener { adapter, view, position ->
                mSelectChargeBean = mChargeAdapter.data[position]
                mChargeAdapter.data.forEachIndexed { index, chargeBean ->
                    chargeBean.isSelected = index == position
                }
                mChargeAdapter.notifyDataSetChanged()
                binding.payButton.isEnabled = true
            }

            adapter = mChargeAdapter
        }

        // All four views share onClick, which dispatches on the view id.
        listOf(
            binding.closeImage,
            binding.iconImage,
            binding.subtitleText,
            binding.payButton
        ).forEach { it.setOnClickListener { view -> onClick(view) } }

        initVm()
        getChargeList()
    }

    private fun initVm() {
        // Dismisses the progress dialog shown by getChargeList for any result, but loads rows only
        // on success.
        mViewModel.chargeListData.observerKt { result ->
            dialogManager.dismissDialog()
            result.justSuccess { data ->
                findFormatPrice(data)
            }
        }

        mViewModel.sendCoinData.observerKt { result ->
            result.onSuccess {
                // The group is shown when the flag is true or the payload is null, and the price
                // defaults to 0 when absent; a failed result hides the price text instead.
                binding.groupView.isVisible = it?.isReplaceCharge ?: true
                binding.priceText.text = (it?.replaceDiamondNum ?: 0).toString()
            }
            if (result.isFailure) {
                binding.priceText.isVisible = false
            }
        }

        mViewModel.walletData.observerKt { result ->
            result.onSuccess {
                // The balance text falls back to 0 when the wallet payload is null.
                binding.footerText.text = (it?.goldNum ?: 0).toString()
            }
        }
    }

    private val mChargeAdapter =
        object : BaseQuickAdapter<ChargeBean, BaseViewHolder>(R.layout.item_charge) {
            override fun convert(holder: BaseViewHolder, item: ChargeBean) {
                //充值金额
                holder.setText(R.id.item_charge_text_diamondNumber, item.prodName)

                // 谷歌价格
                val needPrice = holder.getView<TextView>(R.id.item_charge_text_googlePrice)
                // The tag records which product this recycled row is bound to; the price query may
                // answer after the row has been rebound, and the tag check below drops such stale
                // answers.
                needPrice.tag = item.chargeProdId
                GooglePayManager.queryGoodsDetail(item, object : QueryGoodsDetailListener {
                    override fun onResult(detail: ProductDetailCache?) {

                        if (needPrice.tag == detail?.productId.orEmpty()) {
                            // Uses the store's formatted price when one is known, otherwise a
                            // resource string filled with the item's own money value.
                            val googlePrice = detail?.formatPriceGP ?: context.getString(R.string.adult_face_tip, item.money)
                            needPrice.text = googlePrice
                        }
                    }
                })

                // The icon and both texts share one selected state, which drives their drawable
                // state and text colours.
                val selected = item.isSelected
                holder.getView<ImageView>(R.id.item_charge_img_diamond).isSelected = selected

                holder.getView<TextView>(R.id.item_charge_text_diamondNumber).apply {
                    isSelected = selected
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (isSelected) R.color.white else R.color.greyShade2
                        )
                    )
                }

                holder.getView<TextView>(R.id.item_charge_text_googlePrice).apply {
                    isSelected = selected
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (isSelected) R.color.colorOrange else R.color.greyShade1
                        )
                    )
                }
            }
        }

    private fun findFormatPrice(data: List<ChargeBean>?) {
        // Starts a bulk detail query for the whole list before handing the list to the adapter,
        // whose rows then query their own items.
        GooglePayManager.queryGoodsDetailListAll(data?.toMutableList())
        mChargeAdapter.setList(data)
    }

    private fun getChargeList() {
        dialogManager.showProgressDialog()
        // Shows a progress dialog that the chargeListData observer dismisses when the result
        // arrives.
        mViewModel.chargeList("7")
    }

    private fun refreshWalletInfo() {
        mViewModel.wallet()
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.arrow_icon -> {
                finish()
            }
            R.id.icon_image_2 -> {
                //充值账单
                BillActivity.start(this, 0)
            }
            R.id.subtitle_text -> {
                UserProfileNavigator.start(this)
            }
            R.id.pay_button -> {
                // Passes the chosen product id as a string; nothing happens if no row has been
                // selected.
                mSelectChargeBean?.let {
                    mViewModel.googlePay(this@GooglePayActivity, it.chargeProdId.toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the coin-switch state and balance are refreshed after returning
        // from other screens.
        mViewModel.sendCoinSwitch()
        refreshWalletInfo()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeFailEvent(event: RechargeQueryFailedEvent) {
        toast(event.error)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rechargeSuccessEvent(event: RechargeSuccessEvent) {
        refreshWalletInfo()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored and no screen is started.
            context?.let {
                context.startActivity(Intent(context, GooglePayActivity::class.java))
            }
        }
    }
}
