/*
 * Shows the managers of the current room in a list and lets the user remove one after a
 * confirmation dialog. roomManager loads the list for the room id held by AvRoomDataManager on the
 * IO dispatcher. A non-success code becomes a BusinessException, and the result is pushed into the
 * adapter, with a failure clearing the list. Tapping a row's remove control opens OKCancelDialog,
 * and confirming calls operateAddOrRemoveManager with isAdd false. On success that shows a toast
 * and calls roomManager again, so the list is re-fetched rather than edited locally.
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
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomManagerListBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class RoomManagerActivity : BaseActivity<ActivityRoomManagerListBinding>(ActivityRoomManagerListBinding::inflate) {
    /**
     * Binds each member's nickname and avatar. remove_manager is the only registered child view,
     * so the item-child click listener fires only for that control.
     */
    private val mAdapter = object : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.room_manager_item_layout) {
        init {
            addChildClickViewIds(R.id.remove_manager)
        }

        override fun convert(holder: BaseViewHolder, item: IMChatRoomMember) {
            holder.setText(R.id.nick_name, item.nick)
            holder.getView<ImageView>(R.id.icon).loadUrl(item.avatar)
        }
    }

    override fun initImmersionBar() {
        binding.listContainer.bar()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, RoomManagerActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        // Pull-to-refresh is switched off, yet the listener still reloads through roomManager, and
        // the collector calls finishRefresh after every load.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener {
            roomManager()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Looks the member up by adapter position at click time, so the removal targets whatever
        // row currently sits at that position.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val member: IMChatRoomMember = mAdapter.getItem(position)
            onRemoveOperationClick(member)
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        roomManager()
    }

    private fun onRemoveOperationClick(member: IMChatRoomMember) {
        // A new dialog opens only when isShowing reports none on supportFragmentManager, so quick
        // repeated taps do not stack confirmations.
        if (OKCancelDialog.newInstance().isShowing(supportFragmentManager).not()) {
            OKCancelDialog.newInstance()
                .setTitle(getString(R.string.sure_remove_sz))
                .setImgRes(R.drawable.ic_remove)
                .setButtonText(getString(R.string.sure))
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        // Removal passes isAdd false, which is sent as 0, and the account is
                        // turned into a string for the uid parameter.
                        operateAddOrRemoveManager(false, member.account.toString())
                    }

                    override fun onCancel() {

                    }
                }).show(supportFragmentManager)
        }
    }

    private fun roomManager() {
        // With no room info the id falls back to 0L, and the request is still sent with that
        // value.
        val roomId = AvRoomDataManager.get().roomInfo?.roomId ?: 0L
        lifecycleScope.launch {
            flow {
                val backlogResponse = peachService.fetchRoomManagers(
                    roomId
                )
                if (backlogResponse.code == ServiceResult.SUCCESS) {
                    backlogResponse.data.let {
                        emit(Result.success(it))
                    }
                } else {
                    // The error text prefers errmsg and uses message when errmsg is null or empty,
                    // since TextUtils.isEmpty treats null as empty.
                    throw BusinessException(
                        backlogResponse.code,
                        if (!TextUtils.isEmpty(backlogResponse.errmsg)) backlogResponse.errmsg else backlogResponse.message
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect { result ->
                    binding.refreshLayout.finishRefresh()
                    if (result.isSuccess) {
                        mAdapter.setList(result.getOrNull())
                    }
                    // On failure the list is set to null, which empties the adapter instead of
                    // keeping stale managers on screen.
                    result.onNetFailure(true) {
                        mAdapter.setList(null)
                    }
                }
        }
    }

    /**
     * isAdd true sends 1 and false sends 0, and a null uid is sent as an empty string.
     */
    fun operateAddOrRemoveManager(isAdd: Boolean, uid: String?) {
        flow {
            val backlogResponse = peachService.markChatRoomManager(
                uid ?: "",
                if (isAdd) 1 else 0,
                AvRoomDataManager.get().roomInfo.roomId
            )
            if (backlogResponse.code == ServiceResult.SUCCESS) {
                backlogResponse.data.let {
                    emit(it)
                }
            } else {
                throw BusinessException(
                    backlogResponse.code,
                    if (!TextUtils.isEmpty(backlogResponse.errmsg)) backlogResponse.errmsg else backlogResponse.message
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                toast(R.string.operate_success)
                // Reloads the whole list after a successful change, so a removed manager
                // disappears only once the server returns the updated list.
                roomManager()
            }
            .launchIn(lifecycleScope)
    }
}
