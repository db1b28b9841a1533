/*
 * Shows a guild room screen: a header with the viewer's own room info, an unread badge, and a
 * member list with an admin section above the full member section. Each time the activity resumes,
 * request() asks GuildRoomVm for the room. The roomListData observer stores the result and fills
 * the header, badge, role and list, in that order. Quit, admin-toggle and remove actions each go
 * through a confirmation popup before calling the view model, and each success observer calls
 * request() again to reload. The role in mRole is state shared by the toolbar visibility, the
 * adapter, the operate handler and the owner's bubble dismiss hook.
 */
package com.sysaza.mobile.ui.guild

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sysaza.base.core.guild.GuildMember
import com.sysaza.base.core.guild.GuildRoomMain
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.GsonUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraGuildRoomBinding
import com.sysaza.mobile.databinding.ItemGuildRoomHeaderBinding
import com.sysaza.mobile.ui.guild.adapter.GuildRoomAdapter
import com.sysaza.mobile.ui.guild.dialog.UpBubbleAttachPopupView
import com.sysaza.mobile.ui.guild.vm.GuildRoomVm
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.ruffian.library.widget.RTextView
import navigation.UserProfileNavigator
import com.lxj.xpopup.XPopup

class GuildRoomActivity : BaseActivity<FraGuildRoomBinding>(FraGuildRoomBinding::inflate) {
    private val mViewModel by viewModels<GuildRoomVm>()

    companion object {
        // Role levels kept in mRole and passed to the adapter. roleHandle picks OWNER when
        // isPresident, otherwise ADMIN when isAdmin, otherwise NORMAL.
        const val NORMAL_ROLE_TYPE = 0
        const val ADMIN_ROLE_TYPE = 1
        const val OWNER_ROLE_TYPE = 2
        private const val ROOM_ID = "roomId"

        // Returns null and starts nothing when context is null. The group id goes under
        // "guildGroupId" and the room id under ROOM_ID; initViews reads both back and uses 0 when
        // either is missing.
        fun start(context: Context?, id: Int, roomId: Int) = context?.let {
            val intent = Intent(context, GuildRoomActivity::class.java)
            intent.putExtra("guildGroupId", id)
            intent.putExtra(ROOM_ID, roomId)
            context.startActivity(intent)
        }
    }

    private var mGroupId: Int = 0
    private var mRoomId: Int = 0
    private var mRole: Int = NORMAL_ROLE_TYPE
    private var mRoomInfo: GuildRoomMain? = null
    /**
     * Inflated in initViews before the adapter is built, because it is added as the adapter's
     * header. The header takes adapter position 0, so data row n sits at adapter position n + 1.
     */
    private lateinit var mHeaderBinding: ItemGuildRoomHeaderBinding
    private var mAdapter: GuildRoomAdapter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        mGroupId = intent.getIntExtra("guildGroupId", 0)
        mRoomId = intent.getIntExtra(ROOM_ID, 0)
        mHeaderBinding = ItemGuildRoomHeaderBinding.inflate(LayoutInflater.from(this))
        // These branches mirror onClick further down. Keep the two in step so the same button
        // behaves alike whichever path handles it.
        viewsNoRepeatClick(
            arrayOf<View>(
                binding.mLeftInDrawerShape,
                binding.mFilterImageView,
                binding.mSearchBar,
                binding.toolbarRightIv,
                binding.toolbarRightTv
            )
        ) {
            when (id) {
                R.id.leftInDrawerShape -> {
                    this@GuildRoomActivity.finish()
                }
                R.id.mFilterImageView -> {
                    mRoomInfo?.info?.let {
                        GuildRoomStreamActivity.start(this@GuildRoomActivity, it.uid)
                    }
                }
                R.id.toolbarRightTv -> {
                    mRoomInfo?.let {
                        val msg = getString(R.string.quit_guild_message)
                        val spannable = SpannableString(msg)
                        // The colored, tappable range is the text between the last 《 and the last
                        // 》 in the message. If 《 is at index 10 and 》 at 13, the span covers
                        // indices 11 to 12, only the inner text. The message string must contain
                        // both brackets, in that order, for the range to be valid.
                        val startIndex = msg.lastIndexOf("《") + 1
                        val endIndex = msg.lastIndexOf("》")
                        spannable.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                UserProfileNavigator.open(this@GuildRoomActivity)
                            }
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@GuildRoomActivity,
                                    R.color.color_red_EA2634
                                )
                            ),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // clickable is true so the link span can receive taps. Confirm sends exit
                        // with type "2"; on success, exitData shows a toast and reloads the room.
                        XPopup.Builder(this@GuildRoomActivity)
                            .dismissOnTouchOutside(true)
                            .autoDismiss(true)
                            .asCustom(CommonPopup(this@GuildRoomActivity, spannable,true) {
                                val map = hashMapOf<String, String>()
                                map["roomId"] = mRoomId.toString()
                                map["laborUnionId"] = mGroupId.toString()
                                map["type"] = "2"
                                mViewModel.exit(map)
                            })
                            .show()
                    }
                }
                R.id.toolbarRightIv -> {
                    GuildMsgRecordActivity.start(this@GuildRoomActivity, mGroupId, mRoomId)
                }
                R.id.mSearchBar -> {
                    GuildNoticeActivity.start(this@GuildRoomActivity, mGroupId, mRoomId)
                }
            }
        }

        // Only taps on tv_operate trigger member operations. The item is cast to GuildMember, so
        // title rows must not expose that child view.
        mAdapter = GuildRoomAdapter().apply {
            addHeaderView(mHeaderBinding.root)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_operate) {
                    operate(view, adapter.getItem(position) as GuildMember, position)
                }
            }
        }
        binding.mRoomList.adapter = mAdapter
        observer()
    }

    @SuppressLint("SetTextI18n")
    private fun observer() {
        observerKt(mViewModel.roomListData) {
            // mRoomInfo is overwritten before the null check. A null payload therefore leaves the
            // toolbar taps that read mRoomInfo doing nothing.
            it.justSuccess { info ->
                mRoomInfo = info
                info?.let { main ->
                    main.info?.let {
                        mHeaderBinding.avatarImage.loadUrl(it.avatar)
                        mHeaderBinding.valueText.text = it.nick
                        // joinTime is treated as epoch milliseconds and formatted as yyyy/MM/dd.
                        mHeaderBinding.statusText.text = getString(
                            R.string.join_time,
                            TimeUtils.millis2String(it.joinTime, "yyyy/MM/dd")
                        )
                        mHeaderBinding.subtitleText.text = it.erbanNo.toString()
                        mHeaderBinding.timeText.text = it.roomNum.toString()
                    }
                    // roleHandle runs before listHandle so the adapter already has the new role
                    // when setList rebinds the rows.
                    redDotHandle(main.notProcessMessageNum)
                    roleHandle(main)
                    listHandle(main.page.members)
                }
            }
        }
        // The exit, admin and remove observers do not edit the list locally. Each one reloads
        // through request(), so the screen always shows what the server returns.
        observerKt(mViewModel.exitData) {
            it.justSuccess {
                toast(getString(R.string.success_require))
                request()
            }
        }
        observerKt(mViewModel.adminData) {
            it.justSuccess {
                request()
            }
        }
        observerKt(mViewModel.removeData) {
            it.justSuccess {
                request()
            }
        }
    }

    /**
     * Any count of zero or below hides the badge with INVISIBLE, which keeps its layout space. A
     * count of 5 shows "5", and 150 shows "99+".
     */
    private fun redDotHandle(num: Int) {
        binding.mTvGuildName.visibility = if (num > 0) View.VISIBLE else View.INVISIBLE
        binding.mTvGuildName.text = if (num > 99) "99+" else num.toString()
    }

    /**
     * Asks for page 1 with 999 rows so every member arrives in one page. The room id is sent under
     * ROOM_ID and the group id under "unionId".
     */
    private fun request() {
        val map = HashMap<String, String>()
        map[ROOM_ID] = mRoomId.toString()
        map["unionId"] = mGroupId.toString()
        map["page"] = "1"
        map["rows"] = "999"
        mViewModel.request(map)
    }

    private fun roleHandle(info: GuildRoomMain) {
        mRole = when (info.isPresident) {
            true -> OWNER_ROLE_TYPE
            false -> if (info.isAdmin) ADMIN_ROLE_TYPE else NORMAL_ROLE_TYPE
        }
        val joinStatus = info.joinStatus
        // A joinStatus of 0 hides the quit text, header space, filter icon and message-record
        // icon, whatever the role.
        if (joinStatus == 0) {
            binding.toolbarRightTv.visibility = View.GONE
            binding.mHeaderSpace.visibility = View.GONE
            binding.mFilterImageView.visibility = View.GONE
            binding.toolbarRightIv.visibility = View.GONE
        } else {
            // Owners never see the quit action, while admins and normal members do. Only admins
            // and owners see the header space and the message-record icon.
            binding.toolbarRightTv.visibility = if (mRole == OWNER_ROLE_TYPE) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.mHeaderSpace.visibility = if (mRole == NORMAL_ROLE_TYPE) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.toolbarRightIv.visibility = if (mRole != NORMAL_ROLE_TYPE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.mFilterImageView.visibility = View.VISIBLE
        }
        mAdapter?.role = mRole
    }

    /**
     * Builds the displayed rows in this order: an admin title row with the admin count, the admin
     * copies, a member title row with the total count, then every member. Admins therefore appear
     * twice. With 5 members of whom 2 are admins, the list has 9 entries: title(2), 2 admins,
     * title(5), 5 members.
     */
    private fun listHandle(allMember: List<GuildMember>) {
        val list = mutableListOf<GuildMember>()

        val admins = mutableListOf<GuildMember>()
        allMember.takeIf { it.isNotEmpty() }?.let { membs ->
            membs.filter { it.admin == 1 }.forEach {
                // Copy through JSON so the admin entries don't share state with the member entries
                val json = GsonUtils.toJson(it)
                val member = GsonUtils.fromJson(json, GuildMember::class.java)
                // Set only on the copies, so the same member's entry in the full member section
                // keeps its own flag.
                member.isOperateHide = true
                admins.add(member)
            }
        }
        list.add(GuildMember(getString(R.string.guild_room_admin), admins.size, GuildRoomAdapter.TITLE_TYPE))
        list.addAll(admins)
        list.add(GuildMember("${getString(R.string.guild_room_member)}", allMember.size, GuildRoomAdapter.TITLE_TYPE))
        list.addAll(allMember)
        mAdapter?.setList(list)

    }

    /**
     * Reloading here also refreshes the room after returning from the stream, notice or record
     * screens.
     */
    override fun onResume() {
        super.onResume()
        request()
    }

    /**
     * Owners get an action bubble anchored at the tapped view. Admins go straight to a removal
     * confirmation. Normal members get no action.
     */
    private fun operate(v: View, guildMember: GuildMember, position: Int) {
        when (mRole) {
            OWNER_ROLE_TYPE -> {
                XPopup.Builder(this)
                    .dismissOnTouchOutside(true)
                    .atView(v)
                    .hasShadowBg(false)
                    .autoDismiss(true)
                    .offsetX(XPopupUtils.dp2px(this, 1f))
                    .offsetY(XPopupUtils.dp2px(this, 10f))
                    .asCustom(
                        GuildOperateDialog(
                            this,
                            guildMember,
                            position
                        ).setBubbleBgColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_red_EA2634
                            )
                        ).setArrowWidth(XPopupUtils.dp2px(this, 3f))
                            .setArrowHeight(XPopupUtils.dp2px(this, 4f))
                            .setArrowRadius(XPopupUtils.dp2px(this, 1f))
                    )
                    .show()
                // position is the data index, and + 1 skips the header. The payload 1 sent here is
                // answered by payload 0 in GuildOperateDialog.beforeDismiss when the bubble
                // closes.
                if (mRole == OWNER_ROLE_TYPE) {
                    mAdapter?.notifyItemChanged(position + 1, 1)
                }
            }
            ADMIN_ROLE_TYPE -> {
                val message =
                    getString(R.string.guild_operate_message, guildMember.name, guildMember.erbanNo)
                operatePopup(message) {
                    requestRemove(guildMember)
                }
            }
        }
    }

    /**
     * Shows the content as plain, non-clickable text. method runs only when the user confirms.
     */
    private fun operatePopup(content: String, method: () -> Unit) {
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(CommonPopup(this, SpannableString(content)) {
                method()
            }).show()
    }

    /**
     * delFlag "1" together with the member's uid as auditUid asks to remove that member from this
     * room and union. removeData triggers the reload.
     */
    private fun requestRemove(guildMember: GuildMember) {
        val map = hashMapOf<String, String>()
        map["unionId"] = mGroupId.toString()
        map["auditUid"] = guildMember.uid.toString()
        map["roomId"] = mRoomId.toString()
        map["delFlag"] = "1"
        mViewModel.remove(map)
    }

    override fun initImmersionBar() {
        binding.layout.bar()
    }

    /**
     * Handles the same ids as the click block in initViews, but refers to the activity directly
     * with this.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.leftInDrawerShape -> {
                this@GuildRoomActivity.finish()
            }
            R.id.toolbarRightTv -> {
                mRoomInfo?.let {
                    val msg = getString(R.string.quit_guild_message)
                    val spannable = SpannableString(msg)
                    val startIndex = msg.lastIndexOf("《") + 1
                    val endIndex = msg.lastIndexOf("》")
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            UserProfileNavigator.open(this@GuildRoomActivity)
                        }
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this@GuildRoomActivity,
                                R.color.color_red_EA2634
                            )
                        ),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(true)
                        .autoDismiss(true)
                        .asCustom(CommonPopup(this, spannable,true) {
                            val map = hashMapOf<String, String>()
                            map["roomId"] = mRoomId.toString()
                            map["laborUnionId"] = mGroupId.toString()
                            map["type"] = "2"
                            mViewModel.exit(map)
                        })
                        .show()
                }
            }
            R.id.mFilterImageView -> {
                mRoomInfo?.info?.let {
                    GuildRoomStreamActivity.start(this, it.uid)
                }
            }
            R.id.toolbarRightIv -> {
                GuildMsgRecordActivity.start(this, mGroupId, mRoomId)
            }
            R.id.mSearchBar -> {
                GuildNoticeActivity.start(this, mGroupId, mRoomId)
            }
        }
    }

    /**
     * Confirmation dialog used for quitting and for member operations. Cancel only dismisses,
     * while confirm runs the callback first and then dismisses.
     */
    private inner class CommonPopup(
        context: Context,
        val content: SpannableString, val clickable: Boolean = false,
        val confirm: () -> Unit
    ) :
        CenterPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.dialog_guild_quit_tips
        }

        override fun onCreate() {
            super.onCreate()
            val textView = findViewById<TextView>(R.id.contentText)
            textView.text = content
            if (clickable) {
                // Without LinkMovementMethod, the ClickableSpan in the quit message would not
                // respond to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            findViewById<RTextView>(R.id.cancelText).setOnClickListener {
                this.dismiss()
            }
            findViewById<TextView>(R.id.confirmText).setOnClickListener {
                confirm()
                this.dismiss()
            }
        }
    }

    /**
     * Owner-only bubble that offers set or cancel admin, and remove, for one member. position is
     * the data index of the tapped row.
     */
    inner class GuildOperateDialog(
        context: Context, private val guildMember: GuildMember, private val position: Int
    ) : UpBubbleAttachPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.dialog_guild_operate
        }

        /**
         * Sends payload 0 to the same row that operate marked with payload 1. It is sent only
         * while the viewer is still owner.
         */
        override fun beforeDismiss() {
            super.beforeDismiss()
            if (mRole == OWNER_ROLE_TYPE) {
                mAdapter?.notifyItemChanged(position + 1, 0)
            }
        }

        override fun onCreate() {
            super.onCreate()
            findViewById<TextView>(R.id.adminText).apply {
                text =
                    context.getString(
                        if (guildMember.admin == 0){
                             R.string.set_admin
                        }else{
                             R.string.cancel_set_admin
                        }
                    )
                setOnClickListener {
                    val message =
                        if (guildMember.admin == 0) {
                            getString(
                                R.string.guild_operate_admin_message,
                                guildMember.name,
                                guildMember.erbanNo
                            )
                        } else {
                            getString(
                                R.string.guild_cancel_admin_message,
                                guildMember.name,
                                guildMember.erbanNo
                            )
                        }
                    operatePopup(message) {
                        val map = hashMapOf<String, String>()
                        map["unionId"] = mGroupId.toString()
                        map["auditUid"] = guildMember.uid.toString()
                        // Toggles the member's admin status: 0 sends "1", and any other value
                        // sends "0".
                        map["isAdmin"] = if (guildMember.admin == 0) "1" else "0"
                        mViewModel.admin(map)
                    }
                    // The bubble closes as soon as the confirmation opens, so its beforeDismiss
                    // reset runs before the user answers. The request is sent only if the user
                    // confirms.
                    this@GuildOperateDialog.dismiss()
                }
            }
            findViewById<TextView>(R.id.removeText).setOnClickListener {
                val message =
                    getString(R.string.guild_operate_message, guildMember.name, guildMember.erbanNo)
                operatePopup(message) {
                    requestRemove(guildMember)
                }
                // Removal uses the same confirmation and request as the admin path in operate.
                this@GuildOperateDialog.dismiss()
            }
        }
    }

}
