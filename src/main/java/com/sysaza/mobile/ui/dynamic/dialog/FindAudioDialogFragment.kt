/*
 * Runs a full-screen voice-clip dialog: once microphone permission is granted the user records a
 * clip, plays it back and confirms it, and resultBlock then receives the file path and the length
 * in seconds. Recording goes through AudioPlayAndRecordManager, whose recorder callback starts a
 * one-second timer once ready and decides on success whether the clip is kept. currentDuration,
 * audioFile and audioDura are the state shared by the click handlers and callbacks. onDestroyView
 * stops the timer and recording first, then destroys the recorder, then releases the manager.
 */
package com.sysaza.mobile.ui.dynamic.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.hjq.permissions.XXPermissions
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.sysaza.base.core.audio.AudioPlayAndRecordManager
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogFindReleaseAudioBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.permission.SimplePermissionCallback
import com.trello.rxlifecycle4.android.FragmentEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

class FindAudioDialogFragment : BaseDiaFragment<DialogFindReleaseAudioBinding>(DialogFindReleaseAudioBinding::inflate) {
    /**
     * Subscription of the per-second recording timer; stopAudio disposes it, and it also ends when
     * the view is destroyed.
     */
    private var mTimeDisposable: Disposable? = null
    private var audioManager: AudioPlayAndRecordManager? = null
    /**
     * Recorder callback handed to getAudioRecorder in startAudioRecord; onDestroyView sets it to
     * null, so any later startAudioRecord would pass null.
     */
    private var onRecordCallback: IAudioRecordCallback? = object : IAudioRecordCallback {
        override fun onRecordSuccess(file: File, audioLength: Long, recordType: RecordType) {
            // The clip length comes from the timer count rather than audioLength, so it is in
            // whole seconds.
            audioDura = currentDuration
            // UI changes happen only while the fragment is resumed; otherwise only audioDura is
            // updated.
            if (isResumed) {
                // Clips under five seconds are dropped: stopping after 3 ticks shows the tip and
                // brings back the initial record button.
                if (currentDuration < 5) {
                    ToastUtil2.show(getString(R.string.voice_too_short_tips))
                    resetAudio()
                } else {
                    binding.messageText.text = getString(R.string.listen_again_and_record_again_tips)
                    audioFile = file
                    // Reaching here keeps the file and switches to the playback and confirm frame.
                    stopAudio()
                }
            }
        }

        override fun onRecordReady() {
            // The timer starts only once the recorder reports ready, not when startRecord is
            // called.
            startCount()
        }

        override fun onRecordStart(file: File, recordType: RecordType) {
        }

        override fun onRecordFail() {
            resetAudio()
        }

        override fun onRecordCancel() {
        }

        // On the recorder's own limit the current recording is stopped and a fresh one starts at
        // once, with the time display reset to zero.
        override fun onRecordReachedMaxTime(maxTime: Int) {
            binding.firstIcon.setImageResource(R.drawable.ic_audio_looping)
            audioManager?.stopRecord(false)
            startAudioRecord()
            ToastUtil2.show(getString(R.string.voice_max_recording))
        }
    }
    private var onPlayListener: OnPlayListener? = object : OnPlayListener {
        override fun onPrepared() {
            binding.firstIcon.setImageResource(R.drawable.ic_audio_stop)
        }

        override fun onCompletion() {
            binding.firstIcon.setImageResource(R.drawable.ic_audio_looping)
        }

        override fun onError(error: String) {
        }

        override fun onInterrupt() {
        }

        override fun onPlaying(position: Long) {
        }
    }
    /**
     * Seconds elapsed in the current recording, written by the timer in startCount.
     */
    private var currentDuration: Long = 0
    /**
     * Set only for recordings of five seconds or more; null means there is nothing to play or
     * return.
     */
    private var audioFile: File? = null
    /**
     * Receives the clip path (null if none) and its length in seconds when the confirm button is
     * tapped.
     */
    var resultBlock: ((String?, Long) -> Unit)? = null
    /**
     * Copied from currentDuration at each record success; releaseFile sets it back to 0.
     */
    private var audioDura: Long = 0
    private var recorder: AudioRecorder? = null
    private var audioPlayer: AudioPlayer? = null
    /**
     * The dialog fills the screen in both directions.
     */
    override fun getWindowWidthAndHeight(): Pair<Int, Int> =
        WindowManager.LayoutParams.MATCH_PARENT to WindowManager.LayoutParams.MATCH_PARENT

    override fun initViews(view: View?) {
        audioManager = AudioPlayAndRecordManager()
        // The player uses onPlayListener, which swaps the first icon between the stop and loop
        // images as playback starts and ends.
        audioPlayer = audioManager?.getAudioPlayer(context, null, onPlayListener)
        binding.secondIcon.setOnClickListener { onClick(it) }
        binding.fourthIcon.setOnClickListener { onClick(it) }
        binding.firstIcon.setOnClickListener { onClick(it) }
        binding.fifthIcon.setOnClickListener { onClick(it) }
        binding.sixthIcon.setOnClickListener { onClick(it) }
        binding.thirdIcon.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        when (view.id) {
            R.id.second_icon -> {
                context?.let {
                    // Recording starts only after RECORD_AUDIO is granted.
                    XXPermissions.with(this)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(SimplePermissionCallback(context) {
                            startAudioRecord()
                        })
                }
            }
            R.id.third_icon -> {
                cancelDialog()
            }
            R.id.fourth_icon -> {
                // Stops the recorder and the timer and shows the playback frame.
                audioManager?.stopRecord(false)
                stopAudio()
            }
            R.id.fifth_icon -> {
                this.startAudioVoice()
            }
            R.id.sixth_icon -> {
                // Delivers whatever is held now, which is null and 0 if no clip was ever kept.
                resultBlock?.invoke(audioFile?.path, audioDura)
                dismissSafe()
            }
            R.id.first_icon -> {
                // Asks for confirmation before calling resetAudioAgain, which asks once more
                // before discarding the clip and recording again.
                OKCancelDialog.newInstance().setTitle(getString(R.string.text_reset_audio))
                    .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            resetAudioAgain()
                        }
                    })
                    .show(childFragmentManager)

            }

        }


    }

    private fun cancelDialog() {
        recorder?.let {
            // Confirmation is needed only while recording or when a clip is kept.
            if (it.isRecording || audioFile != null) {
                OKCancelDialog.newInstance().setTitle(getString(R.string.text_cancel_audio))
                    .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            releaseFile()
                            dismissSafe()
                        }
                    })
                    .show(childFragmentManager)
            } else {
                // With nothing to lose, the view teardown runs directly before the dialog is
                // dismissed.
                this.onDestroyView()
                releaseFile()
                dismissSafe()
            }

        } ?: run {
            this.onDestroyView()
            releaseFile()
            dismissSafe()
        }

    }

    private fun releaseFile() {
        stopAudio()
        audioFile = null
        audioDura = 0

    }

    /**
     * Returns the UI to its initial state with the record button shown and the time at zero;
     * audioDura is left unchanged.
     */
    private fun resetAudio() {
        currentDuration = 0L
        binding.svgaImage.stopAnimation()
        binding.svgaImage.clearAnimation()
        binding.titleText.text = DateTimeUtils.formatDuration(0)
        audioFile = null
        binding.secondFrame.visibility = View.GONE
        binding.secondIcon.visibility = View.VISIBLE
        showRecordState(getString(R.string.click_to_voice))
        binding.firstFrame.visibility = View.GONE
    }

    private fun resetAudioAgain() {
        OKCancelDialog.newInstance().setTitle(getString(R.string.text_reset_audio))
            .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    // Discards the kept clip, then records again.
                    releaseFile()
                    startAudioRecord()
                }
            })
            .show(childFragmentManager)
    }

    private fun showRecordState(message: String) {
        binding.messageText.text = message
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun startAudioRecord() {
        binding.titleText.text = DateTimeUtils.formatDuration(0)
        binding.secondIcon.visibility = View.GONE
        binding.secondFrame.visibility = View.GONE
        // While recording, only the recording frame is visible.
        binding.firstFrame.visibility = View.VISIBLE
        //开始录音
        recorder = audioManager?.getAudioRecorder(context, onRecordCallback)
        audioManager?.startRecord()
        binding.messageText.setText(R.string.click_to_recording_tips)
        startAudioSVg()
    }

    private fun startAudioSVg() {
        binding.svgaImage.apply {
            // The recording animation loops until stopAudio or resetAudio stops it.
            loops = Int.MAX_VALUE
            decodeAssert("find_audio.svga")
        }
    }

    private fun startAudioVoice() {
        // A null manager compares as not equal to false, so it takes the stop branch, where the ?.
        // calls do nothing; a playing manager is stopped.
        if (audioManager?.isPlaying != false) {
            binding.firstIcon.setImageResource(R.drawable.ic_audio_looping)
            audioManager?.stopPlay()
        } else {
            audioFile?.let {
                // Playback starts only for a file that still exists; otherwise nothing happens.
                if (it.exists()) {
                    audioPlayer?.setDataSource(it.path)
                    audioManager?.play()
                    binding.firstIcon.setImageResource(R.drawable.ic_audio_stop)
                }
            }

        }

    }

    @SuppressLint("CheckResult")
    private fun startCount() {
        // interval emits 0, 1, 2 after each second, so the count is shifted by one: the third tick
        // (count 2) shows 3 seconds, that is formatDuration(3000).
        mTimeDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .doOnNext { }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe { count ->
                currentDuration = count + 1
                binding.titleText.text = DateTimeUtils.formatDuration(currentDuration * 1000)
                // At 60 seconds this timer stops the recording, apart from any limit the recorder
                // has.
                if (currentDuration >= 60) {
                    stopAudio()
                }
            }
    }

    /**
     * Ends recording and the timer and shows the playback frame; it leaves audioFile alone, so
     * callers decide whether a clip is kept.
     */
    private fun stopAudio() {
        binding.titleText.text = DateTimeUtils.formatDuration(currentDuration * 1000)
        audioManager?.stopRecord(false)
        binding.svgaImage.stopAnimation()
        binding.svgaImage.clearAnimation()
        binding.firstIcon.setImageResource(R.drawable.ic_audio_looping)
        binding.secondFrame.visibility = View.VISIBLE
        binding.secondIcon.visibility = View.GONE
        binding.firstFrame.visibility = View.GONE
        // Disposing stops further ticks, so currentDuration keeps the final count.
        mTimeDisposable?.dispose()
    }

    override fun onDestroy() {
        dialogManager.dismissDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding.svgaImage.clearAnimation()
        // Recording and timer are stopped before the recorder is destroyed and the manager
        // released.
        stopAudio()
        recorder?.let {
            it.destroyAudioRecorder()
            recorder = null
        }
        if (null != onRecordCallback) {
            onRecordCallback = null
        }
        if (null != onPlayListener) {
            onPlayListener = null
        }
        audioPlayer?.setOnPlayListener(null)
        // After release the manager is set to null, so every later ?. call on it does nothing.
        audioManager?.apply {
            release()
            audioManager = null
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Colours the dialog window's status and navigation bars before the base setup runs.
        dialog?.window?.apply {
            BarUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_00A0A0
                )
            )
            BarUtils.setNavBarColor(
                this,
                requireContext().getColor(
                    com.netease.nim.uikit.R.color.color_FFFFFF
                )
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun isCancel(): Boolean = false
    override fun getWithStyle(): Boolean = true
}
