/*
 * Shows a fan-group medal, passed in as a Serializable argument, in a centered dialog. initViews
 * reads the medal back, loads its picture and up to four characters of its nickname, then, if
 * roomUid is positive, asks peachService.fansMedal for that uid and puts the returned avatar and
 * nick into the dialog. Tapping the avatar opens UserMainActivity for roomUid, and another view
 * opens the fan-group rule web page.
 */
package com.sysaza.mobile.ui.room.act.fans

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.WebViewUrl
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.net.coroutine.callApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupMedalBinding
import com.sysaza.mobile.ui.me.user.activity.UserMainActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick

class FansGroupMedalDiaFragment : BaseDiaFragment<LayoutFansGroupMedalBinding>(LayoutFansGroupMedalBinding::inflate) {

    companion object {
        fun newInstance(soloFansUserInfo: FansMedal?): FansGroupMedalDiaFragment {
            val fragment = FansGroupMedalDiaFragment()
            val bundle = Bundle()
            // The key must match the one initViews reads. A null medal yields a dialog that only
            // wires up the click handlers.
            bundle.putSerializable("soloFansUserInfo", soloFansUserInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var soloFansUserInfo: FansMedal? = null

    override fun initViews(view: View?) {
        arguments?.let {
            soloFansUserInfo = it.getSerializable("soloFansUserInfo") as FansMedal?
        }
        soloFansUserInfo?.run {
            if (!picUrl.isNullOrEmpty()) binding.d.loadOverrideSize(picUrl, 21F)
            if (!fansNick.isNullOrEmpty()) {
                // The fan group nickname is shown with at most 4 characters
                binding.e.text = fansNick.take(4)
                binding.e.isVisible = true
            }
            // Only a positive uid starts the request. When the success result is null, the avatar
            // and nick views keep their layout defaults.
            if (roomUid > 0) {
                lifecycleScope.callApi(
                    block = {
                        peachService.fansMedal(roomUid.toString())
                    }
                ) {
                    it.justSuccess {
                        if (it != null) {
                            binding.b.loadUrl(it.avatar)
                            binding.f.text = it.nick
                        }
                    }
                }
            }
        }
        binding.i.noMultiClick {
            WebViewActivity.start(context, WebViewUrl.FANS_GROUP_RULE)
        }
        // The field is read when the view is tapped, so nothing opens if no medal was passed.
        binding.b.noMultiClick {
            soloFansUserInfo?.run {
                UserMainActivity.start(requireContext(),roomUid)
            }
        }
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.DialogWindowAnimation
    }
}
