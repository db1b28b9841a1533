package com.sysaza.base.core.user.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.sysaza.base.core.bean.VoiceGift;
import com.sysaza.base.core.bean.medal.UserMedal;
import com.sysaza.base.core.bean.medal.UserMedal.GloryMedal;
import com.sysaza.base.utils.GsonUtils;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson fills this class through its implicit no-argument constructor, so any JSON key that is
 * missing leaves its field at the Java default. That is 0 for numbers, false for booleans, and
 * null for strings, lists, nested objects and the boxed isPrettyErbanNo. It is also Serializable
 * with no serialVersionUID, so Java computes one from the class shape. Adding or removing a field
 * then changes that id, and instances serialized before the change fail to read back with
 * InvalidClassException. Serialization also throws NotSerializableException if any non-null field
 * holds an object whose class is not Serializable.
 */
@Entity
public class UserInfo implements Serializable {
    /**
     * id is a field of its own, distinct from uid and erbanNo. No code here keeps the three in
     * step.
     */
    @Id
    public long id;

    /**
     * 用户id
     */
    public long uid;
    /**
     * 唯一ID
     */
    private long erbanNo;
    /**
     * 昵称
     */
    private String nick;
    /**
     * 头像URL
     */
    private String avatar;
    /**
     * 性别
     */
    private int gender;
    /**
     * 生日
     */
    private long birth;
    /**
     * 生日str
     */
    private String birthStr;
    /**
     * 签名
     */
    private String signture;
    /**
     * 用户声音url
     */
    private String userVoice;
    /**
     * 用户声音时长
     */
    private int voiceDura;
    /**
     * 用户关注数
     */
    private long followNum;
    /**
     * 用户粉丝数
     */
    private long fansNum;
    /**
     * 用户财富数
     */
    private long fortune;
    /**
     * 是否默认用户
     */
    private int defUser;
    /**
     * 地区
     */
    private String region;
    /**
     * 用户描述
     */
    private String userDesc;
    /**
     * 相册
     */
    @Convert(converter = UserPhotoListConvert.class, dbType = String.class)
    private List<UserPhoto> privatePhoto;
    /**
     * 经验等级
     */
    private int experLevel;
    /**
     * 经验等级徽章
     */
    private String experLevelPic;
    /**
     * 魅力等级
     */
    private int charmLevel;
    /**
     * 魅力徽章
     */
    private String charmLevelPic;
    /**
     * 语聊房等级
     */
    private int videoRoomExperLevel;
    /**
     * 语聊房等级等级徽章
     */
    private String videoRoomExperLevelPic;
    /**
     * 个人资料背景
     */
    private String background;
    /**
     * 手机号
     */
    @SerializedName("globalPhone")
    private String phone;
    /**
     * 是否国外用户
     */
    @SerializedName("globalRoaming")
    private String global_roaming;
    /**
     * 座驾连接地址
     */
    private String carUrl;
    /**
     * 座驾名字
     */
    private String carName;

    private String carFloatVggUrl;
    /**
     * 头饰地址
     */
    private String headwearUrl;

    private String headwearVggUrl;

    private String headwearPagUrl;
    /**
     * 空灵语音地址
     */
    private String sonicUrl;
    /**
     * 空灵语音名字
     */
    private String sonicName;

    private String sonicVggUrl;

    private String sonicPagUrl;
    /**
     * 是否是模型用户
     */
    private boolean isModelUser;

    /**
     * 是否靓号
     */
    private Boolean isPrettyErbanNo;

    /**
     * 是否存在微信
     */
    private boolean hasWx;

    @Convert(converter = MedalConvert.class, dbType = String.class)
    private Medal medal;
    /**
     * 荣耀勋章
     */
    @Convert(converter = GloryMedalConvert.class, dbType = String.class)
    private UserMedal.GloryMedal gloryMedal;
    /**
     * 用户多个荣耀勋章
     */
    @Convert(converter = MedalListConvert.class, dbType = String.class)
    private List<UserMedal.GloryMedal> medalList;

    /**
     * gloryList and medalList are separate lists of the same type, each filled from its own JSON
     * key. Setting one never changes the other, and gloryMedal is a third, independent value.
     */
    @Convert(converter = MedalListConvert.class, dbType = String.class)
    private List<UserMedal.GloryMedal> gloryList;
    /**
     * 星座
     */
    private String constellation;
    /**
     * 创建时间
     */
    private long createTime;

    private long tol;
    /**
     * 是否是新用户
     */
    private int findNewUsers;
    /**
     * 新用户欢迎语背景
     */
    private String newUserPic;
    /**
     * 省份
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 身高
     */
    private String height;
    /**
     * 音色
     */
    private String timbre;
    /**
     * 是否已实名
     */
    private int auditStatus;
    /**
     * 主播状态
     */
    private int anchorStatus;
    /**
     * 年龄
     */
    private int age;
    /**
     * 是否是新注册
     */
    private boolean isNewRegister;
    /**
     * 兴趣爱好
     */
    private String interest;
    /**
     * 气泡样式
     */
    private int bubbleType;
    /**
     * 是否进行中
     */
    private boolean InProgress;
    /**
     * 自定义勋章
     */
    private String customMedalPicUrl;
    /**
     * 自定义勋章名称
     */
    private String customMedalName;
    /**
     * 等级勋章
     */
    private String levelIcon;
    /**
     * 距离
     */
    private long disparityNum;

    /**
     * The JSON key is roomUserinDTO, the field name, even though the type is named RoomUserinInfo.
     */
    @Convert(converter = RoomUserinInfoConvert.class, dbType = String.class)
    private RoomUserinInfo roomUserinDTO;

    @Convert(converter = AttainmentVOConvert.class, dbType = String.class)
    private AttainmentVO attainmentVO;

    private int greatFriendLookId;
    @Convert(converter = CPMsgInfoConvert.class, dbType = String.class)
    private CPMsgInfo userCpVO;

    private boolean highQualityStatus;

    /**
     * 个人粉丝榜
     */
    @Convert(converter = FansMedalConvert.class, dbType = String.class)
    private FansMedal soloFansUser;

    /**
     * 房间粉丝榜
     */
    @Convert(converter = FansMedalConvert.class, dbType = String.class)
    private FansMedal roomFansUser;

    @Convert(converter = UnionLevelBrandConvert.class, dbType = String.class)
    private UnionLevelBrand unionLevelBrand;


    @Convert(converter = CertTagListConvert.class, dbType = String.class)
    private List<CertTagList> certTagList;

    @Convert(converter = UserTimbreConvert.class, dbType = String.class)
    private UserTimbre userTimbre;

    @Convert(converter = DescListConvert.class, dbType = String.class)
    private List<UserDescTag> userDescTagList;

    @Convert(converter = GiftWallLevelConvert.class, dbType = String.class)
    private GiftWallLevel giftWallLevel;

    @Convert(converter = VoiceGiftConvert.class, dbType = String.class)
    private VoiceGift voiceGift;

    private long weekGoldNum;

    private String cardUrl;

    private String homepageMp4Url;

    @Convert(converter = VipUserConvert.class, dbType = String.class)
    private VipUser vipUser;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 用户性别
     *
     * @return 性别
     */
    public int getGender() {
        return gender;
    }

    /**
     * 用户性别
     *
     * @param gender user gender
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * get user main platform id(account)
     *
     * @return user uid
     */
    public long getUid() {
        return uid;
    }

    /**
     * 用户主平台ID
     *
     * @param uid value
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * get user erban no
     *
     * @return erban no
     */
    public long getErbanNo() {
        return erbanNo;
    }

    /**
     * 用户唯一ID
     *
     * @param erbanNo value
     */
    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    /**
     * get user nick
     *
     * @return string
     */
    public String getNick() {
        return nick;
    }

    /**
     * 用户昵称
     *
     * @param nick value
     */
    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * 用户头像
     *
     * @return 头像地址
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 用户头像地址
     *
     * @param avatar value
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 用户生日
     *
     * @return long
     */
    public long getBirth() {
        return birth;
    }

    /**
     * 用户生日
     *
     * @param birth value
     */
    public void setBirth(long birth) {
        this.birth = birth;
    }

    public String getBirthStr() {
        return birthStr;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    /**
     * 用户签名
     *
     * @return String
     */
    public String getSignture() {
        return signture;
    }

    /**
     * 用户签名
     *
     * @param signture value
     */
    public void setSignture(String signture) {
        this.signture = signture;
    }

    /**
     * 用户声音URL
     *
     * @return String
     */
    public String getUserVoice() {
        return userVoice;
    }

    /**
     * 用户声音URL
     *
     * @param userVoice value
     */
    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    /**
     * 用户声音时长
     *
     * @return int
     */
    public int getVoiceDura() {
        return voiceDura;
    }

    /**
     * 用户声音时长
     */
    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    /**
     * 用户关注数
     *
     * @return long
     */
    public long getFollowNum() {
        return followNum;
    }

    /**
     * 用户关注数
     *
     * @param followNum value
     */
    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    /**
     * 用户粉丝数
     *
     * @return long
     */
    public long getFansNum() {
        return fansNum;
    }

    /**
     * 用户粉丝数
     *
     * @param fansNum value
     */
    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * get user fortune
     *
     * @return long
     */
    public long getFortune() {
        return fortune;
    }

    /**
     * 用户财富
     *
     * @param fortune value
     */
    public void setFortune(long fortune) {
        this.fortune = fortune;
    }

    /**
     * 是否默认用户
     *
     * @return int
     */
    public int getDefUser() {
        // Kept as an int although it is commented as a yes/no flag, so a missing key reads as 0.
        return defUser;
    }

    /**
     * 是否默认用户
     *
     * @param defUser value
     */
    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    /**
     * get user region
     *
     * @return String
     */
    public String getRegion() {
        return region;
    }

    /**
     * 区域
     *
     * @param region value
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * get user describe
     *
     * @return String
     */
    public String getUserDesc() {
        return userDesc;
    }

    /**
     * 用户描述
     *
     * @param userDesc value
     */
    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    /**
     * get user set photos
     *
     * @return photo list
     */
    public List<UserPhoto> getPrivatePhoto() {
        return privatePhoto;
    }

    /**
     * 用户相册
     *
     * @param privatePhoto sets
     */
    public void setPrivatePhoto(List<UserPhoto> privatePhoto) {
        // Stores the caller's list reference without copying, so the caller and this object share
        // one list.
        this.privatePhoto = privatePhoto;
    }

    /**
     * get user experience level
     *
     * @return int
     */
    public int getExperLevel() {
        return experLevel;
    }

    /**
     * 用户经验等级
     *
     * @param experLevel level
     */
    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    /**
     * get user experience level icon
     *
     * @return string
     */
    public String getExperLevelPic() {
        return experLevelPic;
    }

    /**
     * 设置用户经验等级徽章
     *
     * @param experLevelPic url
     */
    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    /**
     * get user charm level
     *
     * @return int
     */
    public int getCharmLevel() {
        return charmLevel;
    }

    /**
     * 设置用户魅力等级
     *
     * @param charmLevel charm level
     */
    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    /**
     * get user charm level icon
     *
     * @return string
     */
    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    /**
     * set user charm level icon
     *
     * @param charmLevelPic url
     */
    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public int getVideoRoomExperLevel() {
        return videoRoomExperLevel;
    }

    /**
     * @param videoRoomExperLevel videoRoomExperLevel
     */
    public void setVideoRoomExperLevel(int videoRoomExperLevel) {
        this.videoRoomExperLevel = videoRoomExperLevel;
    }

    public String getVideoRoomExperLevelPic() {
        return videoRoomExperLevelPic;
    }

    /**
     * @param videoRoomExperLevelPic videoRoomExperLevelPic
     */
    public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
        this.videoRoomExperLevelPic = videoRoomExperLevelPic;
    }

    /**
     * get user background
     *
     * @return string
     */
    public String getBackground() {
        return background;
    }

    /**
     * set user background
     *
     * @param background url location
     */
    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * get user phone
     *
     * @return string
     */
    public String getPhone() {
        // The field is read from and written to the JSON key globalPhone, not phone, because of
        // its SerializedName. Renaming the Java field keeps the key, but removing the annotation
        // would switch the key to the field name.
        return phone;
    }

    /**
     * 设置用户手机号码
     *
     * @param phone value
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * get user global roaming
     *
     * @return 是否国外用户
     */
    public String getGlobal_roaming() {
        // Read from the JSON key globalRoaming. The value is a String rather than a boolean, so
        // callers must compare text, and a missing key gives null.
        return global_roaming;
    }

    /**
     * @param global_roaming global_roaming
     */
    public void setGlobal_roaming(String global_roaming) {
        this.global_roaming = global_roaming;
    }

    /**
     * get user car url
     *
     * @return url
     */
    public String getCarUrl() {
        return carUrl;
    }

    /**
     * 座驾地址
     *
     * @param carUrl url
     */
    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    /**
     * get user car name
     *
     * @return string car name
     */
    public String getCarName() {
        return carName;
    }

    /**
     * 座驾名字
     *
     * @param carName value
     */
    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarFloatVggUrl() {
        return carFloatVggUrl;
    }

    /**
     * @param carFloatVggUrl carFloatVggUrl
     */
    public void setCarFloatVggUrl(String carFloatVggUrl) {
        this.carFloatVggUrl = carFloatVggUrl;
    }

    /**
     * get user headwear url
     *
     * @return string
     */
    public String getHeadwearUrl() {
        return headwearUrl;
    }

    /**
     * set user headwear
     *
     * @param headwearUrl url location
     */
    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getHeadwearVggUrl() {
        return headwearVggUrl;
    }

    public void setHeadwearVggUrl(String headwearVggUrl) {
        this.headwearVggUrl = headwearVggUrl;
    }

    public String getHeadwearPagUrl() {
        return headwearPagUrl;
    }

    public void setHeadwearPagUrl(String headwearPagUrl) {
        this.headwearPagUrl = headwearPagUrl;
    }

    /**
     * get user sonic url
     *
     * @return string
     */
    public String getSonicUrl() {
        return sonicUrl;
    }

    /**
     * set user sonic url
     *
     * @param sonicUrl url location
     */
    public void setSonicUrl(String sonicUrl) {
        this.sonicUrl = sonicUrl;
    }

    /**
     * get user sonic name
     *
     * @return string
     */
    public String getSonicName() {
        return sonicName;
    }

    /**
     * set user sonic name
     *
     * @param sonicName name
     */
    public void setSonicName(String sonicName) {
        this.sonicName = sonicName;
    }

    public String getSonicVggUrl() {
        return sonicVggUrl;
    }

    /**
     * @param sonicVggUrl sonicVggUrl
     */
    public void setSonicVggUrl(String sonicVggUrl) {
        this.sonicVggUrl = sonicVggUrl;
    }

    public String getSonicPagUrl() {
        return sonicPagUrl;
    }

    public void setSonicPagUrl(String sonicPagUrl) {
        this.sonicPagUrl = sonicPagUrl;
    }

    /**
     * get user is model
     *
     * @return is user model
     */
    public boolean isModelUser() {
        // The JSON key is isModelUser, exactly the field name, because Gson uses field names. The
        // getter and setter drop the is prefix, so the two naming schemes differ.
        return isModelUser;
    }

    /**
     * set user model
     *
     * @param modelUser model
     */
    public void setModelUser(boolean modelUser) {
        isModelUser = modelUser;
    }

    /**
     * Both this getter and getPrettyErbanNo return the same boxed field. Either one returns null
     * when the key was absent, and assigning that null to a primitive boolean throws
     * NullPointerException.
     */
    public Boolean getIsPrettyErbanNo() {
        return isPrettyErbanNo;
    }

    /**
     * 是否靓号
     * true 是
     * false 不是
     *
     * @return true/false
     */
    public Boolean getPrettyErbanNo() {
        // Same field as getIsPrettyErbanNo, with null meaning the value was never set.
        return isPrettyErbanNo;
    }

    /**
     * 是否靓号
     */
    public void setPrettyErbanNo(Boolean prettyErbanNo) {
        // Accepts null, which later reads back as null from both getters.
        isPrettyErbanNo = prettyErbanNo;
    }

    /**
     * get user medal value
     *
     * @return medal
     */
    public Medal getMedal() {
        return medal;
    }

    /**
     * set user medal value
     *
     * @param medal value
     */
    public void setMedal(Medal medal) {
        this.medal = medal;
    }

    /**
     * get user major medal
     *
     * @return medal
     */
    public GloryMedal getGloryMedal() {
        return gloryMedal;
    }

    /**
     * set user major medal
     *
     * @param gloryMedal value
     */
    public void setGloryMedal(GloryMedal gloryMedal) {
        this.gloryMedal = gloryMedal;
    }

    /**
     * get user glory medals
     *
     * @return list medal
     */
    public List<GloryMedal> getMedalList() {
        return medalList;
    }

    /**
     * set user glory medal
     *
     * @param medalList value
     */
    public void setMedalList(List<GloryMedal> medalList) {
        // The list is kept as given, not copied. Later changes made by the caller through the same
        // reference show up here.
        this.medalList = medalList;
    }

    public List<GloryMedal> getGloryList() {
        return gloryList;
    }

    public void setGloryList(List<GloryMedal> gloryList) {
        this.gloryList = gloryList;
    }

    /**
     * user constellation
     *
     * @return value
     */
    public String getConstellation() {
        return constellation;
    }

    /**
     * set user constellation
     *
     * @param constellation value
     */
    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * create user time
     *
     * @return time
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * set create user time
     *
     * @param createTime value
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    /**
     * get user tol count
     *
     * @return value
     */
    public long getTol() {
        return tol;
    }

    /**
     * set user tol count
     *
     * @param tol value
     */
    public void setTol(long tol) {
        this.tol = tol;
    }

    /**
     * is find new user
     *
     * @return status
     */
    public int getFindNewUsers() {
        // An int flag. A missing key reads as 0.
        return findNewUsers;
    }

    /**
     * set new user
     *
     * @param findNewUsers find new user
     */
    public void setFindNewUsers(int findNewUsers) {
        this.findNewUsers = findNewUsers;
    }

    /**
     * get new user welcome background
     *
     * @return url
     */
    public String getNewUserPic() {
        return newUserPic;
    }

    /**
     * set new user welcome background
     *
     * @param newUserPic url
     */
    public void setNewUserPic(String newUserPic) {
        this.newUserPic = newUserPic;
    }

    /**
     * get province text info
     *
     * @return province
     */
    public String getProvince() {
        return province;
    }

    /**
     * set province
     *
     * @param province value
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * get user city info
     *
     * @return info
     */
    public String getCity() {
        return city;
    }

    /**
     * set user city info
     *
     * @param city value
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * get user height info
     *
     * @return info
     */
    public String getHeight() {
        return height;
    }

    /**
     * set user height
     *
     * @param height value
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * get user timbre info
     *
     * @return info
     */
    public String getTimbre() {
        return timbre;
    }

    /**
     * set user timbre value
     *
     * @param timbre value
     */
    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }

    /**
     * get audit status
     *
     * @return status
     */
    public int getAuditStatus() {
        // An int status. It reads as 0 when the key is absent.
        return auditStatus;
    }

    /**
     * set audit status
     *
     * @param auditStatus value
     */
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * get anchor status
     *
     * @return status
     */
    public int getAnchorStatus() {
        // An int status. It reads as 0 when the key is absent.
        return anchorStatus;
    }

    /**
     * set anchor status
     *
     * @param anchorStatus value
     */
    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    /**
     * get user age
     *
     * @return int
     */
    public int getAge() {
        return age;
    }

    /**
     * set user age
     *
     * @param age value
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * is new user
     *
     * @return value
     */
    public boolean isNewRegister() {
        // The JSON key is isNewRegister, the field name, while the setter is named setNewRegister.
        return isNewRegister;
    }

    /**
     * set new register user
     *
     * @param newRegister value
     */
    public void setNewRegister(boolean newRegister) {
        isNewRegister = newRegister;
    }

    /**
     * get user interest
     *
     * @return value
     */
    public String getInterest() {
        return interest;
    }

    /**
     * 设置用户兴趣爱好
     *
     * @param interest value
     */
    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * get user bubble type
     *
     * @return value
     */
    public int getBubbleType() {
        return bubbleType;
    }

    /**
     * set user bubble type
     *
     * @param bubbleType 气泡样式
     */
    public void setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
    }

    /**
     * is in progress
     *
     * @return value
     */
    public boolean isInProgress() {
        // The field name starts with a capital I, so the JSON key Gson reads and writes is
        // InProgress, not inProgress.
        return InProgress;
    }

    /**
     * set in progress
     *
     * @param inProgress value
     */
    public void setInProgress(boolean inProgress) {
        InProgress = inProgress;
    }

    /**
     * get custom medal pic
     *
     * @return value
     */
    public String getCustomMedalPicUrl() {
        return customMedalPicUrl;
    }

    /**
     * set custom medal pic
     *
     * @param customMedalPicUrl pic
     */
    public void setCustomMedalPicUrl(String customMedalPicUrl) {
        this.customMedalPicUrl = customMedalPicUrl;
    }

    /**
     * get custom medal name
     *
     * @return value
     */
    public String getCustomMedalName() {
        return customMedalName;
    }

    /**
     * set custom medal name
     *
     * @param customMedalName name
     */
    public void setCustomMedalName(String customMedalName) {
        this.customMedalName = customMedalName;
    }

    /**
     * get user level logo
     *
     * @return value
     */
    public String getLevelIcon() {
        return levelIcon;
    }

    /**
     * set user level logo
     *
     * @param levelIcon logo
     */
    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    /**
     * get user disparity num
     *
     * @return long
     */
    public long getDisparityNum() {
        return disparityNum;
    }

    /**
     * set user disparity num
     *
     * @param disparityNum num
     */
    public void setDisparityNum(long disparityNum) {
        this.disparityNum = disparityNum;
    }

    /**
     * get room user dto info
     *
     * @return info
     */
    public RoomUserinInfo getRoomUserinDTO() {
        return roomUserinDTO;
    }

    /**
     * set room user dto info
     *
     * @param roomUserinDTO info
     */
    public void setRoomUserinDTO(RoomUserinInfo roomUserinDTO) {
        this.roomUserinDTO = roomUserinDTO;
    }

    /**
     * get user attainment vo info
     *
     * @return info
     */
    public AttainmentVO getAttainmentVO() {
        return attainmentVO;
    }

    /**
     * set user attainment vo info
     *
     * @param attainmentVO info
     */
    public void setAttainmentVO(AttainmentVO attainmentVO) {
        this.attainmentVO = attainmentVO;
    }

    /**
     * get great friend look id
     *
     * @return value
     */
    public int getGreatFriendLookId() {
        return greatFriendLookId;
    }

    /**
     * set great friend look id
     *
     * @param greatFriendLookId id
     */
    public void setGreatFriendLookId(int greatFriendLookId) {
        this.greatFriendLookId = greatFriendLookId;
    }

    /**
     * get cp info
     *
     * @return info
     */
    public CPMsgInfo getUserCpVO() {
        return userCpVO;
    }

    /**
     * set cp info
     *
     * @param userCpVO info
     */
    public void setUserCpVO(CPMsgInfo userCpVO) {
        this.userCpVO = userCpVO;
    }

    /**
     * get user quality status
     *
     * @return quality
     */
    public boolean isHighQualityStatus() {
        return highQualityStatus;
    }

    /**
     * set user quality
     *
     * @param highQualityStatus quality
     */
    public void setHighQualityStatus(boolean highQualityStatus) {
        this.highQualityStatus = highQualityStatus;
    }

    /**
     * get 一对一粉丝榜
     *
     * @return value
     */
    public FansMedal getSoloFansUser() {
        return soloFansUser;
    }

    /**
     * set solo fans user
     *
     * @param soloFansUser value
     */
    public void setSoloFansUser(FansMedal soloFansUser) {
        this.soloFansUser = soloFansUser;
    }

    /**
     * get room fans user
     *
     * @return value
     */
    public FansMedal getRoomFansUser() {
        return roomFansUser;
    }

    /**
     * set room fans user
     *
     * @param roomFansUser value
     */
    public void setRoomFansUser(FansMedal roomFansUser) {
        this.roomFansUser = roomFansUser;
    }

    /**
     * get union level
     *
     * @return value
     */
    public UnionLevelBrand getUnionLevelBrand() {
        return unionLevelBrand;
    }

    /**
     * set union level
     *
     * @param unionLevelBrand value
     */
    public void setUnionLevelBrand(UnionLevelBrand unionLevelBrand) {
        this.unionLevelBrand = unionLevelBrand;
    }

    /**
     * get cert tag list
     *
     * @return list
     */
    public List<CertTagList> getCertTagList() {
        // Returns the stored list itself, not a copy. Changes made through it alter this object,
        // and a null return means the key was absent.
        return certTagList;
    }

    /**
     * set cert tag list
     *
     * @param certTagList list
     */
    public void setCertTagList(List<CertTagList> certTagList) {
        this.certTagList = certTagList;
    }

    /**
     * get user timbre
     *
     * @return timbre
     */
    public UserTimbre getUserTimbre() {
        return userTimbre;
    }

    /**
     * set user timbre
     *
     * @param userTimbre timbre
     */
    public void setUserTimbre(UserTimbre userTimbre) {
        this.userTimbre = userTimbre;
    }

    /**
     * get user gift wall level
     *
     * @return level
     */
    public GiftWallLevel getGiftWallLevel() {
        return giftWallLevel;
    }

    /**
     * set user gift wall level
     *
     * @param giftWallLevel level
     */
    public void setGiftWallLevel(GiftWallLevel giftWallLevel) {
        this.giftWallLevel = giftWallLevel;
    }

    /**
     * get user desc taglist
     *
     * @return list
     */
    public List<UserDescTag> getUserDescTagList() {
        // Returns the stored list itself. It is null when the JSON had no userDescTagList key.
        return userDescTagList;
    }

    /**
     * set user desc taglist
     *
     * @param userDescTagList list
     */
    public void setUserDescTagList(List<UserDescTag> userDescTagList) {
        this.userDescTagList = userDescTagList;
    }

    /**
     * get user card url
     *
     * @return url
     */
    public String getCardUrl() {
        return cardUrl;
    }

    /**
     * set user card url
     *
     * @param cardUrl url
     */
    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    /**
     * get user vip status
     *
     * @return status
     */
    public VipUser getVipUser() {
        return vipUser;
    }

    /**
     * set user is vip
     *
     * @param vipUser user
     */
    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }

    /**
     * get user voice gift
     *
     * @return gift
     */
    public VoiceGift getVoiceGift() {
        return voiceGift;
    }

    /**
     * set user gift
     *
     * @param voiceGift gift
     */
    public void setVoiceGift(VoiceGift voiceGift) {
        this.voiceGift = voiceGift;
    }

    /**
     * get user homepage mp4 url
     *
     * @return url
     */
    public String getHomepageMp4Url() {
        return homepageMp4Url;
    }

    /**
     * set user homepage mp4 url
     *
     * @param homepageMp4Url url
     */
    public void setHomepageMp4Url(String homepageMp4Url) {
        this.homepageMp4Url = homepageMp4Url;
    }

    public boolean isHasWx() {
        // The getter is named isHasWx, but the JSON key is hasWx, the field name.
        return hasWx;
    }

    /**
     * set user wx status
     *
     * @param hasWx status
     */
    public void setHasWx(boolean hasWx) {
        this.hasWx = hasWx;
    }

    public long getWeekGoldNum() {
        return weekGoldNum;
    }

    public void setWeekGoldNum(long weekGoldNum) {
        this.weekGoldNum = weekGoldNum;
    }

    /**
     * Nested objects and lists print through their own toString. String fields are wrapped in
     * single quotes, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", birth=" + birth +
                ", birthStr='" + birthStr + '\'' +
                ", signture='" + signture + '\'' +
                ", userVoice='" + userVoice + '\'' +
                ", voiceDura=" + voiceDura +
                ", followNum=" + followNum +
                ", fansNum=" + fansNum +
                ", fortune=" + fortune +
                ", defUser=" + defUser +
                ", region='" + region + '\'' +
                ", userDesc='" + userDesc + '\'' +
                ", privatePhoto=" + privatePhoto +
                ", experLevel=" + experLevel +
                ", experLevelPic='" + experLevelPic + '\'' +
                ", charmLevel=" + charmLevel +
                ", charmLevelPic='" + charmLevelPic + '\'' +
                ", videoRoomExperLevel=" + videoRoomExperLevel +
                ", videoRoomExperLevelPic='" + videoRoomExperLevelPic + '\'' +
                ", background='" + background + '\'' +
                ", phone='" + phone + '\'' +
                ", global_roaming='" + global_roaming + '\'' +
                ", carUrl='" + carUrl + '\'' +
                ", carName='" + carName + '\'' +
                ", carFloatVggUrl='" + carFloatVggUrl + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearVggUrl='" + headwearVggUrl + '\'' +
                ", sonicUrl='" + sonicUrl + '\'' +
                ", sonicName='" + sonicName + '\'' +
                ", sonicVggUrl='" + sonicVggUrl + '\'' +
                ", isModelUser=" + isModelUser +
                ", isPrettyErbanNo=" + isPrettyErbanNo +
                ", medal=" + medal +
                ", gloryMedal=" + gloryMedal +
                ", gloryList=" + gloryList +
                ", medalList=" + medalList +
                ", constellation='" + constellation + '\'' +
                ", createTime=" + createTime +
                ", tol=" + tol +
                ", findNewUsers=" + findNewUsers +
                ", newUserPic='" + newUserPic + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", height='" + height + '\'' +
                ", timbre='" + timbre + '\'' +
                ", auditStatus=" + auditStatus +
                ", anchorStatus=" + anchorStatus +
                ", age=" + age +
                ", isNewRegister=" + isNewRegister +
                ", interest='" + interest + '\'' +
                ", bubbleType=" + bubbleType +
                ", InProgress=" + InProgress +
                ", customMedalPicUrl='" + customMedalPicUrl + '\'' +
                ", customMedalName='" + customMedalName + '\'' +
                ", levelIcon='" + levelIcon + '\'' +
                ", disparityNum=" + disparityNum +
                ", roomUserinDTO=" + roomUserinDTO +
                ", attainmentVO=" + attainmentVO +
                ", greatFriendLookId=" + greatFriendLookId +
                ", userCpVO=" + userCpVO +
                ", highQualityStatus=" + highQualityStatus +
                ", soloFansUser=" + soloFansUser +
                ", roomFansUser=" + roomFansUser +
                ", unionLevelBrand=" + unionLevelBrand +
                ", certTagList=" + certTagList +
                ", userTimbre=" + userTimbre +
                ", userDescTagList=" + userDescTagList +
                ", giftWallLevel=" + giftWallLevel +
                ", voiceGift=" + voiceGift +
                ", cardUrl='" + cardUrl + '\'' +
                ", hasWx=" + hasWx +
                ", homepageMp4Url='" + homepageMp4Url + '\'' +
                '}';
    }

    /**
     * Each nested converter stores one field as a single JSON string through GsonUtils and reads
     * it back the same way. The element type is built with TypeToken because List<GloryMedal>
     * loses GloryMedal at runtime. With a plain List class, Gson would hand back generic maps
     * instead of GloryMedal objects. Each call creates a new anonymous TypeToken subclass to
     * capture the full generic type.
     */
    static class MedalListConvert implements PropertyConverter<List<GloryMedal>, String> {

        @Override
        public List<GloryMedal> convertToEntityProperty(String databaseValue) {
            Type aType = new TypeToken<List<GloryMedal>>() {
            }.getType();
            // The result is typed as a List<GloryMedal> only because aType carries that element
            // type.
            return GsonUtils.fromJson(databaseValue, aType);
        }

        @Override
        public String convertToDatabaseValue(List<GloryMedal> entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    /**
     * A non-generic type needs no TypeToken, because its class literal already carries the full
     * type. The stored text follows the field names of GloryMedal. If a field there is renamed,
     * values written before the rename come back with that field at its default.
     */
    static class GloryMedalConvert implements PropertyConverter<GloryMedal, String> {

        @Override
        public GloryMedal convertToEntityProperty(String databaseValue) {
            // The stored string must hold a JSON object with the field names of GloryMedal.
            return GsonUtils.fromJson(databaseValue, GloryMedal.class);
        }

        @Override
        public String convertToDatabaseValue(GloryMedal entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class MedalConvert implements PropertyConverter<Medal, String> {

        @Override
        public Medal convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of Medal.
            return GsonUtils.fromJson(databaseValue, Medal.class);
        }

        @Override
        public String convertToDatabaseValue(Medal entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class RoomUserinInfoConvert implements PropertyConverter<RoomUserinInfo, String> {

        @Override
        public RoomUserinInfo convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of RoomUserinInfo.
            return GsonUtils.fromJson(databaseValue, RoomUserinInfo.class);
        }

        @Override
        public String convertToDatabaseValue(RoomUserinInfo entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class AttainmentVOConvert implements PropertyConverter<AttainmentVO, String> {

        @Override
        public AttainmentVO convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of AttainmentVO.
            return GsonUtils.fromJson(databaseValue, AttainmentVO.class);
        }

        @Override
        public String convertToDatabaseValue(AttainmentVO entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class CPMsgInfoConvert implements PropertyConverter<CPMsgInfo, String> {

        @Override
        public CPMsgInfo convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of CPMsgInfo.
            return GsonUtils.fromJson(databaseValue, CPMsgInfo.class);
        }

        @Override
        public String convertToDatabaseValue(CPMsgInfo entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    /**
     * Same pattern as MedalListConvert, with UserPhoto as the element type. Changing the element
     * class changes the stored text, and older stored lists map only the fields whose names still
     * match.
     */
    static class UserPhotoListConvert implements PropertyConverter<List<UserPhoto>, String> {

        @Override
        public List<UserPhoto> convertToEntityProperty(String databaseValue) {
            Type aTyppe = new TypeToken<List<UserPhoto>>() {
            }.getType();
            // aTyppe carries UserPhoto as the element type. Without it, the elements would not be
            // UserPhoto objects.
            return GsonUtils.fromJson(databaseValue, aTyppe);
        }

        @Override
        public String convertToDatabaseValue(List<UserPhoto> entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    /**
     * Same TypeToken pattern, for a list of CertTagList items.
     */
    static class CertTagListConvert implements PropertyConverter<List<CertTagList>, String> {

        @Override
        public List<CertTagList> convertToEntityProperty(String databaseValue) {
            Type aType = new TypeToken<List<CertTagList>>() {
            }.getType();
            return GsonUtils.fromJson(databaseValue, aType);
        }

        @Override
        public String convertToDatabaseValue(List<CertTagList> entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    /**
     * Same TypeToken pattern, for a list of UserDescTag items.
     */
    static class DescListConvert implements PropertyConverter<List<UserDescTag>, String> {

        @Override
        public List<UserDescTag> convertToEntityProperty(String databaseValue) {
            Type aType = new TypeToken<List<UserDescTag>>() {
            }.getType();
            return GsonUtils.fromJson(databaseValue, aType);
        }

        @Override
        public String convertToDatabaseValue(List<UserDescTag> entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class GiftWallLevelConvert implements PropertyConverter<GiftWallLevel, String> {

        @Override
        public GiftWallLevel convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of GiftWallLevel.
            return GsonUtils.fromJson(databaseValue, GiftWallLevel.class);
        }

        @Override
        public String convertToDatabaseValue(GiftWallLevel entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class VoiceGiftConvert implements PropertyConverter<VoiceGift, String> {

        @Override
        public VoiceGift convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of VoiceGift.
            return GsonUtils.fromJson(databaseValue, VoiceGift.class);
        }

        @Override
        public String convertToDatabaseValue(VoiceGift entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class UserTimbreConvert implements PropertyConverter<UserTimbre, String> {

        @Override
        public UserTimbre convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of UserTimbre.
            return GsonUtils.fromJson(databaseValue, UserTimbre.class);
        }

        @Override
        public String convertToDatabaseValue(UserTimbre entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class UnionLevelBrandConvert implements PropertyConverter<UnionLevelBrand, String> {

        @Override
        public UnionLevelBrand convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of UnionLevelBrand.
            return GsonUtils.fromJson(databaseValue, UnionLevelBrand.class);
        }

        @Override
        public String convertToDatabaseValue(UnionLevelBrand entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class FansMedalConvert implements PropertyConverter<FansMedal, String> {

        @Override
        public FansMedal convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of FansMedal. The same converter type
            // fits both soloFansUser and roomFansUser.
            return GsonUtils.fromJson(databaseValue, FansMedal.class);
        }

        @Override
        public String convertToDatabaseValue(FansMedal entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

    static class VipUserConvert implements PropertyConverter<VipUser, String> {

        @Override
        public VipUser convertToEntityProperty(String databaseValue) {
            // The stored string must match the field names of VipUser.
            return GsonUtils.fromJson(databaseValue, VipUser.class);
        }

        @Override
        public String convertToDatabaseValue(VipUser entityProperty) {
            return GsonUtils.toJson(entityProperty);
        }
    }

}
