/*
 * Hosts an audio room screen. On creation it reads the room uid and source extras from the intent,
 * keeps the screen on, and listens to the IMNetEaseManager chat room events. It then puts an
 * AudioRoomFragment in the container, but only if AvRoomDataManager already holds room info. A new
 * intent to the running instance re-reads the extras and replaces the fragment. The static start
 * either delegates to RoomFrameHandle or launches this activity directly.
 */
package com.sysaza.mobile.ui.room

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.blankj.utilcode.util.FragmentUtils
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.room.bean.RoomInfo
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityRoomBinding
import com.sysaza.mobile.ui.room.avroom.fragment.AudioRoomFragment
import com.sysaza.mobile.ui.room.avroom.other.RoomFrameHandle
import com.trello.rxlifecycle4.android.ActivityEvent

class RoomFrameActivity : BaseActivity<ActivityRoomBinding>(ActivityRoomBinding::inflate) {
    /**
     * Read from the intent extras in initViews and again in onNewIntent, 0 when the extra is
     * absent, and passed to AudioRoomFragment.newInstance.
     */
    private var roomUid: Long = 0
    private var viewType: Int = 0
    private var mFormType: String? = null
    private var mFormName: String? = null

    private var roomType = 3

    override fun initImmersionBar() {
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
    }

    @SuppressLint("CheckResult")
    override fun initViews(savedInstanceState: Bundle?) {
        roomUid = intent.getLongExtra(RoomFrameActivity.ROOM_UID, 0)
        viewType = intent.getIntExtra(RoomFrameActivity.EXTRA_ROOM_VIEW_TYPE, 0)
        mFormType = intent.getStringExtra(RoomFrameActivity.FORM_TYPE)
        mFormName = intent.getStringExtra(RoomFrameActivity.FORM_NICK)
        // Keeps the display awake while the room is open and keeps the soft keyboard hidden when
        // the window gains focus.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)


        // The lambda hands each chat room event to onRoomEventReceive, and the RxLifecycle DESTROY
        // binding ties the stream to this activity's destruction.
        IMNetEaseManager.get().chatRoomEventObservable.b(bindUntilEvent(ActivityEvent.DESTROY)).w { event: RoomEvent? -> this.onRoomEventReceive(event) }

        showRoomDetailFragment()

        addOnBackPressed(this) {
            //设置可以最小化房间
            AvRoomDataManager.get().isMinimize = true
            false
        }
    }

    private fun onRoomEventReceive(roomEvent: RoomEvent?) {
        if (roomEvent == null) {
            return
        }
        // Only codes 23, 39 and 38 show a toast, with 23 and 39 sharing the kick message; any
        // other code is ignored.
        when (roomEvent.event) {
            23 -> toast(R.string.room_kick_tip)

            39 -> toast(R.string.room_kick_tip)

            38 -> toast(R.string.room_manager_remove_tip)
            else -> {}
        }
    }

    private fun showRoomDetailFragment() {
        // Room data comes from the shared AvRoomDataManager rather than the intent, so it must be
        // filled before this runs, while the fragment still receives roomUid from the intent.
        val roomInfo: RoomInfo? = AvRoomDataManager.get().roomInfo
        if (roomInfo!=null){
            CoreManager.getCore(
                IUserCore::class.java
            ).requestUserInfo(roomInfo.uid, null)
            FragmentUtils.replace(supportFragmentManager, AudioRoomFragment.newInstance(roomUid), R.id.fl)
        }else{
            // With no room info there is nothing to show, so a failure toast appears and the
            // activity closes, which also ends an already running room screen when reached through
            // onNewIntent.
            toast(R.string.data_parsing_failure)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, so the reads below take the new extras
        // instead of the launch ones.
        setIntent(intent)
        roomUid = getIntent().getLongExtra(ROOM_UID, 0)
        viewType = getIntent().getIntExtra(RoomFrameActivity.EXTRA_ROOM_VIEW_TYPE, 0)
        mFormType = getIntent().getStringExtra(RoomFrameActivity.FORM_TYPE)
        mFormName = getIntent().getStringExtra(RoomFrameActivity.FORM_NICK)
        showRoomDetailFragment()
    }

    companion object {
        private const val ROOM_UID = "ROOM_UID"
        private const val EXTRA_ROOM_TYPE = "ROOM_TYPE"
        private const val EXTRA_ROOM_VIEW_TYPE = "ROOM_VIEW_TYPE"
        private const val FORM_TYPE = "FORM_TYPE"
        private const val FORM_NICK = "FORM_NICK"

        @JvmStatic
        fun start(activityContext: Context?, roomUid: Long, formType: String?, formNick: String?) {
            // A first entry or a switch to another room goes through RoomFrameHandle; reopening
            // the current room launches this activity directly with the given extras.
            if (AvRoomDataManager.get().isFirstEnterRoomOrChangeOtherRoom(roomUid)) {
                RoomFrameHandle.start(activityContext, roomUid, formType, formNick)
            } else {
                val intent = Intent(activityContext, RoomFrameActivity::class.java)
                intent.putExtra(ROOM_UID, roomUid)
                intent.putExtra(EXTRA_ROOM_TYPE, 3)
                intent.putExtra(FORM_TYPE, formType)
                intent.putExtra(FORM_NICK, formNick)
                // With a null context the intent is built but nothing is started.
                if (activityContext != null) {
                    activityContext.startActivity(intent)
                }
            }
        }

        fun startOnLine(context: Context?, roomUid: Long, formType: String?, formNick: String?) {
            start(context, roomUid, formType, formNick)
        }
    }
}
