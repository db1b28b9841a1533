/*
 * A full-screen dimmed dialog shows a horizontally paged medal list with an optional tab strip
 * above it, and keeps the two in step. The arguments from newInstance are read back in initViews,
 * then initRv builds both lists, then a flow fetches the medal data on the IO dispatcher and fills
 * them. The shared index field holds the selected position. Tapping a tab scrolls the medal list,
 * and a settled medal scroll re-selects the tab, with handleSmooth keeping that tab on screen.
 * Tapping the background or any medal dismisses the dialog.
 */
package com.sysaza.mobile.ui.me.user.badge

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutNormalMedalRvBinding
import com.sysaza.mobile.ui.me.user.adapter.UserMedalGloryAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserMedalNormalAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserMedalTabAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class BadgeMedalFragment :
    BaseDiaFragment<LayoutNormalMedalRvBinding>(LayoutNormalMedalRvBinding::inflate) {
    /**
     * Only one of these two adapters is created, chosen by mType in initRv, so the other stays
     * null and is reached only through safe calls.
     */
    private var mAdapter: UserMedalNormalAdapter? = null
    private var mGloryAdapter: UserMedalGloryAdapter? = null

    /**
     * Its index field mirrors index and decides which tab is drawn selected. Each change is
     * followed by a full notifyDataSetChanged.
     */
    var mTabAdapter = UserMedalTabAdapter()

    /**
     * The selected page position, shared by both lists. The click handler and the scroll handler
     * both skip work when the position has not changed.
     */
    var index = 0

    var medal: UserMedal.GloryMedal? = null
    var uid: Long = 0L
    private var isMe = false

    /**
     * A value of 1 selects the glory adapter, and any other value selects the normal adapter.
     */
    private var mType = 0

    companion object {
        /**
         * The keys written here must match the ones initViews reads back.
         */
        fun newInstance(isMe: Boolean, uid: Long, medal: UserMedal.GloryMedal, type: Int): BadgeMedalFragment {
            val bundle = Bundle()
            bundle.putBoolean("isMe", isMe)
            bundle.putLong("uid", uid)
            bundle.putSerializable("medal", medal)
            bundle.putInt("type", type)
            val f = BadgeMedalFragment()
            f.arguments = bundle
            return f
        }
    }

    // Scrolls the tab list only when the target tab is not already visible
    fun handleSmooth(targetPosition: Int) {
        val lm = (binding.tabList.layoutManager as? LinearLayoutManager)
        val f = lm?.findFirstVisibleItemPosition()
        val l = lm?.findLastVisibleItemPosition()

        // If the layout manager is missing or the target is -1, this falls through to
        // scrollToPosition. For example, with items 2 to 4 visible, target 3 returns early and
        // target 6 scrolls.
        if (targetPosition != -1 && f != null && l != null) {
            if (targetPosition in f..l) return
        }

        binding.tabList.scrollToPosition(targetPosition)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRv() {
        binding.contentLayout.setOnClickListener { dismissSafe() }
        // Without an item animator, the repeated full redraws of the tabs do not animate.
        binding.tabList.itemAnimator = null
        binding.tabList.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mTabAdapter.setOnItemClickListener { adapter, view, position ->
            if (position != index) {
                index = position
                mTabAdapter.index = index
                mTabAdapter.notifyDataSetChanged()
                // Once this scroll settles, the idle check in the scroll listener finds index
                // already equal to the new position and changes nothing.
                binding.medalList.smoothScrollToPosition(position)
                handleSmooth(position)
            }
        }
        binding.tabList.adapter = mTabAdapter

        val snapHelper = PagerSnapHelper()

        binding.medalList.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The snap helper makes the medal list settle on a single item, so the snapped view found
        // when the list goes idle is the current page.
        snapHelper.attachToRecyclerView(binding.medalList)
        binding.medalList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If no view is snapped, pos stays null and the selection is left unchanged.
                    val centerView = snapHelper.findSnapView(binding.medalList.layoutManager)
                    val pos =
                        if (centerView != null) binding.medalList.getChildAdapterPosition(
                            centerView
                        ) else null
                    pos?.let {
                        if (index != it) {
                            index = it
                            mTabAdapter.index = index
                            mTabAdapter.notifyDataSetChanged()
                            handleSmooth(it)
                        }
                    }
                }

            }
        })

        // The adapter has to be chosen here, before any data arrives, because the result handler
        // fills whichever adapter is non-null.
        if (mType == 1) {
            mGloryAdapter = UserMedalGloryAdapter()
            mGloryAdapter?.setOnItemClickListener { _, _, _ ->
                dismissSafe()
            }
            binding.medalList.adapter = mGloryAdapter
        } else {
            mAdapter = UserMedalNormalAdapter(isMe)
            mAdapter?.setOnItemClickListener { _, _, _ ->
                dismissSafe()
            }
            binding.medalList.adapter = mAdapter
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(view: View?) {
        arguments?.let {
            isMe = it.getBoolean("isMe")
            uid = it.getLong("uid")
            // If the serialized medal is null, the request below uses medal id 0.
            medal = it.getSerializable("medal") as UserMedal.GloryMedal?
            mType = it.getInt("type")
        }

        initRv()
        flow {
            val res = peachService.getUserMedal(medal?.medalId ?: 0L, uid)
            // A non-success code is thrown inside the flow, carrying errmsg or, when errmsg is
            // empty, message, so the list-filling block does not run for that response.
            if (res.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    res.code,
                    if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message
                )
            }

            emit(res.data)
        }
            .flowOn(Dispatchers.IO)
            .onEachAndCatch {
                val list = arrayListOf<UserMedal.GloryMedal>()
                // When a series is present, its entries become the pages and the tabs are shown.
                // Otherwise the returned medal itself is the only page and the tabs are hidden.
                if (it?.seriesList?.isNotEmpty() == true) {
                    list.addAll(it.seriesList ?: emptyList())
                    binding.tabList.visibility = View.VISIBLE
                    mTabAdapter.setList(list)
                } else {
                    it?.let { responseMedal -> list.add(responseMedal) }
                    binding.medalList.visibility = View.VISIBLE
                    binding.tabList.visibility = View.GONE
                }

                if (mType == 1) {
                    mGloryAdapter?.setList(list)
                } else {
                    mAdapter?.setList(list)
                }

                // This selects the page whose medalId matches the medal that opened the dialog.
                // For example, ids [5, 7, 9] opened with 7 give index 1, and no match falls back
                // to 0.
                index = list.indexOfFirst { it.medalId == medal?.medalId }
                if (index == -1) {
                    index = 0
                }
                // The medal list jumps to the selected page without animation, and the same
                // position is then marked and revealed in the tab strip.
                binding.medalList.scrollToPosition(index)
                mTabAdapter.index = index
                mTabAdapter.notifyDataSetChanged()
                handleSmooth(index)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The dialog fills the whole window, while the dim amount and gravity below complete the
     * full-screen look.
     */
    override fun getWindowWidthAndHeight() = ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowAnimationStyle() = R.style.BottomDialogAnimation

    override fun getDimAmount() = 1f

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun onStart() {
        super.onStart()
        // The dark background colour is applied to the dialog window only after super.onStart has
        // run.
        window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.netease.nim.uikit.R.color.color_E6000000
            )
        )
    }

}
