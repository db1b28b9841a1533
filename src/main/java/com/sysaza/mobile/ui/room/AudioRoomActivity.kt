/*
 * Runs the audio room screen: a pager whose first page is the room fragment and second the web
 * activity fragment, plus a header with title, heat count, online count, ranking avatars and one
 * follow/fan-group button. Room events from the chat-room Rx stream and results from RoomVM
 * LiveData both update that header. followStatus is the state they share:
 * refreshRoomAttentionStatus writes 0 or 1, handleFansGroupStatus writes 1, 2 or 3, and the follow
 * click dispatches on it. initViews subscribes to events, then runs observer, click and init in
 * that order, and onResume reloads the follow or fan-group state each time the screen returns.
 */
package com.sysaza.mobile.ui.room

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.sysaza.base.core.bean.IMChatRoomMember
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.fans.FansGroupStatus
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.ActivityRoomBinding
import com.sysaza.mobile.ui.room.game.fans.FansGroupAddFragment
import com.sysaza.mobile.ui.room.game.fans.FansGroupMainFragment
import com.sysaza.mobile.ui.room.main.AudioRoomFragment
import com.sysaza.mobile.ui.room.main.RoomVM
import com.sysaza.mobile.ui.room.main.RoomWebActFragment
import com.sysaza.mobile.ui.room.main.dialog.RoomCloseDialog
import com.sysaza.mobile.ui.room.main.helper.RoomFrameHelper
import com.sysaza.mobile.ui.room.main.helper.ext.showAlreadyBlackDialog
import com.sysaza.mobile.ui.room.main.helper.ext.showUserInfoDialog
import com.sysaza.mobile.ui.room.main.helper.ext.showUserMysteriousDialog
import com.sysaza.mobile.ui.room.main.online.OnlineUserDiaFragment
import com.sysaza.mobile.ui.room.main.rank.RankAvatarAdapter
import com.sysaza.mobile.ui.room.main.share.ShareDialog
import com.sysaza.mobile.ui.room.main.widget.mic.operate.ButtonItemFactory
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import com.trello.rxlifecycle4.android.ActivityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import popup.PopupItem
import io.reactivex.rxjava3.functions.Consumer

/**
 * Extras are read only in init, which runs at creation and again from onNewIntent, so each init
 * call rebuilds both pager pages.
 */
class AudioRoomActivity : BaseActivity<ActivityRoomBinding>(ActivityRoomBinding::inflate) {
    companion object {
        private const val KEY_ROOM_ID = "ROOM_UID"
        private const val KEY_FORM_TYPE = "FORM_TYPE"
        private const val KEY_FORM_NICK = "FORM_NICK"

        @JvmStatic
        fun start(activityContext: Context?, roomUid: Long, formType: String?, formNick: String?) {
            // When the room-data manager's check returns true for this room id, opening is handed
            // to RoomFrameHelper.start with the same arguments. Otherwise this activity is started
            // directly with the room id, source type and source nickname as extras. With a null
            // context the safe call skips startActivity.
            if(AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid, 3)){
                RoomFrameHelper.start(activityContext, roomUid, formType, formNick)
            }else{
                val intent = Intent(activityContext, AudioRoomActivity::class.java)
                intent.putExtra(KEY_ROOM_ID, roomUid)
                intent.putExtra(KEY_FORM_TYPE, formType)
                intent.putExtra(KEY_FORM_NICK, formNick)
                activityContext?.startActivity(intent)
            }
        }


    }

    /**
     * Activity-scoped ViewModel, so its LiveData outlives configuration changes of this activity.
     */
    val mViewModel by viewModels<RoomVM>()
    var actFra: RoomWebActFragment? = null
    var roomFra: AudioRoomFragment? = null
    /**
     * Page currently shown; the page listener sets it, and it is reset to 0 whenever code jumps
     * back to the room page.
     */
    internal var index = 0
    /**
     * Stays 0 when the intent carries no room id.
     */
    private var roomUid: Long = 0
    private var mFormType: String? = null
    private var mFormName: String? = null
    // 0/1: 是否已关注, 2/3: 粉丝团状态
    private var followStatus = 0

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    override fun initViews(savedInstanceState: Bundle?) {
        // Keeps the screen on while in the room; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The subscription is disposed on the DESTROY event through bindUntilEvent, so these
        // handlers stop before the activity is gone.
        IMNetEaseManager.get()
            .getChatRoomEventObservable()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : Consumer<RoomEvent> {
                override fun accept(roomEvent: RoomEvent) {
                    // NONE events are dropped; event types with no branch below also pass through
                    // the when without effect.
                    if (roomEvent == null || roomEvent.event == RoomEvent.NONE) {
                        return
                    }

                    when (roomEvent.event) {
                        RoomEvent.PLAY_OR_PUBLISH_NETWORK_ERROR, RoomEvent.RTC_ENGINE_NETWORK_CLOSE -> {
                            toast(R.string.room_network_error)
                        }

                        RoomEvent.RTC_ENGINE_NETWORK_BAD -> {
                            toast(R.string.room_network_weak)
                        }

                        // Pushed fan-group changes update the button through the same mapping as
                        // the status fetched in requestFansGroupStatus.
                        RoomEvent.ROOM_FANS_GROUP_MSG -> {
                            handleFansGroupStatus(roomEvent.fansGroupStatus)
                        }

                        RoomEvent.CODE_USER_EXP_UPDATE -> {
                            mViewModel.getRoomRich()
                        }

                        // The avatar strip is replaced with the member list carried by the
                        // message; while mRankAvatarAdapter is still null the safe call makes this
                        // a no-op.
                        RoomEvent.ROOM_MEMBER_IN, RoomEvent.ROOM_MEMBER_EXIT -> {
                            val chatRoomMessage = roomEvent.chatRoomMessage
                            val imChatRoomMember = chatRoomMessage?.imChatRoomMember

                            mRankAvatarAdapter?.setList(imChatRoomMember?.memberList)
                        }

                        // initRoomMsg writes the same countText with the room degree, so whichever
                        // runs last is shown.
                        RoomEvent.ROOM_HOT_MSG -> {
                            binding.countText.text = roomEvent.content
                        }
                    }
                }
            })
        // Back press marks the room as minimized before the lambda returns false.
        addOnBackPressed(this) {
            AvRoomDataManager.get().setMinimize(true)
            false
        }
        observer()
        click()
        init()
    }

    private fun observer() {
        //移除收藏
        mViewModel.delAttentionsData.observerKt { data ->
            refreshRoomAttentionStatus(false)
        }
        //房间前状态
        mViewModel.attentionsLiveData.observerKt { isAttend  ->
            refreshRoomAttentionStatus(isAttend)
        }
        //收藏
        mViewModel.attentionsData.observerKt { result ->
            if (result.isSuccess) {
                // On a successful follow a tip message is sent for the room info's uid, skipped
                // when room info or uid is null. The button then switches to followed, which also
                // requests fan-group status.
                AvRoomDataManager.get().roomInfo?.uid?.let {
                    IMNetEaseManager.get().sendTipMsg(it, 22)
                }
                refreshRoomAttentionStatus(true)
            }
            result.onNetFailure {
                // Error code 1457 opens the already-black dialog; every other failure shows the
                // server message as a toast.
                if (it.code == 1457){
                    showAlreadyBlackDialog()
                }else{
                    ToastUtil2.show(it.message)
                }
            }
        }
        // The horizontal ranking avatar strip is set up here, before init builds the pager.
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.micList.layoutManager = manager
        mRankAvatarAdapter = RankAvatarAdapter()
        binding.micList.adapter = mRankAvatarAdapter
        mViewModel.rankData
            .observerKt { result ->
                if (result.isSuccess) {
                    val list = result.getOrNull()
                    mRankAvatarAdapter?.setList(list?.filterNotNull())
                    // Visibility depends on the list as received: a null or empty list hides the
                    // strip, and any other list shows it.
                    binding.micList.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
    }

    /**
     * Followed sets 1 and at once asks for fan-group status, which may change it to 2 or 3. Not
     * followed sets 0 and shows the add icon without a network call.
     */
    private fun refreshRoomAttentionStatus(isAttend: Boolean) {
        followStatus = if (isAttend) 1 else 0
        if (isAttend) {
            requestFansGroupStatus()
        } else {
            fansGroupStatus(R.drawable.follow_icon_add)
        }
    }

    private fun click() {
        // The back icon minimizes and finishes directly, like the system back handler.
        binding.viewPager.ivBackClick = {
            AvRoomDataManager.get().setMinimize(true);
            finish()
        }
        binding.viewPager.ivCloseClick = {
            showRoomCloseDialog()
        }
        // Opening the online list also refreshes ranking data. A tapped member whose vip concealed
        // value is 1 gets the mysterious dialog, and others get the user-info dialog, whose
        // callback returns the pager to the room page. The list is dismissed either way.
        binding.viewPager.viewRankClick = {
            val dialog = OnlineUserDiaFragment.newInstance(false)
            dialog.onlineItemClick = object : OnlineUserDiaFragment.OnlineItemClick {
                override fun onItemClick(member: IMChatRoomMember) {
                    if (member.vipUser?.isConcealed == 1) {//神秘人
                        roomFra?.showUserMysteriousDialog(member.account)
                    } else {
                        roomFra?.showUserInfoDialog(member.account) {
                            index = 0
                            binding.viewPager.setCurrentItem(0)
                        }
                    }
                    dialog.dismissSafe()
                }
            }
            dialog.show(supportFragmentManager)
            mViewModel.getRoomRich()
        }
        // Dispatch on followStatus: 1 unfollows, 2 offers joining and on success reloads the
        // status and opens the fan-group main dialog, 3 opens that dialog directly, and 0 or any
        // other value follows. Follow and unfollow are skipped for the room owner.
        binding.viewPager.ivFollowClick = {
            when (followStatus) {
                1 -> {
                    if (!AvRoomDataManager.get().isRoomOwner) {
                        mViewModel.attentions(mViewModel.currRoomInfo?.roomId, false)
                    }
                }

                2 -> {
                    val dialog = FansGroupAddFragment()
                    dialog.next = {
                        requestFansGroupStatus()
                        showFansGroupMain()
                    }
                    dialog.show(supportFragmentManager)
                }

                3 -> {
                    showFansGroupMain()
                }

                else -> {
                    if (!AvRoomDataManager.get().isRoomOwner) {
                        mViewModel.attentions(mViewModel.currRoomInfo?.roomId, true)
                    }
                }
            }
        }
    }

    /**
     * Maps the server status to followStatus and the button look. Status 1 gives 2 with the create
     * background and no text, 2 gives 3 with the full-colour fans icon and the level, and 3 gives
     * 3 with the same icon greyed. Null or any other value gives 1. Example: status 2 with
     * levelSeq 4 sets followStatus to 3 and shows "4".
     */
    private fun handleFansGroupStatus(status: FansGroupStatus?) {
        when (status?.status) {
            1 -> {
                //Not Join
                this.followStatus = 2
                fansGroupStatus(R.drawable.bg_fans_group_info_create)
            }
            2 -> {
                this.followStatus = 3
                fansGroupStatus(R.drawable.ic_fans_num, status.levelSeq.toString())
            }
            3 -> {
                //Join
                this.followStatus = 3
                binding.nameText.visibility = View.VISIBLE
                val joinDrawable = ContextCompat.getDrawable(this, R.drawable.ic_fans_num)
                if(joinDrawable != null){
                    // Saturation 0 removes all colour, so the joined state draws the fans icon in
                    // grey.
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f) // 0表示完全变灰色
                    joinDrawable.colorFilter = ColorMatrixColorFilter(matrix)
                }
                binding.nameText.background = joinDrawable
                binding.nameText.text = status.levelSeq.toString()
            }
            else -> {
                this.followStatus = 1
                // For the owner the button is made invisible, keeping its layout space, and its
                // text is emptied; other users see the plain follow icon.
                if (AvRoomDataManager.get().isRoomOwner) {
                    binding.nameText.visibility = View.INVISIBLE
                    binding.nameText.text = ""
                } else {
                    fansGroupStatus(R.drawable.follow_icon)
                }
            }
        }
    }

    /**
     * Shared by every full-colour state: it shows the button, sets the drawable as background and
     * puts the level text there, or an empty string when level is null.
     */
    private fun fansGroupStatus(id: Int, level: String? = null) {
        binding.nameText.visibility = View.VISIBLE
        var drawable = ContextCompat.getDrawable(this, id)
        if(drawable != null){
            val matrix = ColorMatrix()
            // Saturation 1 leaves colours unchanged, so the drawable shows in full colour, unlike
            // the 0 used for the joined state.
            matrix.setSaturation(1f) // 0表示完全变灰色
            drawable.colorFilter = ColorMatrixColorFilter(matrix)
        }

        binding.nameText.background = drawable
        binding.nameText.text = level?:""
    }

    private fun init() {
        // Extras are read again on every call; a missing id gives 0 and missing strings give null.
        roomUid = intent.getLongExtra(KEY_ROOM_ID, 0)
        mFormType = intent.getStringExtra(KEY_FORM_TYPE)
        mFormName = intent.getStringExtra(KEY_FORM_NICK)

        // New fragment instances are made on each call, so a repeated init replaces both pages
        // instead of reusing them.
        actFra = RoomWebActFragment.newInstance(roomUid)
        roomFra = AudioRoomFragment.newInstance(roomUid)
        val list: List<BaseFragment<*>?> = listOf(roomFra, actFra)
        var vp = binding.viewPager
        vp.setClickableViews(binding.closeIcon, binding.nameText, binding.settingsIcon, binding.divider)
        vp.setAdapter(object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): BaseFragment<*> {
                // getItem assumes both entries are non-null; position 0 is the room page and 1 the
                // web activity page.
                return list[position]!!
            }
        })
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                index = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // index is set explicitly so it matches the room page even if no selection callback fires
        // for this jump.
        index = 0
        vp.setCurrentItem(0, false)
        // Ranking data is requested once per init.
        mViewModel.getRoomRich()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init()
    }

    /**
     * Created in observer(); every use goes through a safe call, so nothing happens before then.
     */
    private var mRankAvatarAdapter: RankAvatarAdapter? = null

    override fun onResume() {
        super.onResume()
        // The owner skips the follow check and goes straight to fan-group status. Others query
        // follow state, whose result reaches refreshRoomAttentionStatus through
        // attentionsLiveData.
        if (AvRoomDataManager.get().isRoomOwner) {
            requestFansGroupStatus()
        } else {
            mViewModel.isLike(mViewModel.currRoomInfo?.uid.toString())
        }
    }

    private fun requestFansGroupStatus() {
        // Each call starts its own collection in lifecycleScope, which is cancelled with the
        // activity. Overlapping calls can finish in any order, and the last one to finish sets the
        // button.
        lifecycleScope.launch {
            flow<FansGroupStatus?> {
                val result = peachService.fansGroupStatus(
                    AvRoomDataManager.get().roomInfo?.uid
                )
                // A non-success code becomes a BusinessException carrying errmsg, or message when
                // errmsg is empty, so failures go to onEachAndCatch's error path instead of
                // handleFansGroupStatus.
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(result.code, if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg)
                }

                // data may be null, which handleFansGroupStatus treats like an unknown status and
                // maps to followStatus 1.
                emit(result.data)
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch(false) {
                    // flowOn moves only the upstream request to IO; collection, and so this view
                    // update, stays on lifecycleScope's main dispatcher.
                    handleFansGroupStatus(it)
                }
                .launchIn(this)
        }
    }

    //显示粉丝群
    private fun showFansGroupMain() {
        val dialog = FansGroupMainFragment()
        // Leaving the group reloads the status, and switchBlock returns the pager to the room
        // page.
        dialog.exit = { requestFansGroupStatus() }
        dialog.switchBlock = {
            index = 0
            binding.viewPager.setCurrentItem(0)
        }
        dialog.show(supportFragmentManager)
    }

    override fun initImmersionBar() {
        // 启用Edge-to-Edge
        enableEdgeToEdge()

        // The listener removes itself after the first dispatch, so later inset changes are not
        // applied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout) { _, insets ->
            // 获取系统栏insets
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 获取LayoutParams并设置top margin
            val params = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            // Example: with a top inset of 72 px and 5.dp2px() giving 15 px, the top margin
            // becomes 87 px.
            params.topMargin = systemBars.top + 5.dp2px()
            binding.contentLayout.layoutParams = params
            // 处理导航栏（底部）
            val navBarsInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Bottom padding keeps the header content above the navigation bar.
            binding.headerLayout.setPadding(0,0,0,navBarsInset.bottom)

            // 移除监听器
            ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout, null)

            // The insets are returned unchanged, so child views still receive them.
            insets
        }
    }

    override fun onDestroy() {
        // Fragment references, the adapter and the listeners are dropped before super.onDestroy.
        actFra = null
        roomFra = null

        var vp = binding.viewPager
        vp.setAdapter(null)
        vp.clearOnPageChangeListeners()
        binding.closeIcon.setOnClickListener(null)
        binding.nameText.setOnClickListener(null)
        binding.settingsIcon.setOnClickListener(null)
        binding.divider.setOnClickListener(null)

        // Clears the keep-screen-on flag added in initViews.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
        // The close dialog is dismissed after super.onDestroy, and its reference is cleared there.
        dismissRoomCloseDialog()
    }

    fun refreshOnlineNum() {
        val dataManager: AvRoomDataManager? = AvRoomDataManager.get()
        // Shows 0 when the manager or room info is missing.
        val num = dataManager?.roomInfo?.onlineNum ?: 0
        binding.actionButton.text = "$num"
    }

    private var mRoomCloseDialog: RoomCloseDialog? = null

    private fun showRoomCloseDialog() {
        // The dialog is shown only while the activity is alive, and any earlier one is dismissed
        // first, so at most one exists at a time.
        if (ActivityUtils.isActivityAlive(this)) {
            dismissRoomCloseDialog()
            mRoomCloseDialog = RoomCloseDialog(this)
            mRoomCloseDialog?.setRoomCloseDialogListener(object : RoomCloseDialog.RoomCloseDialogListener {
                override fun onExit() {
                    // Exit leaves the room through the ViewModel before finishing, whereas
                    // minimize only sets the flag.
                    mViewModel.exitRoom(null)
                    finish()
                }

                override fun onMinimize() {
                    AvRoomDataManager.get().setMinimize(true)
                    finish()
                }

                override fun onReport() {
                    // roomInfo is taken when the report menu opens. Each item maps its reason to
                    // type 1 to 4 and submits only if that captured info was non-null.
                    val roomInfo = AvRoomDataManager.get().roomInfo
                    val list = listOf(
                        R.string.audio_porn to 1,
                        R.string.audio_sensitive_info to 2,
                        R.string.audio_fraud to 3,
                        R.string.audio_other to 4
                    ).map { (resId, type) ->
                        PopupItem(getString(resId)) {
                            if (roomInfo != null) {
                                ButtonItemFactory.reportCommit(2, type, roomInfo.uid)
                            }
                        }
                    }
                    CommonPopupDiaFragment().show(supportFragmentManager, list)
                }

                override fun onShare() {
                    val dialog = ShareDialog()
                    dialog.isHasInvite = true
                    dialog.show(supportFragmentManager)
                }
            })
            mRoomCloseDialog?.show()
        }
    }

    private fun dismissRoomCloseDialog() {
        // Only a dialog that is showing is dismissed, and the reference is cleared either way.
        if (mRoomCloseDialog != null && mRoomCloseDialog!!.isShowing) {
            mRoomCloseDialog?.dismiss()
        }
        mRoomCloseDialog = null
    }

    /**
     * Fills the header from the current room info and does nothing when there is none.
     */
    fun initRoomMsg() {
        val dataManager: AvRoomDataManager? = AvRoomDataManager.get()
        dataManager?.let {
            val info = dataManager.roomInfo
            if (info != null) {
                val icon = info.backPicUrl
                ImageLoadUtils.loadImage(icon, binding.avatarIcon, R.drawable.user_avatar_default)

                // An empty title keeps whatever title text was shown before.
                if (!TextUtils.isEmpty(info.title)) {
                    binding.marqueeText.text = info.title
                }
                binding.noticeText.text = getString(R.string.room_change_name, info.erbanNo)
                // The share icon is visible only when the room is locked.
                binding.shareIcon.visibility = if (info.isLock) View.VISIBLE else View.GONE
                binding.countText.text = "${info.degree}"
            }
        }
    }
}
