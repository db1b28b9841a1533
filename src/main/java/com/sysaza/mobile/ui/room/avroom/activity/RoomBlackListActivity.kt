/*
 * Shows the current voice room's blacklist and lets the user remove members from it. loadData
 * reads the room id from AvRoomDataManager, fetches the list through peachService and replaces the
 * adapter's contents, or clears them on a network failure. Tapping a row's delete view opens a
 * confirmation dialog. Its confirm calls operateRoomBlackList with both flags false, and a
 * successful call toasts and runs loadData again so the rows match the server.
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
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomBlackListBinding
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl

/**
 * 房间黑名单管理
 */
class RoomBlackListActivity : BaseActivity<ActivityRoomBlackListBinding>(ActivityRoomBlackListBinding::inflate) {

    companion object {
        /**
         * JvmStatic lets Java callers use RoomBlackListActivity.start(context) directly instead of
         * going through Companion.
         */
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, RoomBlackListActivity::class.java))
        }
    }

    /**
     * 黑名单列表适配器
     */
    private val normalListAdapter: BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> =
        object : BaseQuickAdapter<IMChatRoomMember, BaseViewHolder>(
            R.layout.rv_room_black_list_item, null
        ) {
            // Registers the delete view so taps on it reach the item-child click listener set in
            // initViews.
            init {
                addChildClickViewIds(R.id.tv_black_delete)
            }

            // Binds the avatar, falling back to default_nearby, and puts the member's nickname
            // into the tv_uid view.
            override fun convert(holder: BaseViewHolder, item: IMChatRoomMember) {
                val myPic = holder.getView<ImageView>(R.id.iv_img)
                myPic.loadUrl(item.avatar, R.drawable.default_nearby)
                holder.setText(R.id.tv_uid, item.nick)
            }
        }


    override fun initImmersionBar() {
        binding.constraint.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnBackBtnListener {
            this@RoomBlackListActivity.finish()
        }
        binding.refreshLayout.x(false)
        binding.refreshLayout.A{
            loadData()
        }
        // position indexes the adapter's current data, so the member removed is from whatever list
        // loadData last set.
        normalListAdapter.setOnItemChildClickListener { _, _, position ->
            val member = normalListAdapter.getItem(position)
            onDeleteClick(member)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = normalListAdapter
        normalListAdapter.addEmptyView()
        // First fetch; later fetches come from the refresh layout callback and from a successful
        // removal.
        loadData()
    }


    private fun loadData(){
        val roomInfo = AvRoomDataManager.get().roomInfo
        // With no current room info the request is sent with room id 0.
        val l = roomInfo?.roomId ?: 0L
        lifecycleScope.callApi({
            peachService.fetchRoomBlackList(l)
        }, { result ->
            binding.refreshLayout.m()
            if (result.isSuccess) {
                val list = result.getOrNull()
                normalListAdapter.setList(list)
            }
            // On failure the message is shown and the list is emptied rather than keeping stale
            // rows.
            result.onNetFailure {
                toast(it.msg)
                normalListAdapter.setList(null)
            }
        })
    }

    private fun onDeleteClick(chatRoomMember: IMChatRoomMember) {
        OKCancelDialog.newInstance()
            .setTitle(getString(R.string.remove_from_black_list_format, chatRoomMember.nick))
            .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                // Both flags false: the member is removed, and no change is requested for the
                // personal blacklist.
                override fun onConfirm() {
                    operateRoomBlackList(chatRoomMember.account, false, false)
                }
            }).show(supportFragmentManager)

    }

    /**
     * isAdd and synPersonBlackList are sent as 1 or 0. Only success is handled, so a failed call
     * leaves the list as it was and shows no message.
     */
    fun operateRoomBlackList(uid: String?, isAdd: Boolean, synPersonBlackList: Boolean) {
      lifecycleScope.callApi({
          peachService.markChatRoomBlackList(AvRoomDataManager.get().roomInfo.roomId,uid.toString(),if(isAdd) 1 else 0,if(synPersonBlackList) 1 else 0)
      },{result ->
          if(result.isSuccess){
              ToastUtils.show(R.string.operate_success)
              loadData()
          }
      })
      }
}
