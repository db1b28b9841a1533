/*
 * Runs the main login screen, which offers phone-code, password, WeChat and Google sign-in, all
 * held back until the user agrees to the terms. initViews wires the buttons, builds the agreement
 * text with two clickable links, shows the agreement dialog at once, creates the Google sign-in
 * client and registers the result launcher that client falls back to. Each login button goes
 * through nextSetup, which reopens the agreement dialog while agreeSwitch is false and otherwise
 * starts the chosen flow. Outcomes come back as main-thread EventBus events: success closes the
 * screen, failure only hides the progress dialog, and LogoffEvent types 4 and 5 open a confirm
 * popup.
 */
package com.sysaza.mobile.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.eventbus.LoginFailEvent
import com.sysaza.base.core.eventbus.LogoffEvent
import com.sysaza.base.core.utils.WeChatUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.base.BaseConfirmPopup
import com.sysaza.mobile.databinding.LayoutMainLoginBinding
import com.sysaza.mobile.ui.login.dialog.AgreementDiaFragment
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.UserProfileNavigator
import com.lxj.xpopup.XPopup

class LoginMainActivity : BaseActivity<LayoutMainLoginBinding>(LayoutMainLoginBinding::inflate) {

    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Consent flag that every login path checks; it is set by tapping the checkbox or by the
     * agreement dialog's block, and the checkbox only mirrors it.
     */
    private var agreeSwitch = false
    private var isResume = false
    private var mGoogleSignInAccount: GoogleSignInAccount? = null
    override fun initImmersionBar() {
        binding.loginContainer.bar(false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewsNoRepeatClick(
            binding.phoneLoginButton,
            binding.wechatImage,
            binding.agreementCheckBox,
            binding.passwordLoginButton,
            binding.qqImage
        ) {
            clickAnim()
            // The four login buttons share one branch and pass their id on, so nextSetup alone
            // decides between the consent prompt and the login flow.
            when (id) {
                R.id.qq_image,
                R.id.phone_login_button,
                R.id.wechat_image,
                R.id.password_login_button -> nextSetup(id)

                R.id.agreement_check_box -> {
                    // The flag is toggled by hand and then written back to the checkbox, so the
                    // flag and the box stay in step.
                    agreeSwitch = !agreeSwitch
                    binding.agreementCheckBox.isChecked = agreeSwitch
                }
            }
        }
        // Builds one line in which two segments get the pink colour and a click span: the first
        // opens the service agreement (clickCallback(true)) and the second opens the privacy
        // agreement (clickCallback(false)).
        SpanUtils.with(binding.agreementText)
            .append(getString(R.string.str_agreement_start))
            .append(getString(R.string.str_user_protocol))
            .setSpans(ForegroundColorSpan(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_FD95D2)))
            .setClickSpan(clickCallback(true))
            .append(getString(R.string.str_and))
            .append(getString(R.string.str_qing))
            .setSpans(ForegroundColorSpan(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_FD95D2)))
            .setClickSpan(clickCallback(false))
            .create()

        // The dialog is shown on every initViews call, before the user has pressed anything.
        agreeDia()


        // Asks for an ID token with the str_server string as the server client id, and for the
        // email; the client is used only by the fallback in the qq_image branch.
        mGoogleSignInClient = GoogleSignIn.getClient(
            this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.str_server))
                .requestEmail()
                .build())

        // Registered in initViews because AndroidX needs result launchers registered before the
        // activity reaches STARTED; launching later would fail.
        mGoogleResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            try {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // getResult throws ApiException when sign-in failed or was cancelled, so only a
                // successful account reaches googleAccountHandle; any other failure shows its
                // status code in a toast.
                googleAccountHandle(task.getResult(ApiException::class.java))
            } catch (e: ApiException) {
                toast("code:" + e.statusCode + ",message:" + e.message)
            }
        }

        // Back sends the whole task to the background instead of closing this screen, so the user
        // cannot go back past login.
        addOnBackPressed(this) {
            moveTaskToBack(true)
            true
        }

    }


    private fun agreeDia() {
        AgreementDiaFragment().let {
            it.block= {
                agreeSwitch = true
                binding.agreementCheckBox.isChecked = true
            }
            it.show(supportFragmentManager)
        }
    }

    /**
     * Stays null until initViews runs, which is why the fallback launch uses a safe call.
     */
    private var mGoogleResultLauncher: ActivityResultLauncher<Intent>? = null

    private fun clickCallback(isServerAgreement: Boolean): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (isServerAgreement) UserProfileNavigator.toServiceAgreement(this@LoginMainActivity)
                else UserProfileNavigator.toPrivacyAgreement(this@LoginMainActivity)
            }
        }
    }

    private fun nextSetup(id: Int) {
        if (!agreeSwitch) agreeDia()
        else
            when (id) {
                R.id.qq_image -> {
                    // The qq_image button runs the Google credential flow. On success the map
                    // values are cast with as String?, so a missing key passes null while a value
                    // of another type throws. The second callback gets a flag, and only true (with
                    // a built client) falls back to the classic sign-in intent.
                    GoogleCredentialManager.googleLogin(this, lifecycleScope, {
                        dialogManager.showProgressDialog(getString(R.string.str_logging_in))
                        AuthCoreImplKt.googleLogin(it["idToken"] as String?, it["id"] as String?, it["displayName"] as String?, it["nonce"] as String?)
                    }, {
                        // Fall back to the sign-in intent of the Google sign-in client
                        if (it && mGoogleSignInClient != null) {
                            val signInIntent = (mGoogleSignInClient as GoogleSignInClient).signInIntent
                            if (signInIntent != null) {
                                mGoogleResultLauncher?.launch(signInIntent)
                            }
                        }
                    })
                }

                R.id.wechat_image -> {
                    dialogManager.showProgressDialog(getString(R.string.str_logging_in))
                    // The progress dialog opened here is closed only by a later LoginEvent,
                    // LoginFailEvent or LogoffEvent of type 4 or 5.
                    WeChatUtil.goWeChatLogin(0)
                }

                R.id.password_login_button -> LoginPwdActivity.start(this)

                R.id.phone_login_button -> LoginVerifyActivity.start(this)

            }
    }


    /**
     * A null account does nothing and opens no dialog; otherwise a missing account name becomes ""
     * and the nonce is always sent empty.
     */
    private fun googleAccountHandle(account: GoogleSignInAccount?) {
        if (account != null) {
            mGoogleSignInAccount = account
            dialogManager.showProgressDialog(getString(R.string.str_logging_in))
            AuthCoreImplKt.googleLogin(account.idToken, account.id, account.account?.name?:"", "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginEvent) {
        // Any successful login from any path ends here, so the screen closes whichever flow
        // finished.
        dialogManager.dismissDialog()
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginFailEvent(error: LoginFailEvent) {
        dialogManager.dismissDialog()
    }


    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoginMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLogoutDia(event: LogoffEvent) {
        // Only types 4 and 5 are handled here. Confirming opens the progress dialog again and
        // calls ticketNext with the same type.
        if (event.type == 5 || event.type == 4) {
            dialogManager.dismissDialog()
            XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .asCustom(BaseConfirmPopup(this, R.string.str_account_numb_freze, R.string.str_confim_text, confirm = {
                    dialogManager.showProgressDialog(getString(R.string.str_logging_in))
                    AuthCoreImplKt.ticketNext(event.type, true)
                }))
                .show()
        }
    }

}
