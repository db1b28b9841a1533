/*
 * Lets the user edit one profile field, chosen by an integer type passed in the launch intent: 1
 * for nick, 2 for description, 3 for interest and 4 for timbre. initViews pre-fills the matching
 * input from the cached user info and caps its length. The title bar's right button then strips
 * whitespace, checks the text against the sensitive-word pattern, sends an update carrying only
 * that field and closes the screen. The update result comes back through the two CoreClientEvent
 * handlers.
 */
package com.sysaza.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.sysaza.base.core.user.IUserClient
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActModifyDetailBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import java.util.regex.Pattern

class ModifyDetailActivity : BaseActivity<ActModifyDetailBinding>(ActModifyDetailBinding::inflate) {

    /**
     * Title read from the intent and shown in the title bar.
     */
    private var mTitle: String? = null

    /**
     * Field selector from the intent; 0 when the extra is missing, which matches no branch below.
     */
    private var mType = 0

    override fun initImmersionBar() {
        binding.cl.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {

        mTitle = intent.getStringExtra(DB_MODIFY_DETAIL_TITLE)
        mType = intent.getIntExtra(DB_MODIFY_DETAIL_TYPE, 0)


        // Consume the enter key so no line breaks can be typed
        binding.etContent.setOnEditorActionListener { view, actionId, event ->
            return@setOnEditorActionListener null != event && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        // The single-line field consumes the enter key in the same way.
        binding.etContentNick.setOnEditorActionListener { view, actionId, event ->
            return@setOnEditorActionListener null != event && event.keyCode == KeyEvent.KEYCODE_ENTER
        }

        // If no cached info exists for the current uid, nothing is pre-filled and no length filter
        // is set.
        val info = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(currentUid())
        info?.apply {

            when (mType) {
                1 -> {
                    initView(binding.etContentNick, nick, 18)
                }
                // Only the description uses the other input, so it swaps which input is visible;
                // types 1, 3 and 4 share etContentNick.
                2 -> {
                    binding.etContentNick.visibility = View.GONE
                    binding.etContent.visibility = View.VISIBLE
                    initView(binding.etContent, userDesc, 60)
                }
                3 -> {
                    initView(binding.etContentNick, interest, 10)
                }
                4 -> {
                    initView(binding.etContentNick, timbre, 10)
                }
            }
        }


        binding.titleBar.let {
            it.setOnBackBtnListener {
                finish()
            }
            it.setTitle(mTitle)
            it.setOnRightBtnClickListener {


                // Each branch must use the same input that initViews filled for that type, or the
                // saved text would come from a hidden, empty field.
                when (mType) {
                    1 -> {

                        handleData(binding.etContentNick, R.string.db_str_nick_name_error) {

                            modify(nick = it)
                        }

                    }
                    2 -> {
                        handleData(binding.etContent, R.string.db_str_sign_name_error) {
                            modify(desc = it)
                        }

                    }
                    3 -> {
                        handleData(binding.etContentNick, R.string.db_str_interest_error) { modify(interest = it) }
                    }
                    4 -> {
                        handleData(binding.etContentNick, R.string.str_sound_limit) { modify(timbre = it) }
                    }
                    else -> {
                        // An unknown type cannot be saved, so pressing the button only shows an
                        // error.
                        toast(R.string.db_str_app_subject_error)
                    }
                }
            }
        }
    }

    /**
     * Only non-null arguments are copied, so for example modify(nick = "abc") builds an info
     * holding just the uid and the nick, leaving the other fields unset.
     */
    private fun modify(desc: String? = null, nick: String? = null, interest: String? = null, timbre: String? = null) {
        val info = UserInfo()
        info.uid = currentUid()
        desc?.let { info.userDesc = it }
        nick?.let { info.nick = it }
        interest?.let { info.interest = it }
        timbre?.let { info.timbre = it }

        CoreManager.getCore(IUserCore::class.java).requestUpdateUserInfo(info)
    }


    // Strips all whitespace, rejects input matching the sensitive-word pattern, otherwise passes it on and closes
    private fun handleData(editText: EditText, tip: Int, method: (data: String) -> Unit) {
        // With no sensitive-word data the pattern is empty, and the check below is skipped.
        var baseRegex: String = TempBean.sensitiveWordData ?: ""
        // The alternatives remove every whitespace run, so "  a b\tc " becomes "abc", not only the
        // leading and trailing spaces.
        val pattern = Pattern.compile("\\s*|\t|\r|\n")
        val data = pattern.matcher(editText.text.toString().trim()).replaceAll("")

        if (!TextUtils.isEmpty(baseRegex)) {
            val regex = Regex(baseRegex)
            // containsMatchIn() rejects the cleaned string when any part of it fits the
            // sensitive-word pattern.
            if (regex.containsMatchIn(data)) {
                toast(getString(tip))
                return
            }
        }
        method(data)
        // The activity closes right after the request is sent, without waiting for the update
        // result.
        finish()
    }


    /**
     * The filter is set after setText, so prefilled text longer than len stays whole, and only
     * later edits are limited, e.g. to 18 characters for the nick.
     */
    private fun initView(editText: EditText, content: String?, len: Int) {
        editText.setText(content)
        editText.filters = arrayOf(InputFilter.LengthFilter(len))
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdate(userInfo: UserInfo?) {
        CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(currentUid(), true)
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdateError(error: String?) {
        // Shows the error text from a failed update.
        toast(error)
    }

    companion object {

        const val DB_MODIFY_DETAIL_TITLE = "dbModifyTitle"
        const val DB_MODIFY_DETAIL_TYPE = "dbModifyType"

        /**
         * Writes the title and type under the same keys that initViews reads.
         */
        fun start(context: Context, type: Int, title: String) {
            Intent(context, ModifyDetailActivity::class.java).let {
                it.putExtra(DB_MODIFY_DETAIL_TITLE, title)
                it.putExtra(DB_MODIFY_DETAIL_TYPE, type)
                context.startActivity(it)
            }
        }
    }
}
