/*
 * Plays songs as audio mixing through RtcEngineManager, keeping the current track, play state and
 * two volume levels for clients to read. play2 resolves a song to a file under the app's files
 * directory, downloads it first when it is missing or has the wrong size, then starts mixing and
 * notifies IPlayerCoreClient listeners. playNextOrPre, stop2, pause2 and resumeAudio2 move state
 * among STATE_STOP, STATE_PLAY and STATE_PAUSE. Chat room events from IMNetEaseManager can stop
 * playback or schedule a move to the next song through PlayHandler. Both volumes persist in
 * SharedPrefs.
 */
package com.sysaza.base.core.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sysaza.base.CommonApplication;
import com.sysaza.base.core.UriProvider;
import com.sysaza.base.core.auth.IAuthCore;
import com.sysaza.base.core.manager.AvRoomDataManager;
import com.sysaza.base.core.manager.IMNetEaseManager;
import com.sysaza.base.core.manager.RoomEvent;
import com.sysaza.base.core.manager.RtcEngineManager;
import com.sysaza.base.core.player.bean.MusicInfo;
import com.sysaza.base.coremanager.BaseCore;
import com.sysaza.base.coremanager.CoreManager;
import com.sysaza.base.net.download.FileDownloader;
import com.sysaza.base.net.rxnet.RxHttpClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import params.RequestParams;
import prefs.SharedPrefs;

/**
 * @Description: 音乐播放信息
 */
public class PlayerCoreImpl extends BaseCore implements IPlayerCore {
    /**
     * Track whose mixing last started; null before the first successful play2 and after stop2,
     * which playNextOrPre treats as "start from the head of the list".
     */
    private MusicInfo currentMusic;

    /**
     * Playlist that playNextOrPre cycles through; getMyMusicList returns this same list, so
     * callers fill it in place.
     */
    private List<MusicInfo> myMusicList;

    /**
     * Starts at 0, which is STATE_STOP.
     */
    private int state;//当前播放状态

    private int volume;//当前设置的媒体文件播放音量,默认50

    private int recordingVolume;//麦克风音量,默认50

    private  PlayHandler handler=new PlayHandler(this);

    /**
     * Static, holding the player only through a weak reference, so handleMessage does nothing once
     * the player is gone.
     */
    static class PlayHandler extends Handler {
        private WeakReference<PlayerCoreImpl> mWeakReference;

        PlayHandler(PlayerCoreImpl model) {
            this.mWeakReference = new WeakReference<PlayerCoreImpl>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 is posted by handleRoomEvent with a 500 ms delay and advances to the
                // next track.
                case 0:
                   PlayerCoreImpl playerCoreImpl=mWeakReference.get();
                    if (playerCoreImpl != null) {
                        playerCoreImpl.playNextOrPre(true);
                    }
                      break;
                default:
                    break;
            }
        }
    }

    public PlayerCoreImpl() {
        CoreManager.addClient(this);
        myMusicList = new ArrayList<>();

        state=0;
        // These keys must match the ones written by seekVolume and seekRecordingVolume; 50 is used
        // until a value has been stored.
        volume= SharedPrefs.getInstance(CommonApplication.getInstance()).getInt("volume", 50);
        recordingVolume= SharedPrefs.getInstance(CommonApplication.getInstance()).getInt("recordingVolume", 50);

        IMNetEaseManager.get().getChatRoomEventObservable().subscribe(roomEvent -> handleRoomEvent(roomEvent));
    }



    /**
     * Maps room event codes to player actions: 2, 8 and 20 always stop; 4 and 6 stop only when the
     * event's account is the room owner; 7 and 9 stop only while the engine is in audience role;
     * 40 queues a next-track step. Null events and other codes are ignored.
     */
    private void handleRoomEvent(RoomEvent roomEvent) {
        if (roomEvent == null) {
            return;
        }

        switch (roomEvent.getEvent()) {
            case 2:
            case 8:
            case 20:
                stop2();
                break;
            case 4:
            case 6:
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    stop2();
                }
                break;
            case 7:
            case 9:
                if (RtcEngineManager.get().isAudienceRole()) {
                    stop2();
                }
                break;
            case 40:
                // Posted rather than called directly, so the step runs 500 ms later through
                // PlayHandler.
                handler.sendEmptyMessageDelayed(0, 500);
                break;
            default:
                break;

        }
    }

    /**
     * Applies the level to the engine at once and stores it; play2 reapplies the stored value
     * before each track.
     */
    @Override
    public void seekVolume(int current) {
        volume=current;
        SharedPrefs.getInstance(CommonApplication.getInstance()).putInt("volume", current);
        RtcEngineManager.get().adjustAudioMixingVolume(current);
    }

    /**
     * Same pattern as seekVolume, but play2 reapplies this level only while the engine is not
     * muted.
     */
    @Override
    public void seekRecordingVolume(int current) {
        recordingVolume=current;
        SharedPrefs.getInstance(CommonApplication.getInstance()).putInt("recordingVolume", current);
        RtcEngineManager.get().adjustRecordingSignalVolume(current);
    }

    @Override
    public int getCurrentVolume() {
        return volume;
    }

    @Override
    public int getCurrentRecordingVolume() {
        return recordingVolume;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public MusicInfo getCurrentMusic() {
        return currentMusic;
    }

    @Override
    public List<MusicInfo> getMyMusicList() {
        return myMusicList;
    }

    /**
     * A null music argument replays currentMusic. Returns -1 only when mixing a file already on
     * disk fails; on the download path it returns 0 at once, and the later mixing result never
     * changes the return value.
     */
    @Override
    public int play2(MusicInfo music, Context context,int startPos) {
        if(music==null){
            music=currentMusic;
        }
        RtcEngineManager.get().adjustAudioMixingVolume(volume);
        if (!RtcEngineManager.get().isMute()) {
            RtcEngineManager.get().adjustRecordingSignalVolume(recordingVolume);
        }
        // The file name is the last '/' segment of the URL, so "a/b/song.mp3" is kept at
        // <filesDir>/music/song.mp3; two URLs ending in the same name share one file.
        String[] arr=music.getUrl().split("/");
        String name=arr[arr.length-1];
        String dir= CommonApplication.getInstance().getFilesDir().getAbsolutePath()+"/music";
        File fileDir=new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String path=dir+"/"+name;
        File file=new File(path);
        // A cached file is reused only when its length equals music.getSize(); otherwise it is
        // downloaded again to the same path.
        if(!file.exists()||file.length()!=music.getSize()){
            music.setLocalPath(path);
            MusicInfo finalMusicInfo = music;
            FileDownloader.INSTANCE.downloadFile(music.getUrl(), path, new FileDownloader.DownloadCallback() {
                @Override
                public void onDownloadComplete(boolean success) {
                 if(success){
                     // startPos is in seconds and becomes milliseconds, so 12 becomes 12000. A
                     // negative engine result leaves state, currentMusic and listeners untouched.
                     if (RtcEngineManager.get().startAudioMixing(finalMusicInfo.getLocalPath(), false, 1, startPos*1000)>=0) {
                         currentMusic = finalMusicInfo;
                         currentMusic.setIsplay(true);
                         state=STATE_PLAY;
                         notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_MUSIC_PLAYING2, currentMusic);
                         countPlaybackTimes(currentMusic.getId());//下载成功后调用播放次数接口
                     }
                 }
                }

                @Override
                public void onDownloadFailed(@NonNull Throwable error) {

                }
            });
            // The download count is reported as soon as the download starts, whether or not it
            // succeeds; the playback count is reported only after mixing starts.
            downLoadCount(music.getId());
        }else {
          // Same seconds-to-milliseconds conversion as the download path; on failure nothing else
          // changes.
          if(RtcEngineManager.get().startAudioMixing(file.getPath(), false, 1, startPos*1000)<0){
            return -1;
          }
            currentMusic = music;
            currentMusic.setIsplay(true);
            state=STATE_PLAY;
            notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_MUSIC_PLAYING2, currentMusic);
            countPlaybackTimes(currentMusic.getId());
        }
        return 0;
    }


    @Override
    public int playNextOrPre(boolean isNext) {
        if(currentMusic==null){
            if(myMusicList==null||myMusicList.isEmpty()){
                return -3;
            }else {
               return  play2(myMusicList.get(0),getContext(),0);
            }
        }else {
            // Works on a copy, so the index arithmetic below uses one fixed snapshot of the list.
            List<MusicInfo> list=new ArrayList<>(myMusicList);
            if(!list.isEmpty()){
                int pos=0;
                // A track matches only when both URL and id agree, and with duplicates the last
                // match wins. With no match pos stays 0, so in a list of several songs next plays
                // index 1 and previous plays the last entry.
                for (int i=0;i<list.size();i++){
                    if(currentMusic.getUrl().equals(list.get(i).getUrl())&& currentMusic.getId()==list.get(i).getId()){
                        pos=i;
                    }
                }
                // Wraps at both ends: with 3 songs, next from index 2 goes to 0 and previous from
                // 0 goes to 2.
                if(isNext){
                    if(pos==list.size()-1){
                        pos=0;
                    }else {
                        pos=pos+1;
                    }
                }else {
                    if(pos==0){
                        pos=list.size()-1;
                    }else {
                        pos=pos-1;
                    }
                }
                return play2(list.get(pos),getContext(),0);
            }else {
                return -3;
            }
        }
    }

    @Override
    public void setPlayProgress(int position) {
        // Passes position to the engine unchanged, unlike play2's startPos, which is multiplied by
        // 1000.
        RtcEngineManager.get().setAudioPosition(position);
    }

    @Override
    public void stop2() {
        RtcEngineManager.get().stopAudioMixing();
        state=STATE_STOP;
        currentMusic=null;
        notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_MUSIC_STOP2);
    }

    @Override
    public void pause2() {
        // Acts only from STATE_PLAY. Every path that sets STATE_PLAY here also sets currentMusic,
        // so it is non-null at this point.
        if(state==STATE_PLAY){
            RtcEngineManager.get().pauseAudioMixing();
            state=STATE_PAUSE;
            currentMusic.setIsplay(false);
            notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_MUSIC_PAUSE2,currentMusic);
        }
    }

    @Override
    public void resumeAudio2() {
        // Acts only from STATE_PAUSE with a current track; after stop2 this does nothing.
        if(state==STATE_PAUSE){
            if(currentMusic!=null){
                state=STATE_PLAY;
                RtcEngineManager.get().resumeAudioMixing();
                currentMusic.setIsplay(true);
                notifyClients(IPlayerCoreClient.class, IPlayerCoreClient.METHOD_ON_MUSIC_PLAYING2,currentMusic);
            }
        }
    }

    /**
     * 上报歌曲播放次数
     */
    private void countPlaybackTimes(int songId) {
        // Sends ticket, uid and songId to the playback counter; both success and failure are
        // ignored.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid",String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("songId", String.valueOf(songId));
        RxHttpClient.getInstance().request(UriProvider.countPlaybackTimes(), params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {

            }
            @Override
            public void onFailure(int errno, String msg) {

            }
        });
    }

    private void downLoadCount(int songId){
        // Same request shape as countPlaybackTimes but sent to the download counter, with the
        // response likewise ignored.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid",String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("songId", String.valueOf(songId));
        RxHttpClient.getInstance().request(UriProvider.playbackDownloadTimes(), params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response, String msg) {

            }
            @Override
            public void onFailure(int errno, String msg) {

            }
        });
    }
}
