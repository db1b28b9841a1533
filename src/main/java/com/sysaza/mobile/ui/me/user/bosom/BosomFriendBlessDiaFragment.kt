/*
 * Shows a full-screen dialog with a paged wall of bless messages for one id taken from its
 * arguments, and lets the user post a new message. initViews reads the id, wires the close, send,
 * load-more and avatar clicks, starts observing, then requests page 1. initObserver turns each
 * page result into adapter updates, choosing between replace and append by mPage. A sent message
 * goes through the local view model, and the value its callback gets is emitted on the
 * activity-scoped shared view model.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bosom.BosomFriendBlessWall
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendBlessBinding
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendBlessViewModel
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendRoomSharedViewModel
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.userInfoDiaMore
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import kotlinx.coroutines.launch

class BosomFriendBlessDiaFragment : BaseDiaFragment<LayoutBosomFriendBlessBinding>(
    LayoutBosomFriendBlessBinding::inflate
) {

    companion object {
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        /**
         * The uid is stored under DB_BOSOM_FRIEND_UID, and initViews reads it back as cottageId.
         * If arguments are missing, cottageId falls back to 0.
         */
        fun newInstance(uid: Long): BosomFriendBlessDiaFragment {
            val args = Bundle().apply {
                putLong(DB_BOSOM_FRIEND_UID, uid)
            }
            return BosomFriendBlessDiaFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Activity-scoped, so userInfo and sendBlessEvent are shared with other fragments of the same
     * activity. localViewModel lives only as long as this dialog.
     */
    private val sharedViewModel: BosomFriendRoomSharedViewModel by activityViewModels()
    private val localViewModel: BosomFriendBlessViewModel by viewModels()

    /**
     * The page number last requested, which the observer reads to decide between replacing and
     * appending. After pages 1 and 2 have loaded it is 2. A failed page 3 drops it back to 2, so
     * the next load-more asks for page 3 again.
     */
    private var mPage = 1
    var cottageId = 0L

    override fun initViews(view: View?) {
        cottageId = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0L
        binding.danEditTextBack.noMultiClick {
            KeyboardUtils.hideSoftInput(this)
            dismissSafe()
        }
        binding.addDan.noMultiClick {
            clickAnim()
            send()
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request, so the observer sees the new page number when the
            // response arrives.
            mPage++
            localViewModel.requestBlessWall(cottageId, mPage)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivAvatar -> {
                    val item = mAdapter.getItem(position)
                    // Opens the user card for the tapped entry's uid. Its menu action is routed to
                    // userInfoDiaMore on this fragment.
                    UserInfoDialog.newInstance(item.uid)
                        .setOnHandleEventListener(object :
                            UserInfoDialog.OnSimpleHandleEventListener() {
                            override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                                this@BosomFriendBlessDiaFragment.userInfoDiaMore(uid)
                            }
                        })
                        .show(childFragmentManager)
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        // The observer is attached before the first request so the page-1 result is not missed.
        initObserver()

        localViewModel.requestBlessWall(cottageId, mPage)
    }


    /**
     * Although declared below initViews, this property is built when the fragment is constructed,
     * so it already exists when initViews uses it.
     */
    private val mAdapter = object : BaseQuickAdapter<BosomFriendBlessWall, BaseViewHolder>(
        R.layout.item_bosom_friend_bless_wall_list
    ), LoadMoreModule {

        init {
            // Without this registration, setOnItemChildClickListener would never fire for the
            // avatar.
            addChildClickViewIds(R.id.ivAvatar)
        }

        override fun convert(holder: BaseViewHolder, item: BosomFriendBlessWall) {
            holder.getView<ImageView>(R.id.ivAvatar).loadUrl(item.avatar)
            holder.setText(R.id.tvName, item.nick)
            holder.getView<ImageView>(R.id.ivGender)
                .setImageResource(if (item.gender == 1) R.mipmap.male_ico else R.mipmap.female_ico)
            if (!TextUtils.isEmpty(item.experLevelPic)) {
                holder.getView<ImageView>(R.id.ivLvUser).loadOverrideSize(item.experLevelPic)
            }
            if (!TextUtils.isEmpty(item.charmLevelPic)) {
                holder.getView<ImageView>(R.id.ivLvHost).loadOverrideSize(item.charmLevelPic)
            }
            holder.setText(R.id.tvMsg, item.blessingContent)
            // createTime is treated as epoch milliseconds and formatted with TimeUtils' default
            // pattern.
            holder.setText(R.id.tvTime, TimeUtils.millis2String(item.createTime))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        window?.let { BarUtils.transparentStatusBar(it) }
        // Pads the root top and bottom by the combined keyboard and system-bar insets. Because the
        // window itself is not resized, this padding is what keeps the input above the keyboard.
        // Consuming the insets stops children from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { it, insets ->
            val inset =
                insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars())
            it.setPadding(it.paddingLeft, inset.top, it.paddingRight, inset.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Together with the edge-to-edge flag, this hands all keyboard and bar spacing to the
            // insets listener set in onViewCreated.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }

    private fun send() {
        val inputText = binding.danEditText.text.toString()
        // Only an empty field is rejected; whitespace-only text passes.
        if (inputText.isEmpty()) {
            toast(getString(R.string.peach_please_input_content_00_100))
            return
        }
        // With no shared userInfo the method returns quietly. The field is not cleared in that
        // case, because clearing comes after this check.
        val userInfo = sharedViewModel.userInfo ?: return
        binding.danEditText.setText("")

        localViewModel.sendBless(cottageId, inputText, userInfo) {
            sharedViewModel.sendBlessEvent.emit(it)
        }
    }

    private fun initObserver() {
        localViewModel.blessWallLiveData.observe(this) {
            it.onSuccess { list ->
                if (mPage > 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.addData(list)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else if (mPage == 1) {
                    if (list.isNullOrEmpty()) {
                        mAdapter.setList(null)
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.setList(list)
                    }
                }

                // A fresh first page scrolls back to the top, for example after a refresh
                // triggered by refreshBlessEvent.
                if (mPage == 1 && !list.isNullOrEmpty()) {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }.onNetFailure(true) {
                // A failed later page undoes the increment and marks load-more failed so it can be
                // retried. A failed first page clears the list.
                if (mPage > 1) {
                    mPage--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                localViewModel.refreshBlessEvent.collect {
                    // Each refresh event waits 300 ms, then resets to page 1 and reloads.
                    // Collection runs only while the fragment is at least STARTED.
                    binding.root.postDelayed({
                        mPage = 1
                        localViewModel.requestBlessWall(cottageId, mPage)
                    }, 300)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogBoomFriendBless)
        super.onCreate(savedInstanceState)
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        // The dialog window fills the screen in both directions.
        return WindowManager.LayoutParams.MATCH_PARENT to WindowManager.LayoutParams.MATCH_PARENT
    }
}
