/*
 * Runs the public square chat screen: it joins a chat room (id 4, or 3 when the channel reports
 * audit), shows its history, and lets the user post messages with a ten-second send cooldown.
 * Results arrive through the view model's observed data: the channel result picks the room id and
 * enters the room, the enter result fills the chat list with history, and the top result fills or
 * hides the pinned-message header. The last send time is kept in mCacheTime and persisted with
 * AppInitializer, so the countdown survives the screen being recreated. A room event with code 48
 * re-enters the room, and EventBus events trigger a pinned send or leave the room on logout.
 */
package com.sysaza.mobile.ui.square

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.netease.nim.uikit.common.util.log.LogUtil
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.eventbus.LogoutEvent
import com.sysaza.base.core.eventbus.PublicSquareTopEvent
import com.sysaza.base.core.home.PublicTopResultInfo
import com.sysaza.base.core.im.SquareChannel
import com.sysaza.base.core.im.custom.bean.PublicChatRoomAttachment
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.square.MentionUser
import com.sysaza.base.core.user.SensitiveWordCoreImplKt
import com.sysaza.base.core.user.bean.UserIconBean
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.utils.AppInitializer
import com.sysaza.base.utils.GsonUtils
import com.sysaza.base.utils.KeyboardUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraSquareBinding
import com.sysaza.mobile.ui.me.user.adapter.UserIconAdapter
import com.sysaza.mobile.ui.me.user.adapter.UserIconClickListener
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.room.game.redpkg.RedPkgFragment
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.netIcon
import com.sysaza.mobile.utils.ext.viewsClick
import com.sunhapper.x.spedit.insertSpannableString
import org.greenrobot.eventbus.Subscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import navigation.UserProfileNavigator
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * 公屏
 */
class PublicSquareFragment : BaseFragment<FraSquareBinding>(FraSquareBinding::inflate) {

    private val mViewModel by viewModels<SquareVm>()

    //大厅id，审核频道时为3
    private var mRoomId = 4

    /**
     * Holds the badge icons shown beside the pinned message's author; publicTop replaces its whole
     * list on each result.
     */
    private val mAdapter = UserIconAdapter()

    /**
     * Owns the room event subscription and every countdown; onDestroyView disposes it, and RxJava
     * disposes anything added to an already disposed composite right away.
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * The most recent countdown, kept so a new countdown can dispose the running one before
     * starting.
     */
    private var mCountDownDisposable: Disposable? = null

    //是否打开话题弹窗
    private var mOpenTopic: Boolean = false

    private var mTopicView: BottomPopupView? = null

    override fun initImmersionBar() {
    }

    override fun initViews(view: View?) {
        // Set by newInstance; missing arguments or a missing key both give false.
        mOpenTopic = arguments?.getBoolean("dbPublicSquareOpenTopic") == true

        viewsClick(binding.ivShangtoutiao, binding.tvCountDown, binding.inputSend, binding.ivTorob, binding.advatar) {
            onClick(it!!)
        }

        // Created before anything is added to it, since the countdown started by openTopic's block
        // also adds to it.
        mCompositeDisposable = CompositeDisposable()
        mCompositeDisposable?.add(IMNetEaseManager.get().chatRoomEventObservable.subscribe(
            object : Consumer<RoomEvent> {
                override fun accept(roomEvent: RoomEvent) {
                    // Only event code 48 is handled; it re-enters with the current mRoomId, so it
                    // rejoins whichever room initChannel last chose.
                    if (roomEvent.event == 48) {
                        LogUtil.d("room_log ---> IM", "大厅重连...")
                        mViewModel.enterRoom(mRoomId)
                    }
                }
            }
        ))

        //输入框配置，点击@的返回
        initEt()
        observer()

        if (mOpenTopic) {
            openTopic()
        }

        mAdapter.setOnItemClickListener(UserIconClickListener(supportFragmentManager))
        // mLinearLayoutManager is lateinit, and the delayed width check in publicTop reads it, so
        // it must be assigned before any top result is handled.
        mLinearLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.gShareList.layoutManager = mLinearLayoutManager
        binding.gShareList.adapter = mAdapter


        //聊天列表中的点击
        binding.llBanner.mAdapter.setOnItemChildClickListener { adapter, v, position ->

            val item = adapter.getItem(position) as ChatRoomMessage
            // Tapping a nickname opens the mysterious-user dialog for concealed VIP users
            // (isConcealed == 1), otherwise the profile; a missing account falls back to uid 0.
            if (v.id == R.id.nick) {
                val uid = item.imChatRoomMember?.account
                val vipUserBean = item.imChatRoomMember?.vipUser
                if (vipUserBean?.isConcealed == 1) {
                    val userMysteriousDialog = UserMysteriousDialog.newInstance(uid ?: 0L)
                    userMysteriousDialog.show(childFragmentManager)
                    return@setOnItemChildClickListener
                }
                UserProfileNavigator.openUserProfile(context, uid ?: 0L)

            } else if (v.id == R.id.icon_title) {
                item.attachment?.let { attachment ->
                    if (attachment is PublicChatRoomAttachment) {
                        // Only an attachment with first 107 and second 1073 opens the red packet
                        // dialog, passing its room uid and id as strings; other attachments do
                        // nothing.
                        if (attachment.first == 107 && attachment.second == 1073) {
                            RedPkgFragment().show(
                                supportFragmentManager,
                                2,
                                attachment.roomUid.toString(),
                                attachment.id.toString()
                            )
                        }
                    }
                }
            }

        }

    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_shangtoutiao, R.id.iv_torob -> {
                openTopic()
            }

            R.id.avatar_image -> {
                // Does nothing until a top result with a user DTO has been stored by publicTop.
                if (mTopResultInfo != null && mTopResultInfo!!.userPublicTopResultDTO != null) {
                    val uid = mTopResultInfo!!.userPublicTopResultDTO!!.uid.toLong()
                    val vipUserBean = mTopResultInfo!!.userPublicTopResultDTO!!.vipUser
                    if (vipUserBean?.isConcealed == 1) {
                        val userMysteriousDialog = UserMysteriousDialog.newInstance(uid)
                        userMysteriousDialog.show(childFragmentManager)
                    } else {
                        UserProfileNavigator.openUserProfile(context, uid)
                    }
                }
            }

            R.id.input_send -> {
                // Sends with top false, so the ten-second cooldown in sendMsg applies.
                val input = binding.inputContent.getText()
                sendMsg(input.toString(), false)
            }
        }
    }

    private fun initEt() {
        //@
        binding.llBanner.aitUser = {
            val nick = if (it?.vipUser?.isConcealed == 1) {
                context?.getString(R.string.me_mysterious_man)
            } else {
                it?.nick
            }

            if ("@$nick:".length + ((binding.inputContent.text)?.length ?: 0) >= 150) {
                toast(R.string.chat_remind)
            } else {
                val spannableString = MentionUser("$nick:").getSpannableString()
                insertSpannableString(binding.inputContent.editableText, spannableString)
            }
        }
        binding.inputContent.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(150)) //限制输入长度

        // A key event carrying Enter is consumed so it does nothing; every other editor action
        // returns false and gets default handling.
        binding.inputContent.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * 公屏发主题
     */
    private fun openTopic() {
        val squareDiaFragment = SquareTopicDiaFragment()
        // When the topic dialog invokes its block, a full ten-second countdown starts.
        squareDiaFragment.block = {
            checkCountDown(10)
        }
        squareDiaFragment.show(childFragmentManager)
    }

    private fun observer() {
        // A failed top request calls publicTop(null), which falls through to hiding the pinned
        // header and showing the entry icon.
        observerKt(mViewModel.topSquareData) { resultInfo ->
            resultInfo.onSuccess { bean ->
                publicTop(bean)
            }
            resultInfo.exceptionOrNull()?.let { e ->
                publicTop(null)
            }
        }
        observerKt(mViewModel.squareChannelData) { resultInfo ->
            resultInfo.onSuccess { bean ->
                initChannel(bean)
            }
            // If the channel request fails, the chat list is cleared and a connection toast shown;
            // no room is entered.
            resultInfo.exceptionOrNull()?.let { e ->
                binding.llBanner.clear()
                toast(R.string.connection_failed)
            }
        }
        observerKt(mViewModel.enterSquareData) { resultInfo ->
            resultInfo.onSuccess { bean ->
                enterRoomSuccess(bean)
            }
            resultInfo.exceptionOrNull()?.let { e ->
                binding.llBanner.clear()
            }
        }
        // Only ordinary sends (top false) start the countdown; pinned sends leave it alone.
        observerKt(mViewModel.sendMessageData) { resultInfo ->
            resultInfo.onSuccess { top ->
                if (!top) {
                    checkCountDown(10)
                }
            }
            resultInfo.exceptionOrNull()?.let { e ->
                toast(e.message)
            }
        }
    }

    /**
     * Clears the list with true before entering, so history from the previous room is not mixed
     * in.
     */
    private fun initChannel(channel: SquareChannel?) {
        //重新初始化数据
        binding.llBanner.clear(true)

        // A null channel or a non-audit channel gives room 4; only an audit channel gives 3.
        mRoomId = if (channel == null || !channel.isAudit) {
            4
        } else {
            3
        }
        mViewModel.enterRoom(mRoomId)
    }

    override fun onDestroyView() {
        binding.nightTextView.release(com.netease.nim.uikit.R.color.white)
        // Disposing here stops the room event subscription and any running countdown.
        mCompositeDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * key 倒计时
     */
    private fun checkCountDown() {
        // Resumes the cooldown from the persisted send time: sent 3,400 ms ago gives elapsed 3400,
        // so checkCountDown(10 - 3) shows 7 seconds (integer division drops the fraction).
        mCacheTime = AppInitializer.getLong(CACHE_NAME_KEY)
        val elapsed = System.currentTimeMillis() - mCacheTime
        if (elapsed < 10000) {
            checkCountDown(10 - elapsed / 1000)
        } else {
            binding.tvCountDown.visibility = View.GONE
        }
    }

    private fun checkCountDown(second: Long) {
        // Values of 1 or less start nothing and leave tvCountDown as it was; e.g. elapsed 9,500 ms
        // gives 10 - 9 = 1.
        if (second > 1) {
            mCountDownDisposable?.dispose()
            binding.tvCountDown.visibility = View.VISIBLE
            // Emits 1 through second, the first at once and then one each second; for second 10
            // the text goes "9s", "8s", down to the tenth tick.
            val disposable = Observable.intervalRange(1, second, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<Long>() {
                    @SuppressLint("SetTextI18n")
                    override fun onNext(t: Long) {
                        // On the last tick the view is hidden and the observer disposes itself;
                        // the text line below still runs, setting "0s" on the hidden view.
                        if (t == second) {
                            binding.tvCountDown.visibility = View.GONE

                            dispose()
                        }
                        binding.tvCountDown.text = "${second - t}s"
                    }

                    override fun onError(e: Throwable) {
                        binding.tvCountDown.visibility = View.GONE
                    }

                    override fun onComplete() {
                    }

                })
            mCountDownDisposable = disposable
            mCompositeDisposable?.add(disposable)
        }
    }

    /**
     * Refreshes the pinned info on every resume; the version check runs only on the first resume
     * of this instance, and the countdown is recomputed from the persisted time.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.publicTopInfo()

        if (!mFirstLoad) {
            mFirstLoad = true
            mViewModel.checkSquareVersion()
        }
        checkCountDown()
    }

    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Reads the "his_list" entry from the enter result; when it is null, the chat list keeps
     * whatever it showed before.
     */
    private fun enterRoomSuccess(bean: IMReportBean) {

        LogUtil.d("room_log ---> IM", "大厅 ---- enterPublicRoomSuccess")
        //房间数据
        val roomList =
            bean.reportData.data.getList("his_list")

        if (roomList == null) return


        binding.llBanner.initOldMsg(roomList)
    }

    //是否第一次加载
    private var mFirstLoad = false

    /**
     * Kept for the avatar click, which needs the pinned author's uid and VIP state.
     */
    private var mTopResultInfo: PublicTopResultInfo? = null

    private fun publicTop(resultInfo: PublicTopResultInfo?) {
        // The result is serialized and stored under "homeSquare" every time, including when it is
        // null.
        AppInitializer.putString("homeSquare", GsonUtils.toJson(resultInfo))

        mTopResultInfo = resultInfo
        var isShowContentGroup = false
        resultInfo?.let {
            val userPublicTopResultDTO = it.userPublicTopResultDTO
            if (userPublicTopResultDTO != null) {
                isShowContentGroup = true
                binding.contentGroup.visibility = View.VISIBLE
                binding.ivShangtoutiao.visibility = View.GONE
                binding.msgContnet.text = userPublicTopResultDTO.msg.toString()
                // The title is formatted with the result's goldCost.
                binding.msgTitle.text = getString(R.string.lottery_bind_log_subtitle, resultInfo.goldCost)
                if (userPublicTopResultDTO.vipUser != null) {
                    binding.nightTextView.start()
                } else {
                    binding.nightTextView.release(com.netease.nim.uikit.R.color.white)
                }

                // Returning here leaves isShowContentGroup true, so the fallback below does not
                // hide the content group. The icon list is hidden for a concealed user.
                if (userPublicTopResultDTO.vipUser?.isConcealed == 1) {
                    binding.nightTextView.text = context?.getString(R.string.me_mysterious_man)
                    binding.advatar.setImageResource(R.mipmap.pic_mao_head)
                    binding.gShareList.visibility = View.GONE
                    binding.emptyImage.visibility = View.GONE
                    return
                }


                val spannableBuilder = SpannableStringBuilder()
                spannableBuilder.netIcon(binding.nightTextView, userPublicTopResultDTO.vipUser?.iconUrl, height = 15)
                spannableBuilder.append(userPublicTopResultDTO.nick)
                binding.nightTextView.text = spannableBuilder

                binding.advatar.loadNormalUrl(userPublicTopResultDTO.avatar)

                binding.gShareList.visibility = View.VISIBLE
                binding.emptyImage.visibility = View.VISIBLE
                val datas: MutableList<UserIconBean> = ArrayList()
                // Icons are added in a fixed order: experience level, charm level, level icon,
                // solo fan badge, room fan badge (built with 5), then each cert tag; empty URLs
                // are skipped.
                if (!TextUtils.isEmpty(userPublicTopResultDTO.experLevelPic)) {
                    datas.add(UserIconBean(userPublicTopResultDTO.experLevelPic))
                }

                if (!TextUtils.isEmpty(userPublicTopResultDTO.charmLevelPic)) {
                    datas.add(UserIconBean(userPublicTopResultDTO.charmLevelPic))
                }

                if (!TextUtils.isEmpty(userPublicTopResultDTO.levelIcon)) {
                    datas.add(UserIconBean(userPublicTopResultDTO.levelIcon))
                }

                if (userPublicTopResultDTO.soloFansUser != null && !TextUtils.isEmpty(userPublicTopResultDTO.soloFansUser.picUrl)) {
                    datas.add(UserIconBean(userPublicTopResultDTO.soloFansUser))
                }

                if (userPublicTopResultDTO.roomFansUser != null && !TextUtils.isEmpty(userPublicTopResultDTO.roomFansUser.picUrl)) {
                    datas.add(UserIconBean(userPublicTopResultDTO.roomFansUser, 5))
                }

                userPublicTopResultDTO.certTagList?.forEach {
                    datas.add(UserIconBean(it))
                }
                mAdapter.setList(datas)


                //加个判断，看是否还要显示更多
                binding.emptyImage.postDelayed({
                    //前n-1个宽度
                    var totalWidth = 0
                    // The delay gives the list time to lay out its children. It sums the width
                    // plus start and end margins of the first itemCount - 1 attached children,
                    // counting missing ones as 0. With four 40 px icons and 4 px margins on each
                    // side, the first three sum to 144, so a 120 px wide list shows the more
                    // indicator.
                    for (i in 0 until mLinearLayoutManager.itemCount - 1) {
                        val iconView = binding.gShareList.getChildAt(i)
                        totalWidth += if (iconView != null) {
                            iconView.width +
                                    (if (iconView.layoutParams is ViewGroup.MarginLayoutParams) (iconView.layoutParams as ViewGroup.MarginLayoutParams).marginStart else 0) +
                                    (if (iconView.layoutParams is ViewGroup.MarginLayoutParams) (iconView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd else 0)
                        } else {
                            0
                        }
                    }
                    binding.emptyImage.visibility =
                        if ((totalWidth > mLinearLayoutManager.width)) View.VISIBLE else View.GONE
                }, 100)
            }
        }

        // Reached when there is no result or no user DTO; the header becomes INVISIBLE rather than
        // GONE, and the entry icon returns.
        if (!isShowContentGroup) {
            binding.contentGroup.visibility = View.INVISIBLE
            binding.ivShangtoutiao.visibility = View.VISIBLE
            binding.gShareList.visibility = View.GONE
            binding.emptyImage.visibility = View.GONE
        }

    }

    /**
     * Time in milliseconds of the last send; 0 until something is sent or checkCountDown() loads
     * the persisted value.
     */
    private var mCacheTime: Long = 0

    private fun sendMsg(msg: String, top: Boolean) {
        // Pinned sends bypass the cooldown: an ordinary send four seconds after the last one only
        // shows a toast.
        if (System.currentTimeMillis() - mCacheTime < 10000 && !top) {
            toast(R.string.send_message_fast)
            return
        }
        // Trimming only decides emptiness; the untrimmed msg is what gets filtered and sent.
        val trimmed = msg.trim { it <= ' ' }

        if (trimmed.isEmpty()) {
            toast(getString(R.string.square_empty_tips))
            return
        }
        val filteredMsg = SensitiveWordCoreImplKt.checkAndReplaceSensitiveWord(msg)
        mViewModel.sendPublicMessage(mRoomId, filteredMsg, top)
        binding.inputContent.setText("")
        KeyboardUtils.hideKeyboard(requireActivity())
        // The send time is stored both in memory and persistently after each accepted send, pinned
        // or not, so a pinned send also restarts the cooldown for ordinary sends.
        mCacheTime = System.currentTimeMillis()
        AppInitializer.putLong(CACHE_NAME_KEY, mCacheTime)
    }

    /**
     * Refreshes the pinned info and sends the event's message with top true, so the cooldown is
     * skipped and no countdown starts on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun publicTopEvent(event: PublicSquareTopEvent) {
        mViewModel.publicTopInfo()
        sendMsg(event.msg, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutEvent(event: LogoutEvent) {
        binding.llBanner.clear()
        ReUsedSocketManager.get()
            .exitPublicRoom(mRoomId, object : IMProCallBack() {
                override fun onError(code: Int, error: String) {
                }

                override fun onSuccessPro(bean: IMReportBean) {
                }
            })
    }

    companion object {
        /**
         * Preferences key holding the last send time read by checkCountDown() and written by
         * sendMsg.
         */
        private const val CACHE_NAME_KEY = "cacheNameKey"

        @JvmStatic
        fun newInstance(openTop: Boolean = false): PublicSquareFragment {
            val publicSquareFragment = PublicSquareFragment()
            val bundle = Bundle()
            bundle.putBoolean("dbPublicSquareOpenTopic", openTop)
            publicSquareFragment.arguments = bundle
            return publicSquareFragment
        }
    }
}
