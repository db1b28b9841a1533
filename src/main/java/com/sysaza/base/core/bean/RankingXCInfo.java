/*
 * Holds a ranking as a list of ListBean entries plus a total, each with plain accessors. Each
 * ListBean describes one ranked user with avatar, nickname, gender, level numbers with their
 * pictures, and a VipUser object. Three ListBean ints start at -1 instead of 0, so a reader can
 * tell a value that was never set from a real zero.
 */
package com.sysaza.base.core.bean;

import com.sysaza.base.core.user.bean.VipUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 魅力排行榜
 */
public class RankingXCInfo {

    /**
     * Starts as an empty list, so getList is non-null until setList stores null.
     */
    private List<ListBean> list = new ArrayList<>();
    /**
     * Kept apart from list, so it can exceed the number of entries held; nothing here checks the
     * two against each other.
     */
    private long total;

    public List<ListBean> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes made through either
     * reference show in both.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Static nested class, so entries can be created without an outer RankingXCInfo.
     */
    public static class ListBean {

        private String avatar;
        private int charmLevel;
        private String charmLevelPic;
        private int ctrbUid;
        private int experLevel;
        private String experLevelPic;
        private int gender;
        private String nick;
        private int videoRoomExperLevel;
        private String videoRoomExperLevelPic;
        /**
         * Stays null unless set, so readers must check it before use.
         */
        private VipUser vipUser;
        /**
         * Starts at -1, so getRankingAvatarId returns -1 when no value was set; a value explicitly
         * set to -1 looks the same.
         */
        private int rankingAvatarId = -1;

        public int getRankingAvatarId() {
            return rankingAvatarId;
        }

        public void setRankingAvatarId(int rankingAvatarId) {
            this.rankingAvatarId = rankingAvatarId;
        }

        /**
         * goldSum and sumGold are separate fields that both start at -1, and neither is derived
         * from the other.
         */
        private int goldSum = -1;
        private int sumGold = -1;


        public String getAvatar() {
            return avatar;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public String getCharmLevelPic() {
            return charmLevelPic;
        }

        public int getCtrbUid() {
            return ctrbUid;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public String getExperLevelPic() {
            return experLevelPic;
        }

        public int getGender() {
            return gender;
        }

        /**
         * Returns -1 when goldSum was never set, as distinct from a real 0.
         */
        public int getGoldSum() {
            return goldSum;
        }

        public String getNick() {
            return nick;
        }

        /**
         * Returns -1 when sumGold was never set; it reads a different field from getGoldSum.
         */
        public int getSumGold() {
            return sumGold;
        }

        public int getVideoRoomExperLevel() {
            return videoRoomExperLevel;
        }

        public String getVideoRoomExperLevelPic() {
            return videoRoomExperLevelPic;
        }

        public VipUser getVipUser() {
            return vipUser;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setCharmLevelPic(String charmLevelPic) {
            this.charmLevelPic = charmLevelPic;
        }

        public void setCtrbUid(int ctrbUid) {
            this.ctrbUid = ctrbUid;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        public void setExperLevelPic(String experLevelPic) {
            this.experLevelPic = experLevelPic;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGoldSum(int goldSum) {
            this.goldSum = goldSum;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setSumGold(int sumGold) {
            this.sumGold = sumGold;
        }

        public void setVideoRoomExperLevel(int videoRoomExperLevel) {
            this.videoRoomExperLevel = videoRoomExperLevel;
        }

        public void setVideoRoomExperLevelPic(String videoRoomExperLevelPic) {
            this.videoRoomExperLevelPic = videoRoomExperLevelPic;
        }

        public void setVipUser(VipUser vipUser) {
            this.vipUser = vipUser;
        }
    }
}
