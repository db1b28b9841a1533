/*
 * Wraps the Agora RtcEngine as a lazily created singleton that joins and leaves voice rooms,
 * switches the client between audience and broadcaster roles, mutes, mixes music, and tunes voice
 * effects. Almost every public method returns early, or returns 0 or -1, while the native engine
 * is null, so callers must run configEngine or initRtcEngine before anything else takes effect.
 * Engine callbacks arrive in the nested EngineEventHandler, which forwards join success and volume
 * reports as messages to RtcEngineHandler. That handler then joins the IM room, starts optional
 * recording, and publishes which mic positions are speaking to the chat room event stream. The
 * mute and role flags inherited from BaseRtcEngine are shared by joinChannel, setMute, setRole and
 * leaveChannel, and leaveChannel resets them.
 */
package com.sysaza.base.core.manager;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.sysaza.base.CommonApplication;
import com.sysaza.base.R;
import com.sysaza.base.core.manager.zego.BaseRtcEngine;
import com.sysaza.base.core.player.PlayerCoreImplKt;
import com.sysaza.base.core.room.bean.RoomInfo;
import com.sysaza.base.net.bean.TempBean;
import com.sysaza.base.utils.FileDirUtils;
import com.sysaza.base.utils.ToastUtil2;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AgoraRtcEngine extends BaseRtcEngine {

    /**
     * Set once inside the double-checked lock in get(); volatile so other threads never see a
     * half-built instance.
     */
    private static volatile AgoraRtcEngine sEngineManager;
    public static final String TAG = "room_log ---> Agora";
    public static final String LOG_FILE_NAME = "agora-rtc.log";
    private static final int MSG_ROLE_CHANGED = 3;
    /**
     * Created on the first initRtcEngine call and kept afterwards, so a later engine creation
     * reuses the same callback object.
     */
    private EngineEventHandler engineEventHandler;
    /**
     * Receives the messages posted by EngineEventHandler; what 0 means join succeeded, 1 carries
     * volume info, 2 carries a muted uid.
     */
    private Handler handler;
    /**
     * True after setMute and false after setMuteWithoutMusic; setRole reads it to decide whether a
     * muted owner on the mic stays a broadcaster.
     */
    private boolean muteMusic = false;
    /**
     * The no-argument Handler binds to the Looper of the calling thread, so the first get() must
     * run on a thread that has one, normally the main thread.
     */
    private AgoraRtcEngine() {
        handler = new RtcEngineHandler(this);
        speakQueueMembersPosition = new ArrayList<>();
    }

    public static AgoraRtcEngine get() {
        if (sEngineManager == null) {
            synchronized (AgoraRtcEngine.class) {
                if (sEngineManager == null) {
                    sEngineManager = new AgoraRtcEngine();
                }
            }
        }
        return sEngineManager;
    }

    /**
     * Stays null until initRtcEngine succeeds, and stays null if creation throws; every guard in
     * this class checks it.
     */
    private RtcEngine mRtcEngine;


    @Override
    public void adjustAudioMixingVolume(int volume) {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.adjustAudioMixingVolume(volume);
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        if (mRtcEngine == null) {
            return;
        }
        //调整录音音量
        mRtcEngine.adjustRecordingSignalVolume(volume);
    }

    @Override
    public void adjustSignalVolume(int volume) {
        if (mRtcEngine == null) {
            return;
        }
        //调整该频道内所有用户的远端音量
        mRtcEngine.adjustPlaybackSignalVolume(volume);
    }

    @Override
    public void configEngine(int cRole, boolean needRecord) {
        // Creates the engine if needed; if creation failed, the null check below skips all
        // configuration.
        initRtcEngine();
        if (mRtcEngine == null) {
            return;
        }
        // A cRole of 6 gives role 1 and anything else gives 0, but position is 2 here, so setRole
        // always takes its audience branch at this point.
        setRole(cRole == 6 ? 1 : 0, 2);
        // Volume reports every 600 ms drive onAudioVolumeIndication and therefore the
        // speaking-state messages handled in case 1.
        mRtcEngine.enableAudioVolumeIndication(600, 3, false);
        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        //设置 Agora log 文件的路径
        mRtcEngine.setLogFile(getLogFilePath());
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.disableVideo();
    }

    @Override
    public long getAudioMixingCurrentPosition() {
        if (mRtcEngine == null) {
            return 0;
        }
        return mRtcEngine.getAudioMixingCurrentPosition();
    }

    @Override
    public long getAudioMixingDuration() {
        if (mRtcEngine == null) {
            return 0;
        }
        return mRtcEngine.getAudioMixingDuration();
    }

    @Override
    public String getLogFilePath() {
        return FileDirUtils.getAppDir(CommonApplication.getInstance()) + "/log/" + LOG_FILE_NAME;
    }

    @Override
    public void initRtcEngine() {
        // Only the first successful call creates the engine; later calls return at once, so this
        // is cheap to call before any use.
        if (mRtcEngine == null) {
            try {
                if (engineEventHandler == null) {
                    engineEventHandler = new EngineEventHandler(this);
                }
                mRtcEngine = RtcEngine.create(CommonApplication.getInstance(), TempBean.Companion.getAgoraAppId(), engineEventHandler);
            } catch (Exception e) {
                // The failure is only logged, so mRtcEngine stays null and the next call tries to
                // create it again.
                LogUtils.dTag("setRole", "need to check rtc sdk init fatal error = " + (e != null ? e.getMessage() : ""));
            }
        }
    }

    @Override
    public boolean joinChannel(long uid, String cToken, RoomInfo roomInfo) {
        LogUtils.dTag(TAG, "joinChannel RoomId = " + roomInfo.getRoomId() + " ---> uid = " + uid);
        this.uid = uid;
        // Maps the room audio level to an engine profile code: 1 gives 3, 2 gives 4, and 3 or more
        // gives 5; 0 or a negative level keeps 0.
        int audioProfile = roomInfo.getAudioLevel();
        int audioProfileCode = 0;
        if (audioProfile == 1) {
            audioProfileCode = 3;
        } else if (audioProfile == 2) {
            audioProfileCode = 4;
        } else if (audioProfile >= 3) {
            audioProfileCode = 5;
        }
        // The mute flags are cleared before the null check, so they reset even when the join is
        // not attempted.
        isMute = false;
        isRemoteMute = false;
        if (mRtcEngine == null) {
            return false;
        }
        mRtcEngine.setAudioProfile(audioProfileCode, 3);
        // The uid is narrowed to int and the room id is used as the channel name; a uid above
        // Integer.MAX_VALUE wraps to a different value.
        int result = mRtcEngine.joinChannel(cToken, String.valueOf(roomInfo.getRoomId()), null, (int) uid);
        LogUtils.dTag(TAG, "joinChannel ---> status = " + result);
        mRtcEngine.setParameters("{\"che.audio.aiaec.working_mode\": 0}");
        // Only a 0 return counts as success; the actual join is confirmed later through
        // onJoinChannelSuccess.
        return result == 0;
    }

    @Override
    public void leaveChannel() {
        if (mRtcEngine != null) {
            // Stops music and the RTMP push to the stored CDN URL before leaving; the push is
            // skipped when no URL is stored.
            stopAudioMixing();
            if (!TextUtils.isEmpty(AvRoomDataManager.get().getCndUrl())) {
                mRtcEngine.stopRtmpStream(AvRoomDataManager.get().getCndUrl());
            }
            int result = mRtcEngine.leaveChannel();
            LogUtils.dTag(TAG, "leaveChannel ---> logoutRoom = " + result);
        }
        if (handler != null) {
            // Drops any queued join or volume message so none of them runs against the room that
            // was just left.
            handler.removeCallbacksAndMessages(null);
        }
        // Resets the local state to a fresh audience member, even when the engine was never
        // created.
        isAudienceRole = true;
        isMute = false;
        isRemoteMute = false;
        needRecord = false;
    }

    @Override
    public int muteLocalVideoStream(boolean b) {
        if (mRtcEngine == null) {
            return -1;
        }
        int result = mRtcEngine.muteLocalVideoStream(b);
        LogUtils.dTag(TAG, "enableLocalVideo ---> enabled = " + b + " ---> result = " + result);
        // The cached video mute flag changes only on success, so it keeps matching the engine
        // after a rejected call.
        if (result == 0) {
            isLocalVideoMute = b;
        }
        return result;
    }

    @Override
    public void pauseAudioMixing() {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.pauseAudioMixing();
    }

    @Override
    public void resumeAudioMixing() {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.resumeAudioMixing();
    }

    /**
     * Gives raw access to the native engine, creating it first if needed; it can still return null
     * if creation fails.
     */
    public RtcEngine rtcEngine() {
        initRtcEngine();
        return mRtcEngine;
    }

    @Override
    public void setAudioPosition(int position) {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.setAudioMixingPosition(position);
    }

    @Override
    public int setLocalVoiceEqualization(int bandFrequency, int bandGain) {
        if (mRtcEngine == null) {
            return -1;
        }
        return mRtcEngine.setLocalVoiceEqualization(Constants.AUDIO_EQUALIZATION_BAND_FREQUENCY.fromInt(bandFrequency), bandGain);
    }

    @Override
    public int setLocalVoicePitch(float pitch) {
        if (mRtcEngine == null) {
            return -1;
        }
        return mRtcEngine.setLocalVoicePitch(pitch);
    }

    @Override
    public int setMute(boolean b) {
        // Marks this as a full mute, which setRole later honours by choosing the audience role.
        muteMusic = true;
        if (mRtcEngine == null) {
            return -1;
        }
        // Muting here works by switching role: an audience member publishes nothing, so both voice
        // and mixed music stop.
        int result = mRtcEngine.setClientRole(b ? Constants.CLIENT_ROLE_AUDIENCE : Constants.CLIENT_ROLE_BROADCASTER);
        LogUtils.dTag(TAG, "setMute ---> mute（true：静音，false：不静音） = " + b + " ---> result = " + result);
        if (result == 0) {
            isMute = b;
        }
        // The recording volume is set again from the player's current value after each role
        // switch.
        int volume = PlayerCoreImplKt.INSTANCE.getCurrentRecordingVolume();
        RtcEngineManager.get().adjustRecordingSignalVolume(volume);
        return result;
    }

    @Override
    public void setMuteWithoutMusic(boolean b) {
        // Keeps the broadcaster role so music keeps publishing, and silences only the microphone
        // by setting its recording volume to 0.
        muteMusic = false;
        if (b) {
            RtcEngineManager.get().adjustRecordingSignalVolume(0);
        } else {
            int volume = PlayerCoreImplKt.INSTANCE.getCurrentRecordingVolume();
            RtcEngineManager.get().adjustRecordingSignalVolume(volume);
        }
        // Set without checking a result, because the volume calls return nothing here.
        isMute = b;
    }

    @Override
    public void setRemoteMute(boolean b) {
        if (mRtcEngine == null) {
            return;
        }
        int result = mRtcEngine.muteAllRemoteAudioStreams(b);
        LogUtils.dTag(TAG, "setRemoteMute ---> mute = " + b + " ---> result = " + result);
        // The flag changes only on a 0 result; a failure is just logged.
        if (result == 0) {
            isRemoteMute = b;
        } else LogUtils.dTag("setRemoteMute", "mute = " + b + "  result = " + result);
    }

    @Override
    public void setRole(int cRole, int position) {
        if (mRtcEngine == null) {
            return;
        }
        int result;
        // Only a position of 1 can make the user a broadcaster, and only while the IM room is
        // connected and the owner is on the mic; anything else falls back to audience.
        if (position == 1 && IMNetEaseManager.get().isImRoomConnection() && AvRoomDataManager.get().isOwnerOnMic()) {
            isAudienceRole = false;
            // A muted owner becomes audience only for a full mute (setMute); after
            // setMuteWithoutMusic it stays a broadcaster so the music still goes out.
            if (isMute) {
                if (muteMusic) {
                    result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                } else {
                    result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                }
            } else {
                result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            }
        } else {
            isAudienceRole = true;
            result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
        LogUtils.dTag(TAG, "setRole ---> role = " + position + " ---> result = " + result + " ---> isAudienceRole = " + isAudienceRole);
    }

    @Override
    public int setVoiceBeautifierPreset(int cVoiceBeautifier) {
        if (mRtcEngine == null) {
            return -1;
        }
        return mRtcEngine.setAudioEffectPreset(cVoiceBeautifier);
    }

    @Override
    public int setVoiceConversionPreset(int voiceMode) {
        if (mRtcEngine == null) {
            return -1;
        }
        return mRtcEngine.setVoiceConversionPreset(voiceMode);
    }

    @Override
    public void setupLocalVideo(VideoCanvas videoCanvas) {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.setupLocalVideo(videoCanvas);
    }

    @Override
    public void setupRemoteVideo(VideoCanvas videoCanvas) {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.setupRemoteVideo(videoCanvas);
    }

    @Override
    public int startAudioMixing(String audioPath, boolean isOriginal, int cycle, int audioPosition) {
        int result = -1;
        if (mRtcEngine != null) {
            // Any running mix is stopped first, so only one track plays at a time.
            stopAudioMixing();
            try {
                // Returns the engine result, or -1 when the engine is null or the call throws.
                result = mRtcEngine.startAudioMixing(audioPath, false, 1, audioPosition);
            } catch (Exception e) {
                LogUtils.dTag(TAG, "startAudioMixing ---> error = " + e.getMessage());
            }
        }
        return result;
    }

    @Override
    public void startPreview(boolean isFront) {
        LogUtils.dTag(TAG, "startPreview: " + isFront);
        if (mRtcEngine == null) {
            return;
        }
        // The flag picks between starting and stopping the local preview.
        if (isFront) {
            mRtcEngine.startPreview();
        } else {
            mRtcEngine.stopPreview();
        }
    }

    @Override
    public void stopAudioMixing() {
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.stopAudioMixing();
    }

    @Deprecated
    @Override
    public void stopPlayingStream(String streamUrl) {
    }

    @Override
    public void updateTranscodingUsers() {
    }

    /**
     * Runs room follow-up work on the handler's thread and holds the manager weakly, returning
     * early once it has been collected.
     */
    private static class RtcEngineHandler extends Handler {
        private WeakReference<AgoraRtcEngine> mReference;

        RtcEngineHandler(AgoraRtcEngine managerContext) {
            mReference = new WeakReference<>(managerContext);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AgoraRtcEngine managerContext = mReference.get();
            if (managerContext == null) {
                return;
            }
            switch (msg.what) {
                // Sent after onJoinChannelSuccess: joins the IM room, then starts local recording
                // only when needRecord is set.
                case 0:
                    IMNetEaseManager.get().joinAvRoom();
                    if (managerContext.needRecord) {
                        String strFilePath;
                        // On Android 11 and later the file goes under the app directory; on older
                        // versions it goes under the package name in external storage. Each file
                        // is named by the current millisecond timestamp.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File file = FileDirUtils.getAppDir(CommonApplication.getInstance());
                            strFilePath = file.getAbsolutePath() + "/audio/" + System.currentTimeMillis() + ".aac";
                        } else {
                            //　Android　10 以下
                            strFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                                    CommonApplication.getInstance().getPackageName() + "/audio/" + System.currentTimeMillis() + ".aac";
                        }
                        managerContext.mRtcEngine.startAudioRecording(strFilePath, 0);
                    }
                    break;
                case 1:
                    IRtcEngineEventHandler.AudioVolumeInfo[] speakers = (IRtcEngineEventHandler.AudioVolumeInfo[]) msg.obj;
                    // Volume reports that arrive while no room info is held are dropped, and the
                    // previous speaking list is left as it was.
                    if (AvRoomDataManager.get().getRoomInfo() == null) {
                        return;
                    }
                    // The same list object is cleared and refilled on each report and then passed
                    // in the event, so holders of an earlier event see it change.
                    managerContext.speakQueueMembersPosition.clear();
                    for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                        long mUid = speaker.uid;
                        // The local user is reported with uid 0, so it is replaced by the uid
                        // stored in joinChannel before looking up its mic position.
                        if (mUid == 0) mUid = managerContext.uid;
                        int index = AvRoomDataManager.get().getMicPosition(mUid);
                        // A speaker counts only if they sit on a mic (a position other than
                        // Integer.MIN_VALUE) and their volume is at least 15. For example, uid 0
                        // at volume 40 with the local user on mic 2 adds 2, while volume 10 adds
                        // nothing.
                        if (index != Integer.MIN_VALUE && speaker.volume >= 15) {
                            managerContext.speakQueueMembersPosition.add(index);
                        }
                    }
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(RoomEvent.SPEAK_STATE_CHANGE).setMicPositionList(managerContext.speakQueueMembersPosition));
                    break;
                case 2:
                    Integer uid = (Integer) msg.obj;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives engine callbacks; room-state work is posted to the manager's handler, while toasts
     * and room events are sent straight from the callback.
     */
    private static class EngineEventHandler extends IRtcEngineEventHandler {
        private WeakReference<AgoraRtcEngine> mReference;

        EngineEventHandler(AgoraRtcEngine managerContext) {
            mReference = new WeakReference<>(managerContext);
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            super.onAudioMixingStateChanged(state, reason);
            // Sends a mixing-finished room event only for the stop state with reason 723; other
            // state changes are ignored.
            if (state == Constants.AUDIO_MIXING_STATE_STOPPED && reason == 723) {
                RoomEvent roomEvent = new RoomEvent().setEvent(RoomEvent.METHOD_ON_AUDIO_MIXING_FINISHED);
                IMNetEaseManager.get().getChatRoomEventObservable().onNext(roomEvent);
            }
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            AgoraRtcEngine managerContext = mReference.get();
            if (managerContext == null) {
                return;
            }
            // The speakers array is passed as the message object, so the handler reads the same
            // array the engine delivered.
            Message message = managerContext.handler.obtainMessage();
            message.what = 1;
            message.obj = speakers;
            managerContext.handler.sendMessage(message);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
            super.onClientRoleChanged(oldRole, newRole, newRoleOptions);
            LogUtils.dTag(TAG, "onClientRoleChanged");
            AgoraRtcEngine managerContext = mReference.get();
            if (managerContext == null) {
                return;
            }
            // Posts MSG_ROLE_CHANGED with the new role in arg1; RtcEngineHandler has no case for
            // 3, so the message ends in its default branch.
            Message message = managerContext.handler.obtainMessage();
            message.what = MSG_ROLE_CHANGED;
            message.arg1 = newRole;
            managerContext.handler.sendMessage(message);
        }

        /**
         * 重连
         */
        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            ToastUtil2.showToast(R.string.current_net_abnormal_cut_out_with_server_check_out_net);
        }

        /**
         * 丢失连接
         */
        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            ToastUtil2.showToast(R.string.current_net_abnormal_cut_out_with_server_check_out_net);
        }

        /**
         * sdk 连接状态回调
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            super.onFirstRemoteAudioFrame(uid, elapsed);
            LogUtils.dTag(TAG, "onFirstRemoteAudioFrame --uid:" + uid);
            RoomEvent event = new RoomEvent();
            event.setEvent(RoomEvent.CODE_FIRST_FRAME);
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(event);
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            LogUtils.dTag(TAG, "onFirstRemoteVideoFrame --uid:" + uid);
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            RoomEvent event = new RoomEvent();
            event.setEvent(RoomEvent.CODE_FIRST_FRAME);
            IMNetEaseManager.get().getChatRoomEventObservable().onNext(event);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LogUtils.dTag(TAG, "onJoinChannelSuccess ---> channel = " + channel + " ---> uid = " + uid + " ---> elapsed = " + elapsed);
            // Signals case 0 of the handler, which joins the IM room and may start recording.
            if (mReference.get() != null) {
                mReference.get().handler.sendEmptyMessage(0);
            }
        }

        /**
         * 联网质量回调
         */
        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);
            // Quality values of 3 or higher show the unstable-network toast; lower values do
            // nothing.
            if (quality >= 3) {
                ToastUtil2.showToast(R.string.current_net_not_stable_check_out_net);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            AgoraRtcEngine managerContext = mReference.get();
            if (managerContext == null) {
                return;
            }
            // Only a mute is forwarded to the handler; an unmute posts nothing.
            if (muted) {
                Message message = managerContext.handler.obtainMessage();
                message.what = 2;
                message.obj = uid;
                managerContext.handler.sendMessage(message);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
        }
    }
}
