/*
 * Shows a user's profile detail: a four-column photo grid, a foldable tag list, constellation,
 * birthday, guild brand, glory medal and a description. The fragment reads its user id and self
 * flag from its arguments. It then observes user info from a view model scoped to the activity, so
 * the data is shared with the host activity's other fragments. Each new value replaces the cached
 * info and rebinds the views. Click handlers read the cached info at tap time, so gallery and
 * medal taps do nothing before the first value arrives.
 */
package com.sysaza.mobile.ui.me.user.main

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.UserPhoto
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutUserDetailBinding
import com.sysaza.mobile.ui.guild.GuildGroupActivity
import com.sysaza.mobile.ui.me.user.adapter.InterestAdapter
import com.sysaza.mobile.ui.me.user.badge.BadgeMedalFragment
import com.sysaza.mobile.ui.me.vm.UserInfoVM
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.rv.CustomFlexboxLayoutManager

class UserDetailFragment : BaseFragment<LayoutUserDetailBinding>(LayoutUserDetailBinding::inflate) {

    /**
     * Filled from the "MYSELF" and "UID" arguments in initViews; without those arguments, these
     * stay false and 0.
     */
    private var isMe = false
    private var mUserId: Long = 0
    private var mUserInfo: UserInfo? = null
    private var tagsLayoutManager: CustomFlexboxLayoutManager? = null
    private var tagsAdapter = InterestAdapter(false, true)

    private val mViewModel by activityViewModels<UserInfoVM>()

    private var photoAdapter = object : BaseQuickAdapter<UserPhoto, BaseViewHolder>(
        R.layout.layout_goddess_photo_item
    ) {

        // Cell side in pixels. It stays 0 until the adapter is attached to a RecyclerView, and
        // while it is 0 convert keeps the item layout's own size.
        private var width = 0

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // Splits ScreenUtils.getScreenWidth() minus 60dp across the 4 grid columns; for example, 1080 with 30dp at
            // 90px gives (1080 - 180) / 4 = 225.
            width = (ScreenUtils.getScreenWidth() - 30.dp2px() - 30.dp2px()) / 4
        }

        override fun convert(holder: BaseViewHolder, item: UserPhoto) {
            if (width != 0) {
                val params = holder.getView<View>(R.id.goddess_photo_img).layoutParams
                params.width = width
                params.height = width
                holder.getView<View>(R.id.goddess_photo_img).layoutParams = params
            }
            holder.getView<ImageView>(R.id.goddess_photo_img)
                .loadUrl(item.photoUrl)
        }

    }

    companion object {
        /**
         * The fragment should be created here, because initViews reads the id and self flag only
         * from these two argument keys.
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


    override fun initViews(view: View?) {
        arguments?.let {
            mUserId = it.getLong("UID")
            isMe = it.getBoolean("MYSELF")
        }
        // The gallery entry is shown only on the user's own profile.
        binding.thirdImageView.isVisible = isMe

        // Scrolling is disabled in both directions, so the tag list never scrolls by itself; extra
        // tags are handled by folding instead.
        tagsLayoutManager = object : CustomFlexboxLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.secondRecyclerView.layoutManager = tagsLayoutManager
        // Folds the tags to three lines. Once the list opens, firstGroup is hidden, and nothing in
        // this fragment shows it again except the layout check in initUserInfo.
        tagsLayoutManager?.setMaxShowLine(3)
        tagsLayoutManager?.setFoldStateListener(object : CustomFlexboxLayoutManager.OnFoldStateListener{
            override fun stateChange(state: CustomFlexboxLayoutManager.State) {
                if (state == CustomFlexboxLayoutManager.State.OPEN){
                    binding.firstGroup.isGone = true
                }
            }
        })

        binding.secondRecyclerView.adapter = tagsAdapter
        binding.firstRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.firstRecyclerView.adapter = photoAdapter

        photoAdapter.addEmptyView(
            R.color.black_33,
            if (isMe) R.string.empty_list_hint_3 else R.string.empty_list_hint_2
        )

        // Each value replaces mUserInfo before the views are rebound, so click handlers always act
        // on the latest info.
        mViewModel.userInfoData.observerRt {
            mUserInfo = it
            initUserInfo()
        }

        onClick()
    }

    private fun initUserInfo() {
        // The guild brand row is shown only when a brand with a non-empty title exists; this
        // method only ever shows the row and never hides it.
        if (mUserInfo?.unionLevelBrand != null && !mUserInfo?.unionLevelBrand?.unionBrandTitle.isNullOrEmpty()) {
            binding.thirdGroup.isVisible = true
            val unionLevelBrand = mUserInfo?.unionLevelBrand
            binding.secondImageView.loadUrl(unionLevelBrand?.unionBrandUrl)
            binding.fifthTextView.text = unionLevelBrand?.unionBrandTitle
        }

        binding.eleventhTextView.isVisible = !mUserInfo?.constellation.isNullOrEmpty()
        binding.eleventhTextView.text = mUserInfo?.constellation
        // A missing birth date is formatted from 0 milliseconds rather than hidden; the pattern
        // keeps only the month and day.
        binding.secondTextView.text = TimeUtils.millis2String(mUserInfo?.birth ?: 0, "MM-dd")
        photoAdapter.setList(mUserInfo?.privatePhoto)
        tagsAdapter.setList(mUserInfo?.userDescTagList)

        // The check waits for the next layout pass, because the last visible tag is known only
        // after the flexbox manager has placed the new items.
        binding.secondRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // Turns the last visible index into a count of visible tags. For example, 10
                    // tags with index 5 last visible give 6, and 10 > 6 shows firstGroup. A null
                    // manager gives 0, so any tag at all shows it.
                    val lastVisibleItemPosition = (tagsLayoutManager?.findLastVisibleItemPosition()
                        ?: -1) + 1

                    val count = mUserInfo?.userDescTagList?.size ?: 0
                    //是否显示展开按钮
                    binding.firstGroup.isVisible = count > lastVisibleItemPosition

                    // Removing the listener makes the check run once per bind; each initUserInfo
                    // call adds a new listener.
                    binding.secondRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })

        // The medal views are visible only while a glory medal is present, and their text and
        // image are set only in that case.
        binding.secondGroup.isVisible = mUserInfo?.gloryMedal != null
        if (mUserInfo?.gloryMedal != null) {
            binding.firstTextView.text = mUserInfo?.gloryMedal?.medalName
            binding.firstImageView.loadUrl(
                mUserInfo?.gloryMedal?.picUrl
            )
        }
        binding.ninthTextView.text = mUserInfo?.userDesc

    }

    private fun request() {
    }

    override fun onResume() {
        super.onResume()
        request()
    }

    private fun onClick() {
        viewsNoRepeatClick(
            binding.secondImageView,
            binding.thirdImageView,
            binding.fourthImageView,
            binding.firstImageView,
            binding.firstTextView
        ) {
            // Here, this is the tapped view, matched by identity against the bound views.
            when (this) {
                binding.thirdImageView -> {
                    mUserInfo?.run {
                        // Runs only once user info has arrived, and opens the gallery for the
                        // loaded user's uid.
                        PhotoGalleryActivity.start(context, this.uid)
                    }
                }

                binding.fourthImageView -> {
                    tagsLayoutManager?.toggle()
                }

                binding.secondImageView -> {
                    // Falls back to guild id 0 when no brand is loaded.
                    GuildGroupActivity.start(context, mUserInfo?.unionLevelBrand?.unionId ?: 0)
                }

                binding.firstImageView, binding.firstTextView -> {
                    mUserInfo?.gloryMedal?.run {
                        // The medal dialog needs a loaded medal; taps before one exists are
                        // ignored.
                        BadgeMedalFragment.newInstance(isMe, mUserId, this,1)
                            .show(supportFragmentManager)
                    }
                }
            }
        }

        photoAdapter.setOnItemClickListener { _, _, position ->
            val imageList = photoAdapter.data.map {
                it.photoUrl
            }

            if (imageList.isNotEmpty()) {
                // A position past the end of the URL list falls back to the first image.
                val index = if (position >= imageList.size) 0 else position
                ImagePreview
                    .instance
                    .setContext(context ?: binding.firstRecyclerView.context)
                    .setIndex(index)
                    .setImageList(imageList as MutableList<String>)
                    .setShowErrorToast(true)
                    .setPreviewLayoutResId(R.layout.custome_preview_image)
                    .setShowDownButton(true)
                    .checkAndDownload()
                    .start()
            }
        }

    }

}
