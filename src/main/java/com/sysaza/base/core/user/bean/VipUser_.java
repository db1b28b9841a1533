/*
 * Describes the VipUser entity to ObjectBox: its names, its numeric entity id, nine Property
 * descriptors, the cursor factory and the id getter. All of these are held in static fields and
 * returned by the EntityInfo getters. VipUserCursor reads the property ids and the id getter from
 * here, and the store obtains cursors through getCursorFactory.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObjectBox缓存类
 */
public final class VipUser_ implements EntityInfo<VipUser> {

    public static final String __DB_NAME = "VipUser";

    public static final Class<VipUser> __ENTITY_CLASS = VipUser.class;

    public static final String __ENTITY_NAME = "VipUser";

    /**
     * Must match the entity id recorded in the store's model for VipUser.
     */
    public static final int __ENTITY_ID = 14;

    public static final CursorFactory<VipUser> __CURSOR_FACTORY = new VipUserCursor.Factory();

    static final VipUserIdGetter __ID_GETTER = new VipUserIdGetter();

    /**
     * Declared before the Property fields below, which take it in their constructors; moving it
     * after them would hand them null during static initialization.
     */
    public final static VipUser_ __INSTANCE = new VipUser_();

    /**
     * Arguments are ordinal, model property id, Java type, name, an id flag and the database name;
     * only this property is flagged as the id.
     */
    public final static Property<VipUser> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<VipUser> levelSeq =
            new Property<>(__INSTANCE, 1, 2, int.class, "levelSeq");

    public final static Property<VipUser> levelName =
            new Property<>(__INSTANCE, 2, 3, String.class, "levelName");

    public final static Property<VipUser> iconUrl =
            new Property<>(__INSTANCE, 3, 4, String.class, "iconUrl");

    public final static Property<VipUser> textColorCode =
            new Property<>(__INSTANCE, 4, 5, String.class, "textColorCode");

    public final static Property<VipUser> isConcealed =
            new Property<>(__INSTANCE, 5, 6, int.class, "isConcealed");

    public final static Property<VipUser> days =
            new Property<>(__INSTANCE, 6, 7, int.class, "days");

    public final static Property<VipUser> visitorNum =
            new Property<>(__INSTANCE, 7, 8, int.class, "visitorNum");

    public final static Property<VipUser> isCloseWelcome =
            new Property<>(__INSTANCE, 8, 9, int.class, "isCloseWelcome");


    /**
     * Listed in ordinal order, so index i holds the property with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<VipUser>[] __ALL_PROPERTIES = new Property[]{
            id,
            levelSeq,
            levelName,
            iconUrl,
            textColorCode,
            isConcealed,
            days,
            visitorNum,
            isCloseWelcome
    };

    public final static Property<VipUser> __ID_PROPERTY = id;

    @Override
    public Property<VipUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VipUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<VipUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<VipUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<VipUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public id field directly; 0 means the entity has not been put yet.
     */
    static final class VipUserIdGetter implements IdGetter<VipUser> {
        @Override
        public long getId(VipUser object) {
            return object.id;
        }
    }
}
