/*
 * Holds one entry of a room list: it extends the room record with person-style details (age,
 * gender, birth, location, description), a badge, a VIP record and a list of banners. It also acts
 * as a multi-type item for the BaseRecyclerViewAdapterHelper list library, which calls getItemType
 * to choose a layout per row. Every field is a plain value that is set and read through accessors,
 * and nothing is computed.
 */
package com.sysaza.base.core.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysaza.base.core.room.bean.RoomInfo;
import com.sysaza.base.core.user.bean.VipUser;

import java.util.List;

public class HomeRoom extends RoomInfo implements MultiItemEntity {

    /**
     * Starts at 0; set it to ITEM_TYPE_VIDEO so getItemType reports 1 and the adapter routes the
     * entry to the layout registered for 1. Being public, it can also be written without the
     * setter.
     */
    public int itemType = 0;
    public static final int ITEM_TYPE_VIDEO = 1;

    private int age;
    private int gender;
    private String birth;
    private String city;
    private String region;
    private String province;
    private int seqNo;
    private String userDesc;
    private int index;
    public String badge;
    /**
     * Defaults to 0 until a setter or mapper fills it.
     */
    private int status = 0;
    public VipUser vipUser;
    /**
     * Null until set; the getter returns this same list, not a copy, so changes a caller makes
     * also show up here.
     */
    public List<BannerInfo> bannerInfoList;

    public int getAge() {
        return age;
    }

    public String getBadge() {
        return badge;
    }

    public List<BannerInfo> getBannerInfoList() {
        return bannerInfoList;
    }

    public String getBirth() {
        return birth;
    }

    public String getCity() {
        return city;
    }

    public int getGender() {
        return gender;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the field as-is, so the public field and this method always agree.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getStatus() {
        return status;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public VipUser getVipUser() {
        return vipUser;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setVipUser(VipUser vipUser) {
        this.vipUser = vipUser;
    }
}
