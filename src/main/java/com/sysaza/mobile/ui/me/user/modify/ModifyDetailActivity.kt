/*
 * Lets the signed-in user edit one profile text field, chosen by an integer type passed in the
 * launch intent, and submits it to the server. On start, the current user's value is loaded into
 * the matching edit box with a length limit. Pressing the toolbar's right button runs the text
 * through whitespace stripping and a sensitive-word check, then builds a partial UserInfo. That
 * UserInfo becomes a request map for peachService.userUpdate. On success the returned data is
 * saved locally and the screen closes.
 */
package com.sysaza.mobile.ui.me.user.modify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.bean.TempBean
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActModifyDetailBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.regex.Pattern

class ModifyDetailActivity : BaseActivity<ActModifyDetailBinding>(ActModifyDetailBinding::inflate) {

    companion object {
        const val DB_MODIFY_DETAIL_TITLE = "dbModifyTitle"
        const val DB_MODIFY_DETAIL_TYPE = "dbModifyType"

        /**
         * Type 1 edits nick, 2 the description, 3 interest and 4 timbre; the title is shown in the
         * toolbar as given.
         */
        fun start(context: Context, type: Int, title: String) {
            val intent = Intent(context, ModifyDetailActivity::class.java)
            intent.putExtra(DB_MODIFY_DETAIL_TITLE, title)
            intent.putExtra(DB_MODIFY_DETAIL_TYPE, type)
            context.startActivity(intent)
        }
    }

    private var mTitle: String? = null
    /**
     * Stays 0 when the extra is absent, so no field is prefilled and the right button only shows
     * the system_illegality toast.
     */
    private var mType: Int = 0

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    // Strips all whitespace, then rejects input matching the sensitive-word pattern
    private fun handleData(view: EditText, tip: Int, method: (String) -> Unit) {
        val sensitiveWordData = TempBean.sensitiveWordData ?: ""
        val pattern = Pattern.compile("\\s*|\t|\r|\n")
        // The string is trimmed first and then every whitespace character is removed, so "a b\n"
        // becomes "ab".
        val resultStr = pattern.matcher(view.text.toString().trim { it <= ' ' }).replaceAll("")
        if (TextUtils.isEmpty(sensitiveWordData)) {
            method.invoke(resultStr)
        } else {
            // containsMatchIn() rejects the cleaned string when any part of it fits the pattern.
            // A null or empty pattern skips the check.
            if (sensitiveWordData.toRegex().containsMatchIn(resultStr)) {
                toast(getString(tip))
            } else {
                method.invoke(resultStr)
            }
        }
    }

    private fun initView(view: EditText, content: String?, filter: Int) {
        view.setText(content)
        // The filter is attached after setText, so it limits later edits but does not cut down
        // text that was already stored.
        view.filters = arrayOf(InputFilter.LengthFilter(filter))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mTitle = intent.getStringExtra(DB_MODIFY_DETAIL_TITLE)
        mType = intent.getIntExtra(DB_MODIFY_DETAIL_TYPE, 0)
        // The listener returns true, marking the action handled, only when a key event for Enter
        // is present; IME actions that arrive without an event return false.
        binding.contactEditText.setOnEditorActionListener { _, _, event ->
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }

        binding.nameEditText.setOnEditorActionListener { _, _, event ->
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }

        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        binding.toolBar.setTitle(mTitle)
        binding.toolBar.setOnRightBtnClickListener {
            // Type 2 reads contactEditText; every other type reads nameEditText, which is why only
            // type 2 changes visibility below.
            when (mType) {
                1 -> {
                    handleData(binding.nameEditText, R.string.toast_nick_illegality) {
                        modify(nick = it)
                    }
                }
                2 -> {
                    handleData(binding.contactEditText, R.string.toast_desc_illegality) {
                        modify(desc = it)
                    }
                }
                3 -> {
                    handleData(binding.nameEditText, R.string.toast_interest_illegality) {
                        modify(interest = it)
                    }
                }
                4 -> {
                    handleData(binding.nameEditText, R.string.toast_timbre_illegality) {
                        modify(timbre = it)
                    }
                }
                else -> toast(R.string.system_illegality)
            }
        }
        // A null user exits without filling anything. Limits are 18 characters for nick, 60 for
        // description and 10 for interest and timbre.
        AuthCoreImplKt.getCurrentUser(lifecycleScope) {
            it ?: return@getCurrentUser
            when (mType) {
                1 -> {
                    initView(binding.nameEditText, it.nick, 18)
                }
                2 -> {
                    binding.nameEditText.visibility = View.GONE
                    binding.contactEditText.visibility = View.VISIBLE
                    initView(binding.contactEditText, it.userDesc, 60)
                }
                3 -> {
                    initView(binding.nameEditText, it.interest, 10)
                }
                4 -> {
                    initView(binding.nameEditText, it.timbre, 10)
                }
            }

        }
    }

    private fun modify(
        desc: String? = null,
        nick: String? = null,
        interest: String? = null,
        timbre: String? = null
    ) {
        // Starts from an empty UserInfo carrying only the uid, so only the one field passed by the
        // caller is set; for example, modify(interest = "x") sets interest alone.
        val userInfo = UserInfo()
        userInfo.uid = currentUid()
        if (desc != null) {
            userInfo.userDesc = desc
        }
        if (nick != null) {
            userInfo.nick = nick
        }
        if (interest != null) {
            userInfo.interest = interest
        }
        if (timbre != null) {
            userInfo.timbre = timbre
        }
        requestUpdateUserInfo(userInfo)
    }

    fun requestUpdateUserInfo(user: UserInfo) {
        val hashMap = HashMap<String, String>()
        // Birth, nick, signature, voice, avatar and region are sent only when non-empty, and
        // voiceDura only when above 0.
        if (!TextUtils.isEmpty(user.birthStr)) {
            hashMap["birth"] = user.birthStr!!
        }
        if (!TextUtils.isEmpty(user.nick)) {
            hashMap["nick"] = user.nick!!
        }
        if (!TextUtils.isEmpty(user.signture)) {
            hashMap["signture"] = user.signture!!
        }
        if (!TextUtils.isEmpty(user.userVoice)) {
            hashMap["userVoice"] = user.userVoice!!
        }
        if (user.voiceDura > 0) {
            hashMap["voiceDura"] = user.voiceDura.toString()
        }
        if (!TextUtils.isEmpty(user.avatar)) {
            hashMap["avatar"] = user.avatar!!
        }
        if (!TextUtils.isEmpty(user.region)) {
            hashMap["region"] = user.region!!
        }
        // These three are sent whenever they are non-null, so an empty string is included;
        // interest "" gives {"interest": ""}.
        if (user.interest != null) {
            hashMap["interest"] = user.interest!!
        }
        if (user.userDesc != null) {
            hashMap["userDesc"] = user.userDesc!!
        }
        if (user.timbre != null) {
            hashMap["timbre"] = user.timbre!!
        }
        // The request runs on Dispatchers.IO. A non-success code becomes a BusinessException
        // carrying errmsg, or message when errmsg is empty.
        flow {
            val response = peachService.userUpdate(hashMap)
            if (response.code == ServiceResult.SUCCESS) {
                emit(response.data)
            } else {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEach {
                // This runs in the collector's context, not on IO, because flowOn only moves the
                // upstream. If the request throws, this step is skipped, the exception goes to
                // catchNet and the activity stays open.
                UserDbCoreImplKt.saveDetailUserInfo(it)
                finish()
            }
            .catchNet()
            .launchIn(lifecycleScope)
    }

}
