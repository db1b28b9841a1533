/*
 * Holds a song count next to a list of MusicInfo. The setters do not keep them in sync, so
 * songCount need not equal the list size, and songList stays null until it is set.
 */
package com.sysaza.base.core.player.bean;

import java.util.List;

public class MyMusicInfo {
    private int songCount;

    public int getSongCount() {
        return songCount;
    }

    public List<MusicInfo> getSongList() {
        return songList;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public void setSongList(List<MusicInfo> songList) {
        this.songList = songList;
    }

    private List<MusicInfo> songList;
}
