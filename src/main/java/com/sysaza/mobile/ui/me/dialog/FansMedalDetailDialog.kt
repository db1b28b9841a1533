/*
 * Shows a centered dialog with a fan medal's details, taking the FansMedal from the fragment
 * arguments. The medal's picture and nickname are shown straight away. If the medal has a positive
 * roomUid, the dialog also fetches a FansDetailMedal for it and fills in the avatar and nick. Two
 * taps lead elsewhere: one opens the fixed rule page in a web view, and the avatar opens the user
 * main page for that roomUid.
 */
package com.sysaza.mobile.ui.me.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.FansDetailMedal
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogFansuserinfoBinding
import com.sysaza.mobile.ui.me.user.main.UserMainActivity
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.image.ImageLoadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * 功能描述: 粉丝勋章详情弹窗
 */
open class FansMedalDetailDialog :
    BaseDiaFragment<DialogFansuserinfoBinding>(DialogFansuserinfoBinding::inflate) {
    companion object {
        /**
         * Stores the medal under the key "soloFansUserInfo", which initViews reads back. A null
         * medal gives a dialog where only the static views and the rule link work.
         */
        fun newInstance(soloFansUserInfo: FansMedal?): FansMedalDetailDialog {
            val args = Bundle()
            args.putSerializable("soloFansUserInfo", soloFansUserInfo)
            val fragment = FansMedalDetailDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return 0
    }

    override fun getWindowGravity(): Int {
        // The two gravity flags together center the window both horizontally and vertically.
        return Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }



    private var soloFansUserInfo: FansMedal? = null
    override fun initViews(view: View?) {

        arguments?.let {
            // A missing key leaves soloFansUserInfo null, so the whole run block below is skipped.
            soloFansUserInfo = it.getSerializable("soloFansUserInfo") as FansMedal?
        }
        soloFansUserInfo?.run {
            if (!TextUtils.isEmpty(picUrl)) {
                ImageLoadUtils.loadImage(picUrl, binding.ivTag);
            }
            if (!TextUtils.isEmpty(fansNick)) {
                binding.tvName.text = fansNick
                binding.tvName.visibility = View.VISIBLE
            }

            // Only a positive roomUid starts the request. For zero or a negative id, the avatar
            // and number views keep their layout defaults.
            if (roomUid > 0) {
                // flowOn moves the request to Dispatchers.IO. Collection still runs in
                // lifecycleScope on the main thread, so the binding writes below happen on the UI
                // thread.
                flow {
                    val result: ServiceResult<FansDetailMedal> =
                        peachService.fansMedal(roomUid.toString())
                    // Any code other than SUCCESS is thrown as a BusinessException. It uses errmsg
                    // when that is non-empty and message otherwise, so nothing is emitted for a
                    // failed request.
                    when (result.code) {
                        ServiceResult.SUCCESS -> {
                            emit(result.data)
                        }

                        else -> {
                            throw BusinessException(
                                result.code,
                                if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                            )
                        }
                    }
                }
                    .flowOn(Dispatchers.IO)
                    .onEachAndCatch {
                        // A null data payload changes nothing. Note that tvNumber receives the
                        // nick from the detail response.
                        it?.run {
                            binding.dialogImage.loadUrl(avatar)
                            binding.tvNumber.text = nick

                        }
                    }.launchIn(lifecycleScope)
            }

        }

        binding.userCityTv.noMultiClick {
            WebViewActivity.start(
                context,
                "https://api.medal-host.example/front/fans_medal/rule.html"
            )
        }

        binding.dialogImage.noMultiClick {
           // Uses the same roomUid as the detail request. The tap does nothing when no medal was
           // passed in.
           soloFansUserInfo?.run {
            UserMainActivity.start(requireContext(), roomUid)

        } }

    }
}
