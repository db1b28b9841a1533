/*
 * Shows an attached popup listing preset gift quantities with labels, built once in init and bound
 * to the adapter in onCreate. Tapping a preset passes its number to block. The entry with an empty
 * number opens GiftCountDialog instead, and the amount is delivered only when that dialog is
 * confirmed.
 */
package com.sysaza.mobile.ui.room.gift

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.AttachPopupView
import com.sysaza.mobile.R

/**
 * describe：礼物数量弹窗
 */
@SuppressLint("ViewConstructor")
class GiftNumPopupWindow(context: Context) : AttachPopupView(context) {

    /**
     * Holds pairs of (count text, label). The count text is parsed with toInt on click, and an
     * empty one marks the custom-input row.
     */
    private val data = arrayListOf<Pair<String, String>>()
    /**
     * Receives the chosen quantity; while unset, taps only dismiss the popup.
     */
    var block: ((Int) -> Unit)? = null

    init {
        data.add(Pair("1", resources.getString(R.string.g_lucky)))
        data.add(Pair("10", resources.getString(R.string.yonghu)))
        data.add(Pair("66", resources.getString(R.string.save_the_prince)))
        data.add(Pair("99", resources.getString(R.string.living)))
        data.add(Pair("188", resources.getString(R.string.sanjianzhaoxi)))
        data.add(Pair("520", resources.getString(R.string.iloveyou)))
        data.add(Pair("1314", resources.getString(R.string.tian_chang_di_jiu)))
        // An empty count text sends a click to the custom-input branch.
        data.add(Pair("", resources.getString(R.string.g_custom)))
    }

    override fun onCreate() {
        super.onCreate()
        mNumAdapter.setOnItemClickListener { _, _, position ->
            val item = mNumAdapter.getItem(position)
            if (TextUtils.isEmpty(item.first)) {
                val dialog = GiftCountDialog(context)
                dialog.setOnConfirmListener {
                    // Null input becomes 0 before reaching block.
                    block?.invoke(dialog.getInputText()?.toInt() ?: 0)
                    dialog.dismiss()
                }
                dialog.show()
            }else{
                block?.invoke(item.first.toInt())
            }
            // The popup dismisses after every tap, including when the count dialog has just been
            // shown; that dialog then collects the amount on its own.
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rvRecycler)
        recyclerView.adapter = mNumAdapter
        mNumAdapter.setList(data)
    }

    override fun getImplLayoutId() = R.layout.layout_gift_num

    private val mNumAdapter =
        object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_gift_num, null) {
            override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
                holder.setText(R.id.tvContent, item.first)
                    .setText(R.id.tvDesc, item.second)
            }
        }
}
