/*
 * Describes BadgeInfo to ObjectBox. It gives the entity id 2, its name, seven properties with
 * their ordinals, types and ids, the id getter and the cursor factory. BadgeInfoCursor reads the
 * property ids from these constants, and the relations in AttainmentVO_ point at __INSTANCE here
 * as their target.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BadgeInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BadgeInfo_ implements EntityInfo<BadgeInfo> {

    // Constants for the entity


    public final static String __ENTITY_NAME = "BadgeInfo";
    public final static int __ENTITY_ID = 2;
    public final static String __DB_NAME = "BadgeInfo";

    public final static Class<BadgeInfo> __ENTITY_CLASS = BadgeInfo.class;
    /**
     * Hands ObjectBox the factory that creates a BadgeInfoCursor for each transaction.
     */
    public final static CursorFactory<BadgeInfo> __CURSOR_FACTORY = new BadgeInfoCursor.Factory();
    final static BadgeInfoIdGetter __ID_GETTER = new BadgeInfoIdGetter();
    /**
     * This must stay above the Property fields, which take it as they initialize in textual order.
     */
    public final static BadgeInfo_ __INSTANCE = new BadgeInfo_();
    /**
     * Each property's id is its ordinal plus one. For example, unLightImgUrl has ordinal 6 and id
     * 7.
     */
    public final static Property<BadgeInfo> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public final static Property<BadgeInfo> lightImgUrl = new Property<>(__INSTANCE, 1, 2, String.class, "lightImgUrl");
    /**
     * Declared as a primitive boolean; the cursor stores it as 1 or 0.
     */
    public final static Property<BadgeInfo> lightStatus = new Property<>(__INSTANCE, 2, 3, Boolean.TYPE, "lightStatus");
    public final static Property<BadgeInfo> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");
    public final static Property<BadgeInfo> seqNo = new Property<>(__INSTANCE, 4, 5, Integer.TYPE, "seqNo");
    public final static Property<BadgeInfo> type = new Property<>(__INSTANCE, 5, 6, Integer.TYPE, "type");
    public final static Property<BadgeInfo> unLightImgUrl = new Property<>(__INSTANCE, 6, 7, String.class, "unLightImgUrl");
    /**
     * The order follows the ordinals 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BadgeInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            lightImgUrl,
            lightStatus,
            name,
            seqNo,
            type,
            unLightImgUrl
    };
    public final static Property<BadgeInfo> __ID_PROPERTY = id;


    @Override
    public Property<BadgeInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BadgeInfo> getIdProperty() {
        return __ID_PROPERTY;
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
    public Class<BadgeInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This literal duplicates __ENTITY_ID, so the two must change together.
     */
    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public IdGetter<BadgeInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BadgeInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Goes through getId() because BadgeInfo's id field is private.
     */
    static final class BadgeInfoIdGetter implements IdGetter<BadgeInfo> {

        public long getId(BadgeInfo object) {
            return object.getId();
        }
    }

}
