/*
 * Shows the cottage rooms of the user whose uid comes from the fragment arguments, in a list
 * backed by BosomFriendRoomAdapter. initViews reads uid first, because the adapter reads
 * fragment.uid while binding. It then wires the click handlers and shows a bare invite slot when
 * that uid is the current user's. loadData fetches the rooms on IO, sorts pinned rooms first,
 * appends an invite slot filled with the current user's nick and avatar on the user's own page,
 * and replaces the adapter list. loadData runs on every resume, after a successful pin and on each
 * UnbindBosomRoomEvent.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bosom.BosomInviteUser
import com.sysaza.base.core.bosom.BosomRoom
import com.sysaza.base.core.eventbus.UnbindBosomRoomEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendRoomBinding
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BosomFriendRoomFragment : BaseFragment<LayoutBosomFriendRoomBinding>(LayoutBosomFriendRoomBinding::inflate) {
    private val mAdapter = BosomFriendRoomAdapter(this)
    /**
     * Stays 0 until initViews reads it from the arguments. The adapter compares it with
     * currentUid().
     */
    var uid: Long = 0

    override fun initViews(view: View?) {
        uid = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0

        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        // Tapping a room row opens its room screen with the cottage id, which may be null, and the
        // profile uid. The invite slot ignores taps.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            if (data.viewType != 1) {
                BosomFriendRoomActivity.start(context, data.cottage?.id, uid)
            }
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            view.clickAnim()
            val data = mAdapter.getItem(position)
            when (view.id) {
                //邀请闺蜜 弹窗选择好友
                R.id.llChooseFriend -> if (data.viewType == 1) {
                    // Only the invite slot opens the chooser. The current item count is passed to
                    // it along with the uid.
                    val dialog: BaseDiaFragment<*> = BosomFriendChooseFriendDiaFragment.newInstance(uid, mAdapter.itemCount)
                    dialog.show(childFragmentManager)
                }

                //小屋规则
                R.id.tvRule -> {
                    val url = "https://api.app.example/front/page-cottage/index.html#/rule"
                    WebViewActivity.start(
                        context,
                        url
                    )
                }

                //置顶
                R.id.llTop -> {
                    top(data)
                }
            }
        }
        mAdapter.addEmptyView()

        // This first list holds at most the invite slot, with no inviter user set, so the row has
        // no avatar until loadData replaces the list.
        val list: ArrayList<BosomRoom> = ArrayList()
        if (uid == currentUid()) {
            val inviteSlot = BosomRoom()
            inviteSlot.viewType = 1
            list.add(inviteSlot)
        }
        mAdapter.setList(list)
    }

    fun loadData() {
        lifecycleScope.launch {
            flow {
                // The service takes the uid as a string.
                val result = peachService.cottagesList("$uid")
                if (result.code != ServiceResult.SUCCESS) {
                    // A non-success code is thrown as an error instead of being emitted. The
                    // errmsg is used when it is non-empty, otherwise the message.
                    throw BusinessException(result.code, if (!result.errmsg.isNullOrEmpty()) result.errmsg else result.message)
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    val list: ArrayList<BosomRoom> = ArrayList()
                    if (it.isSuccess) {
                        it.getOrNull()?.let {
                            // Rooms are sorted by cottage.isTop in descending order, and a null
                            // cottage counts as 0. For example, isTop values [0, 1, 0] become [1,
                            // 0, 0]. The sort is stable, so rooms with equal values keep the
                            // server order.
                            list.addAll(it.sortedByDescending { it.cottage?.isTop ?: 0 })
                        }
                        // The adapter list is replaced only inside this callback, and the invite
                        // slot is appended last. That means position 0, which carries the rule
                        // link, is the first room when any rooms exist.
                        AuthCoreImplKt.getCurrentUser {
                            if (uid == currentUid()) {
                                val inviteSlot = BosomRoom()
                                inviteSlot.viewType = 1

                                val inviter = BosomInviteUser()
                                // The inviter is the current user. The nick and avatar come from
                                // the callback's user and stay null if it is null.
                                inviter.uid = currentUid()
                                inviter.nick = it?.nick
                                inviter.avatar = it?.avatar
                                inviteSlot.inviterUser = inviter

                                list.add(inviteSlot)
                            }
                            mAdapter.setList(list)
                        }
                    }
                    // A failed result shows its message as a toast and leaves the current list
                    // unchanged.
                    it.onNetFailure {
                        toast(it.message)
                    }
                }
        }
    }

    /**
     * 置顶
     */
    private fun top(data: BosomRoom) {
        lifecycleScope.launch {
            flow {
                // Sends flag 1 for the room's cottage id, or 0 when the cottage is null.
                val result = peachService.cottageTop(data.cottage?.id ?: 0, 1)
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code, if (!result.errmsg.isNullOrEmpty()) result.errmsg else result.message)
                }
                emit(result.data)
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    // Reloading after each pin makes the list reorder by the new isTop values.
                    loadData()
                }.launchIn(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the room screen or
        // other screens.
        loadData()
    }

    /**
     * Runs on the main thread because loadData launches from lifecycleScope and ends up touching
     * the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBosomRoomEvent(event: UnbindBosomRoomEvent) {
        loadData()
    }


    companion object {
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"

        /**
         * Puts the uid into the arguments under DB_BOSOM_FRIEND_UID, which is the key initViews
         * reads.
         */
        fun newInstance(uid: Long): BosomFriendRoomFragment {
            val args = Bundle()
            args.putLong(DB_BOSOM_FRIEND_UID, uid)
            val fragment = BosomFriendRoomFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
