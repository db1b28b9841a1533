/*
 * Shows a centered dialog for one fan medal, which is passed in as a serialized FansMedal through
 * the fragment arguments. initViews reads the medal, shows its picture and a shortened nickname,
 * and, when roomUid is positive, requests medal data on the IO dispatcher and fills the avatar and
 * nick views with the result. The rule text opens a web page, and tapping the avatar opens the
 * user page for the medal's roomUid. The dialog needs to be built through newInstance, because
 * initViews reads the medal back under the same argument key.
 */
package com.sysaza.mobile.ui.room.game.fans

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutFansGroupMedalBinding
import com.sysaza.mobile.ui.me.user.main.UserMainActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class FansGroupMedalDiaFragment :
    BaseDiaFragment<LayoutFansGroupMedalBinding>(LayoutFansGroupMedalBinding::inflate) {
    
    /**
     * Null until initViews reads the arguments, and still null if newInstance was given null; then
     * nothing is loaded and an avatar tap does nothing.
     */
    private var soloFansUserInfo: FansMedal? = null
    
    companion object {
        fun newInstance(soloFansUserInfo: FansMedal?): FansGroupMedalDiaFragment {
            val args = Bundle()
            // This key has to match the one read in initViews.
            args.putSerializable("soloFansUserInfo", soloFansUserInfo)
            val fragment = FansGroupMedalDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    override fun getWindowGravity(): Int = Gravity.CENTER
    
    override fun getWindowAnimationStyle(): Int = R.style.BottomDialogAnimation
    
    override fun initViews(view: View?) {
        arguments?.run {
            // The nullable cast turns a missing key into null instead of throwing.
            soloFansUserInfo = getSerializable("soloFansUserInfo") as FansMedal?
        }
        
        soloFansUserInfo?.let {
            if (!TextUtils.isEmpty(it.picUrl)) {
                binding.ivFansPic.loadOverrideSize(it.picUrl, 21f)
            }
            if (!TextUtils.isEmpty(it.fansNick)) {
                // Only the first four characters are shown, so "abcdef" becomes "abcd"; visibility
                // is set only here, so an empty nickname leaves the layout's default.
                binding.tvFansNick.text = it.fansNick?.take(4)
                binding.tvFansNick.visibility = View.VISIBLE
            }
            // A roomUid of zero or below skips the request, so the avatar and nick views keep
            // their layout content.
            if (it.roomUid > 0) {
                flow {
                    val result = peachService.fansMedal(it.roomUid.toString())
                    // Non-200 responses surface the server's error text, falling back to the message
                    if (result.code != ServiceResult.SUCCESS) {
                        throw BusinessException(
                            result.code,
                            if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                        )
                    }
                    // data may be null, and the collector below passes it on through safe calls.
                    emit(result.data)
                }.flowOn(Dispatchers.IO).onEachAndCatch { data ->
                    binding.avatar.loadUrl(data?.avatar)
                    binding.tvNick.text = data?.nick
                }.launchIn(lifecycleScope)
            }
        }
        // noMultiClick wraps both handlers here.
        binding.tvRule.noMultiClick {
            WebViewActivity.start(context, "https://api.medal-host.example/front/page-room-medal/index.html#/rule")
        }
        binding.avatar.noMultiClick {
            soloFansUserInfo?.let { medal -> UserMainActivity.start(requireContext(), medal.roomUid) }
        }
    }
}
