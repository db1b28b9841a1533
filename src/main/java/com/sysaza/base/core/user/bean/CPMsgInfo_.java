/*
 * Metadata ObjectBox uses for the CPMsgInfo entity: entity name, database name, entity id, one
 * Property per stored field, the id property, an id getter and the cursor factory. Each Property
 * records an ordinal, a property id, a Java type and a name. CPMsgInfoCursor copies the property
 * ids into its own static fields at load time. Static fields initialize top to bottom, so
 * __INSTANCE must come before the Property fields that take it as an argument.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class CPMsgInfo_ implements EntityInfo<CPMsgInfo> {


    public final static Class<CPMsgInfo> __ENTITY_CLASS = CPMsgInfo.class;
    public final static String __DB_NAME ="CPMsgInfo";
    public final static int __ENTITY_ID=3;
    public final static String __ENTITY_NAME ="CPMsgInfo";

    /**
     * If this field were declared below the properties, each Property constructor would receive
     * null, because it would not yet be initialized.
     */
    public final static CPMsgInfo_ __INSTANCE= new CPMsgInfo_();


    /**
     * The arguments are the owning info, ordinal, property id, type and name, then true to mark
     * the id property, then its database name. Ordinals run 0 to 12 and property ids run 1 to 13
     * in the same order, so cpAvatar is ordinal 1 and id 2.
     */
    public final static Property<CPMsgInfo> id =
            new Property<>(__INSTANCE,0,1,long.class,"id",true,"id");
    public  final static Property<CPMsgInfo> cpAvatar =
            new Property<>(__INSTANCE,1,2,String.class,"cpAvatar");
    public  final static Property<CPMsgInfo> cpTitlePicUrl =
            new Property<>(__INSTANCE,2,3,String.class,"cpTitlePicUrl");
    public  final static Property<CPMsgInfo> cpNick =
            new Property<>(__INSTANCE,3,4,String.class,"cpNick");
    public  final static Property<CPMsgInfo> avatar =
            new Property<>(__INSTANCE,4,5,String.class,"avatar");
    public  final static Property<CPMsgInfo> cpId =
            new Property<>(__INSTANCE,5,6,long.class,"cpId");
    public  final static Property<CPMsgInfo> cpUid =
            new Property<>(__INSTANCE,6,7,long.class,"cpUid");
    public  final static Property<CPMsgInfo> days =
            new Property<>(__INSTANCE,7,8,int.class,"days");
    public  final static Property<CPMsgInfo> isFormCp =
            new Property<>(__INSTANCE,8,9,boolean.class,"isFormCp");
    public  final static Property<CPMsgInfo> isMyFormCp =
            new Property<>(__INSTANCE,9,10,boolean.class,"isMyFormCp");
    public  final static Property<CPMsgInfo> isSign =
            new Property<>(__INSTANCE,10,11,boolean.class,"isSign");
    public  final static Property<CPMsgInfo> nick =
            new Property<>(__INSTANCE,11,12,String.class,"nick");
    public  final static Property<CPMsgInfo> uid =
            new Property<>(__INSTANCE,12,13,long.class,"uid");

    @Override
    public Property<CPMsgInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    /**
     * Listed in ordinal order. A Property left out of this array is not part of what
     * getAllProperties returns.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CPMsgInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        cpAvatar,
        cpTitlePicUrl,
        cpNick,
        avatar,
        cpId,
        cpUid,
        days,
        isFormCp,
        isMyFormCp,
        isSign,
        nick,
        uid,
    };
    @Override
    public Property<CPMsgInfo> getIdProperty() {
        return __ID_PROPERTY;
    }
    public final static Property<CPMsgInfo> __ID_PROPERTY=id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<CPMsgInfo> getIdGetter() {
        return __ID_GETTER;
    }
    /**
     * CPMsgInfoCursor reads this field directly as well as through getIdGetter.
     */
    final static CPMsgInfoIdGetter __ID_GETTER=new CPMsgInfoIdGetter();
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<CPMsgInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    public static final CursorFactory<CPMsgInfo>__CURSOR_FACTORY =
            new CPMsgInfoCursor.Factory();
    @Override
    public Class<CPMsgInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }
    /**
     * Returns entity.id straight from the public field rather than calling getId().
     */
    static final class CPMsgInfoIdGetter implements IdGetter<CPMsgInfo> {

        public long getId(CPMsgInfo entity) {
            return entity.id;
        }
    }
}
