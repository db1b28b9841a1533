/*
 * Describes the FansMedal entity to ObjectBox: its database and entity names, entity id 4, the
 * cursor factory used to read and write rows, an id getter, and one Property descriptor per stored
 * field. Each interface method just returns one of these static constants. roomUid is registered
 * as the id property, so a FansMedal row is keyed by its roomUid value rather than by a separate
 * id field.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class FansMedal_ implements EntityInfo<FansMedal> {

    public static final String __DB_NAME = "FansMedal";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "FansMedal";

    public static final Class<FansMedal> __ENTITY_CLASS = FansMedal.class;

    public static final CursorFactory __CURSOR_FACTORY = new FansMedalCursor.Factory();

    static final FansMedalIdGetter __ID_GETTER = new FansMedalIdGetter();

    /**
     * Must stay above the Property fields: static initializers run in textual order, and each
     * Property is built with __INSTANCE, which would still be null if it were declared later.
     */
    public static final FansMedal_ __INSTANCE = new FansMedal_();

    public static final Property<FansMedal> roomUid = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "roomUid", true, "roomUid");

    /**
     * The second argument is the ordinal (position in __ALL_PROPERTIES) and the third the model
     * property id; they need not match, e.g. uid is ordinal 1 but property id 7.
     */
    public static final Property<FansMedal> uid = new Property<>(__INSTANCE, 1, 7, Long.TYPE, "uid");

    public static final Property<FansMedal> nick = new Property<>(__INSTANCE, 2, 4, String.class, "nick");

    public static final Property<FansMedal> avatar = new Property<>(__INSTANCE, 3, 6, String.class, "avatar");

    public static final Property<FansMedal> fansNick = new Property<>(__INSTANCE, 4, 2, String.class, "fansNick");

    public static final Property<FansMedal> picUrl = new Property<>(__INSTANCE, 5, 3, String.class, "picUrl");

    public static final Property<FansMedal> uesFlag = new Property<>(__INSTANCE, 6, 5, Boolean.TYPE, "uesFlag");

    public static final Property<FansMedal>[] __ALL_PROPERTIES = new Property[]{
            roomUid,
            uid,
            nick,
            avatar,
            fansNick,
            picUrl,
            uesFlag
    };

    public static final Property<FansMedal> __ID_PROPERTY = roomUid;

    @Override
    public Property<FansMedal>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FansMedal> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<FansMedal> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class FansMedalIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((FansMedal) object);
        }

        /**
         * Reads roomUid directly, matching __ID_PROPERTY above.
         */
        public long getId(FansMedal entity) {
            return entity.roomUid;
        }
    }
}
