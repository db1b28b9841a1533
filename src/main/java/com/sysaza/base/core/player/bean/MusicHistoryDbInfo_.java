/*
 * Describes the MusicHistoryDbInfo entity to ObjectBox. It records entity id 13 and three
 * properties: the long key id, an int type and a String name. It also supplies the id reader and
 * the cursor factory. MusicHistoryDbInfoCursor copies its property ids from the Property fields
 * here. The getters return the same constants, so the metadata is reachable either as statics or
 * through the EntityInfo interface.
 */
package com.sysaza.base.core.player.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class MusicHistoryDbInfo_ implements EntityInfo<MusicHistoryDbInfo> {

    /**
     * Reads the public id field directly, which is why that field cannot become private without
     * changing this reader.
     */
    static final class MusicHistoryDbInfoIdGetter implements IdGetter<MusicHistoryDbInfo> {
        public long getId(MusicHistoryDbInfo object) {
            return object.id;
        }
    }

    public static final String __DB_NAME = "MusicHistoryDbInfo";

    /**
     * Must match the literal returned by getEntityId, since the two are kept as separate copies.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "MusicHistoryDbInfo";

    public static final Class<MusicHistoryDbInfo> __ENTITY_CLASS = MusicHistoryDbInfo.class;

    public static final CursorFactory<MusicHistoryDbInfo> __CURSOR_FACTORY = new MusicHistoryDbInfoCursor.Factory();

    static final MusicHistoryDbInfoIdGetter __ID_GETTER = new MusicHistoryDbInfoIdGetter();

    /**
     * Declared before the Property fields because each of them is built with __INSTANCE. If it
     * were moved below them, they would receive null during static initialisation.
     */
    public static final MusicHistoryDbInfo_ __INSTANCE = new MusicHistoryDbInfo_();

    /**
     * Arguments are ordinal 0 and property id 1, with true marking the key. Across all three
     * properties the id is the ordinal plus one, so name at ordinal 2 has id 3.
     */
    public static final Property<MusicHistoryDbInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<MusicHistoryDbInfo> type = new Property<>(__INSTANCE, 1, 2, int.class, "type");

    public static final Property<MusicHistoryDbInfo> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    /**
     * The order follows the ordinals given to each Property, so id, type and name sit at positions
     * 0, 1 and 2.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MusicHistoryDbInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            name
    };

    public static final Property<MusicHistoryDbInfo> __ID_PROPERTY = id;

    @Override
    public Property<MusicHistoryDbInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MusicHistoryDbInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MusicHistoryDbInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MusicHistoryDbInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns a literal rather than __DB_NAME, so a rename has to change both.
        return "MusicHistoryDbInfo";
    }

    @Override
    public String getEntityName() {
        return "MusicHistoryDbInfo";
    }

    @Override
    public Class<MusicHistoryDbInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns a literal rather than __ENTITY_ID, so a change has to be made in both places.
        return 13;
    }
}
