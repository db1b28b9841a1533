/*
 * Renders a chat message carrying a BosomFriendRoomAttachment as a card with its title. A tap
 * fetches the invitation's current state before acting. Binding fills the title and wires the
 * click to statusBosomFriend with the attachment's invitationId. That method runs the request on
 * the IO dispatcher inside a flow and reacts on the collecting scope. Whether the current user
 * sent the message, together with the returned invitationStatus, decides between a toast, a dialog
 * or opening the room.
 */
package com.sysaza.mobile.nim.holder

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import android.widget.TextView
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase
import com.sysaza.base.core.im.custom.bean.nim.BosomFriendRoomAttachment
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendRoomActivity
import com.sysaza.mobile.ui.me.user.bosom.BosomFriendTipDiaFragment
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.noMultiClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class MsgViewHolderBosomFriendRoom(adapter: BaseMultiItemFetchLoadAdapter<*, *>?):
    MsgViewHolderBase(adapter) {

    private var tvTitle: TextView? = null
    /**
     * The whole card container, found by R.id.constraint; taps on it trigger the status lookup.
     */
    private var tvSee: ConstraintLayout? = null

    override fun getContentResId() = R.layout.item_chat_type_bosom_friend_room

    override fun leftBackground() = 0

    override fun rightBackground() = 0

    override fun inflateContentView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvSee = findViewById(R.id.constraint)
    }

    override fun bindContentView() {
       // A null message, or an attachment of another type, skips binding entirely.
       val attachment = message?.attachment as? BosomFriendRoomAttachment ?: return
        tvTitle?.text = attachment.title
        tvSee?.noMultiClick {
            statusBosomFriend(attachment.invitationId)
        }
    }

    private fun statusBosomFriend(recordId: String) {
        // Ties the request to the hosting activity's lifecycle when the context is an
        // AppCompatActivity; any other context falls back to a new MainScope.
        val scope = (context as? AppCompatActivity)?.lifecycleScope ?: MainScope()
        flow {
            val result = peachService.getInviteInfo(recordId)
            // A non-success code becomes a BusinessException with that code and errmsg, or message
            // when errmsg is null or empty, so emit is reached only with data from a successful
            // result.
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code, if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            // The sender of the message (fromAccount compared as a string with the current uid)
            // gets the first set of responses; every other viewer gets the second.
            if (message?.fromAccount == currentUid().toString()){
                // Null data, or a status other than 0 to 3, matches no branch and does nothing.
                when(it?.invitationStatus){
                    0->{
                        ToastUtil2.show(context.getString(R.string.bosom_friend_room_invitation_failure))
                    }
                    1->{
                        if (it.cottageId != null){

                            // For the sender, a cottageId of 0 shows the later-chat toast; any
                            // other value, e.g. 42, opens room 42.
                            if (it.cottageId == 0L){
                                ToastUtil2.show(context.getString(R.string.crush_chat_later))
                            }else{
                                BosomFriendRoomActivity.start(context,it.cottageId,currentUid())
                            }

                        }else{
                            ToastUtil2.show(context.getString(R.string.crush_chat_later))
                        }

                    }
                    2->{
                        ToastUtil2.show(context.getString(R.string.bosom_friend_RejectList))
                    }
                    3->{
                        ToastUtil2.show(context.getString(R.string.bosom_friend_room_invitation_timeout))
                    }

                }

            }else{
                when(it?.invitationStatus){
                    // For the receiver, status 0 shows the tip dialog with the record id, isFree
                    // and costGold (0 when null), and only when the context is an
                    // AppCompatActivity.
                    0->{
                        (context as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
                            BosomFriendTipDiaFragment
                                .newInstance(1, recordId,0,it.isFree,it.costGold?:0)
                                .show(fm)
                        }
                    }
                    1->{
                        if (it.cottageId != null){

                            // Only a positive id opens the room here; 0 or a negative id shows the
                            // toast.
                            if ((it.cottageId?:0) > 0){
                                BosomFriendRoomActivity.start(context,it.cottageId,currentUid())
                            }else{
                                ToastUtil2.show(context.getString(R.string.crush_chat_later))
                            }


                        }else{
                            ToastUtil2.show(context.getString(R.string.crush_chat_later))
                        }

                    }
                    2->{
                        ToastUtil2.show(context.getString(R.string.bosom_friend_Reject))
                    }
                    3->{
                        ToastUtil2.show(context.getString(R.string.bosom_friend_room_invitation_timeout))
                    }

                }
            }
        }.launchIn(scope)
    }

}
