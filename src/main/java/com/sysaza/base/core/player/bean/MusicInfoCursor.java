/*
 * Writes MusicInfo entities into the ObjectBox store through three chained native collect calls on
 * the same cursor. The first opens the row and sends four strings. The second sends the remaining
 * strings and the long, int and double columns. The third carries the songId key, the remaining
 * int columns and both booleans, and completes the row, returning the id. The calls must run in
 * this order, because only the last one carries the key and the complete flag. Property ids are
 * copied from MusicInfo_.
 */
package com.sysaza.base.core.player.bean;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for "MusicInfo".
 */
public final class MusicInfoCursor extends Cursor<MusicInfo> {
    /**
     * Id reader that returns songId, the entity's store key.
     */
    private static final MusicInfo_.MusicInfoIdGetter ID_GETTER = MusicInfo_.__ID_GETTER;

    private final static int __ID_album = MusicInfo_.album.id;
    private final static int __ID_artist = MusicInfo_.artist.id;
    private final static int __ID_createDate = MusicInfo_.createDate.id;
    private final static int __ID_downloadCount = MusicInfo_.downloadCount.id;
    private final static int __ID_duration = MusicInfo_.duration.id;
    private final static int __ID_id = MusicInfo_.id.id;
    private final static int __ID_isUserSong = MusicInfo_.isUserSong.id;
    private final static int __ID_singCount = MusicInfo_.singCount.id;
    private final static int __ID_size = MusicInfo_.size.id;
    private final static int __ID_songStatus = MusicInfo_.songStatus.id;
    private final static int __ID_title = MusicInfo_.title.id;
    private final static int __ID_type = MusicInfo_.type.id;
    private final static int __ID_upUid = MusicInfo_.upUid.id;
    private final static int __ID_url = MusicInfo_.url.id;
    private final static int __ID_userNick = MusicInfo_.userNick.id;
    private final static int __ID_isplay = MusicInfo_.isplay.id;
    private final static int __ID_localPath = MusicInfo_.localPath.id;

    public MusicInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MusicInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MusicInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the inserted entity.
     */
    @Override
    public long put(MusicInfo entity) {
        String album = entity.getAlbum();
        // As with every string here, a null value gets property id 0, so that slot is skipped
        // rather than storing null.
        int __id1 = album != null ? __ID_album : 0;
        String artist = entity.getArtist();
        int __id2 = artist != null ? __ID_artist : 0;
        String title = entity.getTitle();
        int __id11 = title != null ? __ID_title : 0;
        String url = entity.getUrl();
        int __id14 = url != null ? __ID_url : 0;

        // Key 0 with flag 1 starts a new put and leaves the row open. Album, artist, title and url
        // fill the four string slots.
        collect400000(cursor, 0, 1, __id1, album, __id2, artist, __id11, title, __id14, url);

        String userNick = entity.getUserNick();
        int __id15 = userNick != null ? __ID_userNick : 0;
        String localPath = entity.getLocalPath();
        int __id18 = localPath != null ? __ID_localPath : 0;

        // Flag 0 continues the open row. createDate, downloadCount and id go in the long slots.
        // singCount, size and songStatus go in the int slots, and duration goes in the double
        // slot. The two unused string slots and the float slot are passed as id 0.
        collect313311(cursor, 0, 0, __id15, userNick, __id18, localPath, 0, null, 0, null, __ID_createDate, entity.getCreateDate(), __ID_downloadCount, entity.getDownloadCount(), __ID_id, entity.getId(), __ID_singCount, entity.getSingCount(), __ID_size, entity.getSize(), __ID_songStatus, entity.getSongStatus(), 0, 0, __ID_duration, entity.getDuration());
        // Flag 2 completes the row with songId as the key, and a songId of 0 lets the store assign
        // one. The booleans are sent as 1L or 0. For example, isUserSong true and isplay false go
        // in as 1 and 0.
        long songId = collect004000(cursor, entity.getSongId(), 2, __ID_type, entity.getType(), __ID_upUid, entity.getUpUid(), __ID_isUserSong, entity.isIsUserSong() ? 1L : 0, __ID_isplay, entity.isIsplay() ? 1L : 0);
        // Writing the id back keeps the object tied to its row, so the next put updates it.
        entity.setSongId(songId);
        return songId;
    }

    @SuppressWarnings("unchecked")
    static final class Factory implements CursorFactory<MusicInfo> {
        @Override
        public Cursor<MusicInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MusicInfoCursor(tx, cursor, boxStore);
        }
    }
}
