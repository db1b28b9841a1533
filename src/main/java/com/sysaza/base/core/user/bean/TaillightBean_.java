/*
 * Describes the TaillightBean entity to the ObjectBox store: its name, entity id 11, its three
 * properties and the factory and id getter the store calls to read and write rows. Every member is
 * a static constant built once when the class loads, and the instance methods just return them, so
 * the store and query code share the same Property objects.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "TaillightBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TaillightBean_ implements EntityInfo<TaillightBean> {

    public static final String __DB_NAME = "TaillightBean";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "TaillightBean";
    public static final Class<TaillightBean> __ENTITY_CLASS = TaillightBean.class;

    /**
     * The store calls this factory to get a TaillightBeanCursor whenever it reads or writes
     * TaillightBean rows inside a transaction.
     */
    public static final CursorFactory __CURSOR_FACTORY = new TaillightBeanCursor.Factory();

    static final TaillightBeanIdGetter __ID_GETTER = new TaillightBeanIdGetter();

    /**
     * The Property fields below are constructed with this instance as their owner, so it has to be
     * initialised before them in textual order.
     */
    public final static TaillightBean_ __INSTANCE = new TaillightBean_();

    /**
     * The second and third arguments are the position in __ALL_PROPERTIES (0) and the property id
     * (1). The true flag marks this as the id property.
     */
    public static final Property<TaillightBean> id = new Property<>(__INSTANCE, 0, 1, long.class,
            "id", true, "id");

    public static final Property<TaillightBean> picUrl = new Property<>(__INSTANCE, 1, 2, String.class, "picUrl");
    public static final Property<TaillightBean> taillightName = new Property<>(__INSTANCE, 2, 3, String.class, "taillightName");



    public static final Property<TaillightBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            picUrl,
            taillightName
    };
    public static final Property<TaillightBean> __ID_PROPERTY = id;

    @Override
    public Property<TaillightBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TaillightBean> getIdProperty() {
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
    public Class<TaillightBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "TaillightBean";
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    /**
     * Reads the public id field straight from the entity. The Object overload casts first, so
     * passing any other type throws ClassCastException.
     */
    static final class TaillightBeanIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((TaillightBean) object);
        }

        public long getId(TaillightBean object) {
            return object.id;
        }
    }
}
