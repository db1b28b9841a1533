/*
 * Shows a VIP centre screen with three linked lists for five membership levels: a paged list of
 * level cards, a curved strip of crown images, and a grid of privilege icons. The view model's
 * result fills all three and sets the starting level. Swiping or tapping either carousel scrolls
 * the other to the same level, swaps the background and rebinds the privilege icons so they dim or
 * brighten. The shared field index holds the selected level position (0 to 4). An EventBus
 * subscriber updates privilege status sent from elsewhere.
 */
package com.sysaza.mobile.ui.me.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.RefreshVIPCenterPrivilegeEvent
import com.sysaza.base.core.user.bean.VipMainUser
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActVipMainBinding
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.intIcon
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.view.rv.vp.CurveLayoutManager
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipMainActivity : BaseActivity<ActVipMainBinding>(ActVipMainBinding::inflate) {
    private val mViewModel by viewModels<VipMainVm>()
    /**
     * Layout manager for the crown strip, kept in a field so the scroll listener and
     * smoothScrollToLinePosition can ask it for the centred position.
     */
    private val lineLayoutManger = CurveLayoutManager()
    /**
     * Page backgrounds looked up by level position in pageChange, so only positions 0 to 4 are
     * valid.
     */
    private val bgImg = listOf(R.drawable.bg_crown_vip1, R.drawable.bg_crown_vip2, R.drawable.bg_crown_vip3, R.drawable.bg_crown_vip4, R.drawable.bg_crown_vip5)
    /**
     * Selected level position shared by both carousels, the icon adapter and pageChange. Each
     * scroll path compares against it before syncing, which stops the two carousels from driving
     * each other in a loop.
     */
    var index = 0
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, VipMainActivity::class.java))
        }
    }
    /**
     * Last loaded result. The icon click handler and the settings button read it, and both treat
     * null as not loaded yet.
     */
    private var vipMainUser: VipMainUser? = null
    private val mIconAdapter: BaseQuickAdapter<VipMainUser.Privilege, BaseViewHolder> = object :
        BaseQuickAdapter<VipMainUser.Privilege, BaseViewHolder>(R.layout.item_vip_ad) {
        override fun convert(helper: BaseViewHolder, item: VipMainUser.Privilege) {
            val imageView: ImageView = helper.getView(R.id.elv_img_view)
            GlideApp.with(context).load(item.picUrl).dontAnimate().override(200)
                .error(R.drawable.ic_banner_place).placeholder(R.drawable.ic_banner_place)
                .format(DecodeFormat.PREFER_RGB_565).into(imageView)
            // An icon is at full opacity when its required level is at or below the selected one.
            // For example, with index 1 (level 2), an item with levelSeq 3 gives 2 >= 3, which is
            // false, so it is drawn at 0.5 alpha.
            imageView.alpha = if (index + 1 >= item.levelSeq) 1f else 0.5f
        }
    }

    /**
     * Binds the same user level object into every card. Each card compares the user's levelSeq
     * with its own level, which is its position plus one.
     */
    private val mTopAdapter: BaseQuickAdapter<VipMainUser.UserVipLevel?, BaseViewHolder> = object :
        BaseQuickAdapter<VipMainUser.UserVipLevel?, BaseViewHolder>(R.layout.item_vip_top) {
        val cardImg = listOf(
            R.drawable.bg_vip_card1, R.drawable.bg_vip_card2, R.drawable.bg_vip_card3,
            R.drawable.bg_vip_card4, R.drawable.bg_vip_card5
        )
        val progressBg = listOf(
            R.drawable.bg_progress_vip1, R.drawable.bg_progress_vip2, R.drawable.bg_progress_vip3,
            R.drawable.bg_progress_vip4, R.drawable.bg_progress_vip5
        )

        // Shows or hides the three status views together, and each one is visible unless its flag
        // is passed as false.
        private fun convertViewVisible(
            improve: ImageView,
            progress: ProgressBar,
            leftView: TextView,
            improveVisible: Boolean = true,
            progressVisible: Boolean = true,
            leftViewVisible: Boolean = true,
        ) {
            improve.visibility = if (improveVisible) View.VISIBLE else View.GONE
            progress.visibility = if (progressVisible) View.VISIBLE else View.GONE
            leftView.visibility = if (leftViewVisible) View.VISIBLE else View.GONE
        }

        override fun convert(helper: BaseViewHolder, item: VipMainUser.UserVipLevel?) {
            val progress: ProgressBar = helper.getView(R.id.pb_vip)
            val pos = helper.layoutPosition
            // Card art and progress drawable come from five-entry lists, so the adapter must never
            // hold more than five items.
            helper.getView<ImageView>(R.id.top_bg).setImageResource(cardImg[pos])
            progress.progressDrawable = ContextCompat.getDrawable(context, progressBg[pos])
            val improve: ImageView = helper.getView(R.id.tv_improve)
            val leftView: TextView = helper.getView(R.id.tv_vip_soon_grade)
            val currentLevel = pos + 1
            if (item != null) {
                when {
                    // The user is already above this card's level, so the card shows the passed
                    // text and a full bar.
                    item.levelSeq > currentLevel -> {
                        convertViewVisible(improve, progress, leftView, improveVisible = false)
                        leftView.text = this@VipMainActivity.getString(R.string.have_met_past)
                        progress.progress = 100
                    }
                    item.levelSeq == currentLevel -> {
                        convertViewVisible(improve, progress, leftView, improveVisible = false)
                        // Level 5 is treated as the highest, with no next level to show progress
                        // toward.
                        if (item.levelSeq == 5) {
                            leftView.text = this@VipMainActivity.getString(R.string.have_met_top)
                            progress.progress = 100
                        } else {
                            // Formats the remaining amount with the locale's grouping, for example
                            // 12345 becomes "12,345" in an English locale.
                            val leftConsumption = String.format(
                                Locale.getDefault(),
                                "%,d",
                                item.leftNum
                            )
                            leftView.text = SpanUtils.with(leftView)
                                .append(this@VipMainActivity.getString(R.string.not_yet_updated))
                                .append(" ")
                                .append(leftConsumption)
                                .setSpans(ForegroundColorSpan(context.color(R.color.red_FE355A)))
                                .append(" ")
                                .append(this@VipMainActivity.getString(R.string.more_updates, currentLevel + 1))
                                .create()
                            // levelPercent is taken as a 0 to 1 fraction, so 0.42 gives a progress
                            // of 42.
                            progress.progress = (100 * item.levelPercent).toInt()
                        }
                    }
                    else -> {
                        // The user is below this card's level: the progress bar and text are
                        // hidden and only the improve image is shown.
                        convertViewVisible(
                            improve,
                            progress,
                            leftView,
                            progressVisible = false,
                            leftViewVisible = false
                        )
                    }
                }
            } else {
                convertViewVisible(
                    improve,
                    progress,
                    leftView,
                    progressVisible = false,
                    leftViewVisible = false
                )
            }
        }
    }


    /**
     * Feeds the crown strip, with each item being a drawable resource ID.
     */
    private val mAdapter: BaseQuickAdapter<Int, BaseViewHolder> =
        object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_vip_line) {
            override fun convert(helper: BaseViewHolder, item: Int) {
                val imageView: ImageView = helper.getView(R.id.elv_img_view)
                imageView.setImageResource(item)
            }
        }

    /**
     * Listeners and observers are set up before the lists are created and before the request is
     * made. The name text starts as grade 0 until data arrives.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        click()
        observer()

        topRvInit()
        lineRvInit()
        iconRvInit()

        binding.nameText.text = getString(R.string.current_grade, 0)

        AuthCoreImplKt.getCurrentUser(lifecycleScope) {
            binding.avatarImage.loadNormalUrl(it?.avatar, R.drawable.ic_banner_place)
        }
        mViewModel.getVipMainUser()
    }

    private fun lineRvInit() {
        binding.privilegeImage4.layoutManager = lineLayoutManger
        val lineSnapHelper = PagerSnapHelper()
        lineSnapHelper.attachToRecyclerView(binding.privilegeImage4)
        // A tapped crown becomes the selected level: it scrolls the card pager and centres the
        // strip on it, then updates the background and icons.
        mAdapter.setOnItemClickListener { _, _, position ->
            index = position
            binding.privilegeImage2.smoothScrollToPosition(index)
            smoothScrollToLinePosition(index)
            pageChange(index)
        }
        binding.privilegeImage4.adapter = mAdapter
        mAdapter.setList(
            listOf(
                R.drawable.bg_crown1,
                R.drawable.bg_crown2,
                R.drawable.bg_crown3,
                R.drawable.bg_crown4,
                R.drawable.bg_crown5
            )
        )

        // Adds up horizontal movement between idle states, so settling without any horizontal
        // scroll does not change the selection.
        binding.privilegeImage4.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastDx = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastDx != 0) {
                    val centerPosition = lineLayoutManger.getCenterPosition()
                    if (index != centerPosition) {
                        binding.privilegeImage2.smoothScrollToPosition(centerPosition)
                        pageChange(centerPosition)
                        index = centerPosition
                    }
                    lastDx = 0
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastDx += dx
            }
        })
    }

    /**
     * Scrolls the strip by the difference between the layout manager's offsets for the target and
     * the current centre. It does nothing if the target is already centred or the manager is not a
     * CurveLayoutManager.
     */
    fun smoothScrollToLinePosition(position: Int) {
        val layoutManager = binding.privilegeImage4.layoutManager as? CurveLayoutManager
        layoutManager?.let {
            val centerPosition = layoutManager.getCenterPosition()
            if (centerPosition != position) {
                val scrollOffset =
                    layoutManager.getPositionScrollOffset(position) - layoutManager.getPositionScrollOffset(
                        centerPosition
                    )
                binding.privilegeImage4.smoothScrollBy(scrollOffset, 0)
            }
        }
    }

    private fun topRvInit() {
        val pageSnapHelper = PagerSnapHelper()
        binding.privilegeImage2.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // The snap helper makes the card list settle on one card per swipe, and findSnapView then
        // gives the card that was settled on.
        pageSnapHelper.attachToRecyclerView(binding.privilegeImage2)
        binding.privilegeImage2.adapter = mTopAdapter
        binding.privilegeImage2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = pageSnapHelper.findSnapView(binding.privilegeImage2.layoutManager)
                    if (snapView != null) {
                        // 获取吸附控制的索引
                        val newIndex = binding.privilegeImage2.getChildAdapterPosition(snapView)
                        // index is written after the sync calls, but icon rebinding from
                        // pageChange happens at the next layout pass, by which time the new value
                        // is in place.
                        if (index != newIndex) {
                            smoothScrollToLinePosition(newIndex)
                            pageChange(newIndex)
                            index = newIndex
                        }
                    }
                }
            }
        })
    }

    private fun iconRvInit() {
        // Turns off item animations so that rebinding icons for alpha or status does not play
        // change animations.
        binding.privilegeList.itemAnimator = null
        mIconAdapter.setOnItemClickListener { _, view, position ->
            view.clickAnim()
            // Clicks do nothing until data has loaded. A missing user level is passed to the
            // dialog as -1.
            val vipMainUser = vipMainUser ?: return@setOnItemClickListener
            val levelSeq = vipMainUser.userVipLevel?.levelSeq ?: -1
            VipCentreDiaFragment.newInstance(levelSeq, vipMainUser, position)
                .show(supportFragmentManager)
        }
        binding.privilegeList.adapter = mIconAdapter
    }

    /**
     * Runs on the main thread because it touches adapter data. A given position updates that item
     * directly; otherwise every item whose privilegeId matches is updated and redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleVipIconEvent(event: RefreshVIPCenterPrivilegeEvent) {
        if (null != event.position) {
            mIconAdapter.getItem(event.position!!).status = event.item.status
        } else {
            mIconAdapter.data.forEachIndexed { index, privilege ->
                if (privilege.privilegeId == event.item.privilegeId) {
                    privilege.status = event.item.status
                    mIconAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    private fun observer() {
        mViewModel.vipMainUserLiveData.observerRt { dataModel ->
            vipMainUser = dataModel
            val userVipLevel = dataModel?.userVipLevel
            // Turns the 1-based levelSeq into a position and clamps it at 0. For example, 3 gives
            // 2, while null or 0 gives 0.
            index = ((userVipLevel?.levelSeq ?: 1) - 1).let { if (it <= 0) 0 else it }
            // The icon is shown only for an inactive level that already has consumption
            val showIcon = userVipLevel != null && !userVipLevel.isActive && userVipLevel.currentNum != 0L
            val nameText = SpannableStringBuilder().apply {
                append(getString(R.string.eat_money, (userVipLevel?.currentNum ?: 0L).toString()))
                if (showIcon) {
                    append(" ")
                    intIcon(binding.nameText, R.drawable.ic_money, 11)
                }
            }
            binding.nameText.text = nameText
            // The text colour follows the same condition as the icon.
            binding.nameText.color(if (showIcon) R.color.white else R.color.vip_level_text)
            mTopAdapter.setList(listOf(
                userVipLevel, userVipLevel, userVipLevel, userVipLevel, userVipLevel
            ))
            mIconAdapter.setList(
           dataModel?.privilegeList
             )
            // Waits 500 ms after the lists are filled before moving both carousels to the loaded
            // level. Position 0 is skipped because the lists already start there.
            binding.privilegeImage2.postDelayed({
                if (index > 0) {
                    binding.privilegeImage2.smoothScrollToPosition(index)
                    smoothScrollToLinePosition(index)
                    pageChange(index)
                }
            }, 500)
        }
    }

    /**
     * The background index must be 0 to 4. With no icons loaded, only the background is changed.
     */
    fun pageChange(index: Int) {
        binding.bgImage.setImageResource(bgImg[index])
        if (mIconAdapter.itemCount <= 0) return
        mIconAdapter.notifyDataSetChanged()
    }

    private fun click() {
        binding.badgeImage.setOnClickListener {
            finish()
        }
        binding.privilegeImage1.setOnClickListener {
            it.clickAnim()
            // Opens a fixed web page in the in-app web view.
            WebViewActivity.start(this, "https://api.vipcenter.example/front/page-vip/index.html")
        }
        binding.privilegeImage3.setOnClickListener {
            it.clickAnim()
            // The level may be null if data has not loaded.
            VipSettingActivity.start(this, vipMainUser?.userVipLevel?.levelSeq)
        }
    }

    override fun initImmersionBar() {
        // Draws behind transparent status and navigation bars with light icons, and gives the
        // navigation bar a dark colour.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(ContextCompat.getColor(this, R.color.black_222222))
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout) { v, windowInsets ->
            val top =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val navigationHeight =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.privilegeImage5.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Adds the status bar height to the margin already set in the layout, pushing
                // privilegeImage5 below the status bar.
                topMargin = top + ((binding.privilegeImage5.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            }
            v.setPadding(0, 0, 0, navigationHeight.bottom)
            // The listener removes itself after the first dispatch. Otherwise each later inset
            // pass would add the status bar height to the margin again.
            ViewCompat.setOnApplyWindowInsetsListener(binding.containerLayout, null);
            windowInsets
        }
    }

}
