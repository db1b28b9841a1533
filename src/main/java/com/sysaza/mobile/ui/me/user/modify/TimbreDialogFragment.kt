/*
 * Records a spoken voice sample of 6 to 60 seconds in a full-window dialog, lets the user play it
 * back or delete it, then uploads it to Amazon S3 and saves its URL and length through
 * UserModifyVM. Recording and playback share one AudioPlayAndRecordManager. The recorder callback
 * starts a one-second Rx timer that drives currentDuration, the time text and the progress bar.
 * The play listener reuses currentDuration as the progress maximum, while mStopDuration tracks the
 * playback second. audioFile is set only by a recording of at least 6 seconds, and play and upload
 * both read it; a successful save runs block and closes the dialog.
 */
package com.sysaza.mobile.ui.me.user.modify

import android.view.View
import androidx.fragment.app.viewModels
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.hjq.permissions.XXPermissions
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.sysaza.base.core.audio.AudioPlayAndRecordManager
import com.sysaza.base.core.utils.AmazonS3Util
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.ChatApplication
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaTimbreBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.me.vm.UserModifyVM
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.utils.permission.SimplePermissionCallback
import com.trello.rxlifecycle4.android.FragmentEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class TimbreDialogFragment :
    BaseDiaFragment<DiaTimbreBinding>(DiaTimbreBinding::inflate) {

    /**
     * Sends the save request; its timbreData result is observed in initViews.
     */
    private val mVm: UserModifyVM by viewModels()
    private var audioPlayer: AudioPlayer? = null
    private var recorder: AudioRecorder? = null
    private var audioFile: File? = null
    /**
     * Invoked after the timbre save succeeds, just before the dialog closes.
     */
    var block: (() -> Unit)? = null
    private var mRecordDisposable: Disposable? = null//录音计时器通信介质

    private var audioManager: AudioPlayAndRecordManager? = null
    /**
     * Seconds recorded so far, counted by the timer rather than read from the file; it is also the
     * length sent on save and the progress maximum during playback.
     */
    private var currentDuration = 0L
    /**
     * Playback position in whole seconds, rounded up; a nonzero value makes the next prepared
     * playback seek there.
     */
    private var mStopDuration = 0L


    override fun getWithStyle(): Boolean = true

    override fun getWindowWidthAndHeight(): Pair<Int, Int> = (-1 to -1)

    /**
     * The player is created once here with onPlayListener, which is already set by its property
     * initializer; the recorder is created later, once per recording.
     */
    override fun initViews(view: View?) {
        viewsNoRepeatClick(binding.controlLayout) {
            dismissSafe()
        }
        viewsNoRepeatClick(
            binding.coverImage,
            binding.prevImage,
            binding.playImage,
            binding.nextImage,
            binding.iconImage,
            binding.closeImage
        ) {
            onClick(this)
        }
        audioManager = AudioPlayAndRecordManager()
        audioPlayer =
            audioManager?.getAudioPlayer(ChatApplication.application, null, onPlayListener)

        // On success it shows a toast, runs block and closes; on failure only the progress dialog
        // shown by uploadFile is closed.
        mVm.timbreData.observerKt {
            justSuccess {
                toast(R.string.save_success)
                block?.invoke()
                dismissSafe()
            }.onNetFailure { dialogManager.dismissDialog() }
        }
    }

    fun onClick(v: View) {
        // Drops taps that come too soon after the previous one, on top of the no-repeat click
        // wrapper.
        if (ClickThrottle.isFastClick()) {
            return
        }
        when (v.id) {
            // Recording starts only after RECORD_AUDIO is granted.
            R.id.first_icon -> XXPermissions.with(this)
                .permission("android.permission.RECORD_AUDIO")
                .request(SimplePermissionCallback(context) {
                    startAudioRecord()
                })
            R.id.rl_user_bg -> startAudioVoice()
            R.id.fourth_icon -> uploadFile()
            R.id.second_icon -> {
                // A manual stop is ignored under 6 seconds, the same minimum that onRecordSuccess
                // enforces.
                if (currentDuration >= 6) {
                    audioManager?.stopRecord(false)
                }
            }
            R.id.fifth_icon -> {
                OKCancelDialog
                    .newInstance()
                    .setTitle(getString(R.string.dialog_be_sure_delete_audio))
                    .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                        // Deletes the take: clears the file and counted length, rewinds the saved
                        // playback second to 0, stops the player and restores the record prompt.
                        override fun onConfirm() {
                            releaseFile()
                            mStopDuration = 0L
                            audioPlayer?.stop()
                            resetAudio()
                        }
                    }).show(childFragmentManager)
            }
            R.id.close_image_2 -> cancelDialog()
        }
    }

    private fun cancelDialog() {
        // Because && binds tighter than ||, this closes at once when no recorder exists yet, or
        // when the recorder is idle and no file was kept; otherwise it asks for confirmation
        // first.
        if (recorder != null && !recorder!!.isRecording && audioFile == null || recorder == null) {
            // Stops the timer and releases the recorder and player before the file state is
            // cleared and the dialog dismissed.
            onDestroyView()
            releaseFile()
            dismissSafe()
            return
        }
        OKCancelDialog.newInstance().setTitle(getString(R.string.dialog_be_sure_cancel_audio))
            .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    releaseFile()
                    dismissSafe()
                }
            }).show(childFragmentManager)

    }


    /**
     * Ends recording and the timer through stopAudio, then forgets the file and the counted
     * length.
     */
    private fun releaseFile() {
        stopAudio()
        audioFile = null
        currentDuration = 0
    }

    /**
     * 重置录音文件状态
     */
    private fun resetAudio() {
        binding.closeImage.visibility = View.INVISIBLE
        binding.progressView.progress = 0f
        currentDuration = 0
        binding.timeText.text = DateTimeUtils.formatDuration(0L)
        audioFile = null
        binding.containerFrame.visibility = View.GONE
        binding.coverImage.visibility = View.VISIBLE
        binding.subtitleText.text = getString(R.string.dialog_click_record_timbre)
        binding.iconImage.visibility = View.GONE
    }

    /**
     * 开始录制音频
     */
    private fun startAudioRecord() {
        binding.progressView.progress = 0f
        binding.progressView.visibility = View.VISIBLE
        binding.timeText.text = DateTimeUtils.formatDuration(0L)
        binding.coverImage.visibility = View.GONE
        binding.containerFrame.visibility = View.GONE
        binding.iconImage.visibility = View.VISIBLE
        binding.closeImage.visibility = View.VISIBLE
        // A recorder is fetched for each take with onRecordCallback; timing starts only when that
        // callback reports onRecordReady.
        recorder = audioManager?.getAudioRecorder(ChatApplication.application, onRecordCallback)
        audioManager?.startRecord()
        binding.subtitleText.setText(R.string.press_finish_and_release_send)
    }

    private fun startAudioVoice() {
        binding.closeImage.visibility = View.VISIBLE
        // Works as a play/stop toggle: it plays only when nothing is playing and a recorded file
        // exists on disk; every other case stops playback and shows the play prompt.
        if (audioManager != null && !audioManager!!.isPlaying) {
            if (audioFile != null && audioFile!!.exists()) {
                // Progress is then reported through onPlayListener, whose onPrepared sets up the
                // bar and seeks to mStopDuration.
                audioPlayer?.setDataSource(audioFile?.path)
                audioManager?.play()
                binding.playImage.setImageResource(R.drawable.ic_audio_pause_bg)
                binding.subtitleText.text = getString(R.string.dialog_timbre_is_playing)
            } else {
                binding.playImage.setImageResource(R.drawable.ic_audio_play_bg)
                audioManager?.stopPlay()
                binding.subtitleText.text = getString(R.string.dialog_click_play_timbre)
            }
        } else {
            binding.playImage.setImageResource(R.drawable.ic_audio_play_bg)
            audioManager?.stopPlay()
            binding.subtitleText.text = getString(R.string.dialog_click_play_timbre)
        }
    }

    private fun startRecordCount() {
        // interval emits 0, 1, 2 and so on, starting one second after subscribe, so it + 1 is the
        // elapsed second: after 3 seconds currentDuration is 3. The subscription ends on
        // DESTROY_VIEW or when stopAudio disposes it.
        mRecordDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe {
                //主线程
                currentDuration = (it + 1)
                binding.timeText.text = DateTimeUtils.formatDuration(currentDuration * 1000)
                binding.progressView.progress = currentDuration.toFloat()
                // From 6 seconds the icon switches to the send image, the point from which a take
                // is kept.
                if (currentDuration >= 6) {
                    binding.iconImage.setImageResource(R.drawable.ic_audio_send_bg)
                } else {
                    binding.iconImage.setImageResource(R.drawable.ic_audio_cancel_bg)
                }
                // 60 matches the progress maximum set in onRecordReady, so recording is stopped
                // when the bar is full.
                if (currentDuration >= 60) {
                    stopAudio()
                }
            }
    }

    /**
     * 停止录制音频并结束计时
     */
    private fun stopAudio() {
        // Used both to end a recording and to reset the view after playback ends; it always calls
        // stopRecord, disposes the timer and freezes the time text at currentDuration.
        binding.iconImage.setImageResource(R.drawable.ic_audio_cancel_bg)
        binding.closeImage.visibility = View.VISIBLE
        binding.progressView.visibility = View.INVISIBLE
        binding.progressView.progress = 0f
        binding.timeText.text = DateTimeUtils.formatDuration(currentDuration * 1000)
        audioManager?.stopRecord(false)
        binding.playImage.setImageResource(R.drawable.ic_play_bg)
        binding.containerFrame.visibility = View.VISIBLE
        binding.coverImage.visibility = View.GONE
        binding.iconImage.visibility = View.GONE
        mRecordDisposable?.dispose()
    }

    /**
     * 上传录制的音频
     */
    private fun uploadFile() {
        // Does nothing without a recorded file. The progress dialog stays up through the upload
        // and the save request and is closed by onError, by a null upload handle or by the
        // timbreData observer.
        audioFile?.let { file ->
            dialogManager.showProgressDialog(
                getString(R.string.upload_tips_loading), false
            )
            val fileName = file.name
            // The remote key comes from AmazonS3Util.md5Name with the android/ prefix; the same
            // key later gives the URL that is saved.
            val remoteName = AmazonS3Util.md5Name("android/", fileName)
            AmazonS3Util.upload(
                remoteName, file
            )?.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    // Only COMPLETED triggers the save, sending the URL and the timer-counted
                    // seconds; other states are ignored here.
                    if (state == TransferState.COMPLETED) {
                        mVm.saveUserTimbre(
                            AmazonS3Util.getFileUrl(remoteName), currentDuration.toInt()
                        )
                    }

                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

                }

                override fun onError(id: Int, ex: Exception) {
                    toast(getString(R.string.upload_load_failure) + ":${ex.message}")
                    dialogManager.dismissDialog()
                }
            }) ?: dialogManager.dismissDialog()
        }

    }

    /**
     * 录制监听
     */
    private var onRecordCallback: IAudioRecordCallback? = object : IAudioRecordCallback {
        override fun onRecordReady() {
            // 60 seconds is the cap; startRecordCount stops recording when the counter reaches it.
            binding.progressView.maxProgress = 60f
            startRecordCount()
        }

        override fun onRecordStart(file: File?, recordType: RecordType?) {
        }

        override fun onRecordSuccess(file: File?, l: Long, recordType: RecordType?) {
            // A result that arrives while the fragment is not resumed is dropped, leaving
            // audioFile unset.
            if (!isResumed) {
                return
            }
            // Example: a take stopped after 4 timer ticks fails here, the view resets and a
            // too-short toast is shown.
            if (currentDuration < 6) {
                stopAudio()
                resetAudio()
                toast(R.string.dialog_timbre_not_to_short)
                return
            }

            binding.subtitleText.text = getString(R.string.dialog_click_play_timbre)
            // Only this path sets audioFile, which playback and upload depend on.
            audioFile = file
            stopAudio()
        }

        override fun onRecordFail() {
            // Stops the timer and returns to the record prompt without keeping any file.
            mRecordDisposable?.dispose()
            resetAudio()
        }

        override fun onRecordCancel() {}

        override fun onRecordReachedMaxTime(maxTime: Int) {}
    }

    /**
     * 播放监听
     */
    private var onPlayListener: OnPlayListener? = object : OnPlayListener {
        override fun onPrepared() {
            binding.closeImage.visibility = View.VISIBLE
            binding.playImage.setImageResource(R.drawable.ic_audio_pause_bg)
            binding.progressView.progress = mStopDuration.toFloat()
            // The maximum is the recorded seconds, the same unit as the whole-second position
            // written in onPlaying.
            binding.progressView.maxProgress = currentDuration.toFloat()
            binding.progressView.visibility = View.VISIBLE
            if (mStopDuration > 0) {
                // seekTo takes milliseconds, so an mStopDuration of 3 resumes at 3000 ms.
                audioPlayer?.seekTo((mStopDuration * 1000).toInt())
            }
        }

        override fun onCompletion() {//播放结束
            binding.timeText.text = DateTimeUtils.formatDuration(currentDuration * 1000)
            binding.subtitleText.text = getString(R.string.dialog_click_play_timbre)
            // Resetting the position makes the next play start from the beginning.
            mStopDuration = 0
            stopAudio()
        }

        override fun onInterrupt() {}
        override fun onError(error: String) {}
        override fun onPlaying(curPosition: Long) {
            // Example: curPosition 2300 ms gives ceil(2.3) = 3, so with a 10-second take the text
            // shows 7 seconds left.
            mStopDuration = ceil(curPosition / 1000f).toLong()
            // Rounding up can push mStopDuration past currentDuration near the end; the text is
            // then left unchanged rather than showing a negative time.
            if (currentDuration - mStopDuration >= 0) {
                binding.timeText.text =
                    DateTimeUtils.formatDuration((currentDuration - mStopDuration) * 1000)
            }
            binding.progressView.progress = mStopDuration.toFloat()
        }
    }

    override fun onDestroy() {
        // Closes any upload progress dialog so it does not outlive the fragment.
        dialogManager.dismissDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stopping first ends the recording and timer while the recorder and manager still exist.
        stopAudio()
        if (recorder != null) {
            recorder?.destroyAudioRecorder()
            recorder = null
        }
        if (onRecordCallback != null) {
            onRecordCallback = null
        }
        if (onPlayListener != null) {
            onPlayListener = null
        }
        // Nulling the fields does not detach callbacks already handed over, so the player's
        // listener is removed before the manager is released.
        audioPlayer?.setOnPlayListener(null)
        if (audioManager != null) {
            audioManager?.release()
            audioManager = null
        }
        super.onDestroyView()
    }

}
