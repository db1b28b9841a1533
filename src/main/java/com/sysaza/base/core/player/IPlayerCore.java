/*
 * Declares the music player core: play state constants, media and microphone volume controls, the
 * current track and playlist, and calls to play, skip, seek, stop, pause and resume. getState
 * reports one of STATE_STOP, STATE_PLAY or STATE_PAUSE.
 */
package com.sysaza.base.core.player;

import android.content.Context;

import com.sysaza.base.core.player.bean.MusicInfo;
import com.sysaza.base.coremanager.ICore;

import java.util.List;

public interface IPlayerCore  extends ICore {
    /**
     * 当前播放状态
     */
    int STATE_STOP=0;
    int STATE_PLAY=1;
    int STATE_PAUSE=2;

    void seekVolume(int current);

    void seekRecordingVolume(int current);

    int getCurrentVolume();//当前设置的媒体文件播放音量,默认50

    int getCurrentRecordingVolume();//麦克风音量,默认50

    int getState();

    MusicInfo getCurrentMusic();

    List<MusicInfo> getMyMusicList();
    /**
     * 多个online歌曲播放
     */
    int play2(MusicInfo music, Context context,int startPos);

    int playNextOrPre(boolean isNext);

    void setPlayProgress(int position);

    /**
     * 调节音乐播放器状态
     */
    void stop2();

    void pause2();

    void resumeAudio2();
}
