/*
 * A mutable, serializable bean that holds one room user's profile, location, gold and level
 * figures and a selection flag, with plain getters and setters that do no checks.
 */
package com.sysaza.base.core.room.queue.bean;

import java.io.Serializable;

/**
 * 房间用户信息
 */
public class RoomConsumeInfo implements Serializable {

    /**
     * The class declares no serialVersionUID, so the JVM derives one from the class shape; adding,
     * removing or retyping any field here changes it, and older serialized instances will then
     * fail to deserialize.
     */
    private long uid; // 用户ID
    private String nick; // 昵称
    private int gender; // 性别
    private String avatar; // 头像

    private String region; // 地区
    private String province; // 省份
    private String city; // 城市

    /**
     * Gold is a long while the levels are ints, so large balances do not overflow; it is 0 until
     * setGoldNum is called.
     */
    private long goldNum; // 金币数
    private int experLevel;
    private int charmLevel; // 魅力等级
    private int age; // 年龄
    private int height; // 身高
    /**
     * Salary is kept as free text rather than a number and stays null when never set, so callers
     * must not parse it blindly.
     */
    private String salary; // 收入
    private int micIcon; // 麦
    private int glodIcon;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getCity() {
        return city;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getGender() {
        return gender;
    }

    public int getGlodIcon() {
        return glodIcon;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public int getHeight() {
        return height;
    }

    public int getMicIcon() {
        return micIcon;
    }

    public String getNick() {
        return nick;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getSalary() {
        return salary;
    }

    public long getUid() {
        return uid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGlodIcon(int glodIcon) {
        this.glodIcon = glodIcon;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMicIcon(int micIcon) {
        this.micIcon = micIcon;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * This flag is not transient, so it travels with serialization, but toString leaves it out;
     * two objects differing only here print the same.
     */
    private boolean isChecked; // 是否选中

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * With this getter and setter pair, JavaBean tools see the property as "checked", not
     * "isChecked".
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and print as 'null' when unset, while numeric
        // fields show 0 by default.
        return "RoomConsumeInfo{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", gender=" + gender +
                ", avatar='" + avatar + '\'' +
                ", region='" + region + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", goldNum=" + goldNum +
                ", experLevel=" + experLevel +
                ", charmLevel=" + charmLevel +
                ", age=" + age +
                ", height=" + height +
                ", salary='" + salary + '\'' +
                ", micIcon=" + micIcon +
                ", glodIcon=" + glodIcon +
                '}';
    }
}
