/*
 * Serializable data holder for one comment-style entry that also nests its replies: childList
 * holds more instances of this same class, so a tree of any depth can be built, and Java
 * serialization walks it recursively. Besides the entry's own author fields, it carries a copy of
 * the parent's nick, number, avatar, gender and uid, plus medal, VIP, room and tag objects. No
 * method computes or checks anything: each getter returns the stored field and each setter
 * overwrites it. Every consistency rule noted below is left to the code that fills the object.
 */
package com.sysaza.base.core.find;

import com.sysaza.base.core.room.bean.RoomInfo;
import com.sysaza.base.core.user.bean.CertTagList;
import com.sysaza.base.core.user.bean.FansMedal;
import com.sysaza.base.core.user.bean.VipUser;

import java.io.Serializable;
import java.util.List;

public class CommentInto implements Serializable {

    /**
     * Stored on its own and never derived from childList, so a value of 5 with a two-entry
     * childList is accepted as is.
     */
    private int childCount;
    /**
     * Neither createTime nor updateTime has a unit fixed here, and showTimeText is not computed
     * from them; all three are filled separately.
     */
    private long createTime;
    private int id;
    /**
     * The parent fields are plain copies that no code here checks against each other or against
     * pid; changing one leaves the rest as they were.
     */
    private String parentNick;
    private int parentNo;
    /**
     * state and type are raw ints with no range check; an instance that was never set keeps 0 in
     * both, as with every int field here.
     */
    private int state;
    private String charmLevelPic;
    private String avatar;
    private String newContent;
    private String customMedalPicUrl;
    private int type;
    private int uid;
    private String customMedalName;
    private String experLevelPic;
    private String levelIcon;
    private String showTimeText;
    /**
     * Java serialization of this class needs CertTagList, RoomInfo, FansMedal and VipUser to be
     * Serializable whenever these fields are non-null; otherwise writing fails with
     * NotSerializableException.
     */
    private List<CertTagList>certTagList;
    /**
     * Holds the same type as its owner and stays null unless set; getChildList returns this list
     * itself, not a copy, so edits by a caller change this entry's tree.
     */
    private List<CommentInto> childList;
    private RoomInfo roomUserinDTO;
    private String idPath;
    /**
     * likeFlag and likeNum are independent; setting likeFlag to true does not add one to likeNum.
     */
    private boolean likeFlag;
    private int adminId;
    private FansMedal roomFansUser;
    private int no;
    private int parentGender;
    private int likeNum;
    private String parentAvatar;
    private int momentsId;
    private int gender;
    /**
     * Because the accessors are isPrettyErbanNo and setPrettyErbanNo, JavaBeans-style
     * introspection names the property prettyErbanNo, while tools that read fields directly see
     * isPrettyErbanNo.
     */
    private boolean isPrettyErbanNo;
    private int pid;
    private int parentUid;
    private VipUser vipUser;
    private String nick;
    private long updateTime;
    private String content;
    /**
     * Same type as roomFansUser but a separate field; the two are never compared or merged.
     */
    private FansMedal soloFansUser;


    public int getAdminId() {
        return adminId;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<CertTagList> getCertTagList() {
        return certTagList;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
    }

    public int getChildCount() {
        return childCount;
    }

    public List<CommentInto> getChildList() {
        return childList;
    }

    /**
     * content and newContent are two separate strings; neither getter falls back to the other when
     * one is null.
     */
    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomMedalName() {
        return customMedalName;
    }

    public String getCustomMedalPicUrl() {
        return customMedalPicUrl;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getIdPath() {
        return idPath;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getMomentsId() {
        return momentsId;
    }

    public String getNewContent() {
        return newContent;
    }

    public String getNick() {
        return nick;
    }

    public int getNo() {
        return no;
    }

    public String getParentAvatar() {
        return parentAvatar;
    }

    public int getParentGender() {
        return parentGender;
    }

    public String getParentNick() {
        return parentNick;
    }

    public int getParentNo() {
        return parentNo;
    }

    public int getParentUid() {
        return parentUid;
    }

    public int getPid() {
        return pid;
    }

    public FansMedal getRoomFansUser() {
        return roomFansUser;
    }

    public RoomInfo getRoomUserinDTO() {
        return roomUserinDTO;
    }

    public String getShowTimeText() {
        return showTimeText;
    }

    public FansMedal getSoloFansUser() {
        return soloFansUser;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public VipUser getVipUser() {
        return vipUser;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public boolean isPrettyErbanNo() {
        return isPrettyErbanNo;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertTagList(List<CertTagList> certTagList) {
        this.certTagList = certTagList;
    }

    public void setCharmLevelPic(String charmLevelPic) {
        this.charmLevelPic = charmLevelPic;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    /**
     * Stores the given list reference, so the caller and this entry share it; passing null clears
     * the children.
     */
    public void setChildList(List<CommentInto> childList) {
        this.childList = childList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomMedalName(String customMedalName) {
        this.customMedalName = customMedalName;
    }

    public void setCustomMedalPicUrl(String customMedalPicUrl) {
        this.customMedalPicUrl = customMedalPicUrl;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMomentsId(int momentsId) {
        this.momentsId = momentsId;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setParentAvatar(String parentAvatar) {
        this.parentAvatar = parentAvatar;
    }

    public void setParentGender(int parentGender) {
        this.parentGender = parentGender;
    }

    public void setParentNick(String parentNick) {
        this.parentNick = parentNick;
    }

    public void setParentNo(int parentNo) {
        this.parentNo = parentNo;
    }

    public void setParentUid(int parentUid) {
        this.parentUid = parentUid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPrettyErbanNo(boolean prettyErbanNo) {
        isPrettyErbanNo = prettyErbanNo;
    }

    public void setRoomFansUser(FansMedal roomFansUser) {
        this.roomFansUser = roomFansUser;
    }

    public void setRoomUserinDTO(RoomInfo roomUserinDTO) {
        this.roomUserinDTO = roomUserinDTO;
    }

    public void setShowTimeText(String showTimeText) {
        this.showTimeText = showTimeText;
    }

    public void setSoloFansUser(FansMedal soloFansUser) {
        this.soloFansUser = soloFansUser;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }
}
