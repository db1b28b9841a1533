/*
 * Shows a paged list of gift records under a header that features one highlighted record, and
 * opens user dialogs or a room when parts of a row or the header are tapped. initViews wires the
 * listeners, attaches the adapter, registers the observers and then requests page 1. loadData
 * stores the requested page in pageNum and asks the view model for data. The results come back
 * through the two observers, which read pageNum to decide whether to append, replace or stop
 * paging. setKing fills the header and stores the uids and vip records that the header avatar
 * clicks read later.
 */
package com.sysaza.mobile.ui.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import com.sysaza.base.core.gift.GiftBannerInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.VipUser
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutConfessionBinding
import com.sysaza.mobile.ui.dynamic.adapter.ConfessionAdapter
import com.sysaza.mobile.ui.dynamic.dialog.NewFindGuideDialog
import com.sysaza.mobile.ui.dynamic.vm.ConfessionVm
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.userInfoDiaMore
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.view.shimmer.NickTextView
import com.netease.nim.uikit.R
import navigation.UserProfileNavigator

class ConfessionActivity : BaseActivity<LayoutConfessionBinding>(LayoutConfessionBinding::inflate) {
    override fun initViews(savedInstanceState: Bundle?) {
        onSetListener()
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        // Observers are registered before the first request so the page 1 result is handled.
        observer()
        loadData(1)
    }

    override fun initImmersionBar() = binding.contentLayout.bar()

    /**
     * pageNum is set before the request because the observer reads it to decide how to apply the
     * result; only page 1 also reloads the header record.
     */
    private fun loadData(page: Int) {
        pageNum = page
        if (pageNum == 1) {
            mViewModel.wallKing()
        }
        mViewModel.wall(pageNum)
    }

    private fun observer() {
        observerKt(mViewModel.wallKingData) { data ->
            if (data.isSuccess) {
                setKing(data.getOrNull())
            }
        }
        observerKt(mViewModel.wallData) { data ->
            if (data.isSuccess) {
                val resultData = data.getOrNull()
                // A later page appends its rows, or ends paging when it is empty. Page 1 replaces
                // the list, and an empty page 1 clears it and ends paging. For example, an empty
                // page 3 calls loadMoreEnd, so page 4 is never requested.
                when {
                    pageNum > 1 -> {
                        if (!resultData.isNullOrEmpty()) {
                            mAdapter.addData(resultData)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }

                    pageNum == 1 -> {
                        //第一次加载
                        if (!resultData.isNullOrEmpty()) {
                            mAdapter.setList(resultData)
                        } else {
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }

            // On failure of a later page, pageNum steps back so the next load-more asks for the
            // same page again. For example, page 3 fails, pageNum returns to 2, and the next
            // load-more calls loadData(3).
            if (data.exceptionOrNull() != null) {
                if (pageNum > 1) {
                    mAdapter.loadMoreModule.loadMoreFail()
                    pageNum -= 1
                } else {
                    mAdapter.setList(null)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // Runs after every result, success or failure, so the pull-to-refresh indicator always
            // stops.
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun onSetListener() {
        binding.refreshLayout.setOnRefreshListener {
            loadData(1)
        }
        // Paging is driven by the adapter's loadMoreModule, not by the refresh layout.
        binding.refreshLayout.setEnableLoadMore(false)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(pageNum + 1)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GiftBannerInfo
            when (view.id) {
                R.id.iv_sender_avatar -> {
                    //点击头像
                    showUserInfoDialog(item.sendUid.toLong(), item.sendVipUser?.isConcealed)
                }

                R.id.iv_receiver_avatar -> {
                    //点击第二个头像
                    showUserInfoDialog(item.receiveUid.toLong(), item.receiveVipUser?.isConcealed)
                }

                R.id.iv_send_gift_img -> { // 房间内语音房
                    AudioRoomActivity.start(this, item.roomUid.toLong(), "7", "")
                }
            }
        }
        binding.toolBar.setOnRightImgBtnClickListener {
            UserProfileNavigator.navigate(this)
        }
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        // Reads the fields stored by setKing. Until setKing runs, the uid is 0 and the vip record
        // is null.
        binding.avatarOne.noMultiClick {
            //点击头像
            showUserInfoDialog(sendUid, sendVip?.isConcealed)
        }
        binding.avatarTwo.noMultiClick {
            //点击第二个头像
            showUserInfoDialog(receivedUid, receivedVip?.isConcealed)
        }

        binding.textTwo.noMultiClick {
            //点击弹出dialog
            NewFindGuideDialog(this@ConfessionActivity).show()
        }
    }

    /**
     * These four fields are written only by setKing and read by the header avatar click handlers.
     */
    private var receivedVip: VipUser? = null

    private var receivedUid: Long = 0

    private var sendVip: VipUser? = null

    private var sendUid: Long  = 0

    /**
     * A null record hides the header group and zeroes both uids. Otherwise it stores the uids and
     * vip records and fills in both sides of the header.
     */
    private fun setKing(info: GiftBannerInfo?) {
        if (info == null) {
            binding.group.visibility = View.GONE
            sendUid = 0
            receivedUid = 0
        } else {
            sendUid = info.sendUid.toLong()
            sendVip = info.sendVipUser
            receivedUid = info.receiveUid.toLong()
            receivedVip = info.receiveVipUser

            // Only isConcealed equal to 1 shows the placeholder avatar and nickname. A null vip
            // record shows the real avatar and nickname.
            if (info.sendVipUser?.isConcealed == 1) {
                binding.avatarOne.setImageResource(R.drawable.ic_avatar_mysterious_man) // 神秘人头像
                binding.nickOne.text = getString(R.string.mysterious_nick) // 神秘人昵称
            } else {
                binding.avatarOne.loadUrl(info.sendAvatar)
                binding.nickOne.text = SpannableStringBuilder().append(info.sendNick)
            }
            //神秘人 一并一起处理
            if (info.receiveVipUser?.isConcealed == 1) {
                binding.avatarTwo.setImageResource(R.drawable.ic_avatar_mysterious_man) // 神秘人头像
                binding.nickTwo.text = getString(R.string.mysterious_nick) // 神秘人昵称
            } else {
                binding.avatarTwo.loadUrl(info.receiveAvatar)
                binding.nickTwo.text = SpannableStringBuilder().append(info.receiveNick)
            }
            // The nickname effect is set up after the next layout pass, and the listener removes
            // itself so it runs once for each setKing call. A levelSeq above 0 starts the effect.
            // A null vip record counts as 0, so the view is released with white.
            binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if ((info.sendVipUser?.levelSeq ?: 0) > 0) {
                        binding.nickOne.start()
                    } else {
                        binding.nickOne.release(R.color.white)
                    }
                    if ((info.receiveVipUser?.levelSeq ?: 0) > 0) {
                        binding.nickTwo.start()
                    } else {
                        binding.nickTwo.release(R.color.white)
                    }
                    binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            binding.imageThree.loadUrl(info.picUrl)
            // For example, a giftNum of 5 shows "X 5".
            binding.textThree.text = "X " + info.giftNum
            binding.group.visibility = View.VISIBLE
        }
    }

    /**
     * Shared by loadData, the observer and the load-more listener. A value of 1 means the first
     * page.
     */
    private var pageNum = 1
    private var mAdapter = ConfessionAdapter()
    private val mViewModel by viewModels<ConfessionVm>()

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ConfessionActivity::class.java))
        }
    }

    /**
     * Only a concealed value of exactly 1 opens the mysterious-user dialog. A null value or any
     * other value opens the normal dialog, whose menu click calls userInfoDiaMore with the uid.
     */
    private fun showUserInfoDialog(uid: Long, concealed: Int?) {
        if (concealed != null && concealed == 1) {
            //神秘人
            val mysteriousDialog = UserMysteriousDialog.newInstance(uid)
            mysteriousDialog.show(supportFragmentManager)
        } else {
            val dialog = UserInfoDialog.newInstance(uid).setOnHandleEventListener(object :
                UserInfoDialog.OnSimpleHandleEventListener() {
                override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                    userInfoDiaMore(uid)
                }
            })
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * Releases the two header nickname views and the nickname views in the list rows. Any
     * Throwable is swallowed, so super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            binding.nickOne.release()
            binding.nickTwo.release()
            // Loops over the adapter's item count, but getChildAt only covers rows that are
            // currently attached. Indexes past the attached children give null, which the safe
            // calls skip.
            for (index in 0 until mAdapter.itemCount) {
                for (item in listOf(R.id.tv_sender_name, R.id.tv_receiver_name)) {
                    val child = binding.recyclerView.getChildAt(index)
                    child?.findViewById<NickTextView>(item)?.release()
                }
            }
        } catch (_: Throwable) {
        }
        super.onDestroy()
    }
}
