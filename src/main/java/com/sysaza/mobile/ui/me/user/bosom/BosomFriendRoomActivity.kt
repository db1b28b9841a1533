/*
 * Shows a shared "cottage" room for two users, loaded by cottage id through a shared view model.
 * initViews reads the intent extras, creates the danmaku control, registers observers and click
 * handlers, and then requests room data. Every room-info update swaps the theme fragment when
 * needed, fills in both users and the room name, hides owner-only controls for visitors, and
 * refreshes the like and wish counters. Flows from the view model add danmaku, trigger silent
 * reloads or feed the share and like collectors. The mutable cottageId field is passed to every
 * dialog and request, so switching rooms means changing it and reloading.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.bosom.BosomFriendRoomTheme
import com.sysaza.base.core.bosom.theme
import com.sysaza.base.core.eventbus.UnbindBosomRoomEvent
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutActBosomFriendRoomBinding
import com.sysaza.mobile.ui.me.user.bosom.theme.BosomFriendBaseThemeFragment
import com.sysaza.mobile.ui.me.user.bosom.theme.BosomFriendDefaultThemeFragment
import com.sysaza.mobile.ui.me.user.bosom.theme.BosomFriendOceanThemeFragment
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendRoomSharedViewModel
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.collectWithLifecycle
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class BosomFriendRoomActivity : BaseActivity<LayoutActBosomFriendRoomBinding>(LayoutActBosomFriendRoomBinding::inflate) {

    /**
     * Viewer uid from the intent, 0 when absent; when non-zero, the observer puts this user's side
     * on the left avatar.
     */
    private var uid = 0L

    /**
     * Room currently shown; the switch dialog replaces it before reloading.
     */
    internal var cottageId = 0L

    internal val viewModel: BosomFriendRoomSharedViewModel by viewModels()

    /**
     * Created in initViews and paused, resumed and destroyed along with the activity lifecycle.
     */
    internal var mDanmakuControl: BosomRoomDanmakuControl? = null

    private fun click() {
        binding.backBtn.noMultiClick { finish() }
        viewsNoRepeatClick(binding.masterAvatar, binding.masterProfile) {
            clickAnim()
            // The tag holds the user uid that the room-info observer stored on the tapped avatar
            // view.
            val userId = tag as Long
            val userInfoDialog = UserInfoDialog.newInstance(userId).setOnHandleEventListener(BosomFriendRoomMenuListener(this@BosomFriendRoomActivity))
            userInfoDialog.show(supportFragmentManager)
        }
        viewsNoRepeatClick(binding.message, binding.gift) {
            clickAnim()
            val fragment = BosomFriendBlessDiaFragment.newInstance(cottageId)
            fragment.show(supportFragmentManager)
        }
        binding.switchReceptionsImg.noMultiClick {
            clickAnim()
            val roomInfo = viewModel.roomInfoLiveData.value ?: return@noMultiClick
            val isLike = roomInfo.cottage?.isLike == 1
            // Toggles the like: sends 2 when the room is already liked (isLike == 1) and 1
            // otherwise; nothing is sent before room info has loaded.
            viewModel.like(cottageId, if (isLike) 2 else 1)
        }
        binding.name.noMultiClick {
            // Only the room owner can rename; the dialog's result updates the label locally
            // without reloading the room.
            if (viewModel.isMyRoom()) {
                binding.attentionBtn.clickAnim()
                val fragment = BosomFriendNameEditDiaFragment.newInstance(cottageId, binding.name.text.toString())
                fragment.block = {
                    binding.name.text = it
                }
                fragment.show(supportFragmentManager)
            }
        }
        binding.privilegesBtn.noMultiClick {
            clickAnim()
            WebViewActivity.start(this@BosomFriendRoomActivity, "https://api.app.example/front/page-cottage/index.html#/rule")
        }
        binding.vipBtn.noMultiClick {
            clickAnim()
            val roomInfo = viewModel.roomInfoLiveData.value
            // Picks the other party's nickname: the inviter's if the current user is the invitee,
            // the invitee's if the current user is the inviter, otherwise empty; a null nickname
            // also becomes empty.
            val name = (if (roomInfo?.inviteeUser?.uid == currentUid()) {
                roomInfo.inviterUser?.nick
            } else if (roomInfo?.inviterUser?.uid == currentUid()) {
                roomInfo.inviteeUser?.nick
            } else {
                ""
            }) ?: ""
            val unbindDialog = BosomFriendUnbindDiaFragment.newInstance(cottageId, name)
            unbindDialog.show(supportFragmentManager)
        }
        binding.switchToPersonImg.noMultiClick {
            clickAnim()
            val selectDialogFragment = BosomFriendSwitchDiaFragment.newInstance(cottageId)
            // On selection, takes the chosen cottage's id (0 if missing) and reloads, which also
            // replays the blessing wall.
            selectDialogFragment.block = {
                cottageId = it.cottage?.id ?: 0L
                requestRoomData()
            }
            selectDialogFragment.show(supportFragmentManager)
        }
        binding.ointmentBtn.noMultiClick {
            clickAnim()
            BosomFriendTaskDiaFragment.newInstance(cottageId).show(supportFragmentManager)
        }
        binding.vipBtn2.noMultiClick {
            clickAnim()
            // Both arguments may be null if room info has not arrived yet.
            BosomFriendDecorationDiaFragment.newInstance(cottageId, viewModel.roomInfoLiveData.value?.decorationList, viewModel.roomInfoLiveData.value?.cottage?.wishValue).show(supportFragmentManager)
        }
        binding.friendsRankingBtn.noMultiClick {
            clickAnim()
            WebViewActivity.start(this@BosomFriendRoomActivity, "https://api.app.example/front/page-cottage/index.html#/?cottageId=$cottageId")
        }
    }

    /**
     * Formats the like count, e.g. 12345 gives "1.2w", 1500 gives "1.5k", 999 stays "999"; 9999
     * becomes 9.999 and rounds to "10.0k".
     */
    internal fun handleLike() {
        val like = viewModel.roomInfoLiveData.value?.cottage?.likeNum ?: 0L
        binding.switchReceptionsImg.setImageResource(if (viewModel.roomInfoLiveData.value?.cottage?.isLike == 1) R.drawable.icon_room_like else R.drawable.icon_room_like_unselected)
        binding.online.text = if (like >= 10000) {
            String.format(Locale.getDefault(), "%.1fw", like / 10000f)
        } else if (like >= 1000) {
            String.format(Locale.getDefault(), "%.1fk", like / 1000f)
        } else like.toString()
    }

    private fun handleRoomValue() {
        // Falls back to 0, which is what initViews shows before the first response.
        val wishValue = viewModel.roomInfoLiveData.value?.cottage?.wishValue ?: 0L
        binding.numberDays.text = getString(R.string.bosom_friend_room_wish_value, wishValue.toString())
    }

    override fun initImmersionBar() {
        // Applied once: pads for the navigation bar and pushes the top buttons below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.consRoot) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.consRoot.setPadding(0, 0, 0, navigationBars.bottom)
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            listOf(binding.backBtn, binding.privilegesBtn).forEach {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                (lp as? ViewGroup.MarginLayoutParams)?.let { marginLayoutParams ->
                    lp.topMargin = marginLayoutParams.topMargin + systemBars.top
                    it.layoutParams = lp
                }
            }
            // Detaching the listener keeps later inset dispatches from adding the status-bar
            // height to these margins a second time.
            ViewCompat.setOnApplyWindowInsetsListener(binding.consRoot, null)
            insets
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Both extras default to 0 when missing.
        uid = intent.getLongExtra(DB_BOSOM_FRIEND_UID, 0)
        cottageId = intent.getLongExtra(DB_BOSOM_COTTAGE_UID, 0)
        mDanmakuControl = BosomRoomDanmakuControl(this).also {
            it.setDanmakuView(binding.svgaImage)
        }
        // The observer is registered before the request so that the first response is rendered;
        // handleRoomValue fills in the 0 placeholder meanwhile.
        initObserver()
        handleRoomValue()
        click()
        requestRoomData()
    }

    private fun initObserver() {
        viewModel.roomInfoLiveData.observe(this) { roomInfo ->
            val roomTheme = roomInfo?.series?.id.theme()
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            // Swap the theme fragment only when none is shown or the theme changed
            if (currentFragment == null || (currentFragment is BosomFriendBaseThemeFragment<*> && currentFragment.theme != roomTheme)) {
                val transaction = supportFragmentManager.beginTransaction()
                // Used as an expression, so the when covers every theme value and always yields a
                // transaction to commit; commitAllowingStateLoss still commits after state has
                // been saved.
                when (roomTheme) {
                    BosomFriendRoomTheme.DEFAULT_THEME -> {
                        transaction.replace(R.id.fragment_container, BosomFriendDefaultThemeFragment())
                    }

                    BosomFriendRoomTheme.OCEAN_THEME -> {
                        transaction.replace(R.id.fragment_container, BosomFriendOceanThemeFragment())
                    }
                }.commitAllowingStateLoss()
            }
            val cottageId = roomInfo?.cottage?.id
            var fromUser = roomInfo?.inviterUser
            var toUser = roomInfo?.inviteeUser
            // Example: if uid equals the inviter's uid, the inviter goes left and the invitee
            // right; for any other non-zero uid the two are swapped.
            if (uid != 0L) {
                fromUser = if (roomInfo?.inviterUser?.uid == uid) roomInfo.inviterUser else roomInfo?.inviteeUser
                toUser = if (roomInfo?.inviterUser?.uid == uid) roomInfo.inviteeUser else roomInfo?.inviterUser
            }
            binding.masterAvatar.loadUrl(fromUser?.avatar)
            binding.masterAvatar.tag = fromUser?.uid

            // Shows the first four characters followed by an ellipsis.
            binding.onLine.text = "${fromUser?.nick?.take(4)}..."

            binding.masterProfile.loadUrl(toUser?.avatar)
            binding.masterProfile.tag = toUser?.uid
            binding.titleMaster.text = "${toUser?.nick?.take(4)}..."
            binding.name.text = roomInfo?.cottage?.name
            // Visitors lose the rename, unbind, switch, task and decoration buttons.
            if (!viewModel.isMyRoom()) {
                binding.attentionBtn.visibility = View.GONE
                binding.vipBtn.visibility = View.GONE
                binding.switchToPersonImg.visibility = View.GONE
                binding.ointmentBtn.visibility = View.GONE
                binding.vipBtn2.visibility = View.GONE
            }
            handleRoomValue()
            handleLike()
            // isFirstLoad lives in the view model, so the unlock-finished dialog shows at most
            // once for that view model instance; its button uses the activity field because the
            // local cottageId shadows it.
            if (viewModel.isFirstLoad) {
                if (roomInfo?.series?.unLockTips == 1) {
                    val finishDialog = BosomFriendRoomFinishedDiaFragment()
                    finishDialog.onButtonClick = {
                        viewModel.switchToOceanTheme(this@BosomFriendRoomActivity.cottageId)
                    }
                    finishDialog.show(supportFragmentManager)
                }
                viewModel.isFirstLoad = false
            }
        }
        viewModel.sendBlessEvent.collectWithLifecycle(this) {
            // Each blessing sent from a dialog appears as a danmaku.
            mDanmakuControl?.addDanmaku(it)
        }
        viewModel.shareRoomEvent.collectWithLifecycle(this) {
            // Reloads without replaying the blessing wall, but only when the event is for this
            // room and its flag is set.
            if (it.first == cottageId && it.second) {
                requestRoomData(false)
            }
        }
        // the task list's share (first: the task, second: sharing again) opens the share dialog
        viewModel.shareRoomEvent.collectWithLifecycle(this) { ShareDiaCollector(this).emit(it) }
        viewModel.likeEvent.collectWithLifecycle(this) {
            LikeCollector(this).emit(it)
        }
        viewModel.refreshRoomEvent.collectWithLifecycle(this) {
            // Refresh requests reload quietly, without the blessing-wall playback.
            requestRoomData(false)
        }
    }

    /**
     * Requests the room for the current cottageId; in the completion callback, if replay is wanted
     * and the blessing wall is non-empty, plays it in lifecycleScope, which stops when the
     * activity is destroyed.
     */
    internal fun requestRoomData(isShouldShowBless: Boolean = true) {
        viewModel.requestRoomData(cottageId) {
            if (isShouldShowBless) {
                val wishWall = viewModel.roomInfoLiveData.value?.blessingWallList?.takeIf { it.isNotEmpty() }
                wishWall?.let {
                    lifecycleScope.launch {
                        playBlessingWall(it, this@BosomFriendRoomActivity)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mDanmakuControl?.pause()
    }

    override fun onResume() {
        super.onResume()
        mDanmakuControl?.resume()
    }

    override fun onDestroy() {
        // Releases the danmaku control before the base class tears down the activity.
        mDanmakuControl?.destroy()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Choose the preferred display mode before the window content is created
        val supportedModes = ContextCompat.getDisplayOrDefault(this).supportedModes
        if (supportedModes.size > 1) {
            // Sorts descending by refresh rate so that first() is the fastest mode, e.g. modes at
            // 60 and 120 Hz put the 120 Hz mode first.
            supportedModes.sortBy { -it.refreshRate }
        }
        val window = this.window
        val attributes = window.attributes
        attributes.preferredDisplayModeId = supportedModes.first().modeId
        // Reassigning the attributes is what applies the preferred mode to the window.
        window.attributes = attributes
        super.onCreate(savedInstanceState)
    }

    companion object {

        @JvmStatic
        fun start(context: Context?, cottageId: Long? = 0, uid: Long) {
            val intent = Intent(context, BosomFriendRoomActivity::class.java)
            intent.putExtra(DB_BOSOM_FRIEND_UID, uid)
            intent.putExtra(DB_BOSOM_COTTAGE_UID, cottageId)
            context?.startActivity(intent)
        }

        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        const val DB_BOSOM_COTTAGE_UID = "DB_BOSOM_COTTAGE_UID"
    }

    /**
     * Closes the room on the main thread whenever an UnbindBosomRoomEvent reaches this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUnbindRoomEvent(event: UnbindBosomRoomEvent) {
        finish()
    }
}
