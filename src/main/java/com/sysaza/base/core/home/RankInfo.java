/*
 * Groups two ranking lists, one of charm entries and one of wealth entries. Each entry is a flat
 * record holding an avatar, a nick, numeric ids, levels, a distance and a total. The two nested
 * types have the same fields but are separate classes, so one list's entries cannot be put in the
 * other without conversion. Nothing is computed or sorted here, and entries keep whatever order
 * the lists were given in.
 */
package com.sysaza.base.core.home;

import java.util.List;

public class RankInfo {

    /**
     * Null until set; getCharmRank returns this same list, so a caller that edits it edits the
     * data held here.
     */
    private List<CharmRankBean> charmRank;
    /**
     * Same rule as charmRank: it is null until set and the getter shares it rather than copying
     * it.
     */
    private List<WealthRankBean> wealthRank;

    public List<CharmRankBean> getCharmRank() {
        return charmRank;
    }

    public List<WealthRankBean> getWealthRank() {
        return wealthRank;
    }

    public void setCharmRank(List<CharmRankBean> charmRank) {
        this.charmRank = charmRank;
    }

    public void setWealthRank(List<WealthRankBean> wealthRank) {
        this.wealthRank = wealthRank;
    }

    /**
     * Static, so it needs no enclosing RankInfo and can be created on its own, for example by a
     * reflection-based JSON mapper.
     */
    public static class CharmRankBean {

        private String avatar;
        private int charmLevel;
        private int distance;
        private int erbanNo;
        private int experLevel;
        private int gender;
        private String nick;
        private int totalNum;
        /**
         * Kept as an int, like erbanNo, distance and totalNum. All number fields start at 0 and
         * the strings at null until they are set.
         */
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public int getDistance() {
            return distance;
        }

        public int getErbanNo() {
            return erbanNo;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public int getGender() {
            return gender;
        }

        public String getNick() {
            return nick;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Matches CharmRankBean field for field, but an edit to one class does not reach the other, so
     * both must be changed to keep them alike.
     */
    public static class WealthRankBean {

        private String avatar;
        private int charmLevel;
        private int distance;
        private int erbanNo;
        private int experLevel;
        private int gender;
        private String nick;
        private int totalNum;
        /**
         * As in CharmRankBean, the numbers start at 0 and the strings at null until a setter or
         * mapper fills them.
         */
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public int getDistance() {
            return distance;
        }

        public int getErbanNo() {
            return erbanNo;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public int getGender() {
            return gender;
        }

        public String getNick() {
            return nick;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setErbanNo(int erbanNo) {
            this.erbanNo = erbanNo;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
