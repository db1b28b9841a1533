/*
 * Describes the UserInfo entity to the ObjectBox store: its stored name, its entity id, the
 * factory that opens cursors for it, the id getter, and one Property per persisted field. Static
 * fields initialise top to bottom. That is why __INSTANCE comes before every Property that names
 * it as owner, and why __ALL_PROPERTIES comes after all of them. The EntityInfo getters only hand
 * back these statics, so the store and queries share one description. Object and list fields are
 * kept as String columns and turned back into objects by converter classes nested in UserInfo.
 */
package com.sysaza.base.core.user.bean;

import com.sysaza.base.core.bean.VoiceGift;
import com.sysaza.base.core.bean.medal.UserMedal;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

public final class UserInfo_ implements EntityInfo<UserInfo> {
    /**
     * Stored name of the entity, returned by getDbName; it is the same text as __ENTITY_NAME.
     */
    public static final String __DB_NAME = "UserInfo";
    /**
     * Entity id in the store model, reported by getEntityId. UserPhoto_ uses 9, so each entity
     * keeps its own number, and changing it makes this description refer to a different model
     * entity.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "UserInfo";

    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;
    /**
     * Factory for UserInfoCursor, returned by getCursorFactory whenever the store needs a cursor
     * over UserInfo rows inside a transaction.
     */
    public static final CursorFactory __CURSOR_FACTORY = new UserInfoCursor.Factory();

    /**
     * One shared id reader, returned by getIdGetter. It holds no fields, so handing the same
     * object to every caller needs no locking.
     */
    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();


    /**
     * Owner passed to every Property below. It must stay above them, because static fields
     * initialise in textual order and a later position would give each Property a null owner.
     */
    public final static UserInfo_ __INSTANCE = new UserInfo_();


    /**
     * Id property. The arguments are owner, ordinal 0, model id 62, Java type, field name, the id
     * flag set to true, and the stored name. The ordinal follows field order, while the model id
     * does not.
     */
    public final static Property<UserInfo> id = new Property<>(__INSTANCE, 0, 62, long.class, "id", true, "id");


    /**
     * Plain properties use the short constructor: owner, ordinal, model id, Java type and field
     * name, with the stored name equal to the field name.
     */
    public final static Property<UserInfo> uid = new Property<>(__INSTANCE, 1, 1, long.class, "uid");


    public final static Property<UserInfo> erbanNo = new Property<>(__INSTANCE, 2, 2, long.class, "erbanNo");


    public final static Property<UserInfo> nick = new Property<>(__INSTANCE, 3, 3, String.class, "nick");


    public final static Property<UserInfo> avatar = new Property<>(__INSTANCE, 4, 4, String.class, "avatar");


    public final static Property<UserInfo> gender = new Property<>(__INSTANCE, 5, 5, int.class, "gender");


    public final static Property<UserInfo> birth = new Property<>(__INSTANCE, 6, 6, long.class, "birth");


    public final static Property<UserInfo> birthStr = new Property<>(__INSTANCE, 7, 7, String.class, "birthStr");


    public final static Property<UserInfo> signture = new Property<>(__INSTANCE, 8, 8, String.class, "signture");


    public final static Property<UserInfo> userVoice = new Property<>(__INSTANCE, 9, 9, String.class, "userVoice");


    public final static Property<UserInfo> voiceDura = new Property<>(__INSTANCE, 10, 10, int.class, "voiceDura");


    public final static Property<UserInfo> followNum = new Property<>(__INSTANCE, 11, 11, long.class, "followNum");


    public final static Property<UserInfo> fansNum = new Property<>(__INSTANCE, 12, 12, long.class, "fansNum");


    public final static Property<UserInfo> fortune = new Property<>(__INSTANCE, 13, 13, long.class, "fortune");


    public final static Property<UserInfo> defUser = new Property<>(__INSTANCE, 14, 14, int.class, "defUser");


    public final static Property<UserInfo> region = new Property<>(__INSTANCE, 15, 15, String.class, "region");


    public final static Property<UserInfo> userDesc = new Property<>(__INSTANCE, 16, 16, String.class, "userDesc");


    /**
     * Converter property: the photo list lives in a String column, and
     * UserInfo.UserPhotoListConvert maps it to and from the List given as the last argument. Its
     * ordinal 17 keeps field order, while its model id is 63.
     */
    public final static Property<UserInfo> privatePhoto = new Property<>(__INSTANCE, 17, 63, String.class,
            "privatePhoto", false, "privatePhoto", UserInfo.UserPhotoListConvert.class, List.class);


    public final static Property<UserInfo> experLevel = new Property<>(__INSTANCE, 18, 17, int.class, "experLevel");


    public final static Property<UserInfo> experLevelPic = new Property<>(__INSTANCE, 19, 18, String.class, "experLevelPic");


    public final static Property<UserInfo> charmLevel = new Property<>(__INSTANCE, 20, 19, int.class, "charmLevel");


    public final static Property<UserInfo> charmLevelPic = new Property<>(__INSTANCE, 21, 20, String.class, "charmLevelPic");


    public final static Property<UserInfo> videoRoomExperLevel = new Property<>(__INSTANCE, 22, 21, int.class, "videoRoomExperLevel");


    public final static Property<UserInfo> videoRoomExperLevelPic = new Property<>(__INSTANCE, 23, 22, String.class, "videoRoomExperLevelPic");


    /**
     * Ordinal 24 matches this field's slot in __ALL_PROPERTIES, while model id 71 has no relation
     * to that slot. Changing a model id would point the field at a different stored property.
     */
    public final static Property<UserInfo> background = new Property<>(__INSTANCE, 24, 71, String.class, "background");


    public final static Property<UserInfo> phone = new Property<>(__INSTANCE, 25, 23, String.class, "phone");


    public final static Property<UserInfo> global_roaming = new Property<>(__INSTANCE, 26, 24, String.class, "global_roaming");


    public final static Property<UserInfo> carUrl = new Property<>(__INSTANCE, 27, 25, String.class, "carUrl");


    public final static Property<UserInfo> carName = new Property<>(__INSTANCE, 28, 26, String.class, "carName");


    public final static Property<UserInfo> carFloatVggUrl = new Property<>(__INSTANCE, 29, 27, String.class, "carFloatVggUrl");


    public final static Property<UserInfo> headwearUrl = new Property<>(__INSTANCE, 30, 28, String.class, "headwearUrl");


    public final static Property<UserInfo> headwearPagUrl = new Property<>(__INSTANCE, 31, 82, String.class, "headwearPagUrl");


    public final static Property<UserInfo> headwearVggUrl = new Property<>(__INSTANCE, 32, 29, String.class, "headwearVggUrl");


    public final static Property<UserInfo> sonicUrl = new Property<>(__INSTANCE, 33, 30, String.class, "sonicUrl");


    public final static Property<UserInfo> sonicName = new Property<>(__INSTANCE, 34, 31, String.class, "sonicName");


    public final static Property<UserInfo> sonicVggUrl = new Property<>(__INSTANCE, 35, 32, String.class, "sonicVggUrl");


    public final static Property<UserInfo> sonicPagUrl = new Property<>(__INSTANCE, 36, 83, String.class, "sonicPagUrl");


    public final static Property<UserInfo> isModelUser = new Property<>(__INSTANCE, 37, 33, boolean.class, "isModelUser");


    /**
     * Typed with boxed Boolean rather than boolean, unlike isModelUser, so the value can be null
     * as well as true or false.
     */
    public final static Property<UserInfo> isPrettyErbanNo = new Property<>(__INSTANCE, 38, 34, Boolean.class, "isPrettyErbanNo");


    /**
     * Kept as a String column that UserInfo.MedalConvert turns into a Medal object on read and
     * back into a String on write.
     */
    public final static Property<UserInfo> medal = new Property<>(__INSTANCE, 39, 35, String.class, "medal",
            false, "medal", UserInfo.MedalConvert.class, Medal.class);


    /**
     * Uses its own converter, UserInfo.GloryMedalConvert, to map the String column to a
     * UserMedal.GloryMedal.
     */
    public final static Property<UserInfo> gloryMedal = new Property<>(__INSTANCE, 40, 72, String.class, "gloryMedal",
            false, "gloryMedal", UserInfo.GloryMedalConvert.class, UserMedal.GloryMedal.class);


    /**
     * gloryList and medalList both use UserInfo.MedalListConvert. Both columns therefore hold the
     * same string format, and a change to that converter affects both.
     */
    public final static Property<UserInfo> gloryList = new Property<>(__INSTANCE, 41, 78, String.class, "gloryList",
            false, "gloryList", UserInfo.MedalListConvert.class, List.class);


    public final static Property<UserInfo> medalList = new Property<>(__INSTANCE, 42, 74, String.class, "medalList",
            false, "medalList", UserInfo.MedalListConvert.class, List.class);


    public final static Property<UserInfo> constellation = new Property<>(__INSTANCE, 43, 36, String.class, "constellation");


    public final static Property<UserInfo> createTime = new Property<>(__INSTANCE, 44, 37, long.class, "createTime");


    public final static Property<UserInfo> tol = new Property<>(__INSTANCE, 45, 38, long.class, "tol");


    public final static Property<UserInfo> findNewUsers = new Property<>(__INSTANCE, 46, 39, int.class, "findNewUsers");


    public final static Property<UserInfo> newUserPic = new Property<>(__INSTANCE, 47, 40, String.class, "newUserPic");


    public final static Property<UserInfo> province = new Property<>(__INSTANCE, 48, 41, String.class, "province");


    public final static Property<UserInfo> city = new Property<>(__INSTANCE, 49, 42, String.class, "city");


    public final static Property<UserInfo> height = new Property<>(__INSTANCE, 50, 43, String.class, "height");


    public final static Property<UserInfo> timbre = new Property<>(__INSTANCE, 51, 44, String.class, "timbre");


    public final static Property<UserInfo> auditStatus = new Property<>(__INSTANCE, 52, 45, int.class, "auditStatus");


    public final static Property<UserInfo> anchorStatus = new Property<>(__INSTANCE, 53, 46, int.class, "anchorStatus");


    public final static Property<UserInfo> age = new Property<>(__INSTANCE, 54, 47, int.class, "age");


    public final static Property<UserInfo> isNewRegister = new Property<>(__INSTANCE, 55, 48, boolean.class, "isNewRegister");


    public final static Property<UserInfo> interest = new Property<>(__INSTANCE, 56, 49, String.class, "interest");


    public final static Property<UserInfo> bubbleType = new Property<>(__INSTANCE, 57, 50, int.class, "bubbleType");


    public final static Property<UserInfo> InProgress = new Property<>(__INSTANCE, 58, 51, boolean.class, "InProgress");


    public final static Property<UserInfo> customMedalPicUrl = new Property<>(__INSTANCE, 59, 52, String.class, "customMedalPicUrl");


    public final static Property<UserInfo> customMedalName = new Property<>(__INSTANCE, 60, 53, String.class, "customMedalName");


    public final static Property<UserInfo> levelIcon = new Property<>(__INSTANCE, 61, 66, String.class, "levelIcon");


    public final static Property<UserInfo> disparityNum = new Property<>(__INSTANCE, 62, 54, long.class, "disparityNum");


    /**
     * Converted with UserInfo.RoomUserinInfoConvert to a RoomUserinInfo object; the field is
     * stored under its own name.
     */
    public final static Property<UserInfo> roomUserinDTO = new Property<>(__INSTANCE, 63, 55, String.class, "roomUserinDTO",
            false, "roomUserinDTO", UserInfo.RoomUserinInfoConvert.class, RoomUserinInfo.class);


    public final static Property<UserInfo> attainmentVO = new Property<>(__INSTANCE, 64, 56, String.class, "attainmentVO",
            false, "attainmentVO", UserInfo.AttainmentVOConvert.class, AttainmentVO.class);


    public final static Property<UserInfo> greatFriendLookId = new Property<>(__INSTANCE, 65, 57, int.class, "greatFriendLookId");


    public final static Property<UserInfo> userCpVO = new Property<>(__INSTANCE, 66, 58, String.class, "userCpVO",
            false, "userCpVO", UserInfo.CPMsgInfoConvert.class, CPMsgInfo.class);


    public final static Property<UserInfo> highQualityStatus = new Property<>(__INSTANCE, 67, 59, boolean.class, "highQualityStatus");


    /**
     * soloFansUser and roomFansUser share UserInfo.FansMedalConvert and the FansMedal type, so
     * both columns use one string format.
     */
    public final static Property<UserInfo> soloFansUser = new Property<>(__INSTANCE, 68, 60, String.class, "soloFansUser",
            false, "soloFansUser", UserInfo.FansMedalConvert.class, FansMedal.class);


    public final static Property<UserInfo> roomFansUser = new Property<>(__INSTANCE, 69, 70, String.class, "roomFansUser",
            false, "roomFansUser", UserInfo.FansMedalConvert.class, FansMedal.class);


    public final static Property<UserInfo> unionLevelBrand = new Property<>(__INSTANCE, 70, 61, String.class, "unionLevelBrand",
            false, "unionLevelBrand", UserInfo.UnionLevelBrandConvert.class, UnionLevelBrand.class);


    public final static Property<UserInfo> certTagList = new Property<>(__INSTANCE, 71, 64, String.class, "certTagList",
            false, "certTagList", UserInfo.CertTagListConvert.class, List.class);


    /**
     * Maps the String column to a UserTimbre through UserInfo.UserTimbreConvert.
     */
    public final static Property<UserInfo> userTimbre = new Property<>(__INSTANCE, 72, 68, String.class, "userTimbre",
            false, "userTimbre", UserInfo.UserTimbreConvert.class, UserTimbre.class);


    public final static Property<UserInfo> userDescTagList = new Property<>(__INSTANCE, 73, 69, String.class, "userDescTagList",
            false, "userDescTagList", UserInfo.DescListConvert.class, List.class);


    public final static Property<UserInfo> giftWallLevel = new Property<>(__INSTANCE, 74, 75, String.class, "giftWallLevel",
            false, "giftWallLevel", UserInfo.GiftWallLevelConvert.class, GiftWallLevel.class);


    /**
     * Maps to VoiceGift, which is imported from another package, through
     * UserInfo.VoiceGiftConvert.
     */
    public final static Property<UserInfo> voiceGift = new Property<>(__INSTANCE, 75, 77, String.class, "voiceGift",
            false, "voiceGift", UserInfo.VoiceGiftConvert.class, VoiceGift.class);


    public final static Property<UserInfo> cardUrl = new Property<>(__INSTANCE, 76, 65, String.class, "cardUrl");


    public final static Property<UserInfo> hasWx = new Property<>(__INSTANCE, 77, 67, boolean.class, "hasWx");


    public final static Property<UserInfo> homepageMp4Url = new Property<>(__INSTANCE, 78, 79, String.class, "homepageMp4Url");


    /**
     * Converted by UserInfo.VipUserConvert to a VipUser; like the other converter properties, the
     * Java type given is String.
     */
    public final static Property<UserInfo> vipUser = new Property<>(__INSTANCE, 79, 80, String.class, "vipUser",
            false, "vipUser", UserInfo.VipUserConvert.class, VipUser.class);


    public final static Property<UserInfo> weekGoldNum = new Property<>(__INSTANCE, 80, 81, long.class, "weekGoldNum");

    /**
     * Every property in ordinal order, so index i holds the property whose ordinal is i: id at 0
     * through weekGoldNum at 80, 81 entries in all. The raw Property array needs the unchecked
     * suppression because Java cannot create a generic array directly.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            erbanNo,
            nick,
            avatar,
            gender,
            birth,
            birthStr,
            signture,
            userVoice,
            voiceDura,
            followNum,
            fansNum,
            fortune,
            defUser,
            region,
            userDesc,
            privatePhoto,
            experLevel,
            experLevelPic,
            charmLevel,
            charmLevelPic,
            videoRoomExperLevel,
            videoRoomExperLevelPic,
            background,
            phone,
            global_roaming,
            carUrl,
            carName,
            carFloatVggUrl,
            headwearUrl,
            headwearPagUrl,
            headwearVggUrl,
            sonicUrl,
            sonicName,
            sonicVggUrl,
            sonicPagUrl,
            isModelUser,
            isPrettyErbanNo,
            medal,
            gloryMedal,
            gloryList,
            medalList,
            constellation,
            createTime,
            tol,
            findNewUsers,
            newUserPic,
            province,
            city,
            height,
            timbre,
            auditStatus,
            anchorStatus,
            age,
            isNewRegister,
            interest,
            bubbleType,
            InProgress,
            customMedalPicUrl,
            customMedalName,
            levelIcon,
            disparityNum,
            roomUserinDTO,
            attainmentVO,
            greatFriendLookId,
            userCpVO,
            highQualityStatus,
            soloFansUser,
            roomFansUser,
            unionLevelBrand,
            certTagList,
            userTimbre,
            userDescTagList,
            giftWallLevel,
            voiceGift,
            cardUrl,
            hasWx,
            homepageMp4Url,
            vipUser,
            weekGoldNum
    };

    /**
     * Alias of id, declared after it so the reference is already set; getIdProperty returns it.
     */
    public final static Property<UserInfo> __ID_PROPERTY = id;

    /**
     * Returns the shared array itself rather than a copy.
     */
    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Hands out the single shared __ID_GETTER instead of making a new one per call.
     */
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
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id straight from the UserInfo id field rather than through a getter, so that field
     * must stay accessible from this package.
     */
    static final class UserInfoIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            // The untyped entry point casts first. An argument that is not a UserInfo throws
            // ClassCastException, and null passes the cast but throws NullPointerException in the
            // typed overload.
            return getId((UserInfo) object);
        }

        /**
         * Typed overload used after the cast; it returns whatever the id field holds, which is 0
         * for an entity built without one.
         */
        public long getId(UserInfo object) {
            return object.id;
        }
    }


}
