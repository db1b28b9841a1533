/*
 * Shows the current room's blacklist and lets the user remove members from it. initViews wires the
 * back button, pull-to-refresh and each row's remove icon, then calls loadData, which reads the
 * room id from AvRoomDataManager, fetches the list on the IO dispatcher and replaces the adapter's
 * contents. Tapping a remove icon opens a confirm dialog, and confirming calls
 * operateRoomBlackList with isAdd false. When that call succeeds, it shows a toast and calls
 * loadData again, so the list is always reloaded from the server rather than edited locally.
 */
package com.sysaza.mobile.ui.room.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomBlackListBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class RoomBlackListActivity :
    BaseActivity<ActivityRoomBlackListBinding>(ActivityRoomBlackListBinding::inflate) {

    /**
     * Each row shows the member's avatar, falling back to default_avatar, and their nick.
     */
    private val normalListAdapter =
        object :
            BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.item_normal_list_layout) {
            init {
                // Only the remove icon is registered for child clicks, so the listener set in
                // initViews fires only when that icon is tapped.
                addChildClickViewIds(R.id.remove_manager_img)
            }

            override fun convert(holder: BaseViewHolder, item: IMChatRoomMember) {
                holder.getView<ImageView>(R.id.avatar_img).loadUrl(
                    item.avatar,
                    R.drawable.default_avatar
                )
                holder.setText(R.id.nick_txt, item.nick)
            }
        }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            return context.startActivity(Intent(context, RoomBlackListActivity::class.java))
        }
    }

    override fun initImmersionBar() {
        binding.listContainer.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        // The whole list comes from one request, so only pull-to-refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        normalListAdapter.setOnItemChildClickListener { _, _, position ->
            onDeleteClick(normalListAdapter.getItem(position))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = normalListAdapter
        normalListAdapter.addEmptyView()
        loadData()
    }

    private fun loadData() {
        val roomInfo = AvRoomDataManager.get().roomInfo
        val roomId =
            roomInfo?.roomId
                ?: 0L
        lifecycleScope.launch {
            flow {
                val result = peachService.fetchRoomBlackList(roomId)
                // A non-success code is thrown as a BusinessException. Its message is errmsg when
                // that is non-empty, otherwise message, and the collector's failure branch then
                // handles it.
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { dataResult ->
                    binding.refreshLayout.finishRefresh()
                    // setList replaces the whole list rather than appending, which matches the
                    // disabled load-more.
                    if (dataResult.isSuccess) {
                        normalListAdapter.setList(dataResult.getOrNull())
                    }
                    // On failure the error is toasted and the list is cleared, so entries from an
                    // earlier load are not left on screen.
                    dataResult.onNetFailure {
                        toast(it.message)
                        normalListAdapter.setList(null)
                    }
                }
        }
    }

    private fun onDeleteClick(chatRoomMember: IMChatRoomMember) {
        OKCancelDialog.newInstance()
            .setTitle(getString(R.string.sure_remove_room_blacklist_tips, chatRoomMember.nick))
            .setOnConfirmClickListener(object :
                OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    // The member's account is sent as the uid. isAdd false makes this a removal,
                    // and the personal blacklist is not synced.
                    operateRoomBlackList(chatRoomMember.account.toString(), false, false)
                }

                override fun onCancel() {
                    super.onCancel()
                }

            }).show(supportFragmentManager)
    }

    fun operateRoomBlackList(uid: String?, isAdd: Boolean, synPersonBlackList: Boolean) {
        flow {
            val roomId: Long = AvRoomDataManager.get().roomInfo.roomId
            // Each boolean is sent as 1 or 0. For example, a removal from the dialog sends 0 for
            // the add flag and 0 for the sync flag.
            val result = peachService.markChatRoomBlackList(
                roomId,
                uid.toString(),
                if (isAdd) 1 else 0,
                if (synPersonBlackList) 1 else 0
            )
            if (result.code == ServiceResult.SUCCESS) {
                emit(result.data)
            } else {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { _ ->
                ToastUtil2.show(R.string.setSuc)
                // After a successful change, the list is fetched again so it matches the server.
                loadData()
            }
            .launchIn(lifecycleScope)
    }
}
