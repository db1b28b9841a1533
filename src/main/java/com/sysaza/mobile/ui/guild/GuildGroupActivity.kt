/*
 * Shows one guild group: a header card with the guild's details, a member list split into an admin
 * section and a member section, and popups for joining a member's room, editing the guild notice
 * and setting a certification title. initViews inflates the header, wires the clicks, builds the
 * adapter and then registers the observers. onResume asks the view model for the group by id. Each
 * successful join, edit or certification result sends that same request again, so the screen
 * reloads. mGuildGroup holds the last loaded group and is read by the click handlers and popups,
 * so it stays null until the first load succeeds.
 */
package com.sysaza.mobile.ui.guild

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.sysaza.base.core.guild.GuildGroup
import com.sysaza.base.core.guild.GuildMember
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraGuildGroupBinding
import com.sysaza.mobile.databinding.ItemGuildGroupTopBinding
import com.sysaza.mobile.ui.guild.adapter.GuildGroupAdapter
import com.sysaza.mobile.ui.guild.vm.GuildGroupVm
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadOriginAndGone
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.ruffian.library.widget.RTextView
import navigation.UserProfileNavigator
import com.lxj.xpopup.XPopup

class GuildGroupActivity : BaseActivity<FraGuildGroupBinding>({ FraGuildGroupBinding.inflate(it) }) {
    // Read from the "guildGroupId" extra in initViews, falling back to 0 when the extra is
    // missing; every request sends it as a string.
    private var mGroupId: Int = 0
    private lateinit var mHeadBinding: ItemGuildGroupTopBinding
    private val mViewModel: GuildGroupVm by viewModels()
    private var mAdapter: GuildGroupAdapter? = null
    // Last group delivered by guildData; the popups and the join click read it, and see null
    // before the first successful load.
    private var mGuildGroup: GuildGroup? = null

    companion object {
        /**
         * Does nothing when context is null; the extra key must match the one initViews reads.
         */
        fun start(context: Context?, id: Int) {
            context?.let {
                val intent = Intent(context, GuildGroupActivity::class.java)
                intent.putExtra("guildGroupId", id)
                it.startActivity(intent)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observer() {
        // On success this stores the group, updates the unread badge, fills the header from
        // laborUnionVO, rebuilds the list and toggles the president-only controls; the header
        // fields are left unchanged when laborUnionVO is null.
        mViewModel.guildData.observerKt { state ->
            state.justSuccess { group ->
                mGuildGroup = group
                // A missing group counts as 0 unread, which hides the badge.
                redDotHandle(mGuildGroup?.notProcessMessageNum ?: 0)
                val laborUnionVO = mGuildGroup?.laborUnionVO
                laborUnionVO?.let {
                    mHeadBinding.groupAvatar.loadUrl(it.avatar)
                    mHeadBinding.footerText.text = it.name
                    mHeadBinding.subtitleText.text =
                        getString(R.string.guild_create_date, TimeUtils.millis2String(it.createTime, "yyyy/MM/dd"))
                    mHeadBinding.timeText.text = it.id.toString()
                    mHeadBinding.statusText.text = it.anchorNum.toString()
                    mHeadBinding.hintText.text = it.rank.toString()
                    mHeadBinding.scrollNoticeText.text = it.content
                    mHeadBinding.ownerAvatar.loadUrl(it.presidentAvatar)
                    mHeadBinding.rankText.text = it.presidentName
                }
                // Builds the list as an optional admin block followed by the member block. For
                // example, 2 admins and 5 members give 1 title, 2 admins, 1 title and 5 members,
                // for 9 rows. With no admins, the admin title is left out too.
                mAdapter?.let {
                    val data = mutableListOf<GuildMember>()
                    mGuildGroup?.adminList?.takeIf { admins -> admins.isNotEmpty() }?.let {
                        data.add(GuildMember(getString(R.string.guild_admin), GuildGroupAdapter.TITLE_TYPE, 0, 0))
                        // Each admin's viewType is overwritten in place so the adapter renders
                        // these rows as admins rather than as plain members.
                        mGuildGroup?.adminList?.forEach { admin ->
                            admin.viewType = GuildGroupAdapter.ADMIN_TYPE
                        }
                        data.addAll(mGuildGroup?.adminList ?: mutableListOf())
                    }
                    val groupSize = mGuildGroup?.member?.size ?: 0
                    // The member title is always added, even with zero members, and shows the
                    // count in the guild_group string.
                    data.add(GuildMember(getString(R.string.guild_group, groupSize), GuildGroupAdapter.TITLE_TYPE, 1, 0))
                    mGuildGroup?.let {
                        data.addAll(it.member ?: mutableListOf())
                    }
                    it.setList(data)
                }
                // INVISIBLE rather than GONE keeps the space these icons take, so the layout does
                // not shift between president and non-president views.
                val visibility = if (mGuildGroup?.isPresident == true) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                binding.iconImage.visibility = visibility
                binding.arrowImage.visibility = visibility
                mHeadBinding.noticeIcon.visibility = visibility
                mHeadBinding.badgeIcon.visibility = visibility
                // A null or empty unionTitle shows descText instead of the title badge group.
                if (TextUtils.isEmpty(mGuildGroup?.unionTitle)) {
                    mHeadBinding.detailGroup.visibility = View.GONE
                    mHeadBinding.descText.visibility = View.VISIBLE
                } else {
                    mHeadBinding.detailGroup.visibility = View.VISIBLE
                    mHeadBinding.descText.visibility = View.GONE
                    mHeadBinding.guildIcon.loadOriginAndGone(mGuildGroup?.unionLevelIcon)
                    mHeadBinding.tagText.text = mGuildGroup?.unionTitle
                }
            }
        }

        // These three observers share one pattern: toast on success, then request the group again
        // so the header and list reflect the change.
        mViewModel.guildIntroduceData.observerKt { state ->
            state.justSuccess {
                toast(R.string.guild_update_success)
                mViewModel.request(mGroupId.toString())
            }
        }

        mViewModel.guildJoinData.observerKt { state ->
            state.justSuccess {
                toast(R.string.guild_join_success)
                mViewModel.request(mGroupId.toString())
            }
        }

        mViewModel.guildCertData.observerKt { state ->
            state.justSuccess {
                toast(R.string.guild_update_success)
                mViewModel.request(mGroupId.toString())
            }
        }
    }

    // Counts above 99 are capped in the text. For example, 0 hides the badge, 42 shows "42" and
    // 150 shows "99+". Negative numbers also hide it.
    private fun redDotHandle(num: Int) {
        binding.nameText.apply {
            visibility = if (num > 0) View.VISIBLE else View.GONE
            text = if (num > 99) "99+" else num.toString()
        }
    }

    override fun initImmersionBar() {
        binding.bodyLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // mHeadBinding must be inflated before observer() runs at the end of this method, because
        // the guildData observer writes into it.
        mGroupId = intent.getIntExtra("guildGroupId", 0)
        mHeadBinding =
            ItemGuildGroupTopBinding.inflate(LayoutInflater.from(this))

        val introduceEt = mHeadBinding.noticeIcon
        val certEt = mHeadBinding.badgeIcon
        // noticeIcon opens the notice editor pre-filled with the guild content, and badgeIcon
        // opens the certification editor pre-filled with unionTitle or an empty string. Both icons
        // are only visible to the president.
        arrayOf<View>(introduceEt, certEt).viewsNoRepeatClick {
            if (id == certEt.id) {
                XPopup.Builder(this@GuildGroupActivity)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(CertPopup(mGuildGroup?.unionTitle ?: "", this@GuildGroupActivity))
                    .show()
            } else if(id == introduceEt.id){
                XPopup.Builder(this@GuildGroupActivity)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(IntroducePopup(mGuildGroup?.laborUnionVO?.content,this@GuildGroupActivity))
                    .show()
            }
        }

        val customHeadLeftIv = binding.avatarImage
        val rankingIv = binding.iconImage
        val noticeIv = binding.arrowImage

        // The back button closes the screen, and the ranking and notice icons open their screens
        // for the same group id.
        arrayOf<View>(customHeadLeftIv, rankingIv, noticeIv).viewsNoRepeatClick {
            when (id) {
                customHeadLeftIv.id -> finish()
                noticeIv.id -> {
                    GuildNoticeActivity.start(this@GuildGroupActivity, mGroupId)
                }

                rankingIv.id -> {
                    GuildGroupStreamActivity.start(this@GuildGroupActivity, mGroupId)
                }
            }
        }

        val adapter = GuildGroupAdapter()
        val root = mHeadBinding.root
        adapter.addHeaderView(root)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) as GuildMember
            if (view.id == R.id.tv_group_join) {
                // Only when joinStatus is 2 does a tap go straight to the member's room; any other
                // status, including a group that has not loaded yet, asks for confirmation first.
                if (mGuildGroup?.joinStatus == 2) {
                    GuildRoomActivity.start(this, mGroupId, item.roomId)
                } else {
                    XPopup.Builder(adapter.context)
                        .hasShadowBg(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(JoinPopup(this, item))
                        .show()
                }
            }
        }
        mAdapter = adapter
        binding.memberList.adapter = mAdapter
        // Registered after mAdapter is set, so the first guildData result can fill the list.
        observer()
    }

    // Reloads every time the screen returns to the foreground, including after coming back from
    // the notice, stream or room screens.
    override fun onResume() {
        super.onResume()
        mViewModel.request(mGroupId.toString())
    }

    // Confirmation dialog for joining the room of the tapped member; it is an inner class so it
    // can reach mGroupId and mViewModel.
    inner class JoinPopup(context: Context, val item: GuildMember) : CenterPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.view_custom_guild_join
        }

        override fun onCreate() {
            super.onCreate()

            val textView = findViewById<TextView>(R.id.desc_tv)
            val ss = SpannableString(context.getString(R.string.guild_join_protocol))
            // Only the text between the last 《 and the last 》 becomes tappable and colored, so the
            // protocol string must contain 《 before 》.
            val startIndex = ss.lastIndexOf("《") + 1
            val endIndex = ss.lastIndexOf("》")
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    UserProfileNavigator.openProfile(context)
                }
            }
            ss.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val what =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary))
            ss.setSpan(what, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = ss

            val cancelTv = findViewById<RTextView>(R.id.cancel_tv)
            cancelTv.setOnClickListener {
                dismiss()
            }
            val commitTv = findViewById<TextView>(R.id.commit_tv)
            commitTv.setOnClickListener {
                // roomId comes from the tapped member, and type is always "1" for this request.
                val params = hashMapOf(
                    "roomId" to item.roomId.toString(),
                    "laborUnionId" to mGroupId.toString(),
                    "type" to "1"
                )
                // The outcome arrives through guildJoinData, whose observer toasts and reloads the
                // group; the popup closes right away without waiting for it.
                mViewModel.joinIn(params)
                dismiss()
            }
        }
    }

    // Editor for the guild's certification title; it reuses the introduce layout and ids.
    inner class CertPopup(var content: String?, context: Context) : CenterPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.view_custom_guild_introduce
        }

        override fun onCreate() {
            super.onCreate()

            val textView = findViewById<EditText>(R.id.introduce_et)
            textView.setText(content)
            // Places the cursor after the pre-filled text, or at 0 when content is null.
            textView.setSelection(content?.length ?: 0)
            val cancelTv = findViewById<RTextView>(R.id.cancel_tv)
            cancelTv.setOnClickListener {
                dismiss()
            }
            val commitTv = findViewById<TextView>(R.id.commit_tv)
            commitTv.setOnClickListener {
                val text = textView.text.toString().trim()
                if (text.isEmpty()) {
                    toast(R.string.guild_toast_cert_title)
                    return@setOnClickListener
                }
                val group = mGuildGroup
                // Nothing happens, with no toast and the popup left open, when the group has not
                // loaded or has no members.
                if (group?.member.isNullOrEmpty()) return@setOnClickListener
                val params = hashMapOf(
                    "unionId" to mGroupId.toString(),
                    "title" to text
                )
                // The result comes back through guildCertData, which toasts and triggers a reload.
                mViewModel.cert(params)
                dismiss()
            }
        }
    }

    // Editor for the guild notice content shown in the header's scrolling text.
    inner class IntroducePopup(var content: String?, context: Context) :
        CenterPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.view_custom_guild_version
        }

        override fun onCreate() {
            super.onCreate()
            val textView = findViewById<EditText>(R.id.introduce_et)
            textView.setText(content)
            textView.setSelection(content?.length ?: 0)
            val cancelTv = findViewById<RTextView>(R.id.cancel_tv)
            cancelTv.setOnClickListener {
                dismiss()
            }
            val commitTv = findViewById<TextView>(R.id.commit_tv)
            commitTv.setOnClickListener {
                val text = textView.text.toString().trim()
                if (text.isEmpty()) {
                    toast(getString(R.string.guild_toast_empty_content))
                    return@setOnClickListener
                }
                val params = hashMapOf(
                    "unionId" to mGroupId.toString(),
                    "content" to text
                )
                // The result comes back through guildIntroduceData, which toasts and reloads, so
                // scrollNoticeText shows the new content after the next load.
                mViewModel.edit(params)
                dismiss()
            }

        }
    }
}
