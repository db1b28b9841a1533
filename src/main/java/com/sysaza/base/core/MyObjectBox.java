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

import io.objectbox.d;
import io.objectbox.f_2;

/**
 * Describes the stored schema of thirteen entity classes and passes it, as bytes, to the builder
 * returned by builder(). Each entity and property pairs a small number with a long, and many of
 * these pairs repeat elsewhere in this file, so editing a pair in one place means editing every
 * copy of it.
 */
public class MyObjectBox {

    /**
     * AttainmentVO is entity 1. Its five list relations all name entity 2 with the same long as
     * BadgeInfo's header.
     */
    private static void buildEntityAttainmentVO(f_2 model) {
        f_2.a_2 entity = model.c("AttainmentVO");
        // The f pair repeats the pair of the highest-numbered property, here badgeType (4,
        // 4805949617228964349L). Every entity in this file follows this, including those where
        // that property is not listed last.
        entity.e(1, 5287234243598242322L).f(4, 4805949617228964349L);
        entity.d(1);
        // In every entity exactly one property takes .c(1), and it is always the first property
        // listed.
        entity.g("id", 6).d(1, 5708172581340206868L).c(1);
        entity.g("ownNum", 5).d(2, 644117750671291138L);
        entity.g("totalNum", 5).d(3, 1940162928265990347L);
        entity.g("badgeType", 5).d(4, 4805949617228964349L);
        // The pair 2 / 4534891588625471994L equals BadgeInfo's e pair. If BadgeInfo is renumbered
        // without updating these five lines, they name a pair that no entity declares.
        entity.j("generalList", 1, 3900823478737801806L, 2, 4534891588625471994L);
        entity.j("expertList", 2, 7758133473601170135L, 2, 4534891588625471994L);
        entity.j("wearList", 3, 4528972874026073826L, 2, 4534891588625471994L);
        entity.j("specialList", 4, 2913832358050118797L, 2, 4534891588625471994L);
        entity.j("badgeList", 5, 6166046341758877865L, 2, 4534891588625471994L);
        entity.c();
    }

    private static void buildEntityBadgeInfo(f_2 model) {
        f_2.a_2 entity = model.c("BadgeInfo");
        // Entity 2 is the target of all five AttainmentVO list relations, so this e pair is
        // repeated there.
        entity.e(2, 4534891588625471994L).f(7, 1629207231431624745L);
        entity.d(1);
        entity.g("id", 6).d(1, 1138982130646681373L).c(1);
        entity.g("lightImgUrl", 9).d(2, 1431776548125270791L);
        entity.g("lightStatus", 1).d(3, 6798222468005159700L);
        entity.g("name", 9).d(4, 5428612267111427630L);
        entity.g("seqNo", 5).d(5, 3887700025293508992L);
        entity.g("type", 5).d(6, 2627438557257759350L);
        entity.g("unLightImgUrl", 9).d(7, 1629207231431624745L);
        entity.c();
    }

    private static void buildEntityCPMsgInfo(f_2 model) {
        f_2.a_2 entity = model.c("CPMsgInfo");
        entity.e(3, 3287604991729574100L).f(13, 2216798543779460039L);
        entity.d(1);
        entity.g("id", 6).d(1, 402254318729769643L).c(1);
        entity.g("cpAvatar", 9).d(2, 6006353250148006437L);
        entity.g("cpTitlePicUrl", 9).d(3, 977466282803835270L);
        entity.g("cpNick", 9).d(4, 1643284079930297700L);
        entity.g("avatar", 9).d(5, 5713892739729649418L);
        entity.g("cpId", 6).d(6, 7678304488131802535L);
        entity.g("cpUid", 6).d(7, 8934576083334053715L);
        entity.g("days", 5).d(8, 1995823593839054490L);
        entity.g("isFormCp", 1).d(9, 3830582776997534190L);
        entity.g("isMyFormCp", 1).d(10, 3842421601588749679L);
        entity.g("isSign", 1).d(11, 4347233062279004760L);
        entity.g("nick", 9).d(12, 268766337613926230L);
        entity.g("uid", 6).d(13, 2216798543779460039L);
        entity.c();
    }

    private static void buildEntityFansMedal(f_2 model) {
        f_2.a_2 entity = model.c("FansMedal");
        // The header repeats uid's pair (7, 6490035961404497087L) because 7 is the highest number,
        // even though uid is listed second. Property numbers here run 1, 7, 4, 6, 2, 3, 5, so
        // listing order and numbering differ.
        entity.e(4, 6838358378849741037L).f(7, 6490035961404497087L);
        entity.d(1);
        // The .c(1) property here is roomUid, since FansMedal has no field named id.
        entity.g("roomUid", 6).d(1, 5757258936575271966L).c(1);
        entity.g("uid", 6).d(7, 6490035961404497087L);
        entity.g("nick", 9).d(4, 3041914201362435061L);
        entity.g("avatar", 9).d(6, 886396395004293046L);
        entity.g("fansNick", 9).d(2, 1911989300770687878L);
        entity.g("picUrl", 9).d(3, 4328186456268901360L);
        entity.g("uesFlag", 1).d(5, 229894213387352916L);
        entity.c();
    }

    private static void buildEntityMedal(f_2 model) {
        f_2.a_2 entity = model.c("Medal");
        entity.e(5, 2582582853679338394L).f(2, 7748400894077977994L);
        entity.d(1);
        entity.g("id", 6).d(1, 5777607496370610734L).c(1);
        entity.g("picUrl", 9).d(2, 7748400894077977994L);
        entity.c();
    }

    private static void buildEntityMusicHistoryDbInfo(f_2 model) {
        f_2.a_2 entity = model.c("MusicHistoryDbInfo");
        entity.e(13, 7817943315643677647L).f(3, 4001475303115307313L);
        entity.d(1);
        entity.g("id", 6).d(1, 1022859523838831199L).c(1);
        entity.g("type", 5).d(2, 5515577935598945667L);
        entity.g("name", 9).d(3, 4001475303115307313L);
        entity.c();
    }

    private static void buildEntityMusicInfo(f_2 model) {
        f_2.a_2 entity = model.c("MusicInfo");
        // MusicInfo is entity 12, and its header repeats localPath's pair (18,
        // 380180371489663684L).
        entity.e(12, 630012496015476896L).f(18, 380180371489663684L);
        entity.d(1);
        // songId takes .c(1). The property named id, further down with code 5, is an ordinary
        // property numbered 7.
        entity.g("songId", 6).d(1, 5526292634536967158L).c(1);
        entity.g("album", 9).d(2, 1920048316919410037L);
        entity.g("artist", 9).d(3, 8368750175378357930L);
        entity.g("createDate", 6).d(4, 4010261915804046829L);
        entity.g("downloadCount", 5).d(5, 2177146727019240966L);
        entity.g("duration", 8).d(6, 1900863446693652561L);
        entity.g("id", 5).d(7, 2574848156556690124L);
        entity.g("isUserSong", 1).d(8, 2257198186156563552L);
        entity.g("singCount", 5).d(9, 2940260509074438950L);
        entity.g("size", 5).d(10, 3869158837122192636L);
        entity.g("songStatus", 5).d(11, 8534042069235256342L);
        entity.g("title", 9).d(12, 1681974622259876183L);
        entity.g("type", 5).d(13, 2256071821556826528L);
        entity.g("upUid", 5).d(14, 452927179980069317L);
        entity.g("url", 9).d(15, 5145983084407005431L);
        entity.g("userNick", 9).d(16, 4656696523957092686L);
        entity.g("isplay", 1).d(17, 4694076303699717884L);
        entity.g("localPath", 9).d(18, 380180371489663684L);
        entity.c();
    }

    private static void buildEntityRoomUserinInfo(f_2 model) {
        f_2.a_2 entity = model.c("RoomUserinInfo");
        entity.e(6, 5809610811854548316L).f(27, 2608654788895926837L);
        entity.d(1);
        entity.g("uid", 6).d(1, 5183925754149219045L).c(1);
        entity.g("officeUser", 5).d(2, 8582785579465736306L);
        entity.g("roomId", 6).d(3, 4169218543830566488L);
        entity.g("title", 9).d(4, 5173242304066063462L);
        entity.g("type", 5).d(5, 7899167818516444346L);
        entity.g("meetingName", 9).d(6, 5210985988037365502L);
        entity.g("operatorStatus", 5).d(7, 3456187356444490118L);
        entity.g("avatar", 9).d(8, 6645886522631982527L);
        entity.g("roomDesc", 9).d(9, 5733200845623313412L);
        entity.g("roomNotice", 9).d(10, 61153229554459091L);
        entity.g("backPic", 9).d(11, 4647042008899264019L);
        entity.g("openTime", 6).d(12, 6563824746404969384L);
        entity.g("abChannelType", 5).d(13, 7737555001771943642L);
        entity.g("roomPwd", 9).d(14, 1840574470873221363L);
        entity.g("roomTag", 9).d(15, 4943873380327249726L);
        entity.g("tagId", 5).d(16, 7871511403401557748L);
        entity.g("tagPict", 9).d(17, 5654182316086497652L);
        entity.g("isPermitRoom", 5).d(18, 248241274466527459L);
        entity.g("isExceptionClose", 1).d(19, 9137575871393212569L);
        entity.g("giftEffectSwitch", 5).d(20, 23498366187891177L);
        entity.g("publicChatSwitch", 5).d(21, 3980497805105799394L);
        entity.g("playInfo", 9).d(22, 4362454727222972143L);
        entity.g("backPicUrl", 9).d(23, 5947514051912725113L);
        entity.g("audioLevel", 5).d(24, 788686528280505543L);
        entity.g("giftDrawEnable", 5).d(25, 887028964062618365L);
        entity.g("degree", 5).d(26, 5318363122586035414L);
        entity.g("exceptionClose", 1).d(27, 2608654788895926837L);
        entity.c();
    }

    private static void buildEntityTaillightBean(f_2 model) {
        f_2.a_2 entity = model.c("TaillightBean");
        entity.e(11, 8619449994592025384L).f(3, 1086173047181270025L);
        entity.d(1);
        entity.g("id", 6).d(1, 2617670833774752039L).c(1);
        entity.g("picUrl", 9).d(2, 1493923017446609506L);
        entity.g("taillightName", 9).d(3, 1086173047181270025L);
        entity.c();
    }

    private static void buildEntityUnionLevelBrand(f_2 model) {
        f_2.a_2 entity = model.c("UnionLevelBrand");
        entity.e(7, 3907904041907471264L).f(4, 8419859602258944924L);
        entity.d(1);
        entity.g("id", 6).d(1, 5761083746372668703L).c(1);
        entity.g("unionId", 5).d(2, 9007927502527066176L);
        entity.g("unionBrandUrl", 9).d(3, 4735614344041170382L);
        entity.g("unionBrandTitle", 9).d(4, 8419859602258944924L);
        entity.c();
    }

    private static void buildEntityUserInfo(f_2 model) {
        f_2.a_2 entity = model.c("UserInfo");
        // Property numbers reach 83, but 73 and 76 are unused. The header names 83 (sonicPagUrl)
        // rather than the property count or the last line.
        entity.e(8, 449019383642380781L).f(83, 5929445688260598188L);
        entity.d(1);
        // id is listed first and takes .c(1), but it carries number 62. uid holds number 1.
        entity.g("id", 6).d(62, 968537426670004775L).c(1);
        entity.g("uid", 6).d(1, 786946877037287793L);
        entity.g("erbanNo", 6).d(2, 6653407220471649464L);
        entity.g("nick", 9).d(3, 3458956019673570442L);
        entity.g("avatar", 9).d(4, 2080750161003472733L);
        entity.g("gender", 5).d(5, 2203077450017788855L);
        entity.g("birth", 6).d(6, 4050333282900939936L);
        entity.g("birthStr", 9).d(7, 7753944950228684880L);
        entity.g("signture", 9).d(8, 945954764965203468L);
        entity.g("userVoice", 9).d(9, 5129469863949319347L);
        entity.g("voiceDura", 5).d(10, 510654736075352166L);
        entity.g("followNum", 6).d(11, 1169133889036402890L);
        entity.g("fansNum", 6).d(12, 2565493046899427422L);
        entity.g("fortune", 6).d(13, 5268539944155277397L);
        entity.g("defUser", 5).d(14, 8789235105879578671L);
        entity.g("region", 9).d(15, 1900276324160334498L);
        entity.g("userDesc", 9).d(16, 4114705735109022603L);
        // Only UserInfo uses .c(2). It appears on 18 properties, all with code 9 except
        // isPrettyErbanNo, which has code 1.
        entity.g("privatePhoto", 9).d(63, 3318898834571967495L).c(2);
        entity.g("experLevel", 5).d(17, 8715660884209541134L);
        entity.g("experLevelPic", 9).d(18, 3066965969782123394L);
        entity.g("charmLevel", 5).d(19, 4666427333112315082L);
        entity.g("charmLevelPic", 9).d(20, 676002410136488903L);
        entity.g("videoRoomExperLevel", 5).d(21, 5121534101777775293L);
        entity.g("videoRoomExperLevelPic", 9).d(22, 7524430924375687966L);
        entity.g("background", 9).d(71, 2306065658485016325L);
        entity.g("phone", 9).d(23, 8912257012204714952L);
        entity.g("global_roaming", 9).d(24, 6199685406217632701L);
        entity.g("carUrl", 9).d(25, 8238669915238820371L);
        entity.g("carName", 9).d(26, 4003856845103589988L);
        entity.g("carFloatVggUrl", 9).d(27, 4313352356165522817L);
        entity.g("headwearUrl", 9).d(28, 1438089026030702618L);
        entity.g("headwearPagUrl", 9).d(82, 3875728486079623922L);
        entity.g("headwearVggUrl", 9).d(29, 2118957608435213463L);
        entity.g("sonicUrl", 9).d(30, 3485762804945772783L);
        entity.g("sonicName", 9).d(31, 2779427337061382948L);
        entity.g("sonicVggUrl", 9).d(32, 7325250545494291838L);
        entity.g("sonicPagUrl", 9).d(83, 5929445688260598188L);
        entity.g("isModelUser", 1).d(33, 2051673112041024430L);
        entity.g("isPrettyErbanNo", 1).d(34, 4109796562843608749L).c(2);
        entity.g("medal", 9).d(35, 2994138768235024327L).c(2);
        entity.g("gloryMedal", 9).d(72, 8001059075052602897L).c(2);
        entity.g("gloryList", 9).d(78, 3408796149165769408L).c(2);
        entity.g("medalList", 9).d(74, 4368165040751179926L).c(2);
        entity.g("constellation", 9).d(36, 5924277557096464682L);
        entity.g("createTime", 6).d(37, 3127653318851452129L);
        entity.g("tol", 6).d(38, 471554843218159108L);
        entity.g("findNewUsers", 5).d(39, 6687570314947045357L);
        entity.g("newUserPic", 9).d(40, 3581380085267448179L);
        entity.g("province", 9).d(41, 3036878635219712566L);
        entity.g("city", 9).d(42, 1312477889454534014L);
        entity.g("height", 9).d(43, 2248329913203581964L);
        entity.g("timbre", 9).d(44, 6361540766545897428L);
        entity.g("auditStatus", 5).d(45, 3368740187561077007L);
        entity.g("anchorStatus", 5).d(46, 4158592495624995233L);
        entity.g("age", 5).d(47, 519279306470508846L);
        entity.g("isNewRegister", 1).d(48, 424877006518647926L);
        entity.g("interest", 9).d(49, 7968397460688146152L);
        entity.g("bubbleType", 5).d(50, 2624365346874163749L);
        entity.g("InProgress", 1).d(51, 6854154470966383745L);
        entity.g("customMedalPicUrl", 9).d(52, 4876336636679459767L);
        entity.g("customMedalName", 9).d(53, 8227133430171402843L);
        entity.g("levelIcon", 9).d(66, 8530968923546617101L);
        entity.g("disparityNum", 6).d(54, 3339589812765117156L);
        entity.g("roomUserinDTO", 9).d(55, 833513283180881663L).c(2);
        entity.g("attainmentVO", 9).d(56, 7615871566244033665L).c(2);
        entity.g("greatFriendLookId", 5).d(57, 7661763296258468969L);
        entity.g("userCpVO", 9).d(58, 4430735289594981950L).c(2);
        entity.g("highQualityStatus", 1).d(59, 7442443179697392703L);
        entity.g("soloFansUser", 9).d(60, 5369060161745745636L).c(2);
        entity.g("roomFansUser", 9).d(70, 6532572752640895759L).c(2);
        entity.g("unionLevelBrand", 9).d(61, 75634819232591917L).c(2);
        entity.g("certTagList", 9).d(64, 3568623296160600815L).c(2);
        entity.g("userTimbre", 9).d(68, 7391046012168043829L).c(2);
        entity.g("userDescTagList", 9).d(69, 6372955082773165456L).c(2);
        entity.g("giftWallLevel", 9).d(75, 3164381013639754333L).c(2);
        entity.g("voiceGift", 9).d(77, 3637191370006495938L).c(2);
        entity.g("cardUrl", 9).d(65, 1382839925019680900L);
        entity.g("hasWx", 1).d(67, 3999681897552767595L);
        entity.g("homepageMp4Url", 9).d(79, 5797244473194140228L);
        entity.g("vipUser", 9).d(80, 8174519548797544040L).c(2);
        entity.g("weekGoldNum", 6).d(81, 3639380467609267289L);
        entity.c();
    }

    private static void buildEntityUserPhoto(f_2 model) {
        f_2.a_2 entity = model.c("UserPhoto");
        entity.e(9, 2943755304916922954L).f(4, 3223124499078398680L);
        entity.d(1);
        entity.g("pid", 6).d(1, 2665138892728653652L).c(1);
        entity.g("photoUrl", 9).d(2, 8941990738614020901L);
        entity.g("itemType", 5).d(3, 1259779577762299913L);
        entity.g("OccupyingBoolean", 1).d(4, 3223124499078398680L);
        entity.c();
    }

    private static void buildEntityVipUser(f_2 model) {
        f_2.a_2 entity = model.c("VipUser");
        entity.e(14, 4437763090894158071L).f(9, 2436009960286826629L);
        entity.d(1);
        entity.g("id", 6).d(1, 2527062875227218644L).c(1);
        entity.g("levelSeq", 5).d(2, 1653797702140861267L);
        entity.g("levelName", 9).d(3, 8576419869827942000L);
        entity.g("iconUrl", 9).d(4, 8467885917934034009L);
        entity.g("textColorCode", 9).d(5, 7648647600499922364L);
        entity.g("isConcealed", 5).d(6, 2372481289643703552L);
        entity.g("days", 5).d(7, 3795028277974573641L);
        entity.g("visitorNum", 5).d(8, 3667581615457790300L);
        entity.g("isCloseWelcome", 5).d(9, 2436009960286826629L);
        entity.c();
    }

    /**
     * Builds over the bytes from getModel and registers each entity's __INSTANCE. The list covers
     * the same thirteen entities as getModel, in the same alphabetical order.
     */
    public static d builder() {
        d boxBuilder = new d(getModel());
        boxBuilder.f(AttainmentVO_.__INSTANCE);
        boxBuilder.f(BadgeInfo_.__INSTANCE);
        boxBuilder.f(CPMsgInfo_.__INSTANCE);
        boxBuilder.f(FansMedal_.__INSTANCE);
        boxBuilder.f(Medal_.__INSTANCE);
        boxBuilder.f(MusicHistoryDbInfo_.__INSTANCE);
        boxBuilder.f(MusicInfo_.__INSTANCE);
        boxBuilder.f(RoomUserinInfo_.__INSTANCE);
        boxBuilder.f(TaillightBean_.__INSTANCE);
        boxBuilder.f(UnionLevelBrand_.__INSTANCE);
        boxBuilder.f(UserInfo_.__INSTANCE);
        boxBuilder.f(UserPhoto_.__INSTANCE);
        boxBuilder.f(VipUser_.__INSTANCE);
        return boxBuilder;
    }

    /**
     * Builds a new model on every call, and builder() is its only caller here. The three header
     * calls run before any entity is added.
     */
    private static byte[] getModel() {
        f_2 model = new f_2();
        // This pair equals VipUser's header (14, 4437763090894158071L), which is the highest
        // entity number. Entity numbers in use are 1 to 9 and 11 to 14; 10 is unused.
        model.d(14, 4437763090894158071L);
        model.e(0, 0L);
        model.f(6, 1093671999086467144L);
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
        // The finished model leaves here as a byte array, handed directly to the constructor in
        // builder().
        return model.a();
    }
}
