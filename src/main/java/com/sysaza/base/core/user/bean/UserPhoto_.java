/*
 * Describes UserPhoto to the store: its name, entity id 9, four Property entries, the cursor
 * factory and the id getter. UserPhotoCursor takes its property ids from here, and each EntityInfo
 * getter returns one of these shared statics.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class UserPhoto_ implements EntityInfo<UserPhoto> {
    public static final String __DB_NAME = "UserPhoto";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "UserPhoto";

    public static final Class<UserPhoto> __ENTITY_CLASS = UserPhoto.class;
    public static final CursorFactory __CURSOR_FACTORY = new UserPhotoCursor.Factory();

    static final UserPhotoIdGetter __ID_GETTER = new UserPhotoIdGetter();


    /**
     * Comes before the properties because each one passes it as owner during static
     * initialisation.
     */
    public final static UserPhoto_ __INSTANCE = new UserPhoto_();


    /**
     * pid is the id property, marked by the true flag. Ordinals 0 to 3 here pair with model ids 1
     * to 4, one higher each.
     */
    public final static Property<UserPhoto> pid = new Property<>(__INSTANCE, 0, 1, long.class, "pid", true, "pid");


    public final static Property<UserPhoto> photoUrl = new Property<>(__INSTANCE, 1, 2, String.class, "photoUrl");


    public final static Property<UserPhoto> itemType = new Property<>(__INSTANCE, 2, 3, int.class, "itemType");


    public final static Property<UserPhoto> OccupyingBoolean = new Property<>(__INSTANCE, 3, 4, boolean.class, "OccupyingBoolean");

    /**
     * Ordered by ordinal, so index i holds the property with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserPhoto>[] __ALL_PROPERTIES = new Property[]{
        pid,
        photoUrl,
        itemType,
        OccupyingBoolean
    };

    /**
     * Alias of pid, returned by getIdProperty.
     */
    public final static Property<UserPhoto> __ID_PROPERTY = pid;

    @Override
    public Property<UserPhoto>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserPhoto> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserPhoto> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id through getPid. The untyped overload casts first, so an argument that is not a
     * UserPhoto throws ClassCastException.
     */
    static final class UserPhotoIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((UserPhoto) object);
        }

        public long getId(UserPhoto object) {
            return object.getPid();
        }
    }
}
