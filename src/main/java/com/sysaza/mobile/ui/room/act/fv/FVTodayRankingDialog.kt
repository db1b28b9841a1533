/*
 * Shows today's ranking in a dialog. Each time the dialog resumes, it fetches the ranking from the
 * service and puts the ranked entries into the list adapter. The current user's own rank, avatar,
 * nick and total go into a separate row. Tapping a list entry opens that user's profile, and
 * tapping the own-rank row opens the current user's profile. The adapter is created in initViews,
 * and initData reaches it only through safe calls, so a response that arrives before the adapter
 * exists still fills the own-rank row.
 */
package com.sysaza.mobile.ui.room.act.fv

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.auth.IAuthCore
import com.sysaza.base.core.global.GlobalTravelRankMain
import com.sysaza.base.core.peachService
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelTodayRankingBinding
import com.sysaza.mobile.ui.room.act.fv.adapter.FVRankingAdapter
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.nameSubString
import com.sysaza.mobile.utils.ext.noMultiClick
import profile.ContextHelper

class FVTodayRankingDialog : BaseDiaFragment<FragmentGlobalTravelTodayRankingBinding>(
    FragmentGlobalTravelTodayRankingBinding::inflate
) {

    /**
     * Stays null until initViews builds the adapter and attaches it to the list view k.
     */
    private var mAdapter: FVRankingAdapter? = null

    override val withStyle: Boolean
        get() = true

    @SuppressLint("SetTextI18n")
    private fun initData(fvRanking: GlobalTravelRankMain) {
        if (!fvRanking.rankVOList.isNullOrEmpty()) {
            mAdapter?.setList(fvRanking.rankVOList)
        } else {
            // An empty or null ranking list clears the adapter, so the empty view added in
            // initViews shows instead of stale rows.
            mAdapter?.setList(null)
        }
        // A rank of 0 counts as unranked and shows "--". For example, rank 0 shows "--" and rank 5
        // shows "5"; both fall to the else branch, so no badge appears and the border uses
        // c_182e4f.
        binding.j.text = if (fvRanking.myRankVO.rank != 0) fvRanking.myRankVO.rank.toString() else "--"
        when (fvRanking.myRankVO.rank) {
            1 -> loadRanking(R.drawable.act_ic_ranking_one, R.color.color_ccb4ff)
            2 -> loadRanking(R.drawable.act_ic_ranking_two, R.color.c_ff5eae)
            3 -> loadRanking(R.drawable.act_ic_ranking_three, R.color.color_06d186)
            else -> loadRanking()
        }

        binding.g.loadUrl(fvRanking.myRankVO.avatar)
        binding.h.text = nameSubString(fvRanking.myRankVO.nick, "--", 12)
        binding.e.text = fvRanking.myRankVO.total.toString()
    }


    // Top three ranks show a badge icon instead of the number, plus a colored avatar border
    private fun loadRanking(@DrawableRes resICO: Int = 0, @ColorRes resCor: Int = R.color.c_182e4f) {
        // INVISIBLE rather than GONE keeps the number's layout space, so the badge in i can appear
        // in its place without the row shifting.
        binding.j.visibility = if (resICO != 0) View.INVISIBLE else View.VISIBLE

        if (resICO != 0) {
            binding.i.visibility = View.VISIBLE
            binding.i.apply {
                visibility = View.VISIBLE
                background = ContextCompat.getDrawable(context, resICO)
            }
        } else {
            binding.i.visibility = View.INVISIBLE
        }

        binding.g.setBorderColor(
            ContextCompat.getColor(
                requireContext(),
                resCor
            )
        )
    }

    private fun request() {
        // The fetch runs from onResume, so the ranking refreshes every time the dialog comes back
        // to the foreground.
        lifecycleScope.callApi({ peachService.globalTravelToday() }) {
            justSuccess { response ->
                if (response == null) {
                    toast(getString(R.string.network_error))
                    dismiss()
                    return@justSuccess
                }

                initData(response)
            }
        }
    }

    override fun initViews(view: View?) {
        binding.b.setOnClickListener {
            dismiss()
        }

        mAdapter = FVRankingAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                if (FastClickUtil.isFastClick) return@setOnItemClickListener

                val item = adapter.getItem(position) as GlobalTravelRankMain.RankVOListDTO
                ContextHelper.openProfile(this@FVTodayRankingDialog.context, item.uid)
            }
        }.also {
            binding.k.adapter = it
            it.addEmptyView(R.color.color_white)
        }

        // This row opens the signed-in user's profile, using the uid from the auth core rather
        // than any value from the ranking response.
        binding.d.noMultiClick {
            ContextHelper.openProfile(
                context,
                CoreManager.getCore(IAuthCore::class.java).currentUid
            )
        }

        binding.b.setOnClickListener {
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        request()
    }

    override fun onStart() {
        super.onStart()
        // Keep the content behind the dialog undimmed
        dialog?.window?.also {
            val lParam = it.attributes
            lParam.dimAmount = 0f
            // The flag is ORed in, so the other window flags stay set.
            lParam.flags = lParam.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.attributes = lParam
        }
    }
}
