/*
 * Lets the room owner or an admin view and edit the room's play info text. On setup, the current
 * value from the room data manager is shown. The right button then reads the edited text back,
 * builds a string map with the room's tag id and uid, and sends it in a coroutine tied to the
 * activity's lifecycle. A success toast and finish follow only when the call succeeds; anyone who
 * is neither owner nor admin gets no request and no message.
 */
package com.sysaza.mobile.ui.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomPlayTipBinding
import com.sysaza.mobile.utils.ext.bar

class RoomPlayTipActivity: BaseActivity<ActivityRoomPlayTipBinding>(ActivityRoomPlayTipBinding::inflate) {


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomPlayTipActivity::class.java))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.d.setOnBackBtnListener { finish() }
        binding.d.setOnRightBtnClickListener { save() }
        val roomInfo = AvRoomDataManager.get().roomInfo
        // Falls back to an empty string when no room info or play info is loaded, so the field
        // never shows "null".
        binding.c.text = roomInfo?.playInfo ?: ""
    }

    override fun initImmersionBar() {
        binding.b.bar()
    }

    private fun save() {
        lifecycleScope.launchWithEx {
          val text = binding.c.text.toString()
          // Empty input stops before any request is built, though whitespace-only text still
          // passes this check.
          if (TextUtils.isEmpty(text)){
              toast(R.string.please_enter_content)
              return@launchWithEx
          }
          val roomInfo = AvRoomDataManager.get().roomInfo

          val request = hashMapOf<String,String>()
          request["playInfo"] = text
          // With no room info these become the literal string "null", because toString is called
          // on a null value.
          request["tagId"] = roomInfo?.tagId.toString()
          request["roomUid"] = roomInfo?.uid.toString()
          request["type"]= "3"
          // Owners and admins update the topic through different endpoints
          if (AvRoomDataManager.get().isRoomOwner){
              baseCallApi { peachService.roomTopicUpdate(request) }.justSuccess {
                  toast(R.string.save_success)
                  finish()
              }
          }else if (AvRoomDataManager.get().isRoomAdmin){
              baseCallApi { peachService.roomTopicByAdminUpdate(request) }.justSuccess {
                  toast(R.string.save_success)
                  finish()
              }
          }
        }
    }
}
