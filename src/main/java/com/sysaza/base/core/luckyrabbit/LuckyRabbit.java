/*
 * Describes one selectable entry with a gift id, id, name, picture URL and float rate, which Gson
 * maps from JSON through the @SerializedName keys. It also serves as a multi-type list item whose
 * layout type comes from viewType.
 */
package com.sysaza.base.core.luckyrabbit;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyRabbit implements MultiItemEntity, Serializable {
    @SerializedName("giftId")
    private int giftId;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("rate")
    private float rate;
    private int viewType;

    public LuckyRabbit(int viewType) {
        this.viewType = viewType;
    }

    public int getGiftId() {
        return this.giftId;
    }

    public int getId() {
        return this.id;
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return this.viewType;
    }

    public String getName() {
        return this.name;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public float getRate() {
        return this.rate;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
