/*
 * Shows a dialog with the viewer's current fan-group level and a list of every level with its lock
 * state. Callers go through show(manager, level, nick, block), which stores the data that
 * initViews later reads to fill the header: icon, nickname, progress bar and level label.
 * initViews then wires the close and help buttons, observes the view model's level list into the
 * adapter, and requests that list. When the help dialog exits, the caller's block runs and this
 * dialog closes too.
 */
package com.sysaza.mobile.ui.room.game.fans

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.room.fans.FansGroupLevel
import com.sysaza.base.core.room.fans.FansGroupMain
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupLevelBinding
import com.sysaza.mobile.ui.room.game.fans.vm.FansGroupVm
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.view.HtmlTextView

class FansGroupLevelFragment :
    BaseDiaFragment<LayoutFansGroupLevelBinding>(LayoutFansGroupLevelBinding::inflate) {
    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * Defaults to a no-op so invoking it is harmless if show was never called; the help dialog's
     * exit handler runs it.
     */
    var block: () -> Unit = {}
    private var mRoomFansLevel: FansGroupMain.RoomFansLevel? = null
    private var fansNick: String? = ""

    private val mViewModel by viewModels<FansGroupVm>()

    override fun initViews(view: View?) {
        binding.fansIv.loadOverrideSize(mRoomFansLevel?.levelIcon, 25f)
        // take(4) keeps at most the first four characters; a null nickname leaves the text null.
        binding.fansNameTv.text = fansNick?.take(4)

        binding.progressTv.apply {
            // A null leftNum, including when no level was passed at all, is treated as the top
            // level: the label says so and the bar is full.
            if (mRoomFansLevel?.leftNum == null) {
                text = getString(R.string.alreay_it_topest)
                binding.progressBar.progress = 100
            } else {
                text = getString(R.string.fans_group_level_up_rate, mRoomFansLevel?.leftNum)
                // levelPercent is a fraction, so 0.375 becomes 37 after truncation; a null percent
                // shows an empty bar.
                binding.progressBar.progress = ((mRoomFansLevel?.levelPercent ?: 0f) * 100).toInt()
            }
        }

        binding.levelTv.text = "LV.${mRoomFansLevel?.levelSeq}"

        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()

        viewsClick(binding.whyIv, binding.closeIv) {
            when (it) {
                binding.closeIv -> {
                    dismissSafe()
                }

                binding.whyIv -> {
                    // Its exit handler first runs this dialog's block, then dismisses this dialog,
                    // so both dialogs close together.
                    FansGroupOperateFragment().apply {
                        onExited = {
                            this@FansGroupLevelFragment.block()
                            this@FansGroupLevelFragment.dismissSafe()
                        }
                    }.show(childFragmentManager)
                }
            }


        }

        // setList replaces the whole adapter content with each emitted list.
        observerRt(mViewModel.fansGroupLevelLiveData) { array: List<FansGroupLevel>? ->
            mAdapter.setList(array)
        }

        // Runs after the observer is registered, so the list it loads reaches the adapter.
        mViewModel.fansGroupLevelLiveData()
    }

    fun show(
        manager: FragmentManager,
        mRoomFansLevel: FansGroupMain.RoomFansLevel?,
        fansNick: String?,
        block: () -> Unit
    ) {
        // These must be set before super.show, because initViews reads them only once the view is
        // created.
        this.mRoomFansLevel = mRoomFansLevel
        this.fansNick = fansNick
        this.block = block
        super.show(manager)
    }

    /**
     * As a property initializer, the adapter exists from construction, so initViews can attach it
     * even though it is declared below.
     */
    private val mAdapter =
        object : BaseQuickAdapter<FansGroupLevel, BaseViewHolder>(R.layout.item_fans_group_level) {

            override fun convert(holder: BaseViewHolder, item: FansGroupLevel) {
                holder.setText(R.id.item_title_tv, "LV." + item.level)
                holder.setText(
                    R.id.item_lock_tv,
                    if (item.status == 0) R.string.loc else R.string.unlocked
                )
                holder.getView<ImageView>(R.id.item_icon1_iv).loadUrl(item.picUrl1)
                holder.getView<ImageView>(R.id.item_icon2_iv).loadUrl(item.picUrl2)
                // The second icon is hidden when picUrl2 is null or empty, even though loadUrl was
                // still called for it.
                holder.setGone(R.id.item_icon2_iv, TextUtils.isEmpty(item.picUrl2))
                holder.setText(R.id.item_name_iv, item.name)
                holder.getView<HtmlTextView>(R.id.item_content_tv).setHtmlText(item.content)
                val coinTv = holder.getView<TextView>(R.id.item_coin_tv)
                // Cleared on every bind because holders are reused; only status 1 sets new text,
                // so other rows show no text.
                coinTv.text = ""
                when (item.status) {
                    // Status 1 shows the upgrade hint, purple labels, no drawable, the locked
                    // label and the info icon.
                    1 -> {
                        coinTv.text = getString(R.string.need_upgrading)
                        holder.setTextColorRes(R.id.item_title_tv, R.color.c_8512FF)
                        holder.setTextColorRes(R.id.item_lock_tv, R.color.c_8512FF)
                        coinTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        holder.setText(R.id.item_lock_tv, R.string.loc)
                        holder.getView<android.widget.ImageView>(R.id.item_info_iv).visibility =
                            View.VISIBLE
                    }

                    // Status 2 is unlocked: green labels, the unlocked drawable and a hidden info
                    // icon.
                    2 -> {
                        holder.setTextColorRes(R.id.item_title_tv, R.color.c_12D088)
                        holder.setTextColorRes(R.id.item_lock_tv, R.color.c_12D088)
                        coinTv.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.icon_fans_group_unlocked,
                            0
                        )
                        holder.setText(R.id.item_lock_tv, R.string.unlocked)
                        holder.getView<android.widget.ImageView>(R.id.item_info_iv).visibility =
                            View.GONE
                    }

                    else -> {
                        // Any other status, including 0, shows purple labels, the coins drawable,
                        // the locked label and the info icon. Every branch sets all of these so
                        // recycled rows keep no state from an earlier item.
                        holder.setTextColorRes(R.id.item_title_tv, R.color.c_8512FF)
                        holder.setTextColorRes(R.id.item_lock_tv, R.color.c_8512FF)
                        coinTv.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.icon_fans_group_coins,
                            0
                        )
                        holder.setText(R.id.item_lock_tv, R.string.loc)
                        holder.getView<android.widget.ImageView>(R.id.item_info_iv).visibility =
                            View.VISIBLE
                    }
                }
            }
        }
}
