/*
 * Renders bill list rows in one of three formats, chosen once by the constructor's type. The init
 * block registers a single view type 0 whose layout depends on type. convert branches on the same
 * type to fill that layout: type 1 and every value other than 2 share the gift row layout but show
 * different name and price fields, while type 2 uses the recharge layout. LoadMoreModule lets the
 * hosting list append further pages.
 */
package com.sysaza.mobile.ui.me.bills

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * type is fixed per adapter, so the layout and the convert branch always agree.
 */
class BillAdapter(val type: Int) :
    BaseMultiItemQuickAdapter<GiftRecordInfo, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Only view type 0 is registered, so every row uses the layout chosen here.
     */
    init {
        if (type == 2){
            addItemType(0, R.layout.item_recharge_recode)
        }else{
            addItemType(0, R.layout.item_gift_record)
        }
    }

    override fun convert(holder: BaseViewHolder, item: GiftRecordInfo) {
        when (type) {
            1 -> {
                // Type 1 shows targetNick, the full month-day time and consumeGoldNum.
                holder.setText(
                    R.id.txtSendTargetUser,
                    context.getString(R.string.send_gift_to_one, item.targetNick)
                )
                    .setText(R.id.txtSendTime, TimeUtils.millis2String(item.recordTime, "MM-dd HH:mm:ss"))
                holder.setText(
                    R.id.txtVip,
                    context.getString(R.string.send_gift_spend_cmoin, item.consumeGoldNum)
                )
                // moonBoxType 1 to 3 each pick a formatted template. Any other value falls back to
                // plain text, e.g. giftName Rose and giftNum 3 give Rose x 3.
                when (item.moonBoxType) {
                    1 -> holder.setText(
                        R.id.txtGift,
                        context.getString(R.string.text_gift_info, item.giftName, item.giftNum)
                    )

                    2 -> holder.setText(
                        R.id.txtGift,
                        context.getString(
                            R.string.text_gift_hcm_info,
                            item.giftName,
                            item.giftNum
                        )
                    )

                    3 -> holder.setText(
                        R.id.txtGift,
                        context.getString(
                            R.string.text_gift_hr_info,
                            item.giftName,
                            item.giftNum
                        )
                    )

                    else -> holder.setText(R.id.txtGift, item.giftName + " x " + item.giftNum)
                }
                holder.getView<ImageView>(R.id.imgGiftIcon).loadUrl(item.giftPict)
            }

            2 -> {
                // An empty showStr, or one that does not contain the recharge_gold_device_stu
                // text, uses the recharge_gold_gm_num template. Only a showStr that contains it
                // uses recharge_gold_try_num. Either way goldNum fills the template.
                val text_status: Int = if (!TextUtils.isEmpty(item.showStr)) {
                    if (item.showStr.contains(context.getString(R.string.recharge_gold_device_stu))) {
                        R.string.recharge_gold_try_num
                    } else {
                        R.string.recharge_gold_gm_num
                    }
                } else {
                    R.string.recharge_gold_gm_num
                }
                // The recharge row shows only the time of day, without month and day.
                holder.setText(R.id.txtGold, item.showStr)
                    .setText(R.id.txtGMNum, context.getString(text_status, item.goldNum))
                    .setText(R.id.txtDate, TimeUtils.millis2String(item.recordTime, "HH:mm:ss"))
            }
            else -> {
                // Every type other than 1 and 2, including 0 and 3, lands here and shows srcNick
                // and goldCost instead of targetNick and consumeGoldNum.
                holder.setText(
                    R.id.txtSendTargetUser,
                    context.getString(R.string.recharge_gold_gm, item.srcNick)
                )
                    .setText(R.id.txtSendTime, TimeUtils.millis2String(item.recordTime, "MM-dd HH:mm:ss"))
                holder.getView<TextView>(R.id.txtVip).text =
                    context.getString(R.string.gift_send_price, item.goldCost)
                // Same moonBoxType mapping and plain-text fallback as the type 1 branch.
                when (item.moonBoxType) {
                    1 -> holder.setText(
                        R.id.txtGift,
                        context.getString(R.string.text_gift_info, item.giftName, item.giftNum)
                    )

                    2 -> holder.setText(
                        R.id.txtGift,
                        context.getString(R.string.text_gift_hcm_info, item.giftName, item.giftNum)
                    )

                    3 -> holder.setText(
                        R.id.txtGift,
                        context.getString(R.string.text_gift_hr_info, item.giftName, item.giftNum)
                    )

                    else -> holder.setText(R.id.txtGift, item.giftName + " x " + item.giftNum)
                }
                holder.getView<ImageView>(R.id.imgGiftIcon).loadUrl(item.giftPict)

            }
        }
    }
}
