/*
 * Describes the Medal entity to ObjectBox: names, entity id 5, cursor factory, id getter and the
 * two Property descriptors, id and picUrl. Every interface method returns one of these static
 * constants; MedalCursor reads picUrl's property id from here when it writes a row.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class Medal_ implements EntityInfo<Medal> {


    public static final String __DB_NAME = "Medal";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Medal";

    public static final Class<Medal> __ENTITY_CLASS = Medal.class;

    public static final CursorFactory __CURSOR_FACTORY = new MedalCursor.Factory();


    static final MedalIdGetter __ID_GETTER = new MedalIdGetter();


    /**
     * Declared before the Property fields because static fields initialize in textual order and
     * each Property takes __INSTANCE.
     */
    public static final Medal_ __INSTANCE = new Medal_();


    /**
     * Ordinal 0, model property id 1; the true flag marks it as the id property, which
     * __ID_PROPERTY also points to.
     */
    public static final Property<Medal> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Medal> picUrl = new Property<>(__INSTANCE, 1, 2, String.class, "picUrl");


    public static final Property<Medal>[] __ALL_PROPERTIES = new Property[]{
            id,
            picUrl,
    };


    public static final Property<Medal> __ID_PROPERTY = id;


    @Override
    public Property<Medal>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Medal> getIdProperty() {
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
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Medal> getEntityClass() {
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


    static final class MedalIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((Medal) object);
        }

        public long getId(Medal entity) {
            // Reads the public id field, the same one MedalCursor.put overwrites with the
            // store-assigned id.
            return entity.id;
        }
    }

}
