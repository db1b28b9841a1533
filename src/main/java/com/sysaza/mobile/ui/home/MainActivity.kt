/*
 * Hosts the app's four main tabs in a swipe-disabled ViewPager2 and reacts to EventBus events for
 * login, logout, kick-out, room entry and exit, and unread-message changes. A pending deep link
 * (web page or audio room) arrives in the launching intent, either at creation or through
 * onNewIntent, and is kept in mLinkType and mLinkUrl until it opens. A room link that cannot open
 * yet is timestamped so a socket login within three seconds can finish it. A main-thread handler
 * runs a one-second ticker for as long as the activity lives, and onDestroy tears down the room,
 * the ticker and the pending link.
 */
package com.sysaza.mobile.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.XXPermissions
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.CompleteUserEvent
import com.sysaza.base.core.eventbus.HomePageEvent
import com.sysaza.base.core.eventbus.HomeRoomExitEvent
import com.sysaza.base.core.eventbus.InitUserEvent
import com.sysaza.base.core.eventbus.LoginEvent
import com.sysaza.base.core.eventbus.LogoutEvent
import com.sysaza.base.core.eventbus.NIMKickEvent
import com.sysaza.base.core.eventbus.NIMReceiveRecentContactEvent
import com.sysaza.base.core.eventbus.NeedLoginEvent
import com.sysaza.base.core.eventbus.RoomEnterAndExitEvent
import com.sysaza.base.core.eventbus.SocketLoginSuccessEvent
import com.sysaza.base.core.eventbus.TimeCountEvent
import com.sysaza.base.core.im.login.NIMLoginImplKt
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.utils.AmountParser
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.component.DaemonService
import com.sysaza.mobile.databinding.LayoutMainBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.dynamic.fragment.PeachDynamicFragment
import com.sysaza.mobile.ui.home.fragment.HomeMainFragment
import com.sysaza.mobile.ui.home.vm.HomeMainVm
import com.sysaza.mobile.ui.login.CompleteInfoActivity
import com.sysaza.mobile.ui.login.GoogleCredentialManager
import com.sysaza.mobile.ui.login.LoginMainActivity
import com.sysaza.mobile.ui.me.MeMainFragment
import com.sysaza.mobile.ui.me.pay.GooglePayManager
import com.sysaza.mobile.ui.message.fragment.MessageMainFragment
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.ui.room.main.helper.ext.exitRoom
import com.sysaza.mobile.ui.room.main.widget.mic.VoiceGiftUtil
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.permission.SimplePermissionCallback
import com.sysaza.mobile.view.FloatWindowView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页
 */
class MainActivity : BaseActivity<LayoutMainBinding>(LayoutMainBinding::inflate) {

    //tab0主页 tab1动态 tab2消息 tab3我
    private val mFragments = arrayOfNulls<BaseFragment<*>>(4)
    /**
     * Used by checkUpdate to request a version check, and its update result is shown as an update
     * dialog.
     */
    private val mViewModel: HomeMainVm by viewModels()
    /**
     * Nullable so onDestroy can null it; timerRunnable reschedules itself through a safe call, so
     * the ticker stops once this is null.
     */
    private var timeHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Pending link kind (LINK_WEB or LINK_ROOM, 0 for none). It is reset to 0 together with
     * mLinkUrl whenever a link is opened or dropped.
     */
    private var mLinkType = 0
    private var mLinkUrl: String? = null
    /**
     * Time at which a room link was deferred, or 0 if none was. onSocketLoginSuccessEvent compares
     * it with the current time.
     */
    private var mOpenRoomTime: Long = 0


    /**
     * Switches both the tab bar and the pager to the page in the event. The pager change is posted
     * so it runs after pending layout, and it does not animate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homePageEvent(event: HomePageEvent) {
        mPage = event.msg
        binding.tabLayout.selectTab(mPage)
        binding.viewPager.post { binding.viewPager.setCurrentItem(mPage, false) }
    }

    /**
     * Index of the current tab, matching the tab constants in the companion object. It is set from
     * the intent in initViews and read by initVp.
     */
    private var mPage = 0
    override fun initImmersionBar() {
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.light(Color.WHITE, Color.WHITE))
        with(binding.tabLayout) { bar(false) }
    }

    /**
     * Refreshes the unread badge once user data is initialised.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initUserEvent(event: InitUserEvent) {
        binding.tabLayout.setMsgNum(NimInitUtils.queryUnreadMsg())
    }

    /**
     * Each run posts a TimeCountEvent, calls VoiceGiftUtil.changeAorgaVoice and re-posts itself
     * 1000 ms later, so the work repeats once a second from the first post in initViews.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            postEvent(TimeCountEvent())
            VoiceGiftUtil.changeAorgaVoice()
            timeHandler?.postDelayed(this, 1000)
        }
    }

    /**
     * autoLogin runs first, so a restored session can log in while the views are set up.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        AuthCoreImplKt.autoLogin()
        mPage = intent.getIntExtra(EXTRA_CHANGE_INDEX, HOME_INDEX)

        // The link is taken only when both extras are present. Otherwise any earlier link is
        // cleared, so a plain start never reopens an old one.
        if (intent.hasExtra(EXTRA_URL) && intent.hasExtra(EXTRA_TYPE)) {
            mLinkUrl = intent.getStringExtra(EXTRA_URL)
            mLinkType = intent.getIntExtra(EXTRA_TYPE, 0)
        } else {
            mLinkType = 0
            mLinkUrl = null
        }

        timeHandler?.post(timerRunnable)
        binding.floatWindow.callback = object : FloatWindowView.FloatWindowCallback {
            override fun close() = exit()

            override fun enter() {
                AvRoomDataManager.get().roomInfo?.let {
                    AudioRoomActivity.start(this@MainActivity, it.uid, "1", "")
                }
            }
        }
        initVp()
        initPermission()
        initNim()
        // The update result comes from mViewModel.update(), which checkUpdate requests after this
        // observer is registered.
        mViewModel.updateLiveData.observerRt {
            onVersionUpdateDialog(it)
        }
        checkUpdate()
        // Back does not finish the activity. It moves the whole task to the background, and
        // returning true marks the press as handled.
        addOnBackPressed(this) {
            moveTaskToBack(true)
            true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // start and startLink reuse a running instance, so its tab and link are taken here as in
        // initViews. A logged-in user gets no further LoginEvent, so the link opens now.
        setIntent(intent)
        homePageEvent(HomePageEvent(intent.getIntExtra(EXTRA_CHANGE_INDEX, HOME_INDEX)))
        mLinkUrl = intent.getStringExtra(EXTRA_URL)
        mLinkType = intent.getIntExtra(EXTRA_TYPE, 0)
        if (AuthCoreImplKt.isLogin()) openLinkUrl()
    }

    /**
     * The fragments are created here, once, before the adapter is set. createFragment uses !! on
     * this array, so it must be filled first.
     */
    private fun initVp() {
        mFragments[0] = HomeMainFragment.newInstance()
        mFragments[1] = PeachDynamicFragment.newInstance()
        mFragments[2] = MessageMainFragment.newInstance()
        mFragments[3] = MeMainFragment.newInstance()
        with(binding.viewPager) {
            // A limit of 4, equal to the tab count, keeps every page alive once it is created.
            // Swiping is turned off, so pages change only through tab clicks or HomePageEvent.
            offscreenPageLimit = mFragments.size
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return mFragments.size
                }

                override fun createFragment(position: Int): BaseFragment<*> {
                    return mFragments[position]!!
                }
            }
        }

        binding.tabLayout.setOnTabClickListener { filter ->
            binding.viewPager.post { binding.viewPager.setCurrentItem(filter, false) }
        }

        binding.tabLayout.selectTab(mPage)
        binding.viewPager.post { binding.viewPager.setCurrentItem(mPage, false) }
    }

    private fun initPermission() {
        // Before API 33 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission, so only
        // RECORD_AUDIO is requested there. The callback ignores the result.
        val notifyPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf("android.permission.RECORD_AUDIO")
        } else {
            arrayOf("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO")
        }
        XXPermissions.with(this)
            .permission(notifyPermission)
            .request(SimplePermissionCallback(this) {})
    }

    /**
     * 检查版本更新
     */
    private fun checkUpdate() {
        mViewModel.update()
        mViewModel.sensitiveWord()
    }

    /**
     * Starts the billing client and shows the app screen only when the lifecycle is resumed. It
     * then selects the home tab and tries the pending link, which opens after login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginEvent) {
        GooglePayManager.initClient()
        lifecycleScope.launchWhenResumed {
            this@MainActivity.showAppScreen()
        }
        binding.tabLayout.selectTab(HOME_INDEX)
        openLinkUrl()
    }

    /**
     * Signs out of Google credentials and releases billing before onLogout leaves the room and
     * opens the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutEvent(event: LogoutEvent) {
        GoogleCredentialManager.googleLoginOut()
        GooglePayManager.release()
        onLogout()
    }


    /**
     * Leaves any room and clears the ticker before super.onDestroy(). The fields are reset
     * afterwards so no tab or link outlives this instance.
     */
    override fun onDestroy() {
        NimInitUtils.unRegisterP2PCustomization()
        exit()
        binding.svgaView.clearAll()
        timeHandler?.removeCallbacksAndMessages(null)
        timeHandler = null
        super.onDestroy()
        mPage = HOME_INDEX
        mLinkType = 0
        mLinkUrl = null
    }


    /**
     * Leaves the room, tells listeners through HomeRoomExitEvent, then clears the floating room
     * window and stops DaemonService.
     */
    private fun exit() {
        exitRoom()
        postEvent(HomeRoomExitEvent())
        onRoomExit()
    }

    private fun onRoomExit() {
        binding.floatWindow.clearAnimOnMain()
        DaemonService.stop(this@MainActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKickedOut(code: NIMKickEvent) {
        toast(R.string.invalid_account)
        AuthCoreImplKt.logout()
    }

    /**
     * Logs out of NIM, leaves any room and opens the login screen.
     */
    fun onLogout() {
        NIMLoginImplKt.logout()
        exit()
        LoginMainActivity.start(this@MainActivity)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedCompleteInfo(event: CompleteUserEvent) {
        dialogManager.dismissDialog()
        CompleteInfoActivity.start(this@MainActivity)
    }

    /**
     * Finishes a room link deferred by openLinkUrl if the socket logs in within 3000 ms. For
     * example, a link deferred at t=10,000 ms opens on a login at 12,500 (2,500 ms later) but not
     * on one at 14,000 (4,000 ms later). In that case the link stays pending, and mOpenRoomTime
     * keeps its value. Inside the window the link is cleared before the uid check, so a uid of 0
     * drops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketLoginSuccessEvent(event: SocketLoginSuccessEvent) {
        if (mOpenRoomTime > 0 && System.currentTimeMillis() - mOpenRoomTime <= 1000 * 3) {
            val uid = AmountParser.parseUserId(mLinkUrl)
            mLinkType = 0
            mLinkUrl = null
            if (ActivityUtils.isActivityAlive(this) && uid > 0 && ActivityUtils.isActivityAlive(this)) {
                AudioRoomActivity.start(this, uid, "1", "")
            }
        }
    }

    /**
     * A web link opens at once. A room link opens only with a positive uid and a connected socket;
     * otherwise only the time is recorded and the link stays pending. Any other type, such as the
     * 2 that startLink accepts, matches no branch and is left as it is.
     */
    private fun openLinkUrl() {
        if (!TextUtils.isEmpty(mLinkUrl) && mLinkType > 0) {
            when (mLinkType) {
                LINK_WEB -> {
                    WebViewActivity.start(this, mLinkUrl, LINK_WEB)
                    mLinkType = 0
                    mLinkUrl = null
                }

                LINK_ROOM -> {
                    val uid = AmountParser.parseUserId(mLinkUrl)
                    if (uid > 0 && ReUsedSocketManager.get().isConnect) {
                        AudioRoomActivity.start(this, uid, "1", "")
                        mLinkType = 0
                        mLinkUrl = null
                    } else {
                        mOpenRoomTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }


    /**
     * On entry, refreshes room state. On exit, only clears the floating window and stops the
     * service, without calling exitRoom as exit() does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomEnterEvent(event: RoomEnterAndExitEvent) {
        if (event.enter) {
            updateRoomState()
            return
        }
        onRoomExit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun timeCountEvent(event: TimeCountEvent) {

    }

    /**
     * Recomputes the unread badge from NIM whenever recent contacts change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRecentContactChanged(event: NIMReceiveRecentContactEvent) {
        binding.tabLayout.setMsgNum(NimInitUtils.queryUnreadMsg())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedLogin(event: NeedLoginEvent) {
        LoginMainActivity.start(this@MainActivity)
    }

    /**
     * The tab indices 0 to 3 follow the order in which initVp fills mFragments.
     */
    companion object {
        private const val EXTRA_CHANGE_INDEX = "index"
        private const val EXTRA_TYPE = "TYPE"
        private const val EXTRA_URL = "URL"

        private const val HOME_INDEX = 0
        private const val DYNAMIC_INDEX = 1
        private const val IM_INDEX = 2
        private const val PERSONAL_INDEX = 3

        const val LINK_WEB = 1
        const val LINK_ROOM = 3

        /**
         * start MainActivity
         * @param context context
         * @param page Page number - 0: home, 1: dynamic, 2: messages, 3: me
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, page: Int = HOME_INDEX) {
            // Force to clear the top
            val intent = Intent().setClass(
                context,
                MainActivity::class.java
            )
            // With SINGLE_TOP and CLEAR_TOP, activities above a running instance are finished, and
            // that instance receives the intent in onNewIntent instead of being recreated.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            intent.putExtra(EXTRA_CHANGE_INDEX, page)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun startLink(
            context: Context?,
            link: String? = null,
            type: Int? = 0
        ) {
            if (context == null) return
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            val bundle = Bundle()
            // A link is attached only for a type from 1 to 3 and a non-empty link. Otherwise the
            // intent carries no link extras, so a new instance clears any pending link in
            // initViews.
            if (type != null && type > 0 && type < 4 && !TextUtils.isEmpty(link)) {
                bundle.putString(EXTRA_URL, link)
                bundle.putInt(EXTRA_TYPE, type)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


}
