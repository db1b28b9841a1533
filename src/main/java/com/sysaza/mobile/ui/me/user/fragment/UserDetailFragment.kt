/*
 * Shows another user's or your own profile details: guild badge, constellation, birthday, interest
 * tags, photo wall, close-friend list, honor medal and self-description. The view setup reads the
 * uid and the self flag from the arguments, wires three RecyclerViews, then starts a fetch that
 * fills mUserInfo. Once that fetch returns, the close-friend list is fetched. onResume fetches
 * again, so the profile is re-read when the screen comes back. Click handlers read the same
 * mUserInfo, so until the first successful fetch they either do nothing or fall back to default
 * ids.
 */
package com.sysaza.mobile.ui.me.user.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview

import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.z_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.WebViewUrl
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.BosomFriendInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.UserPhoto
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutUserDetailBinding
import com.sysaza.mobile.ui.guild.GuildGroupActivity
import com.sysaza.mobile.ui.me.user.activity.PhotoGalleryActivity
import com.sysaza.mobile.ui.me.user.activity.UserMainActivity
import com.sysaza.mobile.ui.me.user.adapter.InterestAdapter
import com.sysaza.mobile.ui.me.user.dialog.GloryMedalDiaFragment
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.gone
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import com.sysaza.mobile.utils.ext.visible
import com.sysaza.mobile.view.rv.CustomFlexboxLayoutManager

/**
 * description ：个人详情
 */
class UserDetailFragment : BaseFragment<LayoutUserDetailBinding>(LayoutUserDetailBinding::inflate) {

    /**
     * When true, the upload or edit icons are shown and the empty views use self-directed prompts
     * instead of "no photo" or "no friend" text.
     */
    private var isMe: Boolean = false

    /**
     * 获取用户ID
     */
    private var mUserId = 0L

    //用户信息
    private var mUserInfo: UserInfo? = null

    //标签布局管理
    private var tagsLayoutManager: CustomFlexboxLayoutManager? = null

    //个人标签适配器
    private val tagsAdapter: InterestAdapter = InterestAdapter(isShowView = false, isDataInfoList = true)

    //个人照片列表适配器
    private val photoAdapter = object : BaseQuickAdapter<UserPhoto, BaseViewHolder>(R.layout.item_photo_wall_layout) {

        // 计算平均每项宽度
        private var width = 0

        // Computed once on attach from z_2.c() minus two 30dp margins, split into the 4 grid
        // columns. For example, 1080 with 30dp = 90px gives (1080 - 180) / 4 = 225.
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            width = (z_2.c() - 30.dp2px() - 30.dp2px()) / 4
        }

        override fun convert(holder: BaseViewHolder, item: UserPhoto) {
            // A width of 0 means the adapter has not been attached yet, so the item keeps the size
            // from its XML layout. Otherwise the image becomes a width × width square.
            if (width != 0) {
                val layoutParams = holder.getView<View>(R.id.imageView).layoutParams
                layoutParams.width = width
                layoutParams.height = width
                holder.getView<View>(R.id.imageView).layoutParams = layoutParams
            }
            holder.getView<ImageView>(R.id.imageView).loadUrl(item.photoUrl)
        }
    }

    //知己列表适配器
    private val bosomAdapter =
        object : BaseQuickAdapter<BosomFriendInfo.GreatFriendVOSBean, BaseViewHolder>(R.layout.item_bosom_layout) {

            // 计算平均每项宽度
            private var width = 0

            override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                super.onAttachedToRecyclerView(recyclerView)
                // Same sizing as the photo grid, but split across the 3 columns of the friend
                // grid.
                width = (z_2.c() - 30.dp2px() - 30.dp2px()) / 3
            }

            @SuppressLint("SetTextI18n")
            override fun convert(
                holder: BaseViewHolder,
                item: BosomFriendInfo.GreatFriendVOSBean
            ) {
                if (width != 0) {
                    val layoutParams = holder.getView<View>(R.id.ll).layoutParams
                    layoutParams.width = width
                    // The card is 1.34 times taller than it is wide, so a 300px width gives a
                    // 402px height.
                    layoutParams.height = (width * 1.34).toInt()
                    holder.getView<View>(R.id.ll).layoutParams = layoutParams
                }
                holder.getView<ImageView>(R.id.bg).loadNormalUrl(item.backPicUrl)
                holder.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
                holder.getView<TextView>(R.id.tv_level).text = "${item.levelName} ${item.gfTitle}"
                holder.getView<TextView>(R.id.tv_name).text = item.nick
                holder.getView<TextView>(R.id.tv_duration).text =
                    getString(R.string.accompanied_year, item.duration, item.days)
            }
        }

    /**
     * Arguments must be read first, because isMe decides icon visibility and empty-view text
     * below.
     */
    override fun initViews(view: View?) {
        arguments?.let { arg ->
            mUserId = arg.getLong("UID")
            isMe = arg.getBoolean("MYSELF")
        }

        binding.photoUpdateIv.visible(isMe)
        binding.friendUpdateIv.visible(isMe)

        // Scrolling is disabled in both directions, so the tag list only grows or shrinks through
        // the manager's fold state (at most 3 lines while folded). Once it opens, the tagsGp
        // expand entry is hidden.
        tagsLayoutManager = object : CustomFlexboxLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }
        binding.tagsRv.layoutManager = tagsLayoutManager
        tagsLayoutManager?.setMaxShowLine(3)
        tagsLayoutManager?.setFoldStateListener(object : CustomFlexboxLayoutManager.OnFoldStateListener {
            override fun stateChange(state: CustomFlexboxLayoutManager.State) {
                if (state == CustomFlexboxLayoutManager.State.OPEN) {
                    binding.tagsGp.gone(true)
                }
            }

        })
        binding.tagsRv.adapter = tagsAdapter

        binding.photoRv.layoutManager = GridLayoutManager(context, 4)
        binding.photoRv.adapter = photoAdapter
        photoAdapter.addEmptyView(textRes = if (isMe) R.string.upload_photo_tip_self else R.string.no_photo_of_user)

        binding.bosomRv.layoutManager = GridLayoutManager(context, 3)
        binding.bosomRv.adapter = bosomAdapter
        bosomAdapter.addEmptyView(textRes = if (isMe) R.string.upload_tip_self else R.string.no_lover_of_user)

        request()

        onClick()
    }

    /**
     * 获取知己列表
     */
    private fun callBosom() {
        // Requests page 1 with a page size of 200, so at most 200 close friends are listed. Only a
        // successful result replaces the adapter's list.
        lifecycleScope.launchWithEx {
            val result = baseCallApi {
                val params = hashMapOf(
                    "pageNum" to "1",
                    "pageSize" to "200",
                    "gfUid" to mUserId.toString(),
                )

                peachService.bosomFriendsList(params)
            }
            result.justSuccess {
                bosomAdapter.setList(it?.greatFriendVOS)
            }
        }
    }

    /**
     * 获取用户信息
     */
    private fun request() {
        // The friend list is fetched after the profile call finishes, whether or not that call
        // succeeded.
        lifecycleScope.launchWithEx {
            val request = baseCallApi {
                peachService.getUserInfoByQueryUid(mUserId.toString())
            }
            request.justSuccess {
                mUserInfo = it
                initUserInfo()
            }
            callBosom()
        }
    }

    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        // The guild layout is made visible only when the brand has a non-empty title.
        mUserInfo?.unionLevelBrand?.takeIf { !TextUtils.isEmpty(it.unionBrandTitle) }?.let {
            binding.guildLayout.apply {
                visibility = View.VISIBLE
                binding.ivGuild.loadUrl(it.unionBrandUrl)
                binding.guildTv.text = it.unionBrandTitle
            }
        }
        binding.constellationTv.apply {
            visible(!mUserInfo?.constellation.isNullOrEmpty())
            text = mUserInfo?.constellation
        }
        // A missing birth value is passed as 0L to e0_2.h together with the "MM-dd" pattern.
        binding.birthdayTv.text = e0_2.h(mUserInfo?.birth ?: 0L, "MM-dd")

        photoAdapter.setList(mUserInfo?.privatePhoto)
        tagsAdapter.setList(mUserInfo?.userDescTagList)

        // The check waits for the next layout pass, because the last visible tag is only known
        // after the flex manager has placed the items. The listener removes itself after one run;
        // each fetch adds a fresh one.
        binding.tagsRv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val lastVisibleItemPosition =
                    tagsLayoutManager?.findLastVisibleItemPosition() ?: -1
                // 标签未全部显示时展示展开入口
                val isShowExpand = (mUserInfo?.userDescTagList?.size ?: 0) > lastVisibleItemPosition + 1
                binding.tagsGp.visible(isShowExpand)
                binding.tagsRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // The medal group is hidden when there is no medal, and the text and icon are filled only
        // when one exists.
        binding.honorGp.gone(mUserInfo?.gloryMedal == null)
        if (mUserInfo?.gloryMedal != null) {
            binding.honorTv.text = mUserInfo?.gloryMedal?.medalName
            binding.honorIv.loadUrl(mUserInfo?.gloryMedal?.picUrl)
        }

        binding.userDescTv.text = mUserInfo?.userDesc
    }

    private fun onClick() {
        val views = arrayOf(
            binding.ivGuild, // 公会入口
            binding.photoUpdateIv, // 照片墙
            binding.friendUpdateIv, // 去亲密度界面
            binding.tagsExpand, // 展开
            binding.honorIv,
            binding.honorTv,
        )
        // Every listed view shares one handler, and the handler branches on which view was tapped.
        views.setViewsNoRepeatClick {
            when (it) {
                // Opening the gallery does nothing until a profile has loaded, because the uid
                // comes from mUserInfo.
                binding.photoUpdateIv -> mUserInfo?.let { it1 ->
                    PhotoGalleryActivity.start(context = context, uid = it1.uid)
                }

                binding.friendUpdateIv -> WebViewActivity.start(context, WebViewUrl.BOSOM_FRIEND_MY)
                binding.tagsExpand -> tagsLayoutManager?.toggle()
                binding.ivGuild -> {
                    // Falls back to union id 0 when the profile has no guild brand.
                    val unionId = mUserInfo?.unionLevelBrand?.unionId ?: 0
                    GuildGroupActivity.start(context = context, unionId = unionId)
                }

                binding.honorIv, binding.honorTv -> {
                    val gloryMedal = mUserInfo?.gloryMedal
                    // The medal dialog opens only when the loaded profile has a medal.
                    if (gloryMedal != null) {
                        GloryMedalDiaFragment.newInstance(mUserId, gloryMedal)
                            .show(supportFragmentManager)
                    }
                }
            }
        }

        // The URL list is built from the adapter's current data at tap time, and the tapped
        // position becomes the start index, so the preview opens on that photo.
        photoAdapter.setOnItemClickListener { _, _, position ->
            val urlList = photoAdapter.data.map { bean -> bean.photoUrl }

            ImagePreview.instance.apply {
                setContext(context ?: binding.photoRv.context)
                setIndex(position)
                setImageList(urlList as MutableList<String>)
                setShowErrorToast(true)
                setPreviewLayoutResId(R.layout.layout_image_preview_default_view)
                setShowDownButton(true)
            }.checkAndDownload().start()
        }

        // Opens the main profile page of the tapped friend, using that friend's uid.
        bosomAdapter.setOnItemClickListener { _, _, position ->
            UserMainActivity.start(context = context, uid = bosomAdapter.getItem(position).uid)
        }
    }

    override fun onResume() {
        super.onResume()
        // This re-runs request(), which in turn re-runs callBosom(), so both lists are refreshed
        // whenever the fragment resumes.
        request()
    }

    companion object {
        /**
         * The "UID" and "MYSELF" keys must match the ones read in initViews. Otherwise the
         * fragment falls back to uid 0 and treats the profile as someone else's.
         */
        fun newInstance(id: Long, self: Boolean): UserDetailFragment {
            val fragment = UserDetailFragment()
            val bundle = Bundle()
            bundle.putLong("UID", id)
            bundle.putBoolean("MYSELF", self)
            fragment.arguments = bundle
            return fragment
        }
    }
}
