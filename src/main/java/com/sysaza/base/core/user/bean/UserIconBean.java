/*
 * Represents one icon in a list of user icons shown by a BaseRecyclerViewAdapterHelper adapter,
 * which picks a layout through getItemType. Each typed constructor fills one payload field (url,
 * pretty flag, medal, cert or union) and sets the matching type constant. The other payload fields
 * stay null or false.
 */
package com.sysaza.base.core.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserIconBean implements MultiItemEntity {

    public static final int NORMAL_TYPE = 0;
    public static final int PRETTY_TYPE = 1;
    public static final int FAN_TYPE = 2;
    public static final int CERT_TYPE = 3;
    public static final int UNION_TYPE = 4;
    public static final int ROOM_FANS_TYPE = 5;//粉丝牌

    private int itemType;
    private String url;
    private boolean pretty;
    private FansMedal medal;
    private CertTagList cert;
    private UnionLevelBrand union;

    public CertTagList getCert() {
        return cert;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public FansMedal getMedal() {
        return medal;
    }

    public UnionLevelBrand getUnion() {
        return union;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPretty() {
        return pretty;
    }

    public void setCert(CertTagList cert) {
        this.cert = cert;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMedal(FansMedal medal) {
        this.medal = medal;
    }

    public void setPretty(boolean pretty) {
        this.pretty = pretty;
    }

    public void setUnion(UnionLevelBrand union) {
        this.union = union;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserIconBean(String url) {
        this.url = url;
        this.itemType = NORMAL_TYPE;
    }

    public UserIconBean(boolean pretty) {
        this.pretty = pretty;
        this.itemType = PRETTY_TYPE;
    }

    public UserIconBean(FansMedal medal) {
        this.medal = medal;
        this.itemType = FAN_TYPE;
    }

    /**
     * Lets the caller choose the type for a medal, for example ROOM_FANS_TYPE (5) instead of the
     * FAN_TYPE (2) that the one-argument constructor uses.
     */
    public UserIconBean(FansMedal medal,int type) {
        this.medal = medal;
        this.itemType = type;
    }

    public UserIconBean(CertTagList cert) {
        this.cert = cert;
        this.itemType = CERT_TYPE;
    }
    public UserIconBean(UnionLevelBrand union) {
        this.union = union;
        this.itemType = UNION_TYPE;
    }
    /**
     * Leaves itemType at 0, which equals NORMAL_TYPE, and url as null until the setters fill them
     * in.
     */
    public UserIconBean() {
    }

}
