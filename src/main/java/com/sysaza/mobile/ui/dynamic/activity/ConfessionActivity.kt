/*
 * Shows a gift wall screen: a top "king" banner and a paged list of gift records, both fetched
 * through ConfessionVm and rendered from its two LiveData streams. initViews sets up the
 * listeners, attaches the adapter, subscribes the observers, then requests page 1. Page 1 requests
 * both the banner and the list, while later pages request only the list. pageNum is shared between
 * loadData and the list observer, which uses it to decide whether a result replaces the list or is
 * appended to it. Avatar taps in the banner or in rows open a user info dialog for the matching
 * uid.
 */
package com.sysaza.mobile.ui.dynamic.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.sysaza.base.core.gift.GiftBannerInfo
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutConfessionBinding
import com.sysaza.mobile.ui.dynamic.adapter.ConfessionAdapter
import com.sysaza.mobile.ui.dynamic.dialog.NewFindGuideDialog
import com.sysaza.mobile.ui.dynamic.vm.ConfessionVm
import com.sysaza.mobile.ui.me.user.dialog.UserInfoDialog
import com.sysaza.mobile.ui.me.user.dialog.userInfoDiaMore
import com.sysaza.mobile.ui.room.RoomFrameActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import helper.ContextHelper

/**
 * 墙的activity
 */
class ConfessionActivity : BaseActivity<LayoutConfessionBinding>(LayoutConfessionBinding::inflate) {

    /**
     * Sender uid of the current banner, used by the ivOwn click; set to 0 when there is no banner.
     */
    private var sendUid: Long = 0

    private var receivedUid: Long = 0

    /**
     * Page of the latest list request, set before the request is sent so the wallData observer can
     * tell a refresh from an append.
     */
    private var pageNum = 1

    // 静态方法
    companion object {
        /**
         * With a null context nothing is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, ConfessionActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        binding.constraint.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        onSetListener()
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        observer()
        loadData(1)
    }

    // 适配器
    private var mAdapter = ConfessionAdapter()

    /**
     * Example: loadData(3) sets pageNum to 3 and only calls wall(3), while loadData(1) also
     * reloads the king banner.
     */
    private fun loadData(page: Int) {
        pageNum = page
        if (page == 1) {
            mViewModel.wallKing()
        }
        mViewModel.wall(pageNum)
    }

    /**
     * Lazily created and scoped to this activity, so the view model outlives configuration
     * changes.
     */
    private val mViewModel: ConfessionVm by viewModels()

    // 观察者模式
    private fun observer() {
        mViewModel.wallKingData.observe(this) {
            if (it.isSuccess) {
                // 成功获取数据
                setKing(it.getOrNull())
            }
        }


        // Handles success and failure of the same Result in separate checks, so each branch
        // depends on the pageNum value at the time the result arrives.
        mViewModel.wallData.observe(this) {
            if (it.isSuccess) {
                val list = it.getOrNull()
                mAdapter.apply {
                    // Example: if page 2 returns an empty list, loading more is ended and the rows
                    // stay as they are; if page 1 returns an empty list, the list is cleared and
                    // loading more is ended.
                    if (pageNum > 1) {
                        if (list.isNullOrEmpty()) {
                            loadMoreModule.loadMoreEnd(false)
                        } else {
                            addData(list)
                            loadMoreModule.loadMoreComplete()
                        }
                    } else if (pageNum == 1) {
                        if (list.isNullOrEmpty()) {
                            setList(null)
                            loadMoreModule.loadMoreEnd(false)
                        } else {
                            setList(list)
                        }
                    }
                }
            }
            // On failure of a later page, pageNum is stepped back, for example from 3 to 2, so the
            // next load-more asks for page 3 again; a failed first page clears the list.
            if (it.exceptionOrNull() != null) {
                mAdapter.apply {
                    if (pageNum > 1) {
                        pageNum--
                        loadMoreModule.loadMoreFail()
                    } else {
                        setList(null)
                        loadMoreModule.loadMoreComplete()
                    }
                }
            }
            if (it.isSuccess) {
                //流式数据值
            } else {
                it.exceptionOrNull()
            }
            // Called after every list result, whether it succeeded or failed.
            binding.refreshLayout.m()
        }
    }


    private fun onSetListener() {
        binding.refreshLayout.A {
            loadData(1)
        }
        binding.refreshLayout.x(false)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests the page after the last one loaded.
            loadData(pageNum + 1)
        }
        // 点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GiftBannerInfo
            // The clicked row is cast to GiftBannerInfo, and the child view id decides the action.
            when (view.id) {
                R.id.room -> {
                    // 点击进入房间
                    RoomFrameActivity.start(
                        this@ConfessionActivity,
                        item.roomUid,
                        "7",
                        ""
                    )
                }

                // hBorder opens the sender's info and iBorder opens the receiver's.
                R.id.hBorder -> {
                    showUserInfoDialog(item.sendUid)
                }

                R.id.iBorder -> {
                    showUserInfoDialog(item.receiveUid)
                }
            }
        }

        binding.titleBar.setOnRightImgBtnClickListener {
            ContextHelper.open(this)
        }
        binding.titleBar.setOnLeftImgBtnClickListener {
            finish()
        }
        // Uses the uid stored by setKing, which is 0 when no banner was loaded.
        binding.ivOwn.noMultiClick {
            showUserInfoDialog(sendUid)
        }
        binding.ivReceived.noMultiClick {
            showUserInfoDialog(receivedUid)
        }
        // 点击示意图
        binding.tvGuide.noMultiClick {
            val dialog = NewFindGuideDialog(this@ConfessionActivity)
            dialog.show()
        }

    }

    // 渲染
    @SuppressLint("SetTextI18n")
    private fun setKing(mData: GiftBannerInfo?) {
        // A null banner hides the king layout and resets both uids to 0, so the avatar clicks pass
        // 0.
        if (mData != null) {
            sendUid = mData.sendUid
            receivedUid = mData.receiveUid
            binding.ivOwn.loadUrl(mData.sendAvatar)
            binding.ivReceived.loadUrl(mData.receiveAvatar)
            binding.ivGift.loadUrl(mData.picUrl)
            binding.tvSendNick.text = mData.sendNick
            binding.tvReceiveNick.text = mData.receiveNick
            // Example: a giftNum of 5 is shown as "X 5".
            binding.tvGiftNum.text = "X ${mData.giftNum}"
            binding.kingLayout.visibility = View.VISIBLE
        } else {
            binding.kingLayout.visibility = View.GONE
            sendUid = 0
            receivedUid = 0
        }
    }


    /**
     * 显示用户信息弹窗
     * @param uid
     */
    private fun showUserInfoDialog(uid: Long) {
        // The dialog's menu click is forwarded to userInfoDiaMore, together with the uid that the
        // dialog reports.
        UserInfoDialog
            .newInstance(uid)
            .setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                override fun onMenuClicked(uid: Long, userInfo: UserInfo) {
                    userInfoDiaMore(this@ConfessionActivity, uid)
                }
            })
            .show(supportFragmentManager)
    }


}
