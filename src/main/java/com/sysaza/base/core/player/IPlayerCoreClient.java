/*
 * Callbacks the player core fires on play, pause and stop. Each METHOD_ constant is the callback's
 * name as a string, used when notifying clients, so it must match its method name exactly.
 */
package com.sysaza.base.core.player;

import com.sysaza.base.core.player.bean.MusicInfo;
import com.sysaza.base.coremanager.BaseCoreClient;

public interface IPlayerCoreClient extends BaseCoreClient {
    String METHOD_ON_MUSIC_PLAYING2 = "onMusicPlaying2";
    String METHOD_ON_MUSIC_PAUSE2 = "onMusicPause2";
    String METHOD_ON_MUSIC_STOP2 = "onMusicStop2";

    void onMusicPlaying2(MusicInfo info);
    void onMusicPause2(MusicInfo info);
    void onMusicStop2();
}
