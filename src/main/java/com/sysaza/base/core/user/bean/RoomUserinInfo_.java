/*
 * Describes the RoomUserinInfo entity to ObjectBox: its names, numeric entity id, class, cursor
 * factory, id getter and one Property per field. The store reads these through the EntityInfo
 * getters, RoomUserinInfoCursor reads each Property's id for its writes, and queries use the same
 * Property constants. The static fields depend on one another, so their declaration order matters.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RoomUserinInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RoomUserinInfo_ implements EntityInfo<RoomUserinInfo> {
    public static final String __DB_NAME = "RoomUserinInfo";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "RoomUserinInfo";
    public static final Class<RoomUserinInfo> __ENTITY_CLASS = RoomUserinInfo.class;
    /**
     * Built before __INSTANCE and handed out by getCursorFactory, so every cursor the store opens
     * for this entity is a RoomUserinInfoCursor.
     */
    public static final CursorFactory<RoomUserinInfo> __CURSOR_FACTORY = new RoomUserinInfoCursor.Factory();
    static final RoomUserinInfoIdGetter __ID_GETTER = new RoomUserinInfoIdGetter();
    /**
     * Java runs static initialisers in declaration order, so this instance must be created above
     * the Property fields, which take it as their owner; moved below them, they would receive
     * null.
     */
    public final static RoomUserinInfo_ __INSTANCE = new RoomUserinInfo_();

    /**
     * After the owner come the ordinal, the property id, the Java type and the name. The ordinal
     * equals the position in __ALL_PROPERTIES (uid 0 through exceptionClose 26), and the id is one
     * higher (1 through 27). The true flag marks uid as the key, stored under the column name uid.
     */
    public static final Property<RoomUserinInfo> uid = new Property<>(__INSTANCE, 0, 1, long.class, "uid", true, "uid");
    public static final Property<RoomUserinInfo> officeUser = new Property<>(__INSTANCE, 1, 2, int.class, "officeUser");
    public static final Property<RoomUserinInfo> roomId = new Property<>(__INSTANCE, 2, 3, long.class, "roomId");
    public static final Property<RoomUserinInfo> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");
    public static final Property<RoomUserinInfo> type = new Property<>(__INSTANCE, 4, 5, int.class, "type");
    public static final Property<RoomUserinInfo> meetingName = new Property<>(__INSTANCE, 5, 6, String.class, "meetingName");
    public static final Property<RoomUserinInfo> operatorStatus = new Property<>(__INSTANCE, 6, 7, int.class, "operatorStatus");
    public static final Property<RoomUserinInfo> avatar = new Property<>(__INSTANCE, 7, 8, String.class, "avatar");
    public static final Property<RoomUserinInfo> roomDesc = new Property<>(__INSTANCE, 8, 9, String.class, "roomDesc");
    public static final Property<RoomUserinInfo> roomNotice = new Property<>(__INSTANCE, 9, 10, String.class, "roomNotice");
    public static final Property<RoomUserinInfo> backPic = new Property<>(__INSTANCE, 10, 11, String.class, "backPic");
    public static final Property<RoomUserinInfo> openTime = new Property<>(__INSTANCE, 11, 12, long.class, "openTime");
    public static final Property<RoomUserinInfo> abChannelType = new Property<>(__INSTANCE, 12, 13, int.class, "abChannelType");
    public static final Property<RoomUserinInfo> roomPwd = new Property<>(__INSTANCE, 13, 14, String.class, "roomPwd");
    public static final Property<RoomUserinInfo> roomTag = new Property<>(__INSTANCE, 14, 15, String.class, "roomTag");
    public static final Property<RoomUserinInfo> tagId = new Property<>(__INSTANCE, 15, 16, int.class, "tagId");
    public static final Property<RoomUserinInfo> tagPict = new Property<>(__INSTANCE, 16, 17, String.class, "tagPict");
    public static final Property<RoomUserinInfo> isPermitRoom = new Property<>(__INSTANCE, 17, 18, int.class, "isPermitRoom");
    /**
     * isExceptionClose (id 19) and exceptionClose (id 27) are separate boolean columns, each read
     * from its own field.
     */
    public static final Property<RoomUserinInfo> isExceptionClose = new Property<>(__INSTANCE, 18, 19, boolean.class, "isExceptionClose");
    public static final Property<RoomUserinInfo> giftEffectSwitch = new Property<>(__INSTANCE, 19, 20, int.class, "giftEffectSwitch");
    public static final Property<RoomUserinInfo> publicChatSwitch = new Property<>(__INSTANCE, 20, 21, int.class, "publicChatSwitch");
    public static final Property<RoomUserinInfo> playInfo = new Property<>(__INSTANCE, 21, 22, String.class, "playInfo");
    public static final Property<RoomUserinInfo> backPicUrl = new Property<>(__INSTANCE, 22, 23, String.class, "backPicUrl");
    public static final Property<RoomUserinInfo> audioLevel = new Property<>(__INSTANCE, 23, 24, int.class, "audioLevel");
    public static final Property<RoomUserinInfo> giftDrawEnable = new Property<>(__INSTANCE, 24, 25, int.class, "giftDrawEnable");
    public static final Property<RoomUserinInfo> degree = new Property<>(__INSTANCE, 25, 26, int.class, "degree");
    public static final Property<RoomUserinInfo> exceptionClose = new Property<>(__INSTANCE, 26, 27, boolean.class, "exceptionClose");

    /**
     * Listed in ordinal order; the cast from a raw Property array is unchecked, hence the
     * suppression.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RoomUserinInfo>[] __ALL_PROPERTIES = new Property[]{
            uid, officeUser, roomId, title, type, meetingName, operatorStatus, avatar, roomDesc, roomNotice, backPic, openTime, abChannelType, roomPwd, roomTag, tagId, tagPict, isPermitRoom, isExceptionClose, giftEffectSwitch, publicChatSwitch, playInfo, backPicUrl, audioLevel, giftDrawEnable, degree, exceptionClose
    };
    /**
     * The key property, also the first entry of __ALL_PROPERTIES.
     */
    public static final Property<RoomUserinInfo> __ID_PROPERTY = uid;

    /**
     * These getters return the static values above, so every call, on any instance, describes the
     * same entity.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<RoomUserinInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RoomUserinInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RoomUserinInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * The id getter reads uid, the same field RoomUserinInfoCursor.getId returns and put
     * overwrites with the assigned key.
     */
    @Override
    public IdGetter<RoomUserinInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RoomUserinInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns uid as it stands, so an object whose uid is 0 reports key 0 until a put writes the
     * assigned key back.
     */
    static final class RoomUserinInfoIdGetter implements IdGetter<RoomUserinInfo> {
        @Override
        public long getId(RoomUserinInfo object) {
            return object.uid;
        }
    }
}
