/*
 * Runs a dialog in which the user records a voice clip of 6 to 60 seconds, plays it back, uploads
 * it to S3 and saves its URL and length through UserModifyVm. Tapping record asks for the
 * microphone permission and then calls startAudioRecord; the recorder's ready callback starts a
 * one-second ticker that drives the counter, the progress bar and the 60-second cap. stopAudio
 * switches the UI to the recorded state, and onRecordSuccess keeps the file only when the ticker
 * reached 6. currentDuration, mStopDuration and audioFile are shared by recording, playback and
 * upload. initViews must run first, because it creates audioManager and audioPlayer.
 */
package com.sysaza.mobile.ui.me.user.dialog

import android.Manifest
import android.annotation.SuppressLint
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
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.utils.AmazonS3Util
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.base.utils.TimeFormatUtil
import com.sysaza.mobile.ChatApplication
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaTimbreBinding
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.ui.me.vm.UserModifyVm
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick
import com.sysaza.mobile.utils.permission.SimplePermissionCallback
import com.trello.rxlifecycle4.android.FragmentEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class TimbreDialogFragment : BaseDiaFragment<DiaTimbreBinding>(DiaTimbreBinding::inflate) {
    /**
     * Handed to the recorder in startAudioRecord. The length checks use the ticker's
     * currentDuration, not the duration argument.
     */
    private var onRecordCallback: IAudioRecordCallback? = object : IAudioRecordCallback {
        override fun onRecordReady() {
            // A bar range of 60 matches the cap that startRecordCount applies.
            binding.progressView.maxProgress = 60f
            startRecordCount()
        }

        override fun onRecordStart(file: File, recordType: RecordType) {
        }

        override fun onRecordSuccess(file: File, duration: Long, recordType: RecordType) {
            // Results that arrive after the fragment has stopped being resumed are dropped, so no
            // UI is touched.
            if (!isResumed) return
            // A recording that stops after 5 ticks has currentDuration 5, so the clip is dropped,
            // the UI is reset and a toast is shown.
            if (currentDuration < 6) {
                stopAudio()
                resetAudio()
                toast(R.string.audio_duration_minimum)
            } else {
                binding.tipText.text = getString(R.string.user_audio)
                audioFile = file
                stopAudio()
            }
        }

        override fun onRecordFail() {
            // Ends the ticker so the counter stops advancing after the failure.
            mRecordDisposable?.dispose()
            resetAudio()
        }

        override fun onRecordCancel() {

        }

        override fun onRecordReachedMaxTime(i: Int) {

        }
    }
    private var onPlayListener: OnPlayListener? = object : OnPlayListener {
        override fun onPrepared() {
            binding.voiceLayout.visibility = View.VISIBLE
            binding.playIcon.setImageResource(R.drawable.play_record_icon)
            // The same progress bar is reused for playback, with a range of 0 to currentDuration
            // seconds.
            binding.progressView.progress = mStopDuration.toFloat()
            binding.progressView.maxProgress = currentDuration.toFloat()
            binding.progressView.visibility = View.VISIBLE

            // Resumes from the stored position: 4 seconds becomes a seekTo of 4000 ms.
            if (mStopDuration > 0) {
                audioPlayer?.seekTo((mStopDuration * 1000).toInt())
            }
        }

        override fun onCompletion() {
            binding.durationText.text = TimeFormatUtil.formatTime(currentDuration * 1000)
            binding.tipText.text = getString(R.string.user_audio)
            // Clears the stored position so the next playback starts from the beginning.
            mStopDuration = 0
            stopAudio()
        }

        override fun onInterrupt() {
        }

        override fun onError(s: String) {
        }

        override fun onPlaying(l: Long) {
            // Rounds the position up to whole seconds: 2300 ms gives 3. With a 10-second clip, 7
            // seconds remaining is then shown.
            mStopDuration = ceil(l / 1000f).toLong()
            // Rounding up can pass the recorded length, and this check keeps a negative remaining
            // time off the label.
            if (currentDuration - mStopDuration >= 0) {
                binding.durationText.text = TimeFormatUtil.formatTime((currentDuration - mStopDuration) * 1000)
            }
            binding.progressView.progress = mStopDuration.toFloat()
        }
    }
    private var mRecordDisposable: Disposable? = null
    private var recorder: AudioRecorder? = null
    private var audioPlayer: AudioPlayer? = null
    private var audioManager: AudioPlayAndRecordManager? = null
    /**
     * Recorded length in whole seconds, set by the ticker. It feeds the 6-second minimum, the
     * playback bar range and the duration that is saved.
     */
    private var currentDuration: Long = 0L
    /**
     * Last playback position in whole seconds, used to resume playback.
     */
    private var mStopDuration: Long = 0
    /**
     * Set only by a successful recording of at least 6 seconds. Playback and upload do nothing
     * without it.
     */
    private var audioFile: File? = null
    private val mVm: UserModifyVm by viewModels()
    /**
     * Called after the server accepts the new timbre.
     */
    var block: (() -> Unit)? = null


    override val withStyle: Boolean
        get() = true

    /**
     * 取消dialog
     */
    private fun cancelDialog() {
        // If no recorder was ever created, nothing can be lost, so the dialog tears down and
        // closes without asking.
        if (recorder == null) {
            onDestroyView()
            releaseFile()
            dismiss()
        } else {
            // Asks for confirmation while recording is still running or a kept clip exists.
            if (!recorder!!.isRecording && audioFile == null) {
                onDestroyView()
                releaseFile()
                dismiss()
            } else {
                OKCancelDialog.newInstance().setTitle(getString(R.string.sure_cancel_recording))
                    .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            // The confirm path only clears state and dismisses, and the teardown
                            // runs through the fragment's own onDestroyView.
                            releaseFile()
                            dismiss()
                        }
                    }).show(childFragmentManager)
            }
        }
    }

    /**
     * 退出后或重新上传时释放之前的文件
     */
    private fun releaseFile() {
        // Stops recording and the ticker before the clip and its length are forgotten.
        stopAudio()
        audioFile = null
        currentDuration = 0
    }

    /**
     * 重置语音状态
     */
    private fun resetAudio() {
        // Returns the UI to its first state and drops the clip. The recorder itself is left alone.
        binding.voiceLayout.visibility = View.INVISIBLE
        binding.progressView.progress = 0f
        currentDuration = 0
        binding.durationText.text = TimeFormatUtil.formatTime(0)
        audioFile = null

        binding.recordedLayout.visibility = View.GONE
        binding.recordBtn.visibility = View.VISIBLE
        binding.tipText.text = getString(R.string.record_audio)
        binding.completeIcon.visibility = View.GONE
    }

    /**
     * 开始录音
     */
    private fun startAudioRecord() {
        binding.progressView.progress = 0f
        binding.progressView.visibility = View.VISIBLE
        binding.durationText.text = TimeFormatUtil.formatTime(0)

        binding.recordBtn.visibility = View.GONE
        binding.recordedLayout.visibility = View.GONE
        binding.completeIcon.visibility = View.VISIBLE
        binding.voiceLayout.visibility = View.VISIBLE

        // A recorder is made on every start, and its ready callback is what starts the ticker.
        recorder = audioManager?.getAudioRecorder(ChatApplication.application, onRecordCallback)
        audioManager?.startRecord()
        binding.tipText.setText(R.string.click_end_recording)
    }

    /**
     * 播放语音
     */
    private fun startAudioVoice() {
        binding.voiceLayout.visibility = View.VISIBLE
        // Works as a toggle: playback starts only when nothing is playing and a kept file exists.
        // Every other case falls through to stopping.
        if (audioManager != null) {
            if (!audioManager!!.isPlaying) {
                if (audioFile != null && audioFile!!.exists()) {
                    audioPlayer?.setDataSource(audioFile?.getPath())
                    audioManager?.play()
                    binding.playIcon.setImageResource(R.drawable.play_record_icon)
                    binding.tipText.text = getString(R.string.stop_voice)
                    return
                }
            }
        }
        binding.playIcon.setImageResource(R.drawable.close_record_icon)
        audioManager?.stopPlay()
        binding.tipText.text = getString(R.string.user_audio)
    }


    @SuppressLint("CheckResult")
    private fun startRecordCount() {
        // interval emits 0, 1, 2… after each second, so tick n means n+1 seconds. It is bound to
        // DESTROY_VIEW so it ends with the view.
        mRecordDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<Long>(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe { aLong ->
                currentDuration = aLong + 1
                binding.durationText.text = TimeFormatUtil.formatTime(currentDuration * 1000)
                binding.progressView.progress = currentDuration.toFloat()

                // The finish icon changes to its complete state once the 6-second minimum is
                // reached.
                if (currentDuration >= 6) {
                    binding.completeIcon.setImageResource(R.drawable.record_complete_icon)
                } else {
                    binding.completeIcon.setImageResource(R.drawable.record_cancel)
                }
                // Enforces the 60-second cap without a tap from the user.
                if (currentDuration >= 60) {
                    stopAudio()
                }
            }
    }

    /**
     * 停止录音
     */
    private fun stopAudio() {
        // Called after recording, after playback ends and during teardown. It always disposes the
        // ticker and shows currentDuration as the total.
        binding.completeIcon.setImageResource(R.drawable.record_cancel)
        binding.voiceLayout.visibility = View.VISIBLE

        binding.progressView.visibility = View.INVISIBLE
        binding.progressView.progress = 0f
        binding.durationText.text = TimeFormatUtil.formatTime(currentDuration * 1000)

        audioManager?.stopRecord(false)

        binding.playIcon.setImageResource(R.drawable.ic_label_play)
        binding.recordedLayout.visibility = View.VISIBLE
        binding.recordBtn.visibility = View.GONE

        binding.completeIcon.visibility = View.GONE
        mRecordDisposable?.dispose()
    }

    override fun initViews(view: View?) {
        setViewsNoRepeatClick(
            binding.recordBtn,
            binding.cancelBtn,
            binding.playIcon,
            binding.saveBtn,
            binding.completeIcon
        ) { v ->
            onClick(v)
        }

        // Recording and playback both go through this manager, so it must exist before any click
        // is handled.
        audioManager = AudioPlayAndRecordManager()
        //创建音频播放器
        audioPlayer = audioManager!!.getAudioPlayer(ChatApplication.application, null, onPlayListener)
        // A success closes the dialog; a network failure only closes the progress dialog, so the
        // user can try again.
        mVm.timbreData.observe(this) {
            it.justSuccess {
                toast(R.string.save_success)
                block?.invoke()
                // Loads the current user's info again so the new timbre shows up elsewhere.
                CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(currentUid(), true)
                dismiss()
            }.onNetFailure { dialogManager.dismissDialog() }
        }
    }

    private fun uploadFile() {
        // Does nothing when no kept clip exists.
        audioFile?.let { audioFile ->
            dialogManager.showProgressDialog(getString(R.string.uploading_data), false)
            val name = audioFile.name
            // The S3 key is built by md5Name from the "android/" prefix and the file name.
            // getFileUrl turns the same key into the URL that is saved.
            val rename = AmazonS3Util.md5Name("android/", name)
            // If upload returns null, the Elvis branch at the end closes the progress dialog.
            AmazonS3Util.upload(rename, audioFile)?.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    // The timbre is saved on the server only once the transfer completes. On
                    // success the progress dialog is closed when the fragment is destroyed; on a
                    // failed save in the timbreData observer, on an upload error in onError.
                    if (state == TransferState.COMPLETED) {
                        // The length is sent as whole seconds.
                        mVm.saveUserTimbre(
                            AmazonS3Util.getFileUrl(rename),
                            currentDuration.toInt()
                        )
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                }

                override fun onError(id: Int, ex: Exception) {
                    // Closing the progress dialog lets the user tap save again.
                    toast(getString(R.string.upload_fail) + ":" + ex.message)
                    dialogManager.dismissDialog()
                }
            }) ?: dialogManager.dismissDialog()
        }
    }

    fun onClick(v: View) {
        // A second guard against fast taps, added on top of setViewsNoRepeatClick.
        if (FastClickUtil.isFastClick()) return
        when (v.id) {
            binding.playIcon.id -> startAudioVoice()
            binding.recordBtn.id -> {
                // Recording starts only from the callback that runs once RECORD_AUDIO is granted.
                XXPermissions.with(this)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .request(SimplePermissionCallback(context) { startAudioRecord() })
            }

            binding.cancelBtn.id -> cancelDialog()
            binding.saveBtn.id -> {
                uploadFile()
            }
            R.id.delete_icon ->
                OKCancelDialog.newInstance().setTitle(getString(R.string.are_you_delete_audio))
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    // Clears the clip and the playback position, stops the player, then restores
                    // the record UI.
                    override fun onConfirm() {
                        releaseFile()
                        mStopDuration = 0
                        audioPlayer?.stop()
                        resetAudio()
                    }
                }).show(childFragmentManager)
            // Early finishing is ignored before the 6-second minimum. After it, stopping the
            // recorder leads to the length check in onRecordSuccess.
            binding.completeIcon.id -> if (currentDuration >= 6) {
                audioManager?.stopRecord(false)
            }
        }
    }


    override fun onDestroy() {
        // Makes sure a progress dialog left open by uploadFile does not outlive the fragment.
        dialogManager.dismissDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops recording first, then destroys the recorder, drops the callbacks, detaches the
        // player listener and releases the manager, all before the view goes away.
        stopAudio()
        recorder?.let {
            it.destroyAudioRecorder()
            recorder = null
        }
        if (onRecordCallback != null) {
            onRecordCallback = null
        }
        if (onPlayListener != null) {
            onPlayListener = null
        }
        if (audioPlayer != null) {
            audioPlayer?.setOnPlayListener(null)
        }
        audioManager?.let {
            it.release()
            audioManager = null
        }
        super.onDestroyView()
    }
}
