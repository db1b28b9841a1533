/*
 * Shows the managers of the current voice room in a list and lets the user remove one. On
 * creation, initViews wires the back button, the refresh layout and the adapter, then loads the
 * list through roomManager, which fetches managers for the room id held by AvRoomDataManager.
 * Tapping a row's remove button opens a confirmation dialog. Confirming calls
 * operateAddOrRemoveManager with isAdd false, and a successful call reloads the list so the
 * removed member drops out.
 */
package com.sysaza.mobile.ui.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomManagerListBinding
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl

class RoomManagerActivity :
    BaseActivity<ActivityRoomManagerListBinding>(ActivityRoomManagerListBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomManagerActivity::class.java))
        }
    }

    /**
     * Keeps the latest confirmation dialog so repeated taps open at most one while it is showing.
     */
    private var removeDialog: OKCancelDialog? = null

    private var mAdapter =
        object : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(R.layout.item_room_manager_list) {
            init {
                // Registers btnRemove so its taps reach the item-child click listener set in
                // initViews.
                addChildClickViewIds(R.id.btnRemove)
            }

            override fun convert(holder: BaseViewHolder, item: IMChatRoomMember) {
                holder.setText(R.id.tvNickName, item.nick)
                holder.getView<ImageView>(R.id.ivAvatar).loadUrl(item.avatar)
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.vTitleBar.setOnBackBtnListener {
            finish()
        }

        binding.refreshLayout.x(false)
        binding.refreshLayout.A {
            roomManager()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The position comes from the adapter, so getItem returns the member bound to the tapped
        // row.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            onRemoveOperationClick(mAdapter.getItem(position))
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()

        roomManager()
    }

    private fun roomManager() {
        // When no room info is loaded, room id 0 is still sent rather than skipping the request.
        val roomId = AvRoomDataManager.get().roomInfo?.roomId ?: 0L
        callApi(lifecycleScope, { peachService.fetchRoomManagers(roomId) }) {
            binding.refreshLayout.m()

            it.onSuccess { list ->
                mAdapter.setList(list)
            }.onNetFailure { throwable ->
                toast(throwable.msg)
                // On network failure the list is cleared, so the empty view shows instead of stale
                // managers.
                mAdapter.setList(null)
            }
        }
    }

    override fun initImmersionBar() {
        binding.constraint.bar()
    }

    /**
     * isAdd maps to 1 for add and 0 for remove, and a null uid is sent as an empty string. Only
     * the success branch is handled here: it shows a toast and re-fetches the list.
     */
    fun operateAddOrRemoveManager(isAdd: Boolean, uid: String?) {
        callApi(
            lifecycleScope,
            {
                peachService.markChatRoomManager(
                    uid ?: "",
                    if (isAdd) 1 else 0,
                    AvRoomDataManager.get().roomInfo.roomId,
                )
            },
        ) {
            it.justSuccess {
                toast(R.string.set_success)
                roomManager()
            }
        }
    }

    private fun onRemoveOperationClick(member: IMChatRoomMember) {
        // The comparison with true also covers a null dialog, so the first tap always creates one.
        if (removeDialog?.isShowing != true) {
            val dialog = OKCancelDialog.newInstance()
            removeDialog = dialog
            dialog
                .setTitle(getString(R.string.remove_from_admin_text))
                .setImgRes(R.mipmap.img_remove_from_admin)
                .setButtonText(getString(R.string.confrim))
                .setOnConfirmClickListener(object :
                    OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        operateAddOrRemoveManager(false, member.account)
                    }

                    // Cancel leaves the manager list unchanged.
                    override fun onCancel() = Unit
                }).show(supportFragmentManager)
        }
    }

}
