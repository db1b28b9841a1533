/*
 * Describes the ObjectBox database schema for thirteen entity classes and hands it to a store
 * builder. builder() calls getModel(), which sets the model-wide last entity, index and relation
 * counters, runs one buildEntity method per entity, and serializes everything with
 * ModelBuilder.build(). The resulting bytes go into a new BoxStoreBuilder, which then receives the
 * generated EntityInfo instance for every entity. Each buildEntity method opens one entity, gives
 * its id/uid pair and last property, declares properties and relations, and closes it with
 * entityDone() before the next entity starts. The stored database is matched against these numbers
 * and long uids, so existing pairs must stay fixed once data exists.
 */
package com.sysaza.base.core;

import com.sysaza.base.core.player.bean.MusicHistoryDbInfo_;
import com.sysaza.base.core.player.bean.MusicInfo_;
import com.sysaza.base.core.user.bean.AttainmentVO_;
import com.sysaza.base.core.user.bean.BadgeInfo_;
import com.sysaza.base.core.user.bean.CPMsgInfo_;
import com.sysaza.base.core.user.bean.FansMedal_;
import com.sysaza.base.core.user.bean.Medal_;
import com.sysaza.base.core.user.bean.RoomUserinInfo_;
import com.sysaza.base.core.user.bean.TaillightBean_;
import com.sysaza.base.core.user.bean.UnionLevelBrand_;
import com.sysaza.base.core.user.bean.UserInfo_;
import com.sysaza.base.core.user.bean.UserPhoto_;
import com.sysaza.base.core.user.bean.VipUser_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and no fields, so nothing is shared between calls and every call to
 * builder() rebuilds the model bytes from scratch.
 */
public class MyObjectBox {

    /**
     * Entity 1. The second argument of property(...) is an ObjectBox property type code: 1 is
     * boolean, 5 is int, 6 is long, 8 is double and 9 is String. Property flag 1 marks the
     * entity's ID property.
     */
    private static void buildEntityAttainmentVO(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("AttainmentVO");
        // The lastPropertyId pair repeats the pair of the highest-numbered property, here badgeType (4,
        // 4805949617228964349L). Every entity in this file follows this, including those where
        // that property is not listed last.
        entity.id(1, 5287234243598242322L).lastPropertyId(4, 4805949617228964349L);
        entity.flags(1);
        // In every entity exactly one property takes .flags(1), and it is always the first property
        // listed.
        entity.property("id", 6).id(1, 5708172581340206868L).flags(1);
        entity.property("ownNum", 5).id(2, 644117750671291138L);
        entity.property("totalNum", 5).id(3, 1940162928265990347L);
        entity.property("badgeType", 5).id(4, 4805949617228964349L);
        // The pair 2 / 4534891588625471994L equals BadgeInfo's id pair. If BadgeInfo is renumbered
        // without updating these five lines, they name a pair that no entity declares.
        entity.relation("generalList", 1, 3900823478737801806L, 2, 4534891588625471994L);
        // relation(...) takes the relation name, the relation number and uid, then the target
        // entity's number and uid. Relation numbers count across the whole model rather than per
        // entity, which is why getModel() keeps a model-wide lastRelationId.
        entity.relation("expertList", 2, 7758133473601170135L, 2, 4534891588625471994L);
        entity.relation("wearList", 3, 4528972874026073826L, 2, 4534891588625471994L);
        entity.relation("specialList", 4, 2913832358050118797L, 2, 4534891588625471994L);
        entity.relation("badgeList", 5, 6166046341758877865L, 2, 4534891588625471994L);
        // Closes AttainmentVO so that getModel() can open the next entity on the same
        // ModelBuilder.
        entity.entityDone();
    }

    private static void buildEntityBadgeInfo(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("BadgeInfo");
        // Entity 2 is the target of all five AttainmentVO list relations, so this id pair is
        // repeated there.
        entity.id(2, 4534891588625471994L).lastPropertyId(7, 1629207231431624745L);
        entity.flags(1);
        // BadgeInfo's seven properties are numbered 1 to 7 in listing order, so unLightImgUrl, the
        // last one listed, carries the lastPropertyId pair.
        entity.property("id", 6).id(1, 1138982130646681373L).flags(1);
        entity.property("lightImgUrl", 9).id(2, 1431776548125270791L);
        entity.property("lightStatus", 1).id(3, 6798222468005159700L);
        entity.property("name", 9).id(4, 5428612267111427630L);
        entity.property("seqNo", 5).id(5, 3887700025293508992L);
        entity.property("type", 5).id(6, 2627438557257759350L);
        entity.property("unLightImgUrl", 9).id(7, 1629207231431624745L);
        entity.entityDone();
    }

    private static void buildEntityCPMsgInfo(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("CPMsgInfo");
        // CPMsgInfo is entity 3, and its thirteen properties are numbered 1 to 13 in listing
        // order, so uid carries the lastPropertyId pair.
        entity.id(3, 3287604991729574100L).lastPropertyId(13, 2216798543779460039L);
        entity.flags(1);
        // Only id carries flag 1; cpId, cpUid and uid are long values too, but they are ordinary
        // properties.
        entity.property("id", 6).id(1, 402254318729769643L).flags(1);
        entity.property("cpAvatar", 9).id(2, 6006353250148006437L);
        entity.property("cpTitlePicUrl", 9).id(3, 977466282803835270L);
        entity.property("cpNick", 9).id(4, 1643284079930297700L);
        entity.property("avatar", 9).id(5, 5713892739729649418L);
        entity.property("cpId", 6).id(6, 7678304488131802535L);
        entity.property("cpUid", 6).id(7, 8934576083334053715L);
        entity.property("days", 5).id(8, 1995823593839054490L);
        entity.property("isFormCp", 1).id(9, 3830582776997534190L);
        entity.property("isMyFormCp", 1).id(10, 3842421601588749679L);
        entity.property("isSign", 1).id(11, 4347233062279004760L);
        entity.property("nick", 9).id(12, 268766337613926230L);
        entity.property("uid", 6).id(13, 2216798543779460039L);
        entity.entityDone();
    }

    private static void buildEntityFansMedal(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("FansMedal");
        // FansMedal is entity 4, and its property numbers do not follow listing order: roomUid 1,
        // uid 7, nick 4, avatar 6, fansNick 2, picUrl 3, uesFlag 5.
        entity.id(4, 6838358378849741037L).lastPropertyId(7, 6490035961404497087L);
        entity.flags(1);
        // The .flags(1) property here is roomUid, since FansMedal has no field named id.
        entity.property("roomUid", 6).id(1, 5757258936575271966L).flags(1);
        // uid holds 7, the highest number here, so a new FansMedal property would take 8 and move
        // lastPropertyId to it.
        entity.property("uid", 6).id(7, 6490035961404497087L);
        entity.property("nick", 9).id(4, 3041914201362435061L);
        entity.property("avatar", 9).id(6, 886396395004293046L);
        entity.property("fansNick", 9).id(2, 1911989300770687878L);
        entity.property("picUrl", 9).id(3, 4328186456268901360L);
        entity.property("uesFlag", 1).id(5, 229894213387352916L);
        entity.entityDone();
    }

    private static void buildEntityMedal(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("Medal");
        // Medal is entity 5 with just two properties, so picUrl (number 2) closes the numbering.
        entity.id(5, 2582582853679338394L).lastPropertyId(2, 7748400894077977994L);
        entity.flags(1);
        entity.property("id", 6).id(1, 5777607496370610734L).flags(1);
        entity.property("picUrl", 9).id(2, 7748400894077977994L);
        entity.entityDone();
    }

    private static void buildEntityMusicHistoryDbInfo(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("MusicHistoryDbInfo");
        // MusicHistoryDbInfo is entity 13 even though it is built sixth, because entity numbers do
        // not depend on the call order in getModel().
        entity.id(13, 7817943315643677647L).lastPropertyId(3, 4001475303115307313L);
        entity.flags(1);
        entity.property("id", 6).id(1, 1022859523838831199L).flags(1);
        entity.property("type", 5).id(2, 5515577935598945667L);
        entity.property("name", 9).id(3, 4001475303115307313L);
        entity.entityDone();
    }

    private static void buildEntityMusicInfo(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("MusicInfo");
        // MusicInfo is entity 12, with properties numbered 1 to 18 in listing order, ending at
        // localPath.
        entity.id(12, 630012496015476896L).lastPropertyId(18, 380180371489663684L);
        entity.flags(1);
        // songId takes .flags(1). The property named id, further down with code 5, is an ordinary
        // property numbered 7.
        entity.property("songId", 6).id(1, 5526292634536967158L).flags(1);
        entity.property("album", 9).id(2, 1920048316919410037L);
        entity.property("artist", 9).id(3, 8368750175378357930L);
        entity.property("createDate", 6).id(4, 4010261915804046829L);
        entity.property("downloadCount", 5).id(5, 2177146727019240966L);
        // duration uses type code 8 (double), the only property in this file with that code.
        entity.property("duration", 8).id(6, 1900863446693652561L);
        entity.property("id", 5).id(7, 2574848156556690124L);
        entity.property("isUserSong", 1).id(8, 2257198186156563552L);
        entity.property("singCount", 5).id(9, 2940260509074438950L);
        entity.property("size", 5).id(10, 3869158837122192636L);
        entity.property("songStatus", 5).id(11, 8534042069235256342L);
        entity.property("title", 9).id(12, 1681974622259876183L);
        entity.property("type", 5).id(13, 2256071821556826528L);
        entity.property("upUid", 5).id(14, 452927179980069317L);
        entity.property("url", 9).id(15, 5145983084407005431L);
        entity.property("userNick", 9).id(16, 4656696523957092686L);
        entity.property("isplay", 1).id(17, 4694076303699717884L);
        entity.property("localPath", 9).id(18, 380180371489663684L);
        entity.entityDone();
    }

    private static void buildEntityRoomUserinInfo(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("RoomUserinInfo");
        // RoomUserinInfo is entity 6, and its 27 properties are numbered 1 to 27 in listing order,
        // with uid rather than a field named id as the ID property.
        entity.id(6, 5809610811854548316L).lastPropertyId(27, 2608654788895926837L);
        entity.flags(1);
        entity.property("uid", 6).id(1, 5183925754149219045L).flags(1);
        entity.property("officeUser", 5).id(2, 8582785579465736306L);
        entity.property("roomId", 6).id(3, 4169218543830566488L);
        entity.property("title", 9).id(4, 5173242304066063462L);
        entity.property("type", 5).id(5, 7899167818516444346L);
        entity.property("meetingName", 9).id(6, 5210985988037365502L);
        entity.property("operatorStatus", 5).id(7, 3456187356444490118L);
        entity.property("avatar", 9).id(8, 6645886522631982527L);
        entity.property("roomDesc", 9).id(9, 5733200845623313412L);
        entity.property("roomNotice", 9).id(10, 61153229554459091L);
        entity.property("backPic", 9).id(11, 4647042008899264019L);
        entity.property("openTime", 6).id(12, 6563824746404969384L);
        entity.property("abChannelType", 5).id(13, 7737555001771943642L);
        entity.property("roomPwd", 9).id(14, 1840574470873221363L);
        entity.property("roomTag", 9).id(15, 4943873380327249726L);
        entity.property("tagId", 5).id(16, 7871511403401557748L);
        entity.property("tagPict", 9).id(17, 5654182316086497652L);
        entity.property("isPermitRoom", 5).id(18, 248241274466527459L);
        // isExceptionClose (19) and exceptionClose (27) are separate stored boolean properties,
        // each with its own number and uid.
        entity.property("isExceptionClose", 1).id(19, 9137575871393212569L);
        entity.property("giftEffectSwitch", 5).id(20, 23498366187891177L);
        entity.property("publicChatSwitch", 5).id(21, 3980497805105799394L);
        entity.property("playInfo", 9).id(22, 4362454727222972143L);
        entity.property("backPicUrl", 9).id(23, 5947514051912725113L);
        entity.property("audioLevel", 5).id(24, 788686528280505543L);
        entity.property("giftDrawEnable", 5).id(25, 887028964062618365L);
        entity.property("degree", 5).id(26, 5318363122586035414L);
        entity.property("exceptionClose", 1).id(27, 2608654788895926837L);
        entity.entityDone();
    }

    private static void buildEntityTaillightBean(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("TaillightBean");
        // TaillightBean is entity 11, with three properties numbered in listing order.
        entity.id(11, 8619449994592025384L).lastPropertyId(3, 1086173047181270025L);
        entity.flags(1);
        entity.property("id", 6).id(1, 2617670833774752039L).flags(1);
        entity.property("picUrl", 9).id(2, 1493923017446609506L);
        entity.property("taillightName", 9).id(3, 1086173047181270025L);
        entity.entityDone();
    }

    private static void buildEntityUnionLevelBrand(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("UnionLevelBrand");
        // UnionLevelBrand is entity 7, and its last property, unionBrandTitle, carries number 4.
        entity.id(7, 3907904041907471264L).lastPropertyId(4, 8419859602258944924L);
        entity.flags(1);
        entity.property("id", 6).id(1, 5761083746372668703L).flags(1);
        entity.property("unionId", 5).id(2, 9007927502527066176L);
        entity.property("unionBrandUrl", 9).id(3, 4735614344041170382L);
        entity.property("unionBrandTitle", 9).id(4, 8419859602258944924L);
        entity.entityDone();
    }

    private static void buildEntityUserInfo(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("UserInfo");
        // UserInfo is entity 8, and its numbers run up to 83 (sonicPagUrl). No listed property
        // uses 73 or 76, so the 81 properties here do not fill 1 to 83, and a new one would take
        // 84.
        entity.id(8, 449019383642380781L).lastPropertyId(83, 5929445688260598188L);
        entity.flags(1);
        // id is listed first and takes .flags(1), but it carries number 62. uid holds number 1.
        entity.property("id", 6).id(62, 968537426670004775L).flags(1);
        entity.property("uid", 6).id(1, 786946877037287793L);
        entity.property("erbanNo", 6).id(2, 6653407220471649464L);
        entity.property("nick", 9).id(3, 3458956019673570442L);
        entity.property("avatar", 9).id(4, 2080750161003472733L);
        entity.property("gender", 5).id(5, 2203077450017788855L);
        entity.property("birth", 6).id(6, 4050333282900939936L);
        entity.property("birthStr", 9).id(7, 7753944950228684880L);
        entity.property("signture", 9).id(8, 945954764965203468L);
        entity.property("userVoice", 9).id(9, 5129469863949319347L);
        entity.property("voiceDura", 5).id(10, 510654736075352166L);
        entity.property("followNum", 6).id(11, 1169133889036402890L);
        entity.property("fansNum", 6).id(12, 2565493046899427422L);
        entity.property("fortune", 6).id(13, 5268539944155277397L);
        entity.property("defUser", 5).id(14, 8789235105879578671L);
        entity.property("region", 9).id(15, 1900276324160334498L);
        entity.property("userDesc", 9).id(16, 4114705735109022603L);
        // Only UserInfo uses .flags(2). It appears on 18 properties, all with code 9 except
        // isPrettyErbanNo, which has code 1.
        entity.property("privatePhoto", 9).id(63, 3318898834571967495L).flags(2);
        entity.property("experLevel", 5).id(17, 8715660884209541134L);
        entity.property("experLevelPic", 9).id(18, 3066965969782123394L);
        entity.property("charmLevel", 5).id(19, 4666427333112315082L);
        entity.property("charmLevelPic", 9).id(20, 676002410136488903L);
        entity.property("videoRoomExperLevel", 5).id(21, 5121534101777775293L);
        entity.property("videoRoomExperLevelPic", 9).id(22, 7524430924375687966L);
        // In UserInfo, listing order is not number order: background (71), headwearPagUrl (82) and
        // sonicPagUrl (83) sit among properties numbered in the twenties.
        entity.property("background", 9).id(71, 2306065658485016325L);
        entity.property("phone", 9).id(23, 8912257012204714952L);
        entity.property("global_roaming", 9).id(24, 6199685406217632701L);
        entity.property("carUrl", 9).id(25, 8238669915238820371L);
        entity.property("carName", 9).id(26, 4003856845103589988L);
        entity.property("carFloatVggUrl", 9).id(27, 4313352356165522817L);
        entity.property("headwearUrl", 9).id(28, 1438089026030702618L);
        entity.property("headwearPagUrl", 9).id(82, 3875728486079623922L);
        entity.property("headwearVggUrl", 9).id(29, 2118957608435213463L);
        entity.property("sonicUrl", 9).id(30, 3485762804945772783L);
        entity.property("sonicName", 9).id(31, 2779427337061382948L);
        entity.property("sonicVggUrl", 9).id(32, 7325250545494291838L);
        entity.property("sonicPagUrl", 9).id(83, 5929445688260598188L);
        entity.property("isModelUser", 1).id(33, 2051673112041024430L);
        entity.property("isPrettyErbanNo", 1).id(34, 4109796562843608749L).flags(2);
        entity.property("medal", 9).id(35, 2994138768235024327L).flags(2);
        entity.property("gloryMedal", 9).id(72, 8001059075052602897L).flags(2);
        entity.property("gloryList", 9).id(78, 3408796149165769408L).flags(2);
        entity.property("medalList", 9).id(74, 4368165040751179926L).flags(2);
        entity.property("constellation", 9).id(36, 5924277557096464682L);
        entity.property("createTime", 6).id(37, 3127653318851452129L);
        entity.property("tol", 6).id(38, 471554843218159108L);
        entity.property("findNewUsers", 5).id(39, 6687570314947045357L);
        entity.property("newUserPic", 9).id(40, 3581380085267448179L);
        entity.property("province", 9).id(41, 3036878635219712566L);
        entity.property("city", 9).id(42, 1312477889454534014L);
        entity.property("height", 9).id(43, 2248329913203581964L);
        entity.property("timbre", 9).id(44, 6361540766545897428L);
        entity.property("auditStatus", 5).id(45, 3368740187561077007L);
        entity.property("anchorStatus", 5).id(46, 4158592495624995233L);
        entity.property("age", 5).id(47, 519279306470508846L);
        entity.property("isNewRegister", 1).id(48, 424877006518647926L);
        entity.property("interest", 9).id(49, 7968397460688146152L);
        entity.property("bubbleType", 5).id(50, 2624365346874163749L);
        entity.property("InProgress", 1).id(51, 6854154470966383745L);
        entity.property("customMedalPicUrl", 9).id(52, 4876336636679459767L);
        entity.property("customMedalName", 9).id(53, 8227133430171402843L);
        entity.property("levelIcon", 9).id(66, 8530968923546617101L);
        entity.property("disparityNum", 6).id(54, 3339589812765117156L);
        entity.property("roomUserinDTO", 9).id(55, 833513283180881663L).flags(2);
        // UserInfo declares no relation(...) calls. Nested values such as attainmentVO,
        // unionLevelBrand, roomUserinDTO and vipUser are type-9 (String) properties, so they are
        // kept inside UserInfo's own record and are not linked to the AttainmentVO,
        // UnionLevelBrand, RoomUserinInfo or VipUser entities.
        entity.property("attainmentVO", 9).id(56, 7615871566244033665L).flags(2);
        entity.property("greatFriendLookId", 5).id(57, 7661763296258468969L);
        entity.property("userCpVO", 9).id(58, 4430735289594981950L).flags(2);
        entity.property("highQualityStatus", 1).id(59, 7442443179697392703L);
        entity.property("soloFansUser", 9).id(60, 5369060161745745636L).flags(2);
        entity.property("roomFansUser", 9).id(70, 6532572752640895759L).flags(2);
        entity.property("unionLevelBrand", 9).id(61, 75634819232591917L).flags(2);
        entity.property("certTagList", 9).id(64, 3568623296160600815L).flags(2);
        entity.property("userTimbre", 9).id(68, 7391046012168043829L).flags(2);
        entity.property("userDescTagList", 9).id(69, 6372955082773165456L).flags(2);
        entity.property("giftWallLevel", 9).id(75, 3164381013639754333L).flags(2);
        entity.property("voiceGift", 9).id(77, 3637191370006495938L).flags(2);
        entity.property("cardUrl", 9).id(65, 1382839925019680900L);
        entity.property("hasWx", 1).id(67, 3999681897552767595L);
        entity.property("homepageMp4Url", 9).id(79, 5797244473194140228L);
        entity.property("vipUser", 9).id(80, 8174519548797544040L).flags(2);
        entity.property("weekGoldNum", 6).id(81, 3639380467609267289L);
        entity.entityDone();
    }

    private static void buildEntityUserPhoto(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("UserPhoto");
        // UserPhoto is entity 9, and pid is its ID property.
        entity.id(9, 2943755304916922954L).lastPropertyId(4, 3223124499078398680L);
        entity.flags(1);
        entity.property("pid", 6).id(1, 2665138892728653652L).flags(1);
        entity.property("photoUrl", 9).id(2, 8941990738614020901L);
        entity.property("itemType", 5).id(3, 1259779577762299913L);
        entity.property("OccupyingBoolean", 1).id(4, 3223124499078398680L);
        entity.entityDone();
    }

    private static void buildEntityVipUser(ModelBuilder model) {
        ModelBuilder.EntityBuilder entity = model.entity("VipUser");
        // VipUser is entity 14, the highest entity number, so getModel() repeats this exact pair
        // in lastEntityId.
        entity.id(14, 4437763090894158071L).lastPropertyId(9, 2436009960286826629L);
        entity.flags(1);
        entity.property("id", 6).id(1, 2527062875227218644L).flags(1);
        entity.property("levelSeq", 5).id(2, 1653797702140861267L);
        entity.property("levelName", 9).id(3, 8576419869827942000L);
        entity.property("iconUrl", 9).id(4, 8467885917934034009L);
        entity.property("textColorCode", 9).id(5, 7648647600499922364L);
        // isConcealed and isCloseWelcome use type code 5, so they are stored as int values and not
        // as booleans.
        entity.property("isConcealed", 5).id(6, 2372481289643703552L);
        entity.property("days", 5).id(7, 3795028277974573641L);
        entity.property("visitorNum", 5).id(8, 3667581615457790300L);
        entity.property("isCloseWelcome", 5).id(9, 2436009960286826629L);
        entity.entityDone();
    }

    /**
     * Returns a new BoxStoreBuilder that has not been built yet, so callers still configure it and
     * call build() themselves. An entity added to getModel() also needs its EntityInfo registered
     * here, because the model bytes and these registrations are supplied separately.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs on every call, so the schema bytes are rebuilt each time.
        BoxStoreBuilder boxBuilder = new BoxStoreBuilder(getModel());
        // There is one registration for each buildEntity method, in the same alphabetical order
        // that getModel() uses.
        boxBuilder.entity(AttainmentVO_.__INSTANCE);
        boxBuilder.entity(BadgeInfo_.__INSTANCE);
        boxBuilder.entity(CPMsgInfo_.__INSTANCE);
        boxBuilder.entity(FansMedal_.__INSTANCE);
        boxBuilder.entity(Medal_.__INSTANCE);
        boxBuilder.entity(MusicHistoryDbInfo_.__INSTANCE);
        boxBuilder.entity(MusicInfo_.__INSTANCE);
        boxBuilder.entity(RoomUserinInfo_.__INSTANCE);
        boxBuilder.entity(TaillightBean_.__INSTANCE);
        boxBuilder.entity(UnionLevelBrand_.__INSTANCE);
        boxBuilder.entity(UserInfo_.__INSTANCE);
        boxBuilder.entity(UserPhoto_.__INSTANCE);
        boxBuilder.entity(VipUser_.__INSTANCE);
        return boxBuilder;
    }

    /**
     * Builds the schema in one pass on a fresh ModelBuilder: first the model-wide counters, then
     * each entity in full, and finally serialization.
     */
    private static byte[] getModel() {
        ModelBuilder model = new ModelBuilder();
        // The pair equals VipUser's entity pair. Entities use numbers 1 to 9 and 11 to 14, so 14
        // is the highest, and a new entity would take 15.
        model.lastEntityId(14, 4437763090894158071L);
        // No buildEntity method declares an index, and the index counter is set to 0 to match.
        model.lastIndexId(0, 0L);
        // The relations shown are numbered 1 to 5, all in AttainmentVO. The counter here stands at
        // 6 with its own uid, so a new relation would take 7.
        model.lastRelationId(6, 1093671999086467144L);
        // Each call adds one complete entity, opened and closed with entityDone(). The calls
        // follow entity name, not entity number.
        buildEntityAttainmentVO(model);
        buildEntityBadgeInfo(model);
        buildEntityCPMsgInfo(model);
        buildEntityFansMedal(model);
        buildEntityMedal(model);
        buildEntityMusicHistoryDbInfo(model);
        buildEntityMusicInfo(model);
        buildEntityRoomUserinInfo(model);
        buildEntityTaillightBean(model);
        buildEntityUnionLevelBrand(model);
        buildEntityUserInfo(model);
        buildEntityUserPhoto(model);
        buildEntityVipUser(model);
        // build() turns everything added above into the byte array that builder() passes to the
        // BoxStoreBuilder constructor.
        return model.build();
    }
}
