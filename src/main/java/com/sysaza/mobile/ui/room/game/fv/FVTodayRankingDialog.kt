/*
 * Shows a full-screen dialog with today's ranking list and the current user's own rank. Every
 * onResume calls request(), which fetches the ranking on the IO dispatcher, turns a non-success
 * code into a BusinessException, and hands the data to initData on the lifecycle scope. A null
 * payload shows a toast and closes the dialog instead. initData fills the adapter and then sets
 * the user's rank text, badge, avatar border, nickname and total. Tapping a row opens a
 * mysterious-user dialog or a profile, and thirdImage opens the current user's profile.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.global.GlobalTravelRankMain
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelTodayRankingBinding
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.room.game.fv.adapter.FVRankingAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.takeWithDot
import navigation.UserProfileNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class FVTodayRankingDialog :
    BaseDiaFragment<FragmentGlobalTravelTodayRankingBinding>(FragmentGlobalTravelTodayRankingBinding::inflate) {
    /**
     * Created in initViews, so the safe calls in initData do nothing if data arrives before the
     * adapter exists.
     */
    private var mAdapter: FVRankingAdapter? = null

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWithStyle(): Boolean {
        return true
    }

    override fun initViews(view: View?) {
        binding.contentLayout.noMultiClick { dismissSafe() }
        binding.firstImage.setOnClickListener { dismissSafe() }

        mAdapter = FVRankingAdapter()
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (ClickThrottle.isFastClick()) {
                return@setOnItemClickListener
            }
            // The cast assumes the adapter holds only RankVOListDTO items; any other type would
            // throw ClassCastException here.
            val item: GlobalTravelRankMain.RankVOListDTO =
                adapter.getItem(position) as GlobalTravelRankMain.RankVOListDTO
            val vipUser = item.vipUser
            // Concealed users (isConcealed == 1) open UserMysteriousDialog instead of their
            // profile.
            if (vipUser != null && vipUser.isConcealed == 1) {
                val mysteriousDialog = UserMysteriousDialog.newInstance(item.uid)
                mysteriousDialog.show(childFragmentManager)
            } else {
                UserProfileNavigator.openProfile(context, item.uid)
            }
        }

        binding.recyclerView.adapter = mAdapter

        mAdapter?.addEmptyView(textInt = R.string.text_there_is_no_data)

        binding.thirdImage.noMultiClick {
            UserProfileNavigator.openProfile(context, AuthCoreImplKt.getCurrentUid())
        }

        binding.firstImage.setOnClickListener { dismissSafe() }
    }

    @SuppressLint("SetTextI18n")
    private fun initData(response: GlobalTravelRankMain) {
        // A null or empty list clears the adapter with setList(null), so the empty view added in
        // initViews shows instead of stale rows.
        if (response.rankVOList?.isNotEmpty() == true) {
            mAdapter?.setList(response.rankVOList)
        } else {
            mAdapter?.setList(null)
        }

        // Rank 0 is shown as "--" and any other rank as its number, so rank 0 gives "--" and rank
        // 7 gives "7".
        binding.valueText.text =
            (if (response.myRankVO.rank == 0) "--" else response.myRankVO.rank).toString()

        // Only ranks 1 to 3 get a badge image and a coloured avatar border. Every other rank,
        // including 0, uses the defaults of loadRanking: no badge and a white border.
        when (response.myRankVO.rank) {
            1 -> {
                loadRanking(R.mipmap.icon_rank_1, R.color.color_FACC15)
            }

            2 -> {
                loadRanking(R.mipmap.icon_rank_2, R.color.color_9CA3AF)
            }

            3 -> {
                loadRanking(R.mipmap.icon_rank_3, R.color.color_DD5309)
            }

            else -> {
                loadRanking()
            }
        }

        binding.avatarImage.loadUrl(response.myRankVO.avatar)

        binding.nameText.text = response.myRankVO.nick.takeWithDot(12, "--")
        binding.titleText.text = response.myRankVO.total.toString()
    }

    private fun loadRanking(
        resId: Int = 0,
        colorInt: Int = R.color.color_FFFFFF
    ) {
        // With a badge the number is hidden but keeps its layout space. For example, rank 2 passes
        // a non-zero resId, so the text is hidden and the badge is shown.
        binding.valueText.isInvisible = resId != 0
        if (resId != 0) {
            binding.badgeImage.visibility = View.VISIBLE
            binding.badgeImage.apply {
                visibility = View.VISIBLE
                background = ContextCompat.getDrawable(context, resId)
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout when there is no
            // badge.
            binding.badgeImage.visibility = View.INVISIBLE
        }
        binding.avatarImage.setBorderColor(ContextCompat.getColor(requireContext(), colorInt))
    }


    private fun request() {
        flow {
            val result = peachService.globalTravelToday()
            // The error text prefers errmsg and falls back to message when errmsg is null or
            // empty.
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (result.errmsg.isNullOrEmpty()) result.message else result.errmsg,
                )
            }
            // The emitted data may be null; the collector below treats null as "no ranking".
            emit(result.data)
        }
            .flowOn(Dispatchers.IO)
            .onEachAndCatch { response ->
                if (response == null) {
                    toast(getString(R.string.text_no_ranking_list))
                    dismissSafe()
                    return@onEachAndCatch
                }
                initData(response)
            }
            .launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume reloads the ranking each time the dialog resumes, for example after
        // returning from a profile opened from a row.
        request()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = attributes
            // FLAG_DIM_BEHIND stays set while the dim amount is 0, so the window behind is not
            // visibly darkened.
            layoutParams.dimAmount = 0.0f
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            attributes = layoutParams
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            // The status and navigation bar colours are applied to the dialog's own window before
            // super.onViewCreated runs.
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(requireContext(), R.color.eff1ed))
            BarUtils.setNavBarColor(this, requireContext().getColor(com.netease.nim.uikit.R.color.color_FFFFFF))
        }
        super.onViewCreated(view, savedInstanceState)
    }

}
