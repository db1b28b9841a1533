/*
 * Plain serializable data holder. The outer object carries a record's identifiers, nicknames, gift
 * name, title, status, grade and a total, plus a list of nested GreatFriendVOSBean entries. Each
 * entry carries its own user, level, picture URL, price and counter fields. Every field is
 * private, and each getter or setter reads or assigns it directly, with no validation, conversion
 * or defaults beyond Java's zero values. Both classes implement Serializable, so the whole tree,
 * list included, can be written with Java object serialization.
 */
package com.sysaza.base.core.user.bean;

import java.io.Serializable;
import java.util.List;

public class BosomFriendInfo implements Serializable {

    private String giftName;
    /**
     * inviteUid is a boxed Long, so unlike the primitive ids in this class it stays null until
     * set. A caller that unboxes it into a long gets a NullPointerException in that case.
     */
    private Long inviteUid;
    private long recordId;
    private String gfUserNick;
    private long gfUid;
    private int greatFriendTotal;
    private String gfTitle;
    private String inviteUserNick;
    private int status;
    private int gfGrade;
    /**
     * Null until setGreatFriendVOS is called. For the outer object to serialize, the List
     * implementation assigned here must itself be Serializable, as its element class is.
     */
    private List<GreatFriendVOSBean> greatFriendVOS;
    public int getGfGrade() {
        return gfGrade;
    }

    public String getGfTitle() {
        return gfTitle;
    }

    public long getGfUid() {
        return gfUid;
    }

    public String getGfUserNick() {
        return gfUserNick;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGreatFriendTotal() {
        return greatFriendTotal;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list are seen by
     * this object.
     */
    public List<GreatFriendVOSBean> getGreatFriendVOS() {
        return greatFriendVOS;
    }

    /**
     * Returns null when inviteUid was never set, rather than 0 as the primitive getters would.
     */
    public Long getInviteUid() {
        return inviteUid;
    }

    public String getInviteUserNick() {
        return inviteUserNick;
    }

    public long getRecordId() {
        return recordId;
    }

    public int getStatus() {
        return status;
    }

    public void setGfGrade(int gfGrade) {
        this.gfGrade = gfGrade;
    }

    public void setGfTitle(String gfTitle) {
        this.gfTitle = gfTitle;
    }

    public void setGfUid(long gfUid) {
        this.gfUid = gfUid;
    }

    public void setGfUserNick(String gfUserNick) {
        this.gfUserNick = gfUserNick;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGreatFriendTotal(int greatFriendTotal) {
        this.greatFriendTotal = greatFriendTotal;
    }

    public void setGreatFriendVOS(List<GreatFriendVOSBean> greatFriendVOS) {
        this.greatFriendVOS = greatFriendVOS;
    }

    public void setInviteUid(Long inviteUid) {
        this.inviteUid = inviteUid;
    }

    public void setInviteUserNick(String inviteUserNick) {
        this.inviteUserNick = inviteUserNick;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so instances hold no reference to an outer BosomFriendInfo and can be
     * created and serialized on their own.
     */
    public static class GreatFriendVOSBean implements Serializable{

        private String nick;
        private int levelSeq;
        /**
         * The only double field here; the code puts no range on it, so any value the caller sets
         * is kept as is.
         */
        private double levelPercent;
        private String levelName;
        private String gfTitle;
        private int gfNum;
        private String backPicUrl;
        /**
         * duration is kept as a String while days is an int; the two are set independently and
         * nothing here keeps them consistent.
         */
        private String duration;
        private int days;
        private long uid;
        /**
         * Exposed as isLock() and setLock(boolean); the setter assigns the field without this.
         * because its parameter name lock does not shadow the field.
         */
        private boolean isLock;
        private String titlePicUrl;
        private int leftNum;
        private String micPicUrl;
        private String heartPicUrl;
        /**
         * Shares its name with the outer class's recordId, but the two are separate fields set
         * independently.
         */
        private long recordId;
        private int goldPrice;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getBackPicUrl() {
            return backPicUrl;
        }

        public int getDays() {
            return days;
        }

        public String getDuration() {
            return duration;
        }

        public int getGfNum() {
            return gfNum;
        }

        public String getGfTitle() {
            return gfTitle;
        }

        public int getGoldPrice() {
            return goldPrice;
        }

        public String getHeartPicUrl() {
            return heartPicUrl;
        }

        public int getLeftNum() {
            return leftNum;
        }

        public String getLevelName() {
            return levelName;
        }

        public double getLevelPercent() {
            return levelPercent;
        }

        public int getLevelSeq() {
            return levelSeq;
        }

        public String getMicPicUrl() {
            return micPicUrl;
        }

        public String getNick() {
            return nick;
        }

        public long getRecordId() {
            return recordId;
        }

        public String getTitlePicUrl() {
            return titlePicUrl;
        }

        public long getUid() {
            return uid;
        }

        public boolean isLock() {
            return isLock;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBackPicUrl(String backPicUrl) {
            this.backPicUrl = backPicUrl;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setGfNum(int gfNum) {
            this.gfNum = gfNum;
        }

        public void setGfTitle(String gfTitle) {
            this.gfTitle = gfTitle;
        }

        public void setGoldPrice(int goldPrice) {
            this.goldPrice = goldPrice;
        }

        public void setHeartPicUrl(String heartPicUrl) {
            this.heartPicUrl = heartPicUrl;
        }

        public void setLeftNum(int leftNum) {
            this.leftNum = leftNum;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setLevelPercent(double levelPercent) {
            this.levelPercent = levelPercent;
        }

        public void setLevelSeq(int levelSeq) {
            this.levelSeq = levelSeq;
        }

        public void setLock(boolean lock) {
            isLock = lock;
        }

        public void setMicPicUrl(String micPicUrl) {
            this.micPicUrl = micPicUrl;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public void setTitlePicUrl(String titlePicUrl) {
            this.titlePicUrl = titlePicUrl;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }

}
