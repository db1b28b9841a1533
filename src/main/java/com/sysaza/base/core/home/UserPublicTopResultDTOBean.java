/*
 * Holds one user's public entry: profile strings and ids, level and medal pictures, two fan-medal
 * records, a VIP record, a creation time and a list of CertTagList entries. It has only accessors,
 * and nothing is derived. Being Serializable, the whole object graph goes through Java
 * serialization. That requires every non-null referenced object to be serializable too, or writing
 * fails with NotSerializableException.
 */
package com.sysaza.base.core.home;

import com.sysaza.base.core.user.bean.CertTagList;
import com.sysaza.base.core.user.bean.FansMedal;
import com.sysaza.base.core.user.bean.VipUser;

import java.io.Serializable;
import java.util.List;

public class UserPublicTopResultDTOBean implements Serializable {
    private String avatar;
    /**
     * Kept as an int, like erbanNo, and 0 until set.
     */
    private int uid;
    private String nick;
    private String msg;
    private int erbanNo;
    private String levelIcon;
    private String experLevelPic;
    private String charmLevelPic;
    /**
     * Both fan fields share the FansMedal type, so which slot a value lands in depends only on the
     * setter used, and either may be null.
     */
    private FansMedal roomFansUser;
    private FansMedal soloFansUser;
    /**
     * Null until set, and nothing here checks it, so callers reading getVipUser must allow for
     * null.
     */
    private VipUser vipUser;
    /**
     * Stored as a long that starts at 0 until set; this class neither converts nor checks it.
     */
    private long createTime;
    private String customMedalName;
    private String customMedalPicUrl;

    /**
     * Null until set; getCertTagList returns this same list, so edits by a caller change this
     * object.
     */
    private List<CertTagList> certTagList;

    public String getAvatar() {
        return avatar;
    }

    public List<CertTagList> getCertTagList() {
        return certTagList;
    }

    public String getCharmLevelPic() {
        return charmLevelPic;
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

    public int getErbanNo() {
        return erbanNo;
    }

    public String getExperLevelPic() {
        return experLevelPic;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getMsg() {
        return msg;
    }

    public String getNick() {
        return nick;
    }

    public FansMedal getRoomFansUser() {
        return roomFansUser;
    }

    public FansMedal getSoloFansUser() {
        return soloFansUser;
    }

    public int getUid() {
        return uid;
    }

    public VipUser getVipUser() {
        return vipUser;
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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomMedalName(String customMedalName) {
        this.customMedalName = customMedalName;
    }

    public void setCustomMedalPicUrl(String customMedalPicUrl) {
        this.customMedalPicUrl = customMedalPicUrl;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setExperLevelPic(String experLevelPic) {
        this.experLevelPic = experLevelPic;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomFansUser(FansMedal roomFansUser) {
        this.roomFansUser = roomFansUser;
    }

    public void setSoloFansUser(FansMedal soloFansUser) {
        this.soloFansUser = soloFansUser;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }
}
