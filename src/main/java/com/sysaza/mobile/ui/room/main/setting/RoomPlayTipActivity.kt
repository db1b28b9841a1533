/*
 * A screen for editing the current room's play-info text. It opens with the value from the room
 * held by AvRoomDataManager and sends the edited text when the toolbar's right button is pressed.
 * The request goes to one of two service calls, chosen by whether the user is the room owner or an
 * admin. Each request runs on the IO dispatcher, and on success the screen shows a toast and
 * closes.
 */
package com.sysaza.mobile.ui.room.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomPlayTipBinding
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class RoomPlayTipActivity : BaseActivity<ActivityRoomPlayTipBinding>(ActivityRoomPlayTipBinding::inflate) {

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnBackBtnListener { finish() }
        binding.toolBar.setOnRightBtnClickListener { save() }

        val roomInfo = AvRoomDataManager.get().roomInfo
        // A missing room or missing play info shows an empty field rather than failing.
        val playInfo = roomInfo?.playInfo ?: ""
        binding.tipEditText.setText(playInfo)
    }

    private fun save() {
        lifecycleScope.launch {
            val tip = binding.tipEditText.text.toString()
            // Empty text stops here with a prompt, so the service is never sent a blank tip.
            if (TextUtils.isEmpty(tip)) {
                toast(R.string.please_input)
            } else {
                val roomInfo = AvRoomDataManager.get().roomInfo
                val params = HashMap<String, String>()
                params["playInfo"] = tip
                params["tagId"] = roomInfo?.tagId.toString()
                params["roomUid"] = roomInfo?.uid.toString()
                params["type"] = "3"
                // Owner is checked before admin, so a user who is both takes the owner call. A
                // user who is neither gets no request and no message.
                if (AvRoomDataManager.get().isRoomOwner) {
                    flow {
                        // The owner call gets a copy of the map, while the admin call gets the map
                        // itself.
                        val res = peachService.updateRoom(HashMap(params))
                        if (res.code != ServiceResult.SUCCESS) {
                            // A non-success code becomes an exception, and errmsg is preferred as
                            // its text. An empty errmsg falls back to message.
                            throw BusinessException(res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message)
                        }
                        emit(res.data)
                    }.flowOn(Dispatchers.IO)
                        .onEachAndCatch {
                            toast(R.string.set_success)
                            finish()
                        }
                        .launchIn(this)
                } else if (AvRoomDataManager.get().isRoomAdmin) {
                    flow {
                        val res = peachService.updateRoomByAdmin(params)
                        if (res.code != ServiceResult.SUCCESS) {
                            throw BusinessException(res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message)
                        }
                        emit(res.data)
                    }.flowOn(Dispatchers.IO)
                        .onEachAndCatch {
                            toast(R.string.set_success)
                            finish()
                        }
                        .launchIn(this)
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            // No extras are passed because the screen reads its state from AvRoomDataManager.
            val intent = Intent(context, RoomPlayTipActivity::class.java)
            context.startActivity(intent)
        }
    }
}
