/*
 * Lets the user bind or unbind a WeChat account from settings. Status comes from the view model
 * into mWeChatBean, and the user comes from getCurrentUser into mUserInfo. Tapping the WeChat item
 * sends a user without a phone to phone binding, offers unbinding when already bound, and
 * otherwise starts WeChat login. Credentials delivered to callWeChatSuccessEvent are stored in
 * fields, checked against other accounts by union id, and then bound. Every bind or unbind result
 * re-queries the status, so the label and the next click follow the server state.
 */
package com.sysaza.mobile.ui.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.BindWeChatBean
import com.sysaza.base.core.eventbus.CallWeChatSuccessEvent
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.utils.WeChatUtil
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.base.BaseConfirmPopup
import com.sysaza.mobile.databinding.ActBindingThirdBinding
import com.sysaza.mobile.ui.me.vm.SettingVM
import com.sysaza.mobile.utils.ext.bar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.lxj.xpopup.XPopup

/**
 * @des 微信绑定
 */
class BindingThirdActivity : BaseActivity<ActBindingThirdBinding>(ActBindingThirdBinding::inflate){

    private val mViewModel by viewModels<SettingVM>()

    /**
     * Latest bind status; while null, a click acts as if unbound and passes an empty number to
     * phone binding.
     */
    private var mWeChatBean: BindWeChatBean? = null
    /**
     * Filled asynchronously in onResume, so it can be null briefly; a null or empty phone routes
     * clicks to phone binding.
     */
    private var mUserInfo: UserInfo? = null
    /**
     * The three credentials are kept in fields because the confirm popup in the union observer
     * reads them later, after this event handler has returned.
     */
    private var mUnionId: String? = null

    private var mOpenId: String? = null

    private var mAccessToken: String? = null

    override fun initImmersionBar() {
        binding.constraint.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleBar.setOnLeftImgBtnClickListener {
            finish()
        }

        initObserver()

        binding.wechatItem.setOnClickListener {
            // A phone number is required before any WeChat action, including unbinding.
            if(mUserInfo?.phone.isNullOrEmpty()) {
                BindingPhoneActivity.start(this, 3, mWeChatBean?.erbanNo?.toString().orEmpty())
            } else {
                if (mWeChatBean?.isBindWx == true) {
                    XPopup.Builder(this)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(
                            BaseConfirmPopup(
                                this@BindingThirdActivity,
                                R.string.act_binding_third_popup_unbind_wechat,
                                R.string.act_binding_third_popup_confirm,
                                { mViewModel.unBindWeChat() },
                            ),
                        ).show()
                } else {
                    // Nothing is bound here; binding only proceeds once callWeChatSuccessEvent
                    // receives non-empty credentials.
                    WeChatUtil.goWeChatLogin(1)
                }
            }
        }

        // onResume repeats this query, so the status also refreshes after returning from phone
        // binding or WeChat.
        mViewModel.isBindWeChat()
    }

    private fun initObserver() {
        mViewModel.isBindWeChatLiveData.observerKt { result ->
            result.justSuccess {
                mWeChatBean = it
                // Shown only when both conditions hold: bound with phone present gives VISIBLE,
                // while bound with mUserInfo not yet loaded gives GONE.
                binding.hasBindTv.visibility = if( it?.isBindWx == true && mUserInfo?.phone?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
        }

        mViewModel.isBindWeChatWithUnionLiveData.observerKt { result ->
            result.justSuccess {

                // This WeChat account already belongs to another user, whose number and nick are
                // shown; binding runs only if the user confirms.
                if(it?.isBindWx == true){
                    // Already bound to another account: confirm before rebinding
                    XPopup.Builder(this@BindingThirdActivity)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(
                            BaseConfirmPopup(
                                this@BindingThirdActivity,
                                getString(R.string.descriptionBingExisted, it.erbanNo.toString(), it.nick),
                            ) {
                                mViewModel.bindWeChat(
                                    mUnionId.toString(),
                                    mOpenId.toString(),
                                    mAccessToken.toString()
                                )
                            },
                        ).show()
                } else {
                    // No other account holds this union id, so binding goes ahead without asking.
                    mViewModel.bindWeChat(
                        mUnionId.toString(),
                        mOpenId.toString(),
                        mAccessToken.toString()
                    )
                }
            }
        }

        mViewModel.bindWeChatLiveData.observerKt { result ->

            result.justSuccess {
                // Re-querying updates mWeChatBean and hasBindTv, so the next click offers
                // unbinding.
                mViewModel.isBindWeChat()
                toast(R.string.act_binding_third_bind_success)
            }
        }


        mViewModel.unBindWeChatLiveData.observerKt { result ->
            result.justSuccess {
                mViewModel.isBindWeChat()
                toast(R.string.act_binding_third_unbind_success)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callWeChatSuccessEvent(event: CallWeChatSuccessEvent){
        mUnionId = event.unionid
        mOpenId = event.openid
        mAccessToken = event.accessToken
        // If any one of the three values is missing, the flow stops with a toast and no union
        // check is sent.
        if(mUnionId.isNullOrEmpty() || mOpenId.isNullOrEmpty() || mAccessToken.isNullOrEmpty()){
            toast(R.string.act_binding_third_auth_wechat)
            return
        }
        mViewModel.isBindWeChatByUnion(mUnionId)
    }

    override fun onResume() {
        super.onResume()
        // The callback runs later, so mUserInfo may still hold the previous user while the status
        // request below is in flight.
        AuthCoreImplKt.getCurrentUser(lifecycleScope) {
            mUserInfo = it
        }
        mViewModel.isBindWeChat()
    }

    companion object {
        /**
         * Exposes start as a static method to Java callers.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BindingThirdActivity::class.java)
            context.startActivity(intent)
        }
    }
}
