/*
 * Shows a dialog about the current room's fans group and lets the user join it. initViews fills
 * the intro text and avatar from AvRoomDataManager's room info, wires clicks, then calls request,
 * which loads group data for the room's uid, caches roomFansUser and fills binding.f and
 * binding.h. Clicking binding.h runs join, and on success the caller's next callback fires before
 * the dialog closes. Clicking binding.f or binding.e closes the dialog and opens
 * FansGroupListFragment.
 */
package com.sysaza.mobile.ui.room.act.fans

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.WebViewUrl
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.fans.FansGroupMain
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupAddBinding
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsClick

class FansGroupAddFragment : BaseDiaFragment<LayoutFansGroupAddBinding>(LayoutFansGroupAddBinding::inflate) {
    // Invoked after joining the fans group succeeds
    var next: () -> Unit = {}
    /**
     * Stays null until request succeeds, so a list opened before then receives a null fansNick.
     */
    private var roomFansUser: FansGroupMain.RoomFansUser? =null
    private fun join() {
        callApi(lifecycleScope, {
            peachService.fansGroupJoin(
                AvRoomDataManager.get().roomInfo.uid
            )
        }, {
            it.justSuccess {
                next()
                dismiss()
            }
        })
    }

    private fun request() {
        callApi(lifecycleScope, {
            peachService.fansGroupMain(
                AvRoomDataManager.get().roomInfo.uid
            )
        }, {
            it.justSuccess {
                // The response body is nullable here, so fansNum and goldNum may be formatted as
                // null.
                roomFansUser=it?.roomFansUser
                binding.f.text= getString(R.string.fans_seat_num,it?.roomFansUser?.fansNum)
                binding.h.text= getString(R.string.fans_join_num,it?.roomFansUser?.goldNum)
            }
        })
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun initViews(view: View?) {
        val roomInfo=AvRoomDataManager.get().roomInfo
        // A null or empty title falls back to the room's nick.
        val nick=if (!TextUtils.isEmpty(roomInfo.title)) roomInfo.title else roomInfo.nick
        binding.g.text= getString(R.string.fans_introduce, nick)
        binding.c.loadUrl(roomInfo.avatar)
        setViewsClick(binding.m,binding.f,binding.e,binding.h){
            when (it){
                binding.m->{
                    WebViewActivity.start(context, WebViewUrl.FANS_GROUP_RULE)
                }
                binding.h->{
                    join()
                }
                binding.f,binding.e->{
                    dismiss()
                    FansGroupListFragment.newInstance(roomFansUser?.fansNick).show(parentFragmentManager)
                }
            }
        }
        // Runs after the clicks are wired, so taps can arrive before this data loads.
        request()
    }



}
