/*
 * Shows a dialog about one user whose uid travels in the arguments Bundle set by newInstance.
 * initViews reads that uid, makes ivCv invisible when it matches the current user, starts the
 * tvName animation once laid out, wires the clicks, and asks a fragment-scoped UserInfoDiaVm for
 * the user's info, keeping it only on success. onMenuClicked receives the uid and that info, which
 * stays null until the request succeeds. onDestroyView releases tvName before the base teardown.
 */
package com.sysaza.mobile.ui.me.user.main

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaUserInfoMysteriousBinding
import com.sysaza.mobile.ui.me.vip.VipMysteriousTipDiaFragment
import com.sysaza.mobile.ui.me.vm.UserInfoDiaVm
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.viewsClick

/**
 * 用户信息-神秘人弹窗
 * */
class UserMysteriousDialog : BaseDiaFragment<DiaUserInfoMysteriousBinding>(DiaUserInfoMysteriousBinding::inflate) {
    companion object {
        private const val BD_USER_INFO_UID = "bdUserInfoUidKey"

        @JvmStatic
        fun newInstance(uid: Long): UserMysteriousDialog {
            val bundle = Bundle().apply { putLong(BD_USER_INFO_UID, uid) }
            return UserMysteriousDialog().apply { arguments = bundle }
        }
    }

    private val mViewModel: UserInfoDiaVm by viewModels()
    private var userInfo: UserInfo? = null
    /**
     * Callers may replace this; the default ignores the info and calls userInfoDiaMore with false.
     */
    var onMenuClicked: (uid: Long, userInfo: UserInfo?) -> Unit = { uid: Long, _: UserInfo? ->
        userInfoDiaMore(uid, false)
    }

    private var uid: Long = 0
    private var type = 0
    private var myUid: Long = 0
    private var isAttention = false

    override fun initViews(view: View?) {
        //初始化参数
        uid = arguments?.getLong(BD_USER_INFO_UID) ?: 0
        myUid = AuthCoreImplKt.getCurrentUid()
        //设置可见性
        binding.ivCv.visibility = if (uid == myUid) View.INVISIBLE else View.VISIBLE
        //设置动画昵称
        binding.tvName.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.tvName.start()
                // Removing the listener here limits start to the first layout pass.
                binding.tvName.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        //事件处理
        //更多
        viewsClick(binding.ivCv) { onMenuClicked(uid, userInfo) }
        viewsClick(binding.tvDesc1) { VipMysteriousTipDiaFragment.newInstance().show(childFragmentManager) }
        mViewModel.requestUserInfo(uid).observerKt {
            justSuccess(this) { userInfo -> this@UserMysteriousDialog.userInfo = userInfo }
        }
    }

    override fun onDestroyView() {
        binding.tvName.release()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        window?.decorView?.apply {
            // Reapplied on every onStart: 15 dp, in pixels, on all four sides.
            val padding = 15.dp2px()
            setPadding(padding, padding, padding, padding)
        }
    }
}
