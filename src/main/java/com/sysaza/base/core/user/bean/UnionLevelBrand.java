/*
 * Holds a union brand record (id, union id, URL and title) as an ObjectBox entity that can also be
 * passed between Android components as a Parcelable or made Serializable.
 */
package com.sysaza.base.core.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class UnionLevelBrand implements Serializable,Parcelable{
    /**
     * The store assigns this id on put, and 0 marks an object not yet stored.
     */
    @Id
    public long id;
    private String unionBrandUrl;
    public int unionId;
    private String unionBrandTitle;

    /**
     * Every field starts at 0 or null until the setters fill it.
     */
    public UnionLevelBrand(){

    }

    public long getId() {
        return id;
    }

    public String getUnionBrandTitle() {
        return unionBrandTitle;
    }

    public String getUnionBrandUrl() {
        return unionBrandUrl;
    }

    public int getUnionId() {
        return unionId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUnionBrandTitle(String unionBrandTitle) {
        this.unionBrandTitle = unionBrandTitle;
    }

    public void setUnionBrandUrl(String unionBrandUrl) {
        this.unionBrandUrl = unionBrandUrl;
    }

    public void setUnionId(int unionId) {
        this.unionId = unionId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes unionId, URL and title in this order. The Parcel constructor reads them back in
        // the same order, and changing either side alone would put values into the wrong fields.
        dest.writeInt(this.unionId);
        dest.writeString(this.unionBrandUrl);
        dest.writeString(this.unionBrandTitle);
    }

    protected UnionLevelBrand(Parcel in) {
        this.unionId = in.readInt();
        this.unionBrandUrl = in.readString();
        this.unionBrandTitle = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<UnionLevelBrand> CREATOR = new Creator<UnionLevelBrand>() {
        @Override
        public UnionLevelBrand createFromParcel(Parcel source) {
            return new UnionLevelBrand(source);
        }

        @Override
        public UnionLevelBrand[] newArray(int size) {
            return new UnionLevelBrand[size];
        }
    };
    
}
