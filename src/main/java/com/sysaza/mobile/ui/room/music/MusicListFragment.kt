/*
 * Shows a full-screen dialog for choosing and controlling music in a voice room: two tabs of song
 * lists in a ViewPager, a search mode with per-tab history kept in an ObjectBox box, and a player
 * bar with a seek bar. A song picked from a list arrives as a PlayMusicEvent and goes through
 * playItemMusic and playMusic, which checks the user is on a mic, asks MusicVM for a local path
 * and hands the track to PlayerCoreImplKt. Player and room changes come back through
 * RoomMusicEvent and the chat room observable, and each ends in changeMusicMessage to redraw the
 * bar. The selected tab index, mPosition, is shared state: history queries, search events and the
 * search pager all read it. initViews must set mMusicInfo before updateMusicInfo runs, because
 * that call may start playback of it.
 */
package com.sysaza.mobile.ui.room.music

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.eventbus.MusicPlayEvent
import com.sysaza.base.core.eventbus.PlayMusicEvent
import com.sysaza.base.core.eventbus.PlayMusicListEvent
import com.sysaza.base.core.eventbus.PlayMusicSearchEvent
import com.sysaza.base.core.eventbus.RoomMusicEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.base.core.player.bean.MusicHistoryDbInfo
import com.sysaza.base.core.player.bean.MusicHistoryDbInfo_
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.base.core.utils.DbUtil
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraMusicListBinding
import com.sysaza.mobile.ui.room.music.popup.MusicUploadPopup
import com.sysaza.mobile.ui.room.music.popup.VoiceSeekPopup
import com.sysaza.mobile.ui.room.music.vm.MusicVM
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.bindFra
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.view.callback.CustomTextWatcher
import org.greenrobot.eventbus.Subscribe
import io.objectbox.Box
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.ThreadMode
import com.lxj.xpopup.XPopup

class MusicListFragment : BaseDiaFragment<FraMusicListBinding>(FraMusicListBinding::inflate) {

    /**
     * Tracks whether the search box has focus; afterTextChanged, tabClick and titleTabSelect read
     * it to decide between search and list layout.
     */
    private var mEditTextFocus = false
    /**
     * Index of the selected tab (0 or 1); it is also the type value stored with each history
     * entry, so the two tabs keep separate histories.
     */
    private var mPosition = 0
    /**
     * Built when the fragment is constructed; these non-search instances back the main list pager,
     * and onPageSelected calls load on them.
     */
    private val fragmentList =
        arrayListOf(MusicItemFragment.newInstance(0, false), MusicItemFragment.newInstance(1, false))
    /**
     * Track shown in the player bar and played by playMusic; null after a stop event.
     */
    private var mMusicInfo: MusicInfo? = null
    private val mViewModel: MusicVM by viewModels()
    private val mProgressHandler = MusicProgressHandler(this)
    /**
     * Null when DbUtil has no box store, and then every history read, write and delete below does
     * nothing through the safe calls.
     */
    private var mHistoryBox: Box<MusicHistoryDbInfo>? = DbUtil.getBoxStore()?.boxFor(MusicHistoryDbInfo::class.java)
    /**
     * History rows: the delete icon removes the entry from the box and then from the adapter;
     * tapping the text puts it in the search box, moves the cursor to its end and runs the search
     * again.
     */
    private val mHistoryAdapter =
        object : BaseQuickAdapter<MusicHistoryDbInfo, BaseViewHolder>(R.layout.fra_music_history,
            null) {

            init {
                addChildClickViewIds(R.id.iv_delete_single, R.id.tv_item)
                setOnItemChildClickListener { adapter, view, position ->
                    val info = adapter.getItem(position) as MusicHistoryDbInfo
                    when (view.id) {
                        R.id.iv_delete_single -> {
                            mHistoryBox?.remove(info)
                            this.removeAt(position)
                        }
                        R.id.tv_item -> {
                            binding.etSearch.setText(info.name)
                            binding.etSearch.setSelection(info.name.length)
                            search(info.name)
                        }
                    }
                }
            }

            override fun convert(holder: BaseViewHolder, item: MusicHistoryDbInfo) {
                holder.setText(R.id.tv_history_name, item.name)
            }
        }

    companion object {
        fun newInstance() = MusicListFragment().apply {
            arguments = Bundle().apply { }
        }
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getWindowAnimationStyle(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the dialog is built with this style.
        setStyle(STYLE_NO_TITLE, R.style.bottom_dialog)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.topCl.bar(false, false)
        binding.view.bar(false)
        dialog?.window?.let {
            BarUtils.setStatusBarColor(it, ContextCompat.getColor(requireContext(), R.color.trans_color))
            BarUtils.setNavBarColor(it, requireContext().getColor(R.color.black))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews(savedInstanceState: View?) {
        viewsClick(
            binding.ivBack,
            binding.tvMymusic,
            binding.tvHotmusic,
            binding.ivMusicMore,
            binding.clearTv,
            binding.ivClose,
            binding.ivMusicTuning,
            binding.ivMusicState,
            binding.searchCancelTv,
        ) {
            // viewsClick hands a nullable view, asserted here so onClick can switch on its id.
            onClick(it!!)
        }
        mMusicInfo = PlayerCoreImplKt.currentMusic
        imListener()
        progressListener()
        editTextListener()
        viewPagerInit()
        updateMusicInfo()
        binding.rvSearchHistory.adapter = mHistoryAdapter
        updateHistory()
    }

    override fun onDestroyView() {
        // Drops pending progress ticks so the handler does not touch the binding after the view is
        // gone.
        mProgressHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playMusicEvent(event: PlayMusicEvent) {
        playItemMusic(event.item)
    }

    /**
     * The seek bar works in whole seconds: the mixer position in milliseconds is divided by 1000
     * and floored, so 65432 ms gives 65. Each call also queues message 1 one second later, which
     * MusicProgressHandler turns into the next call while the player stays in STATE_PLAY.
     */
    private fun sendPlay() {
        binding.seekBar
            .progress = Math.floor(RtcEngineManager.get().audioMixingCurrentPosition / 1000.0f + 0.0).toInt()
        mProgressHandler.sendEmptyMessageDelayed(1, 1000)
    }


    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                this.dismissSafe()
            }
            R.id.tv_mymusic -> {
                tabClick(0)
            }
            R.id.tv_hotmusic -> {
                tabClick(1)
            }
            R.id.iv_music_more -> {
                val builder = XPopup.Builder(context).navigationBarColor(ContextCompat.getColor(requireContext(),
                    R.color.black)).isLightNavigationBar(false)
                    .hasShadowBg(false).isDestroyOnDismiss(true)
                builder.asCustom(MusicUploadPopup(requireContext(), getString(R.string.upload_guide)))
                    .show()
            }
            R.id.clear_tv -> {
                clearHistory()
            }
            R.id.iv_close -> {
                binding.etSearch.setText("")
            }
            R.id.iv_music_tuning -> {
                XPopup.Builder(context).navigationBarColor(ContextCompat.getColor(requireContext(),
                    R.color.black)).isLightNavigationBar(false)
                    .hasShadowBg(false).isDestroyOnDismiss(true).enableDrag(false)
                    .asCustom(VoiceSeekPopup(requireContext())).show()
            }
            R.id.iv_music_state -> {
                changeMusicState()
            }
            R.id.search_cancel_tv -> {
                hideSearchView()
            }
            else -> {}
        }
    }

    /**
     * Entry point for a chosen track; it replaces the current track before the play attempt, so
     * the bar shows it even if playMusic refuses.
     */
    fun playItemMusic(info: MusicInfo) {
        mMusicInfo = info
        playMusic()
    }

    /**
     * Writes the total label with the given size.
     */
    fun musicNum(size: Int) {
        binding.tvMusicNum.text = "${getString(R.string.total)} $size"
    }

    private fun progressListener() {
        // Dragging only updates the time label; the player is moved once, when the touch ends, by
        // turning seconds back into milliseconds, e.g. progress 65 seeks to 65000.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvCurrentTime.text = DateTimeUtils.formatMinutesSeconds(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    val progressMs = it.progress * 1000
                    PlayerCoreImplKt.setPlayProgress(progressMs)
                }
            }
        })
    }

    // 1 = playing, 2 = paused, anything else starts the next track
    private fun changeMusicState() {
        // Any state other than playing or paused, such as stopped, falls through to starting the
        // next track.
        when (PlayerCoreImplKt.state) {
            PlayerCoreImplKt.STATE_PLAY -> {
                PlayerCoreImplKt.pause2()
            }
            PlayerCoreImplKt.STATE_PAUSE -> {
                PlayerCoreImplKt.resumeAudio2()
            }
            else -> {
                playNext()
            }
        }
    }

    private fun playNext() {
        // The -3 and -4 branches must stay before the range check, because that range also holds
        // them; any other negative result gets the generic tip, and zero or above means the player
        // moved on, so its current track is played.
        when (PlayerCoreImplKt.playNextOrPre(true)) {
            -3 -> {
                toast(R.string.music_begin_tips)
            }
            -4 -> {
                toast(R.string.music_end_tips)
            }
            in Int.MIN_VALUE..-1 -> {
                toast(R.string.music_not_play_tips)
            }
            else -> {
                mMusicInfo = PlayerCoreImplKt.currentMusic
                playMusic()
            }
        }
    }

    /**
     * Opening the dialog while a track is playing or paused only starts the progress ticks;
     * otherwise a known current track is started from position 0.
     */
    private fun updateMusicInfo() {
        if (PlayerCoreImplKt.state == PlayerCoreImplKt.STATE_PLAY || PlayerCoreImplKt.state == PlayerCoreImplKt.STATE_PAUSE) {
            sendPlay()
        } else {
            mMusicInfo?.let {
                PlayerCoreImplKt.play2(it,
                    0)
                sendPlay()
            }
        }
        changeMusicMessage()
    }

    // Refreshes the player bar on room events that may change who can play music
    @SuppressLint("CheckResult")
    private fun imListener() {
        // Events 2, 8 and 20 always redraw the bar; 4 and 6 only when the event account is the
        // room owner; 7 and 9 only when the local user is in the audience role.
        IMNetEaseManager.get().getChatRoomEventObservable().bindFra(this)
            .subscribe {
                it?.let {
                    val event = it.event
                    when (event) {
                        2 -> {
                            changeMusicMessage()
                        }
                        4 -> {
                            if (AvRoomDataManager.get().isOwner(it.account)) {
                                changeMusicMessage()
                            }
                        }
                        6 -> {
                            if (AvRoomDataManager.get().isOwner(it.account)) {
                                changeMusicMessage()
                            }
                        }
                        7, 9 -> {
                            if (RtcEngineManager.get().isAudienceRole) {
                                changeMusicMessage()
                            }
                        }
                        8 -> {
                            changeMusicMessage()
                        }
                        20 -> {
                            changeMusicMessage()
                        }
                    }
                }
            }
    }

    private fun editTextListener() {
        // Asks for the list to be sent again whenever a layout pass finds the search result pager
        // GONE.
        binding.vpSearchResult.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            if (view.visibility == View.GONE) {
                postEvent(PlayMusicListEvent())
            }
        }
        // The search key runs a search on the trimmed text, where the trim drops spaces and
        // control characters at both ends; an empty result shows a toast instead. Returning true
        // consumes the key, and other actions are left to the system.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val trim = binding.etSearch.editableText.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(trim)) {
                    toast(binding.etSearch.context.getString(R.string.not_empty))
                } else {
                    search(trim)
                }
                true
            } else false
        }

        // Emptying the box while it has focus, e.g. with the clear icon, swaps the result pager
        // back for the history list.
        binding.etSearch.addTextChangedListener(object : CustomTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                binding.ivClose.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                if (s.isEmpty() && mEditTextFocus) {
                    binding.vpSearchResult.visibility = View.INVISIBLE
                    binding.llSearchHistory.visibility = View.VISIBLE
                }
            }
        })

        // Gaining focus switches to search mode and hides the song lists; losing it restores them
        // through hideSearchView.
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            mEditTextFocus = hasFocus
            if (hasFocus) {
                binding.searchCancelTv.visibility = View.VISIBLE
                binding.llSearchHistory.visibility = View.VISIBLE
                binding.tvMusicNum.visibility = View.INVISIBLE
                binding.vpMusicList.visibility = View.INVISIBLE
            } else {
                hideSearchView()
            }
        }
    }

    // Newest searches of the current tab first
    private fun updateHistory() {
        // The query results are reversed so the last stored entry comes first.
        mHistoryAdapter.setList(
            mHistoryBox?.query(MusicHistoryDbInfo_.type.equal(mPosition))
                ?.build()?.find()?.apply { reverse() })
    }

    /**
     * Deletes only the current tab's entries, then empties the adapter without querying the box
     * again.
     */
    private fun clearHistory() {
        mHistoryBox?.query(MusicHistoryDbInfo_.type.equal(mPosition))
            ?.build()?.remove()
        mHistoryAdapter.setList(null)
    }

    private fun search(content: String) {
        // An existing entry with the same text is removed so it is stored again as the newest
        var existing = mHistoryBox?.query(MusicHistoryDbInfo_.name.equal(content)
            .and(MusicHistoryDbInfo_.type.equal(mPosition)))?.build()?.findFirst()
        existing?.run {
            mHistoryBox?.remove(this)
        }
        // Keeps at most 20 entries per tab by dropping the oldest one
        var musicHistoryDbInfos =
            mHistoryBox?.query(MusicHistoryDbInfo_.type.equal(mPosition))?.build()?.find() ?: arrayListOf()

        // Index 0 is treated as the oldest entry, the same order updateHistory reverses. With 20
        // stored entries the first is removed and the new one added, so the count stays at 20.
        if (musicHistoryDbInfos.size >= 20) {
            mHistoryBox?.remove(musicHistoryDbInfos[0])
        }
        mHistoryBox?.put(MusicHistoryDbInfo(mPosition, content))
        updateHistory()
        KeyboardUtils.hideSoftInput(binding.etSearch)
        // Switches from history to results, shows the results page for the current tab and posts
        // the tab index and text with PlayMusicSearchEvent.
        binding.llSearchHistory.visibility = View.GONE
        binding.vpSearchResult.visibility = View.VISIBLE
        binding.vpSearchResult.setCurrentItem(mPosition)
        postEvent(PlayMusicSearchEvent(mPosition, content))
    }

    /**
     * Leaves search mode; the song count comes back only on tab 0. clearFocus fires the focus
     * listener, which calls this again, but that second pass finds no focus and ends there.
     */
    private fun hideSearchView() {
        binding.searchCancelTv.visibility = View.GONE
        binding.llSearchHistory.visibility = View.GONE
        binding.vpSearchResult.visibility = View.INVISIBLE
        binding.tvMusicNum.visibility = if (mPosition == 0) View.VISIBLE else View.GONE
        binding.vpMusicList.visibility = View.VISIBLE
        binding.etSearch.clearFocus()
        binding.etSearch.setText("")
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }

    /**
     * Returns to the history list while keeping search mode and focus, used when the tab changes
     * during a search.
     */
    private fun resetSearchView() {
        binding.vpSearchResult.visibility = View.INVISIBLE
        binding.llSearchHistory.visibility = View.VISIBLE
        binding.etSearch.setText("")
    }

    //ViewPager Init
    private fun viewPagerInit() {
        // Keeps both pages alive at once; the page change listener is the only place that updates
        // mPosition, the search hint, the tab styling and the history list.
        binding.vpMusicList.apply {
            offscreenPageLimit = 2
            adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    mPosition = position
                    binding.etSearch.hint = if (position == 0) {
                        getString(R.string.music_searchmydevice)
                    } else {
                        getString(R.string.music_searchhot)
                    }
                    fragmentList[position].load()
                    titleTabSelect(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        binding.vpSearchResult.offscreenPageLimit = 2
        // The result pager creates its own search instances, one per tab, and swiping is turned
        // off below, so only tabClick and search change its page.
        binding.vpSearchResult.adapter = object : FragmentStateAdapter(childFragmentManager,lifecycle) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return MusicItemFragment.newInstance(position, true)
            }
        }
        binding.vpSearchResult.isUserInputEnabled = false
    }

    /**
     * Both pagers move together so results stay on the same tab as the list; in search mode the
     * view goes back to the history list for the new tab.
     */
    private fun tabClick(position: Int) {
        binding.vpMusicList.setCurrentItem(position, true)
        binding.vpSearchResult.setCurrentItem(position)
        if (mEditTextFocus) {
            resetSearchView()
        }
    }

    /**
     * The song count appears only on tab 0 and only outside search mode. The history reload is
     * needed because mPosition has just changed.
     */
    private fun titleTabSelect(position: Int) {
        if (position == 0) {
            binding.tvMymusic.color(R.color.white)
            binding.tvHotmusic.color(R.color.color_80FFFFFF)
            binding.indicatorMyMusic.visibility = View.VISIBLE
            binding.indicatorHotMusic.visibility = View.INVISIBLE
            if (!mEditTextFocus) {
                binding.tvMusicNum.visibility = View.VISIBLE
            }
        } else {
            binding.tvMymusic.color(R.color.color_80FFFFFF)
            binding.tvHotmusic.color(R.color.white)
            binding.indicatorMyMusic.visibility = View.INVISIBLE
            binding.indicatorHotMusic.visibility = View.VISIBLE
            binding.tvMusicNum.visibility = View.GONE
        }
        updateHistory()
    }

    /**
     * Users who are not on a mic get a toast and no state change. Otherwise a loading dialog shows
     * while MusicVM gets a local path; both callbacks wait for the RESUMED state before touching
     * the UI. On success the path is stored on the track and it plays from 0.
     */
    private fun playMusic() {
        if (AvRoomDataManager.get().isOnMic(currentUid())) {
            mMusicInfo?.let {
                dialogManager.showProgressDialog(getString(R.string.loading))
                mViewModel.playMusic(it, { path ->
                    lifecycleScope.launchWhenResumed {
                        try {
                            // The dialog dismiss is wrapped so a failure there does not stop
                            // playback from starting.
                            dialogManager.dismissDialog()
                        } catch (e: Throwable) {
                        }
                        it.localPath = path
                        PlayerCoreImplKt.play2(it, 0)
                        sendPlay()
                        postEvent(MusicPlayEvent())
                    }
                }, {
                    lifecycleScope.launchWhenResumed {
                        try {
                            dialogManager.dismissDialog()
                        } catch (e: Throwable) {
                        }
                        toast(it)
                    }
                })
            }
        } else {
            toast(R.string.send_message_true_4)
            return
        }
        // Runs right after the request is made, not after the callback, so it shows the player
        // state from before this track starts.
        changeMusicMessage()
    }

    /**
     * Every state except STATE_STOP shows the playing layout. With a current track, the seek bar
     * maximum and the duration label come from its floored duration, and the button shows pause
     * only in STATE_PLAY.
     */
    private fun changeMusicMessage() {
        val state = PlayerCoreImplKt.state
        if (state != PlayerCoreImplKt.STATE_STOP) {
            binding.llPlaying.visibility = View.VISIBLE
            binding.llNotPlaying.visibility = View.GONE
        } else {
            binding.llPlaying.visibility = View.GONE
            binding.llNotPlaying.visibility = View.VISIBLE
        }
        mMusicInfo?.let {
            binding.tvMusicTitle.text = it.title
            val duration = Math.floor(it.duration.toDouble()).toInt()
            binding.tvDuration.text = DateTimeUtils.formatMinutesSeconds(duration)
            binding.seekBar.max = duration
            changePlayBtnState(state == PlayerCoreImplKt.STATE_PLAY)
        }
    }

    private fun changePlayBtnState(state: Boolean) {
        binding.ivMusicState.setImageResource(if (state) R.drawable.music_pause else R.drawable.music_play)
    }

    // Moves the seek bar once a second while music is playing
    private class MusicProgressHandler internal constructor(fra: MusicListFragment) :
        Handler(Looper.getMainLooper()) {
        /**
         * Held weakly so a queued message does not keep a closed fragment in memory; if it has
         * been collected the tick chain stops.
         */
        private val weakReference = WeakReference(fra)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is the tick queued by sendPlay; a tick that arrives after playback leaves
            // STATE_PLAY ends the chain without queuing another.
            if (msg.what == 1) {
                if (PlayerCoreImplKt.STATE_PLAY == PlayerCoreImplKt.state) {
                    val fragment: MusicListFragment? = weakReference.get()
                    fragment?.sendPlay()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomMusicEvent(event: RoomMusicEvent) {
        when (event.type) {
            PlayerCoreImplKt.MUSIC_PLAYING -> {
                mMusicInfo = event.music
                changeMusicMessage()
                binding.seekBar.postDelayed({ sendPlay() }, 200)
            }
            PlayerCoreImplKt.MUSIC_PAUSE -> {
                mMusicInfo = event.music
                changePlayBtnState(false)
            }
            PlayerCoreImplKt.MUSIC_STOP -> {
                mMusicInfo = null
                changePlayBtnState(false)
                binding.llPlaying.visibility = View.GONE
                binding.llNotPlaying.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
