/*
 * An ObjectBox entity that holds an owned count, a total count, a badge type and five to-many
 * lists of BadgeInfo. It is also Parcelable and Serializable, so it can be passed between Android
 * components. Each list is a ToMany tied to a RelationInfo constant in AttainmentVO_.
 * AttainmentVOCursor.put stores the three ints, writes back the assigned id, sets __boxStore and
 * then applies each list. Parcelling writes three ints and then five typed lists, and the Parcel
 * constructor must read them back in that same order.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.io.Serializable;
import java.util.List;

@Entity
public class AttainmentVO implements Serializable, Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor below.
     */
    public static final Creator<AttainmentVO> CREATOR = new Creator<AttainmentVO>() {
        @Override
        public AttainmentVO createFromParcel(Parcel in) {
            return new AttainmentVO(in);
        }

        @Override
        public AttainmentVO[] newArray(int size) {
            return new AttainmentVO[size];
        }
    };
    /**
     * The cursor sets this on put so the ToMany lists can reach the store. It is transient, so
     * Java serialization skips it and a deserialized copy starts with it null.
     */
    transient BoxStore __boxStore;
    /**
     * ObjectBox treats id 0 as a new object and assigns an id on put.
     */
    @Id
    public long id;
    private int ownNum;
    private int totalNum;
    private int badgeType;
    /**
     * Each list starts as a ToMany bound to this object and to its relation in AttainmentVO_. The
     * setters below can replace it with any List.
     */
    private List<BadgeInfo> generalList = new ToMany<>(this, AttainmentVO_.generalList);
    private List<BadgeInfo> expertList = new ToMany<>(this, AttainmentVO_.expertList);
    private List<BadgeInfo> wearList = new ToMany<>(this, AttainmentVO_.wearList);
    private List<BadgeInfo> specialList = new ToMany<>(this, AttainmentVO_.specialList);
    private List<BadgeInfo> badgeList = new ToMany<>(this, AttainmentVO_.badgeList);

    public AttainmentVO() {
    }

    public static Creator<AttainmentVO> getCREATOR() {
        return CREATOR;
    }

    public List<BadgeInfo> getBadgeList() {
        return badgeList;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public List<BadgeInfo> getExpertList() {
        return expertList;
    }

    public List<BadgeInfo> getGeneralList() {
        return generalList;
    }

    public long getId() {
        return id;
    }

    public int getOwnNum() {
        return ownNum;
    }

    public List<BadgeInfo> getSpecialList() {
        return specialList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<BadgeInfo> getWearList() {
        return wearList;
    }

    public void setBadgeList(List<BadgeInfo> badgeList) {
        this.badgeList = badgeList;
    }

    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public void setExpertList(List<BadgeInfo> expertList) {
        this.expertList = expertList;
    }

    public void setGeneralList(List<BadgeInfo> generalList) {
        this.generalList = generalList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOwnNum(int ownNum) {
        this.ownNum = ownNum;
    }

    public void setSpecialList(List<BadgeInfo> specialList) {
        this.specialList = specialList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setWearList(List<BadgeInfo> wearList) {
        this.wearList = wearList;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is not written, so a copy rebuilt from the parcel has id 0. The order here is
        // ownNum, totalNum, badgeType, then the general, expert, wear, special and badge lists,
        // and the constructor must match it.
        dest.writeInt(this.ownNum);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.badgeType);
        dest.writeTypedList(this.generalList);
        dest.writeTypedList(this.expertList);
        dest.writeTypedList(this.wearList);
        dest.writeTypedList(this.specialList);
        dest.writeTypedList(this.badgeList);
    }

    /**
     * Field initializers run before this body, so each list is already a fresh ToMany when
     * readTypedList fills it. __boxStore stays null on the rebuilt copy.
     */
    protected AttainmentVO(Parcel in) {
        this.ownNum = in.readInt();
        this.totalNum = in.readInt();
        this.badgeType = in.readInt();
        if (this.generalList != null) {
            in.readTypedList(this.generalList, BadgeInfo.CREATOR);
        }
        if (this.expertList != null) {
            in.readTypedList(this.expertList, BadgeInfo.CREATOR);
        }
        if (this.wearList != null) {
            in.readTypedList(this.wearList, BadgeInfo.CREATOR);
        }
        if (this.specialList != null) {
            in.readTypedList(this.specialList, BadgeInfo.CREATOR);
        }
        if (this.badgeList != null) {
            in.readTypedList(this.badgeList, BadgeInfo.CREATOR);
        }
    }
}
