/*
 * Stores a UserInfo object in an ObjectBox database as a chain of native collect calls, and makes
 * such cursors through a nested factory. put reads each persisted property from the entity and
 * turns every nested object or list into a stored value with its own converter. It then passes the
 * values to the native cursor a few at a time, each tagged with a property id taken from
 * UserInfo_. A null property goes in with id 0, so it is left out of the record. The call flagged
 * first opens the record and the call flagged last closes it and yields the entity id, so those
 * two must enclose all the others within one put.
 */
package com.sysaza.base.core.user.bean;

import com.sysaza.base.core.bean.VoiceGift;
import com.sysaza.base.core.bean.medal.UserMedal;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

/**
 * Cursor class for entity "UserInfo". Do not touch directly, see {@link Cursor} instead.
 */
public final class UserInfoCursor extends Cursor<UserInfo> {
    
    // Shortcut to UserInfo_.__ID_GETTER
    private static final UserInfo_.UserInfoIdGetter ID_GETTER =
        UserInfo_.__ID_GETTER;
    
    // Field IDs for each property ID
    private static final int __ID_uid = UserInfo_.uid.id;
    /**
     * Each constant holds the property id that the UserInfo_ model gives the field of the same
     * name. put pairs every value with one of these ids so the native side knows which property it
     * fills. Reading them once into static finals spares a lookup on every put.
     */
    private static final int __ID_erbanNo = UserInfo_.erbanNo.id;
    private static final int __ID_nick = UserInfo_.nick.id;
    private static final int __ID_avatar = UserInfo_.avatar.id;
    private static final int __ID_gender = UserInfo_.gender.id;
    private static final int __ID_birth = UserInfo_.birth.id;
    private static final int __ID_birthStr = UserInfo_.birthStr.id;
    private static final int __ID_signture = UserInfo_.signture.id;
    private static final int __ID_userVoice = UserInfo_.userVoice.id;
    private static final int __ID_voiceDura = UserInfo_.voiceDura.id;
    private static final int __ID_followNum = UserInfo_.followNum.id;
    private static final int __ID_fansNum = UserInfo_.fansNum.id;
    private static final int __ID_fortune = UserInfo_.fortune.id;
    private static final int __ID_defUser = UserInfo_.defUser.id;
    private static final int __ID_region = UserInfo_.region.id;
    private static final int __ID_userDesc = UserInfo_.userDesc.id;
    private static final int __ID_privatePhoto = UserInfo_.privatePhoto.id;
    private static final int __ID_experLevel = UserInfo_.experLevel.id;
    private static final int __ID_experLevelPic = UserInfo_.experLevelPic.id;
    private static final int __ID_charmLevel = UserInfo_.charmLevel.id;
    private static final int __ID_charmLevelPic = UserInfo_.charmLevelPic.id;
    private static final int __ID_videoRoomExperLevel = UserInfo_.videoRoomExperLevel.id;
    private static final int __ID_videoRoomExperLevelPic = UserInfo_.videoRoomExperLevelPic.id;
    private static final int __ID_background = UserInfo_.background.id;
    private static final int __ID_phone = UserInfo_.phone.id;
    private static final int __ID_global_roaming = UserInfo_.global_roaming.id;
    private static final int __ID_carUrl = UserInfo_.carUrl.id;
    private static final int __ID_carName = UserInfo_.carName.id;
    private static final int __ID_carFloatVggUrl = UserInfo_.carFloatVggUrl.id;
    private static final int __ID_headwearUrl = UserInfo_.headwearUrl.id;
    private static final int __ID_headwearPagUrl = UserInfo_.headwearPagUrl.id;
    private static final int __ID_headwearVggUrl = UserInfo_.headwearVggUrl.id;
    private static final int __ID_sonicUrl = UserInfo_.sonicUrl.id;
    private static final int __ID_sonicName = UserInfo_.sonicName.id;
    private static final int __ID_sonicVggUrl = UserInfo_.sonicVggUrl.id;
    private static final int __ID_sonicPagUrl = UserInfo_.sonicPagUrl.id;
    private static final int __ID_isModelUser = UserInfo_.isModelUser.id;
    private static final int __ID_isPrettyErbanNo = UserInfo_.isPrettyErbanNo.id;
    private static final int __ID_medal = UserInfo_.medal.id;
    private static final int __ID_gloryMedal = UserInfo_.gloryMedal.id;
    private static final int __ID_gloryList = UserInfo_.gloryList.id;
    private static final int __ID_medalList = UserInfo_.medalList.id;
    private static final int __ID_constellation = UserInfo_.constellation.id;
    private static final int __ID_createTime = UserInfo_.createTime.id;
    private static final int __ID_tol = UserInfo_.tol.id;
    private static final int __ID_findNewUsers = UserInfo_.findNewUsers.id;
    private static final int __ID_newUserPic = UserInfo_.newUserPic.id;
    private static final int __ID_province = UserInfo_.province.id;
    private static final int __ID_city = UserInfo_.city.id;
    private static final int __ID_height = UserInfo_.height.id;
    private static final int __ID_timbre = UserInfo_.timbre.id;
    private static final int __ID_auditStatus = UserInfo_.auditStatus.id;
    private static final int __ID_anchorStatus = UserInfo_.anchorStatus.id;
    private static final int __ID_age = UserInfo_.age.id;
    private static final int __ID_isNewRegister = UserInfo_.isNewRegister.id;
    private static final int __ID_interest = UserInfo_.interest.id;
    private static final int __ID_bubbleType = UserInfo_.bubbleType.id;
    private static final int __ID_InProgress = UserInfo_.InProgress.id;
    private static final int __ID_customMedalPicUrl = UserInfo_.customMedalPicUrl.id;
    private static final int __ID_customMedalName = UserInfo_.customMedalName.id;
    private static final int __ID_levelIcon = UserInfo_.levelIcon.id;
    private static final int __ID_disparityNum = UserInfo_.disparityNum.id;
    private static final int __ID_roomUserinDTO = UserInfo_.roomUserinDTO.id;
    private static final int __ID_attainmentVO = UserInfo_.attainmentVO.id;
    private static final int __ID_greatFriendLookId = UserInfo_.greatFriendLookId.id;
    private static final int __ID_userCpVO = UserInfo_.userCpVO.id;
    private static final int __ID_highQualityStatus = UserInfo_.highQualityStatus.id;
    private static final int __ID_soloFansUser = UserInfo_.soloFansUser.id;
    private static final int __ID_roomFansUser = UserInfo_.roomFansUser.id;
    private static final int __ID_unionLevelBrand = UserInfo_.unionLevelBrand.id;
    private static final int __ID_certTagList = UserInfo_.certTagList.id;
    private static final int __ID_userTimbre = UserInfo_.userTimbre.id;
    private static final int __ID_userDescTagList = UserInfo_.userDescTagList.id;
    private static final int __ID_giftWallLevel = UserInfo_.giftWallLevel.id;
    private static final int __ID_voiceGift = UserInfo_.voiceGift.id;
    private static final int __ID_cardUrl = UserInfo_.cardUrl.id;
    private static final int __ID_hasWx = UserInfo_.hasWx.id;
    private static final int __ID_homepageMp4Url = UserInfo_.homepageMp4Url.id;
    private static final int __ID_vipUser = UserInfo_.vipUser.id;
    private static final int __ID_weekGoldNum = UserInfo_.weekGoldNum.id;

    /**
     * There is one converter instance per converted property, kept for the life of the cursor and
     * reused by every put. gloryList and medalList share the MedalListConvert type, and
     * soloFansUser and roomFansUser share FansMedalConvert, yet each property keeps its own
     * instance.
     */
    private final UserInfo.UserPhotoListConvert privatePhotoConverter = new UserInfo.UserPhotoListConvert();
    private final UserInfo.MedalConvert medalConverter = new UserInfo.MedalConvert();
    private final UserInfo.GloryMedalConvert gloryMedalConverter = new UserInfo.GloryMedalConvert();
    private final UserInfo.MedalListConvert gloryListConverter = new UserInfo.MedalListConvert();
    private final UserInfo.MedalListConvert medalListConverter = new UserInfo.MedalListConvert();
    private final UserInfo.RoomUserinInfoConvert roomUserinDTOConverter = new UserInfo.RoomUserinInfoConvert();
    private final UserInfo.AttainmentVOConvert attainmentVOConverter = new UserInfo.AttainmentVOConvert();
    private final UserInfo.CPMsgInfoConvert userCpVOConverter = new UserInfo.CPMsgInfoConvert();
    private final UserInfo.FansMedalConvert soloFansUserConverter = new UserInfo.FansMedalConvert();
    private final UserInfo.FansMedalConvert roomFansUserConverter = new UserInfo.FansMedalConvert();
    private final UserInfo.UnionLevelBrandConvert unionLevelBrandConverter = new UserInfo.UnionLevelBrandConvert();
    private final UserInfo.CertTagListConvert certTagListConverter = new UserInfo.CertTagListConvert();
    private final UserInfo.UserTimbreConvert userTimbreConverter = new UserInfo.UserTimbreConvert();
    private final UserInfo.DescListConvert userDescTagListConverter = new UserInfo.DescListConvert();
    private final UserInfo.GiftWallLevelConvert giftWallLevelConverter = new UserInfo.GiftWallLevelConvert();
    private final UserInfo.VoiceGiftConvert voiceGiftConverter = new UserInfo.VoiceGiftConvert();
    private final UserInfo.VipUserConvert vipUserConverter = new UserInfo.VipUserConvert();

    /**
     * Binds this cursor to the given transaction and native cursor handle. UserInfo_.__INSTANCE
     * supplies the entity model that the base Cursor works with.
     */
    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    /**
     * Reads the id held in the entity through the model's id getter, without touching the
     * database.
     */
    @Override
    public long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes every property in a fixed series of collect calls and returns the id from the last
     * one. Strings are passed as they are. Nested objects and lists first go through the matching
     * converter, but only when they are non-null, so no converter in put is ever given null. Four
     * numeric calls carry numbers and flags, and a final call writes four more boolean flags.
     * Which property sits in which middle call is arbitrary, but the first and final calls must
     * enclose the rest.
     */
    @Override
    /**
     * @return ID of the put entity ({@link UserInfo#id} if zero before, or else ID property).
     */
    public long put(UserInfo entity) {
        String nick = entity.getNick();
        // A null string goes out with property id 0, which makes the native side skip that slot.
        // For example, if getNick() returns null, __id2 is 0 and the pair (0, null) is ignored, so
        // nick is left out of the record rather than stored as some value.
        int __id2 = nick != null ? __ID_nick : 0;
        String avatar = entity.getAvatar();
        int __id3 = avatar != null ? __ID_avatar : 0;
        String birthStr = entity.getBirthStr();
        int __id6 = birthStr != null ? __ID_birthStr : 0;
        String signture = entity.getSignture();
        int __id7 = signture != null ? __ID_signture : 0;
        // first put call of this entity
        collect400000(this.cursor, 0, 1,
                __id2, nick, __id3, avatar, __id6, birthStr, __id7, signture);

        // The middle calls pass 0 as both entity id and flag, so they neither start nor finish the
        // record. They only add their four pairs to the one opened above.
        String userVoice = entity.getUserVoice();
        int __id8 = userVoice != null ? __ID_userVoice : 0;
        String region = entity.getRegion();
        int __id11 = region != null ? __ID_region : 0;
        String userDesc = entity.getUserDesc();
        int __id12 = userDesc != null ? __ID_userDesc : 0;
        List<UserPhoto> privatePhoto = entity.getPrivatePhoto();
        // The photo list is serialised by privatePhotoConverter only when it is non-null. __id13
        // doubles as the null test, so a missing list skips the conversion and sends (0, null).
        int __id13 = privatePhoto != null ? __ID_privatePhoto : 0;
        collect400000(this.cursor, 0, 0,
                __id8, userVoice, __id11, region, __id12, userDesc, __id13,
                __id13 != 0 ? privatePhotoConverter.convertToDatabaseValue(privatePhoto) : null);

        // Each call takes exactly four id/value pairs, so the string properties are grouped in
        // fours. A new string property needs a slot in one of these groups, or a new group.
        String experLevelPic = entity.getExperLevelPic();
        int __id15 = experLevelPic != null ? __ID_experLevelPic : 0;
        String charmLevelPic = entity.getCharmLevelPic();
        int __id17 = charmLevelPic != null ? __ID_charmLevelPic : 0;
        String videoRoomExperLevelPic = entity.getVideoRoomExperLevelPic();
        int __id19 = videoRoomExperLevelPic != null ? __ID_videoRoomExperLevelPic : 0;
        String background = entity.getBackground();
        int __id20 = background != null ? __ID_background : 0;
        collect400000(this.cursor, 0, 0,
                __id15, experLevelPic, __id17, charmLevelPic, __id19, videoRoomExperLevelPic, __id20, background);

        String phone = entity.getPhone();
        int __id21 = phone != null ? __ID_phone : 0;
        String global_roaming = entity.getGlobal_roaming();
        int __id22 = global_roaming != null ? __ID_global_roaming : 0;
        String carUrl = entity.getCarUrl();
        int __id23 = carUrl != null ? __ID_carUrl : 0;
        String carName = entity.getCarName();
        int __id24 = carName != null ? __ID_carName : 0;
        collect400000(this.cursor, 0, 0,
                __id21, phone, __id22, global_roaming, __id23, carUrl, __id24, carName);

        String carFloatVggUrl = entity.getCarFloatVggUrl();
        int __id25 = carFloatVggUrl != null ? __ID_carFloatVggUrl : 0;
        String headwearUrl = entity.getHeadwearUrl();
        int __id26 = headwearUrl != null ? __ID_headwearUrl : 0;
        String headwearPagUrl = entity.getHeadwearPagUrl();
        int __id27 = headwearPagUrl != null ? __ID_headwearPagUrl : 0;
        String headwearVggUrl = entity.getHeadwearVggUrl();
        int __id28 = headwearVggUrl != null ? __ID_headwearVggUrl : 0;
        collect400000(this.cursor, 0, 0,
                __id25, carFloatVggUrl, __id26, headwearUrl, __id27, headwearPagUrl, __id28, headwearVggUrl);

        String sonicUrl = entity.getSonicUrl();
        int __id29 = sonicUrl != null ? __ID_sonicUrl : 0;
        String sonicName = entity.getSonicName();
        int __id30 = sonicName != null ? __ID_sonicName : 0;
        String sonicVggUrl = entity.getSonicVggUrl();
        int __id31 = sonicVggUrl != null ? __ID_sonicVggUrl : 0;
        String sonicPagUrl = entity.getSonicPagUrl();
        int __id32 = sonicPagUrl != null ? __ID_sonicPagUrl : 0;
        collect400000(this.cursor, 0, 0,
                __id29, sonicUrl, __id30, sonicName, __id31, sonicVggUrl, __id32, sonicPagUrl);

        // All four values in this group are converted objects. Each ternary tests the id rather
        // than the value. That is equivalent, because the id is 0 exactly when the value was null.
        Medal medal = entity.getMedal();
        int __id33 = medal != null ? __ID_medal : 0;
        UserMedal.GloryMedal gloryMedal = entity.getGloryMedal();
        int __id34 = gloryMedal != null ? __ID_gloryMedal : 0;
        List<UserMedal.GloryMedal> gloryList = entity.getGloryList();
        int __id35 = gloryList != null ? __ID_gloryList : 0;
        List<UserMedal.GloryMedal> medalList = entity.getMedalList();
        int __id36 = medalList != null ? __ID_medalList : 0;
        collect400000(this.cursor, 0, 0,
                __id33, __id33 != 0 ? medalConverter.convertToDatabaseValue(medal) : null, __id34, __id34 != 0 ? gloryMedalConverter.convertToDatabaseValue(gloryMedal) : null, __id35, __id35 != 0 ? gloryListConverter.convertToDatabaseValue(gloryList) : null, __id36, __id36 != 0 ? medalListConverter.convertToDatabaseValue(medalList) : null);

        // The local variable numbers skip values here (__id43, then __id48). They are only local
        // names and have no effect on what is stored.
        String constellation = entity.getConstellation();
        int __id43 = constellation != null ? __ID_constellation : 0;
        String newUserPic = entity.getNewUserPic();
        int __id48 = newUserPic != null ? __ID_newUserPic : 0;
        String province = entity.getProvince();
        int __id49 = province != null ? __ID_province : 0;
        String city = entity.getCity();
        int __id50 = city != null ? __ID_city : 0;
        collect400000(this.cursor, 0, 0,
                __id43, constellation, __id48, newUserPic, __id49, province, __id50, city);

        String height = entity.getHeight();
        int __id51 = height != null ? __ID_height : 0;
        String timbre = entity.getTimbre();
        int __id52 = timbre != null ? __ID_timbre : 0;
        String interest = entity.getInterest();
        int __id53 = interest != null ? __ID_interest : 0;
        String customMedalPicUrl = entity.getCustomMedalPicUrl();
        int __id54 = customMedalPicUrl != null ? __ID_customMedalPicUrl : 0;
        collect400000(this.cursor, 0, 0,
                __id51, height, __id52, timbre, __id53, interest, __id54, customMedalPicUrl);

        String customMedalName = entity.getCustomMedalName();
        int __id55 = customMedalName != null ? __ID_customMedalName : 0;
        String levelIcon = entity.getLevelIcon();
        int __id56 = levelIcon != null ? __ID_levelIcon : 0;
        // roomUserinDTO and attainmentVO share a call with two plain strings. Only the object
        // slots go through converters.
        RoomUserinInfo roomUserinDTO = entity.getRoomUserinDTO();
        int __id57 = roomUserinDTO != null ? __ID_roomUserinDTO : 0;
        AttainmentVO attainmentVO = entity.getAttainmentVO();
        int __id58 = attainmentVO != null ? __ID_attainmentVO : 0;
        collect400000(this.cursor, 0, 0,
                __id55, customMedalName, __id56, levelIcon, __id57, __id57 != 0 ? roomUserinDTOConverter.convertToDatabaseValue(roomUserinDTO) : null, __id58, __id58 != 0 ? attainmentVOConverter.convertToDatabaseValue(attainmentVO) : null);

        // soloFansUser and roomFansUser have the same type. Each is still converted by its own
        // FansMedalConvert instance.
        CPMsgInfo userCpVO = entity.getUserCpVO();
        int __id60 = userCpVO != null ? __ID_userCpVO : 0;
        FansMedal soloFansUser = entity.getSoloFansUser();
        int __id61 = soloFansUser != null ? __ID_soloFansUser : 0;
        FansMedal roomFansUser = entity.getRoomFansUser();
        int __id62 = roomFansUser != null ? __ID_roomFansUser : 0;
        UnionLevelBrand unionLevelBrand = entity.getUnionLevelBrand();
        int __id63 = unionLevelBrand != null ? __ID_unionLevelBrand : 0;
        collect400000(this.cursor, 0, 0,
                __id60, __id60 != 0 ? userCpVOConverter.convertToDatabaseValue(userCpVO) : null, __id61, __id61 != 0 ? soloFansUserConverter.convertToDatabaseValue(soloFansUser) : null, __id62, __id62 != 0 ? roomFansUserConverter.convertToDatabaseValue(roomFansUser) : null, __id63, __id63 != 0 ? unionLevelBrandConverter.convertToDatabaseValue(unionLevelBrand) : null);

        // The two lists and two objects here are converted independently. A null list is skipped,
        // while an empty list is still passed to its converter, because only null sets the id to
        // 0.
        List<CertTagList> certTagList = entity.getCertTagList();
        int __id64 = certTagList != null ? __ID_certTagList : 0;
        UserTimbre userTimbre = entity.getUserTimbre();
        int __id65 = userTimbre != null ? __ID_userTimbre : 0;
        List<UserDescTag> userDescTagList = entity.getUserDescTagList();
        int __id66 = userDescTagList != null ? __ID_userDescTagList : 0;
        GiftWallLevel giftWallLevel = entity.getGiftWallLevel();
        int __id67 = giftWallLevel != null ? __ID_giftWallLevel : 0;
        collect400000(this.cursor, 0, 0,
                __id64, __id64 != 0 ? certTagListConverter.convertToDatabaseValue(certTagList) : null, __id65, __id65 != 0 ? userTimbreConverter.convertToDatabaseValue(userTimbre) : null, __id66, __id66 != 0 ? userDescTagListConverter.convertToDatabaseValue(userDescTagList) : null, __id67, __id67 != 0 ? giftWallLevelConverter.convertToDatabaseValue(giftWallLevel) : null);

        // voiceGift and vipUser are converted, while cardUrl and homepageMp4Url are stored as
        // plain strings in the same call.
        VoiceGift voiceGift = entity.getVoiceGift();
        int __id69 = voiceGift != null ? __ID_voiceGift : 0;
        String cardUrl = entity.getCardUrl();
        int __id70 = cardUrl != null ? __ID_cardUrl : 0;
        String homepageMp4Url = entity.getHomepageMp4Url();
        int __id71 = homepageMp4Url != null ? __ID_homepageMp4Url : 0;
        VipUser vipUser = entity.getVipUser();
        int __id72 = vipUser != null ? __ID_vipUser : 0;
        collect400000(this.cursor, 0, 0,
                __id69, __id69 != 0 ? voiceGiftConverter.convertToDatabaseValue(voiceGift) : null, __id70, cardUrl, __id71, homepageMp4Url, __id72, __id72 != 0 ? vipUserConverter.convertToDatabaseValue(vipUser) : null);

        // Numeric properties use a wider call. Its first four id/value pairs are filled with 0 and
        // null, so only the six numeric pairs in the middle carry data, and the trailing zeros are
        // unused slots. uid is read straight from the field, while the other values come through
        // getters. Numeric properties are always written, since they have no null case here.
        collect313311(this.cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __ID_uid, entity.uid,
                __ID_erbanNo, entity.getErbanNo(), __ID_birth, entity.getBirth(),
                __ID_gender, entity.getGender(), __ID_voiceDura, entity.getVoiceDura(),
                __ID_defUser, entity.getDefUser(), 0, 0, 0, 0);
        // This call carries counters and level values. Like the others, it passes six numeric
        // pairs and leaves the object and trailing slots empty.
        collect313311(this.cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __ID_followNum, entity.getFollowNum(),
                __ID_fansNum, entity.getFansNum(), __ID_fortune, entity.getFortune(),
                __ID_experLevel, entity.getExperLevel(), __ID_charmLevel, entity.getCharmLevel(),
                __ID_videoRoomExperLevel, entity.getVideoRoomExperLevel(), 0, 0, 0, 0);
        // createTime, tol, disparityNum and the status values follow the same pattern of six
        // id/value pairs.
        collect313311(this.cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __ID_createTime, entity.getCreateTime(),
                __ID_tol, entity.getTol(), __ID_disparityNum, entity.getDisparityNum(),
                __ID_findNewUsers, entity.getFindNewUsers(), __ID_auditStatus, entity.getAuditStatus(),
                __ID_anchorStatus, entity.getAnchorStatus(), 0, 0, 0, 0);
        // isPrettyErbanNo is a boxed Boolean and may be null. isModelUser, in the call below, is
        // read as a primitive and is always written.
        Boolean isPrettyErbanNo = entity.getIsPrettyErbanNo();
        int __id76 = isPrettyErbanNo != null ? __ID_isPrettyErbanNo : 0;
        // The expression __id76 != 0 && isPrettyErbanNo relies on short-circuiting. When the
        // Boolean is null, __id76 is 0, the unboxing is never reached, and the pair (0, 0) is
        // skipped. When it is Boolean.TRUE, the pair becomes (__ID_isPrettyErbanNo, 1). Booleans
        // are stored as 1 or 0.
        collect313311(this.cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __ID_weekGoldNum, entity.getWeekGoldNum(),
                __ID_age, entity.getAge(), __ID_bubbleType, entity.getBubbleType(),
                __ID_greatFriendLookId, entity.getGreatFriendLookId(), __ID_isModelUser, entity.isModelUser() ? 1 : 0,
                __id76, __id76 != 0 && isPrettyErbanNo ? 1 : 0, 0, 0, 0, 0);
        // final put call completes the entity
        entity.id = collect004000(this.cursor, entity.id, 2,
                __ID_isNewRegister, entity.isNewRegister() ? 1 : 0, __ID_InProgress, entity.isInProgress() ? 1 : 0,
                __ID_highQualityStatus, entity.isHighQualityStatus() ? 1 : 0, __ID_hasWx, entity.isHasWx() ? 1 : 0);
        // The final call receives the current entity.id. If that id is 0, the store assigns a new
        // one. In either case the result is written back to entity.id before it is returned, so
        // putting the same object again targets the same record.
        return entity.id;
    }

    /**
     * Lets the store create a UserInfoCursor for a transaction that needs one. The factory itself
     * holds no state.
     */
    static final class Factory implements CursorFactory {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call builds a new cursor, with its own converter instances, bound to the given
            // transaction and native handle.
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }
}
