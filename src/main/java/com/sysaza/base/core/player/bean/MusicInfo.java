/*
 * A Serializable song record that ObjectBox persists as an entity. Its store key is songId, not
 * the int id field. It holds catalogue data such as title, artist, album, url and duration, along
 * with upload and usage counts, a local file path and a playing flag. MusicInfoCursor reads each
 * field through these getters when saving, and MusicInfo_ lists the same fields as store
 * properties.
 */
package com.sysaza.base.core.player.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class MusicInfo implements Serializable {
    private String album;
    private String artist;
    private long createDate;
    private int downloadCount;
    private double duration;
    /**
     * An ordinary int column; despite its name it is not the store key.
     */
    private int id;
    /**
     * The store key. A value of 0 makes a put insert a new row, and MusicInfoCursor writes the
     * assigned key back through setSongId.
     */
    @Id
    private long songId;
    /**
     * Its getter is named isIsUserSong, and MusicInfoCursor calls that name when saving.
     */
    private boolean isUserSong;
    private int singCount;
    private int size;
    private int songStatus;
    private String title;
    private int type;
    private int upUid;
    private String url;
    private String userNick;
    /**
     * Listed in MusicInfo_ as a stored property, so the playing flag is saved along with the rest
     * of the song record.
     */
    private boolean isplay;//是否正在播放
    /**
     * Stored as a column like url. It is written as null-skipped in put, so an unset path is not
     * saved as a string.
     */
    private String localPath;

    /**
     * The no-argument constructor gives the store a way to create instances when it reads rows
     * back.
     */
    public MusicInfo(){}

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    /**
     * Stored in the double slot of the cursor's second collect call, so fractional durations are
     * kept.
     */
    public double getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getSingCount() {
        return singCount;
    }

    public int getSize() {
        return size;
    }

    public long getSongId() {
        return songId;
    }

    public int getSongStatus() {
        return songStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUpUid() {
        return upUid;
    }

    public String getUrl() {
        return url;
    }

    public String getUserNick() {
        return userNick;
    }

    /**
     * The doubled "Is" in the name is the accessor the cursor relies on, so renaming it means
     * updating MusicInfoCursor.put.
     */
    public boolean isIsUserSong() {
        return isUserSong;
    }

    public boolean isIsplay() {
        return isplay;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * Changes only the int id column. It does not affect which row a put targets; setSongId does
     * that.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsUserSong(boolean isUserSong) {
        this.isUserSong = isUserSong;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSingCount(int singCount) {
        this.singCount = singCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Setting another songId points the next put at that row. Setting 0 makes the store insert a
     * new one.
     */
    public void setSongId(long songId) {
        this.songId = songId;
    }

    public void setSongStatus(int songStatus) {
        this.songStatus = songStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpUid(int upUid) {
        this.upUid = upUid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    /**
     * Prints every field, including url and localPath. String fields appear inside quotes, so an
     * unset one shows as 'null'.
     */
    @Override
    public String toString() {
        return "MusicInfo{" +
                "album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", createDate=" + createDate +
                ", downloadCount=" + downloadCount +
                ", duration=" + duration +
                ", id=" + id +
                ", isUserSong=" + isUserSong +
                ", singCount=" + singCount +
                ", size=" + size +
                ", songStatus=" + songStatus +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", upUid=" + upUid +
                ", url='" + url + '\'' +
                ", userNick='" + userNick + '\'' +
                ", isplay=" + isplay +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
