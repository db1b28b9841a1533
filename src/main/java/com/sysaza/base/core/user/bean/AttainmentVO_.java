/*
 * Describes AttainmentVO to ObjectBox. It gives the entity id 1, its name, four scalar properties
 * with their ordinals and ids, and five to-many relations to BadgeInfo. It also supplies the id
 * getter and the cursor factory. AttainmentVOCursor reads property ids from these constants, and
 * AttainmentVO builds its ToMany fields from the RelationInfo constants here, so any renumbering
 * must agree on both sides.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "AttainmentVO". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AttainmentVO_ implements EntityInfo<AttainmentVO> {

    // Constants for the entity


    public final static String __ENTITY_NAME = "AttainmentVO";
    /**
     * This must equal the literal returned by getEntityId.
     */
    public final static int __ENTITY_ID = 1;
    public final static String __DB_NAME = "AttainmentVO";

    public final static Class<AttainmentVO> __ENTITY_CLASS = AttainmentVO.class;
    /**
     * Hands ObjectBox the factory that creates an AttainmentVOCursor for each transaction.
     */
    public final static CursorFactory<AttainmentVO> __CURSOR_FACTORY = new AttainmentVOCursor.Factory();
    final static AttainmentVOIdGetter __ID_GETTER = new AttainmentVOIdGetter();
    /**
     * This must stay above the Property and RelationInfo fields. Static fields initialize in
     * textual order, and each of those fields takes this instance, so moving it lower would pass
     * them null.
     */
    public final static AttainmentVO_ __INSTANCE = new AttainmentVO_();
    /**
     * The arguments are ordinal 0, property id 1, a long type, the name id, true to mark it as the
     * id property, and the database name.
     */
    public final static Property<AttainmentVO> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * The ordinal is the position in __ALL_PROPERTIES, and the property id is one higher. Here
     * ownNum has ordinal 1 and id 2, and the cursor reads that 2.
     */
    public final static Property<AttainmentVO> ownNum = new Property<>(__INSTANCE, 1, 2, Integer.TYPE, "ownNum");
    public final static Property<AttainmentVO> totalNum = new Property<>(__INSTANCE, 2, 3, Integer.TYPE, "totalNum");
    public final static Property<AttainmentVO> badgeType = new Property<>(__INSTANCE, 3, 4, Integer.TYPE, "badgeType");
    /**
     * The order must follow the ordinals, so that index 0 is id and index 3 is badgeType.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AttainmentVO>[] __ALL_PROPERTIES = new Property[]{
            id,
            ownNum,
            totalNum,
            badgeType
    };
    /**
     * getIdProperty returns this.
     */
    public final static Property<AttainmentVO> __ID_PROPERTY = id;

    // Properties for referencing to-many relations

    public final static RelationInfo<AttainmentVO, BadgeInfo> generalList =
            new RelationInfo<>(__INSTANCE, BadgeInfo_.__INSTANCE,
                    new ToManyGetter<AttainmentVO, BadgeInfo>() {
                        // The getter returns whatever list the entity holds at that moment. The
                        // final argument 1 is this relation's id, and the four relations below use
                        // 2 through 5.
                        @Override
                        public List<BadgeInfo> getToMany(AttainmentVO entity) {
                            return entity.getGeneralList();
                        }
                    }, 1);
    public final static RelationInfo<AttainmentVO, BadgeInfo> expertList =
            new RelationInfo<>(__INSTANCE, BadgeInfo_.__INSTANCE,
                    new ToManyGetter<AttainmentVO, BadgeInfo>() {
                        @Override
                        public List<BadgeInfo> getToMany(AttainmentVO entity) {
                            return entity.getExpertList();
                        }
                    }, 2);
    public final static RelationInfo<AttainmentVO, BadgeInfo> wearList =
            new RelationInfo<>(__INSTANCE, BadgeInfo_.__INSTANCE,
                    new ToManyGetter<AttainmentVO, BadgeInfo>() {
                        @Override
                        public List<BadgeInfo> getToMany(AttainmentVO entity) {
                            return entity.getWearList();
                        }
                    }, 3);
    public final static RelationInfo<AttainmentVO, BadgeInfo> specialList =
            new RelationInfo<>(__INSTANCE, BadgeInfo_.__INSTANCE,
                    new ToManyGetter<AttainmentVO, BadgeInfo>() {
                        @Override
                        public List<BadgeInfo> getToMany(AttainmentVO entity) {
                            return entity.getSpecialList();
                        }
                    }, 4);
    public final static RelationInfo<AttainmentVO, BadgeInfo> badgeList =
            new RelationInfo<>(__INSTANCE, BadgeInfo_.__INSTANCE,
                    new ToManyGetter<AttainmentVO, BadgeInfo>() {
                        @Override
                        public List<BadgeInfo> getToMany(AttainmentVO entity) {
                            return entity.getBadgeList();
                        }
                    }, 5);

    @Override
    public Property<AttainmentVO>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AttainmentVO> getIdProperty() {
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
    public Class<AttainmentVO> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This literal duplicates __ENTITY_ID, so the two must change together.
     */
    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public IdGetter<AttainmentVO> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AttainmentVO> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the public id field directly. BadgeInfo's getter has to go through getId() because
     * that field is private.
     */
    static final class AttainmentVOIdGetter implements IdGetter<AttainmentVO> {

        public long getId(AttainmentVO object) {
            return object.id;
        }
    }

}
