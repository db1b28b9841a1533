/*
 * Describes the MusicInfo entity to ObjectBox. It records entity id 12, the 18 properties with
 * their ordinals and ids, songId as the key, an id reader based on getSongId, and the cursor
 * factory. MusicInfoCursor copies each property's id from here, so for example __ID_album becomes
 * 2. The getters expose the same constants through the EntityInfo interface.
 */
package com.sysaza.base.core.player.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class MusicInfo_ implements EntityInfo<MusicInfo> {

    static final class MusicInfoIdGetter implements IdGetter<MusicInfo> {
        public long getId(MusicInfo object) {
            return object.getSongId();
        }
    }

    public static final String __DB_NAME = "MusicInfo";

    /**
     * Kept in step with the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "MusicInfo";

    public static final Class<MusicInfo> __ENTITY_CLASS = MusicInfo.class;

    public static final CursorFactory<MusicInfo> __CURSOR_FACTORY = new MusicInfoCursor.Factory();

    static final MusicInfoIdGetter __ID_GETTER = new MusicInfoIdGetter();

    /**
     * Must stay above the Property fields, which pass __INSTANCE to their constructors during
     * static initialisation. Placed below them, they would capture null.
     */
    public static final MusicInfo_ __INSTANCE = new MusicInfo_();

    /**
     * Ordinal 0, property id 1, with true marking it as the key. Every following property uses the
     * ordinal plus one as its id, so localPath at ordinal 17 has id 18.
     */
    public static final Property<MusicInfo> songId = new Property<>(__INSTANCE, 0, 1, long.class, "songId", true, "songId");

    public static final Property<MusicInfo> album = new Property<>(__INSTANCE, 1, 2, String.class, "album");

    public static final Property<MusicInfo> artist = new Property<>(__INSTANCE, 2, 3, String.class, "artist");

    public static final Property<MusicInfo> createDate = new Property<>(__INSTANCE, 3, 4, long.class, "createDate");

    public static final Property<MusicInfo> downloadCount = new Property<>(__INSTANCE, 4, 5, int.class, "downloadCount");

    public static final Property<MusicInfo> duration = new Property<>(__INSTANCE, 5, 6, double.class, "duration");

    /**
     * A regular int column named id, separate from the songId key.
     */
    public static final Property<MusicInfo> id = new Property<>(__INSTANCE, 6, 7, int.class, "id");

    public static final Property<MusicInfo> isUserSong = new Property<>(__INSTANCE, 7, 8, boolean.class, "isUserSong");

    public static final Property<MusicInfo> singCount = new Property<>(__INSTANCE, 8, 9, int.class, "singCount");

    public static final Property<MusicInfo> size = new Property<>(__INSTANCE, 9, 10, int.class, "size");

    public static final Property<MusicInfo> songStatus = new Property<>(__INSTANCE, 10, 11, int.class, "songStatus");

    public static final Property<MusicInfo> title = new Property<>(__INSTANCE, 11, 12, String.class, "title");

    public static final Property<MusicInfo> type = new Property<>(__INSTANCE, 12, 13, int.class, "type");

    public static final Property<MusicInfo> upUid = new Property<>(__INSTANCE, 13, 14, int.class, "upUid");

    public static final Property<MusicInfo> url = new Property<>(__INSTANCE, 14, 15, String.class, "url");

    public static final Property<MusicInfo> userNick = new Property<>(__INSTANCE, 15, 16, String.class, "userNick");

    public static final Property<MusicInfo> isplay = new Property<>(__INSTANCE, 16, 17, boolean.class, "isplay");

    public static final Property<MusicInfo> localPath = new Property<>(__INSTANCE, 17, 18, String.class, "localPath");

    /**
     * The array order follows the ordinals, from songId at 0 through localPath at 17.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MusicInfo>[] __ALL_PROPERTIES = new Property[]{
            songId,
            album,
            artist,
            createDate,
            downloadCount,
            duration,
            id,
            isUserSong,
            singCount,
            size,
            songStatus,
            title,
            type,
            upUid,
            url,
            userNick,
            isplay,
            localPath
    };

    public static final Property<MusicInfo> __ID_PROPERTY = songId;

    @Override
    public Property<MusicInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MusicInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MusicInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MusicInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns a literal rather than __DB_NAME, so the two must be changed together.
        return "MusicInfo";
    }

    @Override
    public String getEntityName() {
        return "MusicInfo";
    }

    @Override
    public Class<MusicInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns a literal that must agree with __ENTITY_ID.
        return 12;
    }
}
