/*
 * Shows a centred dialog for one fans medal, which newInstance stores in the fragment arguments.
 * initViews reads the medal back, fills its picture and nickname, and for a positive room uid
 * fetches the room owner's avatar and nick on the lifecycle scope. Tapping the rule text opens a
 * web page, and tapping the avatar opens that uid's user page.
 */
package com.sysaza.mobile.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.WebViewUrl
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogFansuserinfoBinding
import com.sysaza.mobile.ui.me.user.activity.UserMainActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.image.ImageLoadUtils

class FansMedalDetailDialog :
    BaseDiaFragment<DialogFansuserinfoBinding>(DialogFansuserinfoBinding::inflate) {
    /**
     * Stays null when no arguments or no medal were supplied; then only the click handlers are
     * wired.
     */
    private var soloFansUserInfo: FansMedal? = null

    override fun getWindowAnimationStyle(): Int = 0

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun initViews(view: View?) {
        val bundle = arguments
        if (bundle != null) {
            // The key must match the one written in newInstance.
            soloFansUserInfo = bundle.getSerializable("soloFansUserInfo") as FansMedal?
        }
        soloFansUserInfo?.let { info ->
            if (!TextUtils.isEmpty(info.picUrl)) {
                val picUrl = info.picUrl
                ImageLoadUtils.loadImage(picUrl, binding.ivFansPic)
            }
            // The nickname view becomes visible only when there is text, so an empty nick leaves
            // the layout's default state.
            if (!TextUtils.isEmpty(info.fansNick)) {
                binding.tvFansNick.text = info.fansNick
                binding.tvFansNick.visibility = View.VISIBLE
            }
            // A uid of 0 or less skips the request, so the avatar and owner nick stay unfilled.
            if (info.roomUid > 0) {
                lifecycleScope.launchWithEx {
                    val result =
                        baseCallApi { peachService.fansMedal(info.roomUid.toString()) }
                    // Views change only on success with a non-null body.
                    result.justSuccess { m ->
                        m?.let {
                            binding.avatar.loadUrl(it.avatar)
                            binding.tvUserNick.text = it.nick
                        }
                    }
                }
            }
        }
        binding.tvRule.noMultiClick {
            WebViewActivity.start(context, WebViewUrl.FAN_MEDAL_RULE)
        }
        binding.avatar.noMultiClick {
            // The medal's roomUid serves as the profile id; nothing happens if no medal was
            // passed.
            soloFansUserInfo?.let { UserMainActivity.start(requireContext(), it.roomUid) }
        }
    }

    companion object {
        fun newInstance(soloFansUserInfo: FansMedal?): FansMedalDetailDialog {
            val args = Bundle()
            args.putSerializable("soloFansUserInfo", soloFansUserInfo)

            val fragment = FansMedalDetailDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
