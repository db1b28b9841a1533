/*
 * Shows a dialog with the viewer's fan-group level, the progress toward the next level, and a list
 * of all group levels for the current room. A caller passes the level data, a nickname and a
 * callback to show. show stores them in fields before the dialog is shown, so initViews can read
 * them when it builds the header. initViews then starts a coroutine request for the level list and
 * fills the adapter when the request succeeds. The adapter styles each row by the level's status,
 * and the operate button opens a child dialog whose completion runs the stored callback and closes
 * this one.
 */
package com.sysaza.mobile.ui.room.act.fans

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.getPeachService
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.fans.FansGroupLevel
import com.sysaza.base.core.room.fans.FansGroupMain
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupLevelBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsClick
import com.sysaza.mobile.view.HtmlTextView

class FansGroupLevelFragment :
    BaseDiaFragment<LayoutFansGroupLevelBinding>(LayoutFansGroupLevelBinding::inflate) {

    private var mRoomFansLevel: FansGroupMain.RoomFansLevel? = null

    private var fansNick: String? = ""

    override fun initViews(view: View?) {

        binding.fansIv.loadOverrideSize(mRoomFansLevel?.levelIcon, 25f)
        // Keeps at most the first four characters, so "Alexander" shows "Alex"; a null nickname
        // yields null text.
        binding.e.text = fansNick?.take(4)
        // A missing remaining amount is treated as the top level, so progress is pinned to 100.
        if (null == mRoomFansLevel?.leftNum) {
            binding.j.text = getString(R.string.room_group_max_level)
            binding.h.progress = 100
        } else {
            binding.j.text = getString(R.string.room_group_level_up, mRoomFansLevel?.leftNum)
            // The fraction is scaled to a whole percent: 0.357 becomes 35 after truncation, and a
            // null fraction gives 0.
            binding.h.progress = ((mRoomFansLevel?.levelPercent?:0f) * 100).toInt()
        }

        binding.f.text = "LV.${mRoomFansLevel?.levelSeq}"
        binding.i.adapter = mAdapter
        mAdapter.addEmptyView()
        setViewsClick(binding.k, binding.c) {
            if (it == binding.c) {
                dismiss()
            } else if (it == binding.k) {
                // The child dialog's callback first runs this dialog's callback and then closes
                // this dialog, so the caller is told of the operation before the level view goes
                // away.
                FansGroupOperateFragment().apply {
                    setTheBlock {
                        this@FansGroupLevelFragment.block()
                        this@FansGroupLevelFragment.dismiss()
                    }
                }.show(childFragmentManager)
            }
        }

        // Requests the levels for the uid of the room currently held by AvRoomDataManager; only a
        // successful result replaces the list.
        lifecycleScope.callApi({
            getPeachService().fansGroupLevel(AvRoomDataManager.get().roomInfo.uid)
        }) {
            it.justSuccess { data ->
                mAdapter.setList(data)
            }
        }
    }

    /**
     * The default does nothing until show supplies a callback.
     */
    var block: () -> Unit = {}

    /**
     * The arguments are kept in plain fields and must be assigned before super.show, because
     * initViews reads them when the view is built.
     */
    fun show(
        manager: FragmentManager,
        mRoomFansLevel: FansGroupMain.RoomFansLevel?,
        fansNick: String?,
        block: () -> Unit
    ) {
        this.mRoomFansLevel = mRoomFansLevel
        this.fansNick = fansNick
        this@FansGroupLevelFragment.block = block
        super.show(manager)
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    private val mAdapter = object :
        BaseQuickAdapter<FansGroupLevel, BaseViewHolder>(R.layout.item_layout_fans_group_level_info) {
        override fun convert(holder: BaseViewHolder, item: FansGroupLevel) {
            holder.setText(R.id.la, "LV.${item.level}")
            // Every branch of the status switch below sets this text again, so the branch's choice
            // is what shows.
            holder.setText(
                R.id.lc, if (item.status == 0) {
                    R.string.mine_fans_group_info_un_achieve
                } else {
                    R.string.mine_fans_group_info_achieve
                }
            )

            holder.getView<ImageView>(R.id.kz).loadUrl(item.picUrl1)
            holder.getView<ImageView>(R.id.lq).loadUrl(item.picUrl2)
            // Hides the second picture when its URL is null or empty.
            holder.setGone(R.id.lq, TextUtils.isEmpty(item.picUrl2))
            holder.setText(R.id.mx, item.name)
            holder.getView<HtmlTextView>(R.id.kx).setHtmlText(item.content)
            holder.getView<TextView>(R.id.li).also {
                // Rows are recycled, so the text, colours, drawable and visibility are set in
                // every branch rather than kept from an earlier item.
                it.text = ""
                when (item.status) {
                    // Status 2 gives red text, the achieve icon, the achieved label, and hides the
                    // image view.
                    2 -> {
                        holder.setTextColorRes(R.id.la, R.color.color_FF1A1C)
                        holder.setTextColorRes(R.id.lc, R.color.color_FF1A1C)
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.svg_fans_group_achieve, 0
                        )
                        holder.setText(R.id.lc, R.string.mine_fans_group_info_achieve)
                        holder.getView<ImageView>(R.id.kv).visibility = View.GONE
                    }

                    // Status 1 gives the not-reached text, no icon, and shows the image view.
                    1 -> {
                        it.text = getString(R.string.room_group_no_reach)
                        holder.setTextColorRes(R.id.la, R.color.common_white)
                        holder.setTextColorRes(R.id.lc, R.color.common_white)
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, 0, 0
                        )
                        holder.setText(R.id.lc, R.string.mine_fans_group_info_un_achieve)
                        holder.getView<ImageView>(R.id.kv).visibility = View.VISIBLE
                    }

                    else -> {
                        // Any other status, 0 included, shows the lock icon with white text.
                        holder.setTextColorRes(R.id.la, R.color.common_white)
                        holder.setTextColorRes(R.id.lc, R.color.common_white)
                        it.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.svg_fans_group_lock, 0
                        )
                        holder.setText(R.id.lc, R.string.mine_fans_group_info_un_achieve)
                        holder.getView<ImageView>(R.id.kv).visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
