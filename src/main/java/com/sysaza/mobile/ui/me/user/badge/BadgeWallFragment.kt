/*
 * Shows a user's medal wall: a banner carousel of glory medals, a horizontal row of worn medals
 * and a three-column-width list of memory medals. request fetches the medal data for mUserId on
 * the IO dispatcher, then, collected on the lifecycle scope, fills the header texts, the banner
 * and both adapters. goryMedalList keeps the banner's list so a page click can map its position
 * back to a medal. Taps on banner pages, worn items and memory items open BadgeMedalFragment,
 * while the two header titles open a web page only when isMe is set. mUserId and isMe come from
 * the arguments that newInstance writes and initViews reads.
 */
package com.sysaza.mobile.ui.me.user.badge

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.medal.UserMedal
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutUserBadgeWallBinding
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.isValidForGlide
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.saturation
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.zhpan.bannerview.BaseBannerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class BadgeWallFragment : BaseFragment<LayoutUserBadgeWallBinding>(LayoutUserBadgeWallBinding::inflate) {

    /**
     * Same list the banner shows, including any padding entry; written by request and read by the
     * page click listener, so positions in both line up.
     */
    private var goryMedalList: MutableList<UserMedal.GloryMedal>? = null

    private val memoryAdapter = object :
        BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_user_badge_memory_layout) {

        // Item width in pixels, computed once the adapter is attached; it stays 0 before that.
        var theWidth = 0

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // Takes ScreenUtils.getScreenWidth(), subtracts 15dp on each side and splits the rest into three equal
            // widths. At density 3, 1080 - 2 * 45 = 990, which gives 330px per item.
            theWidth = (ScreenUtils.getScreenWidth() - 15.dp2px() * 2) / 3
        }

        override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {

            // Forces each cell's root to theWidth so that three cells span the screen minus the
            // side margins.
            holder.getView<View>(com.luck.picture.lib.R.id.constraint).let {
                var layoutParams = it.layoutParams
                layoutParams.width = theWidth
                it.layoutParams = layoutParams
            }

            holder.getView<ImageView>(R.id.item_user_badge_iv).run {
                // Status 3 passes true to saturation and, below, turns the name white; every other
                // status gets the yellow color.
                saturation(item.status == 3)
                this.loadUrl(item.picUrl)
            }

            val colorTxt = if (item.status == 3) R.color.white else R.color.color_fff9de43
            holder.setTextColor(
                R.id.item_user_badge_name,
                context.getColor(colorTxt)
            )
            holder.setText(R.id.item_user_badge_name, item.medalName)
        }
    }

    private fun request() {
        flow {
            // Runs on the IO dispatcher because of flowOn; a non-success code throws before emit,
            // with errmsg as the text when it is non-empty and message otherwise.
            with(peachService.medalUserIndex(mUserId)) {
                if (code != ServiceResult.SUCCESS)
                    throw BusinessException(
                        code,
                        if (!TextUtils.isEmpty(errmsg)) errmsg else message
                    )
                emit(data)
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { medal ->
                binding.header.honorGp.isVisible = !medal?.gloryMedalList.isNullOrEmpty()
                // The count shown comes from the server list, so a padded banner still reports two
                // medals.
                binding.header.honorTv.text = getString(R.string.str_user_badge_title, medal?.gloryMedalList?.size ?: 0)
                val list = mutableListOf<UserMedal.GloryMedal>()
                medal?.gloryMedalList?.let { list.addAll(it) }
                // With exactly two glory medals an empty GloryMedal is appended, giving three
                // pages. Its picUrl is empty, so bindData draws the default picture with blank
                // text, and a tap on it is ignored.
                if (medal?.gloryMedalList?.size == 2) list.add(UserMedal.GloryMedal())
                goryMedalList = list
                binding.header.badgeBanner.run { refreshData(goryMedalList) }

                // wearGp visibility follows the worn list, while rememberTv's count follows the
                // memory list.
                binding.header.wearGp.isVisible = !medal?.wearMedalList.isNullOrEmpty()
                binding.header.rememberTv.text = getString(R.string.str_user_badge_title1, medal?.memoryMedalList?.size ?: 0)
                wearAdapter.setList(medal?.wearMedalList)
                memoryAdapter.setList(medal?.memoryMedalList)
            }.launchIn(lifecycleScope)
    }

    /**
     * 佩戴
     */
    private val wearAdapter =
        object : BaseQuickAdapter<UserMedal.GloryMedal, BaseViewHolder>(R.layout.item_user_badge_header_wear_layout) {
            override fun convert(holder: BaseViewHolder, item: UserMedal.GloryMedal) {
                holder.getView<ImageView>(R.id.item_user_badge_iv).run { this.loadUrl(item.picUrl) }
                holder.setText(R.id.item_user_badge_name, item.medalName)
            }
        }

    private val mBannerAdapter = object : BaseBannerAdapter<UserMedal.GloryMedal>() {
        override fun bindData(
            holder: com.zhpan.bannerview.BaseViewHolder<UserMedal.GloryMedal>?,
            data: UserMedal.GloryMedal?,
            position: Int,
            pageSize: Int
        ) {
            //获取图片控件
            val imageView = holder?.findViewById<ImageView>(R.id.item_banner_iv)
            // Covers the padding entry and any medal without a picture: default drawable, empty
            // text and saturation(false).
            if (data?.picUrl.isNullOrEmpty()) {
                imageView?.setImageResource(R.drawable.badge_header_banner_default)
                holder?.setText(R.id.item_banner_txt, "")
                imageView?.saturation(false)
            } else {
                imageView?.run {
                    saturation(data!!.status == 3)
                    // Glide only loads when isValidForGlide accepts the context; otherwise the
                    // view keeps its previous image.
                    if (context.isValidForGlide()) Glide.with(context).load(data.picUrl).into(this)
                }
                // Same color rule as the memory list: white for status 3, yellow otherwise.
                val colorTxt = if (data!!.status == 3) R.color.white else R.color.color_fff9de43
                this@BadgeWallFragment.context?.let { context ->
                    holder?.setTextColor(R.id.item_banner_txt, context.getColor(colorTxt))
                }
                holder?.setText(R.id.item_banner_txt, data.medalName)
            }
        }

        override fun getLayoutId(viewType: Int) = R.layout.item_user_badge_banner_layout
    }

    /**
     * Stays 0 when the arguments lack DB_BADGE_UID, and request then queries user 0.
     */
    private var mUserId = 0L
    private var isMe = false
    override fun initViews(view: View?) {
        mUserId = arguments?.getLong(DB_BADGE_UID) ?: 0L
        isMe = arguments?.getBoolean(DB_BADGE_MYSELF) ?: false

        // The right arrow only appears when isMe, which matches the click handler opening the web
        // page only in that case.
        binding.header.honorTv.run {
            setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.badge_header_go_icon,
                0,
                if (isMe) R.drawable.arrow_right_icon else 0,
                0
            )
        }
        binding.header.rememberTv.run {
            setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.badge_upgrade_info_title_icon,
                0,
                if (!isMe) 0 else R.drawable.arrow_right_icon,
                0
            )
        }
        binding.header.wearRv.run {
            layoutManager = LinearLayoutManager(this@BadgeWallFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = wearAdapter
        }
        binding.recyclerView.run {
            isNestedScrollingEnabled = true
            adapter = memoryAdapter
        }
        memoryAdapter.addEmptyView(textInt = if (isMe) R.string.str_depot_empty_me else R.string.str_depot_empty)

        // dp_72 is used as the reveal width on both sides; page margin dp_15, 2000 ms page
        // scrolls, hidden indicator, and page style 8 at scale 0.65.
        resources.getDimensionPixelOffset(com.netease.nim.uikit.R.dimen.dp_72).let {
            binding.header.badgeBanner.setLifecycleRegistry(lifecycle)
                .setPageMargin(resources.getDimensionPixelOffset(com.netease.nim.uikit.R.dimen.dp_15))
                .setScrollDuration(2000).setIndicatorVisibility(View.GONE).setAdapter(mBannerAdapter)
                .setRevealWidth(it, it).setPageStyle(8, 0.65f)
                .create()
        }
        setOnClick()
    }

    private fun setOnClick() {
        // position indexes goryMedalList; getOrNull guards a list that is not loaded yet, and
        // pages with an empty picUrl open nothing. The last argument here is 1, while the adapters
        // pass 0.
        binding.header.badgeBanner.setOnPageClickListener({ view, position ->
            goryMedalList?.getOrNull(position)?.let { gloryMedal ->
                if (!gloryMedal.picUrl.isNullOrEmpty())
                    BadgeMedalFragment.newInstance(isMe, mUserId, gloryMedal, 1).show(supportFragmentManager)
            }
        }, true)
        //荣誉墙
        viewsNoRepeatClick(
            binding.header.honorTv,
            binding.header.rememberTv,
        ) {
            // For other users' walls both titles are clickable but do nothing.
            if (isMe)
                WebViewActivity.start(
                    context, 7, "https://api.example/front/page-badge/index.html#/"
                )
        }
        // Worn and memory items both open the same dialog with the tapped medal and mode 0.
        wearAdapter.setOnItemClickListener { adapter, view, position ->
            val wear = wearAdapter.getItem(position)
            BadgeMedalFragment.newInstance(isMe, mUserId, wear, 0).show(supportFragmentManager)
        }
        memoryAdapter.setOnItemClickListener { _, _, position ->
            val item = memoryAdapter.getItem(position)
            BadgeMedalFragment.newInstance(isMe, mUserId, item, 0).show(supportFragmentManager)
        }
    }

    /**
     * Refetches on every resume, so the whole wall is rebuilt each time the fragment comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        request()
    }

    companion object {
        const val DB_BADGE_MYSELF = "DB_BADGE_MYSELF"
        const val DB_BADGE_UID = "DB_BADGE_UID"

        /**
         * Stores the user id and the isMe flag under the keys that initViews reads back.
         */
        fun newInstance(mUserId: Long, isMe: Boolean) = BadgeWallFragment().apply {
            arguments = Bundle().apply {
                putLong(DB_BADGE_UID, mUserId)
                putBoolean(DB_BADGE_MYSELF, isMe)
            }
        }
    }
}
