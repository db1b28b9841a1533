/*
 * Lets the user edit the current room's notice and description, prefilled from AvRoomDataManager,
 * and submits them from the toolbar's right button. save() builds a form map and sends it through
 * peachService on the IO dispatcher, using the owner or admin endpoint. A successful response
 * shows a toast and closes the screen.
 */
package com.sysaza.mobile.ui.room.main.setting.topic

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.RoomTopicEditBinding
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class RoomTopicActivity : BaseActivity<RoomTopicEditBinding>(RoomTopicEditBinding::inflate) {
    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        // titleEdit holds roomNotice and contentEdit holds roomDesc, and save() keeps this
        // pairing, so each edit goes back to the field it came from.
        binding.titleEdit.setText(roomInfo?.roomNotice ?: "")
        binding.contentEdit.setText(roomInfo?.roomDesc ?: "")
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        binding.toolBar.setOnRightImgBtnClickListener {
            val topicTitle = binding.contentEdit.text.toString()
            val topicContent = binding.titleEdit.text.toString()
            // Only the contentEdit text, which is sent as roomDesc, must be non-empty. An empty
            // titleEdit is accepted and submits an empty roomNotice.
            if (TextUtils.isEmpty(topicTitle)) {
                toast(getString(R.string.empty_title_hint))
                return@setOnRightImgBtnClickListener
            }
            save(topicTitle, topicContent)
        }
    }

    private fun save(topicTitle: String, topicContent: String) {
        lifecycleScope.launch {
            val roomInfo = AvRoomDataManager.get().roomInfo
            val map = hashMapOf<String, String>().apply {
                put("type", "3")
                put("roomDesc", topicTitle)
                // If roomInfo is null, calling toString on the null result gives the string "null"
                // for tagId and roomUid.
                put("tagId", roomInfo?.tagId.toString())
                put("roomUid", roomInfo?.uid.toString())
                put("roomNotice", topicContent)
            }

            // Owners and admins update the room through different endpoints
            if (AvRoomDataManager.get().isRoomOwner) {
                flow<RoomInfo?> {
                    val result = peachService.updateRoom(HashMap(map))
                    if (result.code == ServiceResult.SUCCESS) {
                        emit(result.data)
                    } else {
                        // Any non-success code becomes a BusinessException carrying errmsg if it
                        // is non-empty, otherwise message. On success, data is emitted even when
                        // it is null.
                        throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                    }
                }.flowOn(Dispatchers.IO)
                    .onEachAndCatch {
                        // launchIn(this) collects the flow inside the lifecycleScope coroutine, so
                        // collection is cancelled if the activity is destroyed first.
                        toast(R.string.operate_success)
                        finish()
                    }.launchIn(this)
            } else if (AvRoomDataManager.get().isRoomAdmin) {
                // Admins follow the same steps against updateRoomByAdmin. A user who is neither
                // owner nor admin sends no request and gets no feedback.
                flow<RoomInfo?> {
                    val result = peachService.updateRoomByAdmin(map)
                    if (result.code == ServiceResult.SUCCESS) {
                        emit(result.data)
                    } else {
                        throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                    }
                }.flowOn(Dispatchers.IO)
                    .onEachAndCatch {
                        toast(R.string.operate_success)
                        finish()
                    }.launchIn(this)
            }
        }
    }
}
