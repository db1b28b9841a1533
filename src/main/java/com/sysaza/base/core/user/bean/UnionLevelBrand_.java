/*
 * Describes the UnionLevelBrand entity to the ObjectBox store: entity id 7, its four properties,
 * the cursor factory and the id getter. The static constants are built once at class load and each
 * override returns one of them. As a result, queries and UnionLevelBrandCursor share the same
 * Property objects, and the cursor reads its property ids from here.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "UnionLevelBrand". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UnionLevelBrand_ implements EntityInfo<UnionLevelBrand> {

    public static final String __DB_NAME = "UnionLevelBrand";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "UnionLevelBrand";
    public static final Class<UnionLevelBrand> __ENTITY_CLASS = UnionLevelBrand.class;

    public static final CursorFactory __CURSOR_FACTORY = new UnionLevelBrandCursor.Factory();

    static final UnionLevelBrandIdGetter __ID_GETTER = new UnionLevelBrandIdGetter();

    /**
     * Has to be initialised before the Property fields below, which take it as their owner.
     */
    public final static UnionLevelBrand_ __INSTANCE = new UnionLevelBrand_();

    public static final Property<UnionLevelBrand> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The Property fields are declared out of order, but each ordinal still matches its position
     * in __ALL_PROPERTIES: id 0, unionId 1, unionBrandUrl 2, unionBrandTitle 3. Each property id
     * is its ordinal plus one.
     */
    public static final Property<UnionLevelBrand> unionBrandUrl = new Property<>(__INSTANCE, 2, 3, String.class, "unionBrandUrl");
    public static final Property<UnionLevelBrand> unionId = new Property<>(__INSTANCE, 1, 2, int.class, "unionId");
    public static final Property<UnionLevelBrand> unionBrandTitle = new Property<>(__INSTANCE, 3, 4, String.class, "unionBrandTitle");

    /**
     * Listed in ordinal order rather than declaration order, so a new property belongs at the
     * position equal to its ordinal.
     */
    public static final Property<UnionLevelBrand>[] __ALL_PROPERTIES = new Property[]{
            id,
            unionId,
            unionBrandUrl,
            unionBrandTitle
    };
    public static final Property<UnionLevelBrand> __ID_PROPERTY = id;

    /**
     * Returns the entity's public id field. The Object overload casts first, so a
     * non-UnionLevelBrand argument throws ClassCastException.
     */
    static final class UnionLevelBrandIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((UnionLevelBrand) object);
        }

        public long getId(UnionLevelBrand object) {
            return object.id;
        }
    }

    @Override
    public Property<UnionLevelBrand>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UnionLevelBrand> getIdProperty() {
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
    public Class<UnionLevelBrand> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "UnionLevelBrand";
    }

    @Override
    public int getEntityId() {
        return 7;
    }
}
