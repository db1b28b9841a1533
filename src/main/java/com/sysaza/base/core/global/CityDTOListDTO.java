/*
 * Describes one city entry: its id, name, picture, a gold amount and a pick flag. Gson maps the
 * JSON keys to fields through SerializedName, so the Java field names can change without changing
 * the wire keys. The same class serves as the drawn city, as a history entry and as a bet entry in
 * the other travel types.
 */
package com.sysaza.base.core.global;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public  class CityDTOListDTO implements Serializable {
    /**
     * 城市id
     */
    @SerializedName("cityId")
    private int cityId;
    /**
     * 城市名
     */
    @SerializedName("cityName")
    private int cityName;
    /**
     * 城市图片
     */
    @SerializedName("cityPic")
    private int cityPic;
    /**
     * 金币数
     */
    @SerializedName("goldNum")
    private int goldNum;
    /**
     * The key is annotated as isPick. The accessors isPick()/setPick name a property called pick,
     * so the annotation keeps the JSON key tied to the field and not to the accessor names.
     */
    @SerializedName("isPick")
    private boolean isPick;

    public int getCityId() {
        return cityId;
    }

    public int getCityName() {
        return cityName;
    }

    public int getCityPic() {
        return cityPic;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public boolean isPick() {
        return isPick;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(int cityName) {
        this.cityName = cityName;
    }

    public void setCityPic(int cityPic) {
        this.cityPic = cityPic;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setPick(boolean pick) {
        isPick = pick;
    }
}
