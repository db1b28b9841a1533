/*
 * Shows one glory medal in a full-screen dialog. The medal and user id come from the arguments
 * built by newInstance. The medal's name and artwork are shown at once, and the artwork is either
 * a looping VAP animation or a static picture. A single network call then fills in the achieve
 * date, validity, description and the list of holders. Tapping a holder opens that user's page,
 * and the animation is stopped in onDestroyView.
 */
package com.sysaza.mobile.ui.me.user.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.base.core.getPeachService
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutGloryMedalDiaBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.load
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.visible
import com.tencent.qgame.animplayer.util.ScaleType
import profile.ContextHelper

class GloryMedalDiaFragment :
    BaseDiaFragment<LayoutGloryMedalDiaBinding>(LayoutGloryMedalDiaBinding::inflate) {

    private var uid: Long = 0
    private var medal: UserMedal.GloryMedal? = null
    /**
     * Stops the endlessly looping player before the view is torn down, then lets the base class
     * finish destroying it.
     */
    override fun onDestroyView() {
        binding.vap.stopPlay()
        binding.vap.clearAnimation()
        super.onDestroyView()
    }

    override fun initViews(view: View?) {
        arguments?.apply {
            uid = getLong("uid")
            // If the arguments lack a medal, it stays null; every later use is null-safe, and the
            // request then sends medalId 0.
            medal = this.getSerializable("medal") as UserMedal.GloryMedal?
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        mAdapter.setOnItemClickListener { _, _, position ->
            ContextHelper.toUserPage(context, mAdapter.getItem(position).uid)
        }
        binding.medalNameTv.text = medal?.medalName
        // Static picture when there is no VAP animation, animation otherwise
        binding.picIv.visible(medal?.vggUrl.isNullOrEmpty())
        binding.vap.visible(!medal?.vggUrl.isNullOrEmpty())
        if (!medal?.vggUrl.isNullOrEmpty()) {
            binding.vap.setScaleType(ScaleType.CENTER_CROP)
            // Int.MAX_VALUE as the loop count keeps the animation replaying for as long as the
            // dialog is open.
            binding.vap.setLoop(Int.MAX_VALUE)
            binding.vap.load(medal?.vggUrl)
        } else {
            binding.picIv.loadNormalUrl(medal?.picUrl)
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        // The block inside justSuccess runs only for a successful response; data can still be
        // null, and a null createTime is formatted as millisecond 0.
        lifecycleScope.launchWithEx {
            baseCallApi {
                getPeachService().getUserMedal(medal?.medalId ?: 0L, uid)
            }.justSuccess { data ->
                binding.achieveTimeTv.text =
                    getString(
                        R.string.achieve_time,
                        TimeUtils.millis2String(data?.createTime ?: 0L, "yyyy-MM-dd")
                    )
                // residueDate -1 shows the plain validity string; any other value, such as 30, is
                // passed into validity_time as its format argument.
                binding.validityTv.text =
                    if (data?.residueDate == -1) getString(R.string.validity) else getString(
                        R.string.validity_time,
                        data?.residueDate
                    )
                binding.contentTv.text = data?.content
                mAdapter.setList(data?.gloryUserList)
            }
        }
    }


    /**
     * The adapter is built with the fragment, before initViews attaches it. The getString call
     * inside convert relies on the fragment being attached when rows are bound.
     */
    private val mAdapter =
        object : BaseQuickAdapter<UserMedal.GloryUserModel, BaseViewHolder>(
            R.layout.layout_glory_medal_user_list_item
        ) {

            override fun convert(holder: BaseViewHolder, item: UserMedal.GloryUserModel) {
                holder.setText(R.id.nickTv, item.nick)
                    .setText(
                        R.id.timeTv,
                        getString(
                            R.string.achieve_time,
                            TimeUtils.millis2String(item.time, "yyyy-MM-dd")
                        )
                    )
                holder.getView<ImageView>(R.id.avatarIv).loadUrl(item.avatar)
            }
        }


    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.dialog_bottom_enter_exit_anim
    }


    /**
     * A dim amount of 1.0 fully darkens what lies behind the window. onStart also replaces the
     * window background with color_E6000000.
     */
    override fun getDimAmount(): Float {
        return 1.0f
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.netease.nim.uikit.R.color.color_E6000000
                )
            )
        }
    }

    companion object {

        /**
         * This factory writes the "uid" and "medal" keys that initViews reads. The medal is stored
         * with putSerializable.
         */
        fun newInstance(uid: Long, medal: UserMedal.GloryMedal): GloryMedalDiaFragment {
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            bundle.putSerializable("medal", medal)
            return GloryMedalDiaFragment().apply {
                this.arguments = bundle
            }
        }
    }
}
