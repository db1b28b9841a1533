/*
 * Mutable descriptor for one room function entry: a RoomFunctionEnum type, an image given either
 * as a URL or as an int resource, a title and an enabled flag, all reached through plain
 * accessors.
 */
package com.sysaza.base.core.room.bean;

/**
 * function : 房间功能类.
 */

public class RoomFunctionBean {
    /**
     * 类型
     */
    private RoomFunctionEnum functionType = RoomFunctionEnum.ROOM_QUIT;
    /**
     * 图片地址
     */
    private String imgUrl;
    /**
     * 图片资源
     */
    private int imgRes;
    /**
     * 名称
     */
    private String title;
    /**
     * 是否开启
     */
    private boolean tagEnable;

    /**
     * functionType starts as ROOM_QUIT, so an entry whose type was never set reports the quit
     * function rather than null; setFunctionType can still store null.
     */
    public RoomFunctionEnum getFunctionType() {
        return functionType;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTagEnable() {
        return tagEnable;
    }

    public void setFunctionType(RoomFunctionEnum functionType) {
        this.functionType = functionType;
    }

    /**
     * imgRes and imgUrl are kept independently; setting one leaves the other as it was, and
     * nothing here decides which to use.
     */
    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTagEnable(boolean tagEnable) {
        this.tagEnable = tagEnable;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
