/*
 * A full-screen, bottom-anchored dialog that lets the user switch between the default and ocean
 * room themes, browse the decorations of the displayed theme, and apply that theme to the room.
 * The room info held by the activity-scoped shared view model picks the initial theme. updateViews
 * then highlights that tab, syncs the apply button and asks the local view model for that theme's
 * decorations. The decoration list fills the adapter and drives the progress text toward the first
 * locked decoration. A successful switchTheme checks the button and triggers a room refresh
 * through the shared view model, which can feed new room info back into updateViews.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.bosom.BosomFriendRoomDecoration
import com.sysaza.base.core.bosom.BosomFriendRoomTheme
import com.sysaza.base.core.bosom.theme
import com.sysaza.base.utils.GsonUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendDrawBinding
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendDecorationViewModel
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendRoomSharedViewModel
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.trigger
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class BosomFriendDecorationDiaFragment :
    BaseDiaFragment<LayoutBosomFriendDrawBinding>(LayoutBosomFriendDrawBinding::inflate) {

    protected override fun getWindowWidthAndHeight(): Pair<Int, Int> = ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Read once from the arguments on first access, and 0 when the fragment has no arguments; it
     * is passed to every switchTheme and requestDecorationList call.
     */
    private val cottageId: Long by lazy { arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0 }
    /**
     * Also 0 without arguments; it gates the ocean tab and is the numerator of the unlock
     * progress.
     */
    private val wishValue: Long by lazy { arguments?.getLong(DB_BOSOM_FRIEND_WISH_VALUE) ?: 0 }
    /**
     * The theme currently shown; it stays null until updateViews first runs, and the apply button
     * ignores touches until then.
     */
    private var theme: BosomFriendRoomTheme? = null

    private val sharedViewModel by activityViewModels<BosomFriendRoomSharedViewModel>()
    private val localViewModel by viewModels<BosomFriendDecorationViewModel>()

    /**
     * An item counts as locked only when isUnlock is 0, and any other value counts as unlocked;
     * locked items show the foreground overlay, the unlock background and pink name text.
     */
    private val mAdapter = object : BaseQuickAdapter<BosomFriendRoomDecoration, BaseViewHolder>(R.layout.room_bosom_decoration_item_layout) {
        override fun convert(holder: BaseViewHolder, item: BosomFriendRoomDecoration) {
            holder.getView<ImageView>(R.id.iv_bg).loadNormalUrl(item.decorationUrl)
            holder.setText(R.id.tv_name, item.decorationName)
            val isLock = item.isUnlock == 0
            holder.getView<View>(R.id.viewForeground).visibility = if (isLock) View.VISIBLE else View.GONE

            val bg = if (!isLock) R.drawable.bg_decoration_btn_lock else R.drawable.bg_decoration_btn_unlock
            val textColor = if (!isLock) R.color.color_FFFFFF else R.color.color_FF4BDF
            holder.getView<TextView>(R.id.tv_name).setBackgroundResource(bg)
            holder.getView<TextView>(R.id.tv_name).setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View?) {
        binding.addDan.noMultiClick {
            dismissSafe()
        }
        // The ocean tab is disabled and overlaid below the threshold, so wishValue 28879 locks it
        // while 28880 leaves it usable.
        if (wishValue < WISH_VALUE_TO_UNLOCK_OCEAN_THEME) {
            binding.drawQuestion.apply {
                isEnabled = false
                foreground = ContextCompat.getDrawable(requireContext(), R.drawable.bg_bosom_fd_lock)
            }
        }
        arrayOf<View>(binding.drawDivIcon, binding.drawQuestion).viewsNoRepeatClick {
            // Any other view maps to null, which updateViews ignores.
            val theme = when (this) {
                binding.drawDivIcon -> BosomFriendRoomTheme.DEFAULT_THEME
                binding.drawQuestion -> BosomFriendRoomTheme.OCEAN_THEME
                else -> null
            }
            updateViews(theme)
        }

        binding.drawTopButton.setOnTouchListener { v, event ->
            val theme = theme ?: return@setOnTouchListener true
            // Only a finger lift on an unchecked button starts a switch, so touching an already
            // checked button does nothing.
            if (event.action == MotionEvent.ACTION_UP && !binding.drawTopButton.isChecked) {
                localViewModel.switchTheme(cottageId, theme) {
                    binding.drawTopButton.isChecked = true
                    sharedViewModel.refreshRoomEvent.trigger()
                }
            }
            // consume the touch so the button is only checked once the theme switch succeeds
            true
        }
        // The label follows the checked state, showing the delete text when checked and the use
        // text otherwise.
        binding.drawTopButton.setOnCheckedChangeListener { _, isChecked ->
            binding.drawTopButton.text = getString(if (isChecked) R.string.delete else R.string.use)
        }

        binding.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        mAdapter.addChildClickViewIds(R.id.iv_bg)
        // Tapping the image of a locked item only shows a tip, and taps on unlocked items have no
        // effect here.
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = mAdapter.getItem(position)
            if (item.isUnlock == 0) {
                toast(getString(R.string.non_actived_tips))
            }
        }
        binding.recyclerView.setAdapter(mAdapter)
        mAdapter.addEmptyView()
        // Observers are registered last, so the adapter and listeners are ready before the first
        // data arrives.
        initObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogStyle_nanMultiClick)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is made transparent only when a window exists.
        window?.let { BarUtils.transparentStatusBar(it) }
    }

    override fun getWindowAnimationStyle(): Int = R.style.AnimAlphaInOut

    override fun getWindowGravity(): Int = Gravity.BOTTOM

    private fun initObserver() {
        // Room info decides which tab opens first; later emissions that keep the same theme are
        // dropped by updateViews.
        sharedViewModel.roomInfoLiveData.observe(this) { info ->
            val theme = info?.series?.id.theme()
            updateViews(theme)
        }
        localViewModel.decorationLiveData.observe(this) {
            // The list is shown even when it is empty, but the progress views are then left as
            // they were.
            mAdapter.setList(it)
            binding.recyclerView.smoothScrollToPosition(0)
            if (it.isNullOrEmpty()) return@observe
            // This is the first locked entry in list order, not the one with the smallest wish
            // value.
            val firstLock = it.firstOrNull { d -> d.isUnlock == 0 }
            if (firstLock == null) {
                binding.timeText.text = getString(R.string.has_met_all_conditions)
                binding.drawTimeProgress.progress = 100
            } else {
                SpanUtils.with(binding.timeText).append(getString(R.string.tip_text3))
                    .append(firstLock.leftWishValue.toString()).setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FF4BDF)))
                    .append(getString(R.string.wish)).create()
                SpanUtils.with(binding.drawScore).append(this.wishValue.toString()).setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FF4BDF)))
                    .append("/${firstLock.wishValue}").create()
                // The truncated percentage toward that entry, e.g. wishValue 14440 against 28880
                // gives 0.5 * 100 = 50.
                val progress = ((this.wishValue.toFloat() / firstLock.wishValue) * 100).toInt()
                binding.drawTimeProgress.progress = progress
            }
        }
    }

    private fun updateViews(theme: BosomFriendRoomTheme?) {
        // A null theme is ignored, and the same theme is not reloaded, so repeated room refreshes
        // do not refetch the list.
        theme ?: return
        if (this.theme == theme) return
        this.theme = theme
        when (theme) {
            BosomFriendRoomTheme.DEFAULT_THEME -> {
                binding.drawDivIcon.alpha = 1f
                binding.drawQuestion.alpha = 0.4f
            }

            BosomFriendRoomTheme.OCEAN_THEME -> {
                binding.drawDivIcon.alpha = 0.4f
                binding.drawQuestion.alpha = 1f
            }
        }
        // The button is checked only when the displayed theme is the room's active one; without
        // room info it stays unchecked.
        val curTheme = sharedViewModel.roomInfoLiveData.value?.series?.let { it.id.theme() }
        binding.drawTopButton.isChecked = curTheme == theme

        // The request runs only when the displayed theme actually changes.
        localViewModel.requestDecorationList(cottageId, theme)
    }

    companion object {

        /**
         * Minimum wish value needed before the ocean tab is enabled.
         */
        private const val WISH_VALUE_TO_UNLOCK_OCEAN_THEME = 28880L
        private const val WISH_VALUE_TO_UNLOCK_ALL = 128880L

        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        const val DB_BOSOM_FRIEND_DECORATION_LIST = "DB_BOSOM_FRIEND_DECORATION_LIST"
        const val DB_BOSOM_FRIEND_WISH_VALUE = "DB_BOSOM_FRIEND_WISH_VALUE"

        /**
         * A null wishValue is stored as 0, and the decoration list is stored as a Gson JSON
         * string.
         */
        fun newInstance(
            uid: Long,
            decorationList: List<BosomFriendRoomDecoration>?,
            wishValue: Long?,
        ) = BosomFriendDecorationDiaFragment().also { f ->
            bundleOf(
                DB_BOSOM_FRIEND_UID to uid,
                DB_BOSOM_FRIEND_DECORATION_LIST to GsonUtils.toJson(decorationList),
                DB_BOSOM_FRIEND_WISH_VALUE to (wishValue ?: 0L),
            ).also { f.arguments = it }
        }
    }
}
