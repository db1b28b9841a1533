/*
 * A full-screen, undimmed dialog that shows the current room track and offers play/pause,
 * previous, next, volume and playlist controls. All playback state lives in the shared
 * PlayerCoreImplKt object: the fragment reads its state and currentMusic to draw the title and
 * button icon, and calls into it to change tracks or volume. initViews wires the clicks and volume
 * bar, starts the view model's music requests, and fills the shared myMusicList when the user's
 * music arrives. Each RoomMusicEvent handled on the main thread triggers a redraw, so the UI
 * follows playback changes made elsewhere.
 */
package com.sysaza.mobile.ui.room.music

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.netease.nim.uikit.R
import com.sysaza.base.core.eventbus.RoomMusicEvent
import com.sysaza.base.core.manager.RtcEngineManager
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraMusicPlayerViewBinding
import com.sysaza.mobile.ui.room.music.vm.MusicVM
import com.sysaza.mobile.utils.ext.viewsClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.floor

class MusicPlayViewFragment :
    BaseDiaFragment<FraMusicPlayerViewBinding>(FraMusicPlayerViewBinding::inflate) {

    companion object {
        @JvmStatic
        fun newInstance(): MusicPlayViewFragment {
            val args = Bundle()
            val fragment = MusicPlayViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mViewModel: MusicVM by viewModels()
    /**
     * On a successful result the shared myMusicList is cleared and then refilled. A null result or
     * null songList therefore leaves it empty rather than stale, while a failed result leaves it
     * untouched. playNextAndPre relies on this list to decide whether skipping is attempted.
     */
    private fun observer() {
        observerKt(mViewModel.myMusicData) {
            if (it.isSuccess) {
                val musicInfo = it.getOrNull()
                PlayerCoreImplKt.myMusicList.clear()
                musicInfo?.songList?.let { songList ->
                    PlayerCoreImplKt.myMusicList.addAll(songList)
                }
            }
        }
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.MusicDialogAnimation
    }

    override fun initViews(view: View?) {
        with(binding) {
            viewsClick(flRoot, packUp, musicListMore, musicPlayPro, musicPlayPause, musicPlayNext) {
                onViewClicked(it!!)
            }
        }
        observer()
        mViewModel.requestHotMusic(1)
        mViewModel.requestMyMusic(1)
        updateView()
        // The volume bar starts at the player's current volume. fromUser is not checked, so any
        // progress change after the listener is attached is passed to seekVolume, whether it comes
        // from the user or is set in code.
        val volume = PlayerCoreImplKt.getCurrentVolume()
        binding.volumeSeekBar.progress = volume
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                PlayerCoreImplKt.seekVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        binding.volumeSeekBar.progress = PlayerCoreImplKt.getCurrentVolume()
        updateView()
    }

    override fun onStart() {
        super.onStart()
        //透明状态栏
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
    }


    fun onViewClicked(view: View) {
        when (view.id) {
            // Tapping the root background or the pack-up button closes the dialog.
            R.id.fl_root,
            R.id.pack_up,
            -> dismissSafe()
            //播放列表
            R.id.music_list_more -> {
                MusicListFragment.newInstance().show(childFragmentManager)
            }
            //下一首
            R.id.music_play_next -> {
                playNextAndPre { PlayerCoreImplKt.playNextOrPre(true) }
            }
            //播放/暂停
            R.id.music_play_pause -> {
                // STATE_PLAY pauses and STATE_PAUSE resumes the current track. Any other state
                // behaves exactly like the Next button.
                when (PlayerCoreImplKt.state) {
                    //播放中
                    PlayerCoreImplKt.STATE_PLAY ->
                        PlayerCoreImplKt.pause2()
                    //已暂停，从当前位置继续播放
                    PlayerCoreImplKt.STATE_PAUSE ->
                        PlayerCoreImplKt.currentMusic?.let { info ->
                            this@MusicPlayViewFragment.dialogManager.showProgressDialog(getString(R.string.loading))
                            // playMusic resolves a playable url for the track while a progress
                            // dialog is shown. On success the url is stored as localPath, and
                            // play2 restarts at the mixer's current position converted from
                            // milliseconds to whole seconds: for example, 83750 ms becomes
                            // floor(83.75) = 83. On failure the message is toasted instead.
                            mViewModel.playMusic(info, { url ->
                                this@MusicPlayViewFragment.dialogManager.dismissDialog()
                                info.localPath = url
                                PlayerCoreImplKt.play2(info, floor(RtcEngineManager.get().audioMixingCurrentPosition.toFloat().div(1000)).toInt())

                            }, { msg ->
                                this@MusicPlayViewFragment.dialogManager.dismissDialog()
                                toast(msg)
                            })
                        }
                    else -> {
                        playNextAndPre { PlayerCoreImplKt.playNextOrPre(true) }
                    }
                }
            }
            //上一首
            R.id.music_play_pro -> {
                playNextAndPre { PlayerCoreImplKt.playNextOrPre(false) }
            }
        }
    }

    /**
     * Runs the given step only when myMusicList has songs; otherwise it opens the playlist so the
     * user can pick some. Negative codes map to toasts: -4 means a missing file, -3 means the
     * track cannot be played, and any other negative value gives a generic failure. Zero or
     * positive codes show nothing.
     */
    private fun playNextAndPre(method: () -> Int) {
        if (PlayerCoreImplKt.myMusicList.isNotEmpty()) {
            val code = method()
            if (code < 0) {
                when (code) {
                    -4 -> {
                        toast(R.string.music_file_missing)
                    }
                    -3 -> {
                        toast(R.string.music_cannot_play)
                    }
                    else -> {
                        toast(R.string.music_play_failed)
                    }
                }
            }
        } else {
            MusicListFragment.newInstance().show(childFragmentManager)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomMusicEvent(event: RoomMusicEvent) {
        updateView()
    }

    private fun updateView() {
        val musicInfo = PlayerCoreImplKt.currentMusic
        updateView(musicInfo)
    }

    /**
     * When there is a track, its title is shown and the icon follows the state: icon_music_play
     * while playing and the small pause icon otherwise. With no track, the "none playing" text and
     * the pause icon are shown.
     */
    private fun updateView(musicInfo: MusicInfo?) {
        if (musicInfo != null) {
            binding.musicName.text = musicInfo.title
            if (PlayerCoreImplKt.state == PlayerCoreImplKt.STATE_PLAY) {
                binding.musicPlayPause.setImageResource(R.drawable.icon_music_play)
            } else {
                binding.musicPlayPause.setImageResource(R.drawable.icon_music_pause_small)
            }
        } else {
            binding.musicName.text = getString(R.string.music_none_playing)
            binding.musicPlayPause.setImageResource(R.drawable.icon_music_pause_small)
        }
    }

}
