/*
 * Lets a user edit the current room's notice and description and send them to the server.
 * initViews fills two text views from the room info held by AvRoomDataManager and wires the title
 * buttons; the right button checks the description and calls save, which builds the request map
 * and picks the owner or admin endpoint. The page closes only after a successful save.
 */
package com.sysaza.mobile.ui.room.avroom.activity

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
import com.sysaza.mobile.databinding.RoomTopicEditBinding
import com.sysaza.mobile.utils.ext.bar

/**
 * <p> 房间主题更改页面 </p>
 *
 * 房间描述:description
 * 房间通告:notice
 */
class RoomTopicActivity : BaseActivity<RoomTopicEditBinding>(RoomTopicEditBinding::inflate) {


    override fun initImmersionBar() {
        binding.b.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val roomInfo = AvRoomDataManager.get().roomInfo
        // Missing room info leaves both views empty instead of null.
        binding.c.text =roomInfo?.roomNotice ?: ""
        binding.d.text = roomInfo?.roomDesc ?: ""
        binding.e.setOnLeftImgBtnClickListener { finish() }
        binding.e.setOnRightImgBtnClickListener {
            val city = binding.d.text.toString()
            val notice = binding.c.text.toString()
            // Only the description is required; an empty notice is still sent.
            if (TextUtils.isEmpty(city)) {
                toast(getString(R.string.topic_not_edit))
                return@setOnRightImgBtnClickListener
            }
            save(city, notice)
        }
    }


    /**
     * city carries the description text; room info is read again when the coroutine runs.
     */
    private fun save(city: String, notice: String) {
        lifecycleScope.launchWithEx {
            val roomInfo = AvRoomDataManager.get().roomInfo
            val params = HashMap<String, String>()
            params["type"] = "3"
            params["roomDesc"] = city
            // With null room info, toString on null yields the string "null" for tagId and
            // roomUid.
            params["tagId"] = roomInfo?.tagId.toString()
            params["roomUid"] = roomInfo?.uid.toString()
            params["roomNotice"] = notice

            // Only the owner or an admin may update the topic; others do nothing
            val flow = if (AvRoomDataManager.get().isRoomOwner) {
                baseCallApi {
                    peachService.roomTopicUpdate(params)
                }
            } else if (AvRoomDataManager.get().isRoomAdmin) {
                baseCallApi {
                    peachService.roomTopicByAdminUpdate(params)
                }
            } else {
                return@launchWithEx
            }

            // The success toast and finish run only from this block.
            justSuccess(flow) {
                toast(R.string.text_save_succ)
                finish()
            }
        }
    }

}
