/*
 * Shows one user's medals in three lists: glory medals in a vertical list, worn medals in a
 * horizontal row and memory medals in a list whose items have a fixed width. newInstance stores
 * the user id and an "is me" flag as arguments. initViews reads those arguments first, because the
 * flag decides the label icons, the empty-view text and whether the count labels react to taps. It
 * then attaches the adapters and sets the click handlers. Each onResume fetches the medal data
 * again and refills all three adapters, and tapping an item opens a dialog for that medal.
 */
package com.sysaza.mobile.ui.me.user.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.z_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.WebViewUrl
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutUserBadgeWallBinding
import com.sysaza.mobile.ui.me.user.dialog.GloryMedalDiaFragment
import com.sysaza.mobile.ui.me.user.dialog.NormalMedalFragment
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick

class BadgeWallFragment : BaseFragment<LayoutUserBadgeWallBinding>(LayoutUserBadgeWallBinding::inflate) {


    /**
     * Each row shows the medal picture, its name and its creation time, formatted with the
     * "yyyy-MM-dd" pattern into the medal_honor_time string.
     */
    private val honorAdapter = object :
        BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_medal_honor_1, null) {
        override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {
            holder.getView<ImageView>(R.id.ivUserMedal).loadUrl(item.picUrl)
            holder.setText(R.id.tvMedalName, item.medalName)
            holder.setText(
                R.id.tvMedalLvUpTime,
                getString(R.string.medal_honor_time, e0_2.h(item.createTime, "yyyy-MM-dd"))
            )
        }

    }

    private val wearAdapter = object :
        BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_medal_wear, null) {

        override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {
            holder.getView<ImageView>(R.id.ivUserMedal).loadUrl(item.picUrl)
            holder.setText(R.id.tvMedalName, item.medalName)
        }
    }

    private val memoryAdapter = object :
        BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_medal_memory, null) {

        // Stays 0 until the adapter is attached to a RecyclerView, and convert applies it to every
        // bound item.
        var theWidth: Int = 0

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // a third of the width left after 15dp on both sides
            theWidth = (z_2.c() - 15.dp2px() * 2) / 3
        }

        // Every item's container gets the same fixed width, whatever its content, so with a width
        // of 1080px and 15dp = 45px it gets (1080 - 90) / 3 = 330px.
        override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {
            val linearParams = holder.getView<View>(com.luck.picture.lib.R.id.constraint).layoutParams
            linearParams.width = theWidth
            holder.getView<View>(com.luck.picture.lib.R.id.constraint).layoutParams = linearParams
            holder.getView<ImageView>(R.id.ivUserMedal).loadUrl(item.picUrl)
            holder.setText(R.id.tvMedalName, item.medalName)
        }
    }

    /**
     * Both fields keep their defaults (0 and false) when the fragment has no arguments.
     */
    private var mUserId: Long = 0L

    private var isMe: Boolean = false

    companion object {

        /**
         * The "UID" and "MYSELF" keys must match the ones read in initViews.
         */
        fun newInstance(userId: Long, me: Boolean): BadgeWallFragment {
            val fragment = BadgeWallFragment()
            val bundle = Bundle()
            bundle.putLong("UID", userId)
            bundle.putBoolean("MYSELF", me)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called from onResume, so the lists reload every time the fragment comes back to the
     * foreground, for example after a medal dialog or the web page is closed.
     */
    private fun request() {
        lifecycleScope.launchWithEx {
            baseCallApi {
                peachService.medalUserIndex(mUserId)
            }.justSuccess {
                // With a null response or an empty glory list, the view is hidden, the count reads
                // 0 and the adapter gets a null list.
                binding.b.b.gone(it?.gloryMedalList.isNullOrEmpty())
                binding.b.d.text = getString(R.string.medal_honor_count, it?.gloryMedalList?.size ?: 0)
                honorAdapter.setList(it?.gloryMedalList)
                // Visibility here depends on the worn list, while the count below comes from the
                // memory list.
                binding.b.g.gone(it?.wearMedalList.isNullOrEmpty())
                binding.b.e.text = getString(R.string.medal_memory_count, it?.memoryMedalList?.size?: 0)
                wearAdapter.setList(it?.wearMedalList)
                memoryAdapter.setList(it?.memoryMedalList)
            }
        }
    }

    private fun setOnClick() {
        binding.apply {
            // Both count labels accept taps, but only the current user's own wall opens the badge
            // page, so on another user's wall a tap does nothing.
            setViewsNoRepeatClick(b.d, b.e) {
                if (isMe) WebViewActivity.start(context, 7, WebViewUrl.BADGE_MAIN)
            }

            //荣誉勋章
            honorAdapter.setOnItemClickListener { adapter, view, position ->
                val item = honorAdapter.getItem(position)
                // The dialog gets the viewed user's id together with the tapped medal.
                GloryMedalDiaFragment.newInstance(mUserId, item).show(supportFragmentManager)
            }

            //佩戴勋章
            wearAdapter.setOnItemClickListener { adapter, view, position ->
                val item = wearAdapter.getItem(position)
                // isMe is passed along, so the dialog can act differently for the user's own
                // medals.
                NormalMedalFragment.newInstance(isMe, mUserId, item).show(supportFragmentManager)
            }

            //记忆徽章
            memoryAdapter.setOnItemClickListener { adapter, view, position ->
                val item = memoryAdapter.getItem(position)
                NormalMedalFragment.newInstance(isMe, mUserId, item).show(supportFragmentManager)
            }
        }
    }

    override fun initViews(view: View?) {
        // Must run before the steps below, since isMe decides the icons and the empty-view text.
        arguments?.let {
            mUserId = it.getLong("UID")
            isMe = it.getBoolean("MYSELF")
        }

        // The trailing arrow icon appears only on the user's own wall, matching the tap handling
        // in setOnClick.
        binding.b.d.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_honor_medal,
            0,
            if (isMe) R.drawable.ic_person_next else 0,
            0
        )
        binding.b.e.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_memory_medal,
            0,
            if (isMe) R.drawable.ic_person_next else 0,
            0
        )


        binding.b.c.apply {
            layoutManager = LinearLayoutManager(this@BadgeWallFragment.context)
            adapter = honorAdapter
        }

        binding.b.h.apply {
            layoutManager = LinearLayoutManager(this@BadgeWallFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = wearAdapter

        }

        binding.c.apply {
            isNestedScrollingEnabled = true
            adapter = memoryAdapter
            // The empty-view text differs depending on whether the wall is the user's own or
            // someone else's.
            memoryAdapter.addEmptyView(
                textRes = if (isMe) R.string.medal_memory_empty else R.string.medal_memory_empty_other
            )
        }

        // Listeners are set after the adapters are attached to their lists.
        setOnClick()
    }

    override fun onResume() {
        super.onResume()
        // The request runs on every resume, not only the first one.
        request()
    }

}
