/*
 * Holds a ranking page: the current user's own entry and the ordered list of entries, each
 * modelled by a nested static class. No SerializedName annotations appear, so the field names act
 * as the keys for reflection-based mapping. The list order is whatever was set, and nothing sorts
 * entries by rank or total.
 */
package com.sysaza.base.core.global;

import com.sysaza.base.core.user.bean.VipUser;

import java.util.List;

/**
 * 排行榜主页面
 *
 */
public  class GlobalTravelRankMain {

    /**
     * 当前用户排行信息
     */
    private MyRankVODTO  myRankVO;
    /**
     * 排行
     */
    private List<RankVOListDTO> rankVOList;

    public MyRankVODTO getMyRankVO() {
        return myRankVO;
    }

    public List<RankVOListDTO> getRankVOList() {
        return rankVOList;
    }

    /**
     * Both setters store references as given. A null myRankVO or rankVOList is kept and later
     * returned by the getters unchanged.
     */
    public void setMyRankVO(MyRankVODTO myRankVO) {
        this.myRankVO = myRankVO;
    }

    public void setRankVOList(List<RankVOListDTO> rankVOList) {
        this.rankVOList = rankVOList;
    }

    /**
     * The current user's own row: avatar, gender, nick, rank, total and uid. It has no VIP field,
     * and its uid is an int.
     */
    public static class MyRankVODTO {

        private String avatar;

        private int gender;

        private String nick;

        private int rank;

        /**
         * The total is a long while the rank is an int. Neither value is derived from the other.
         */
        private long total;

        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getNick() {
            return nick;
        }

        public int getRank() {
            return rank;
        }

        public long getTotal() {
            return total;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * One row of the ranking list. It has the same fields as MyRankVODTO, but the uid is a long
     * and a VipUser reference is added.
     */
    public static class RankVOListDTO {

        private String avatar;

        private int gender;

        private String nick;

        private int rank;

        private long total;

        private long uid;
        /**
         * Holds the VipUser object as set, with no defaulting. It stays null when absent.
         */
        private VipUser vipUser;

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getNick() {
            return nick;
        }

        public int getRank() {
            return rank;
        }

        public long getTotal() {
            return total;
        }

        public long getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public VipUser getVipUser() {
            return vipUser;
        }

        public void setVipUser(VipUser vipUser) {
            this.vipUser = vipUser;
        }
    }
}
