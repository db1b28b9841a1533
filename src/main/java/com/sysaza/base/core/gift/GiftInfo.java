/*
 * Holds one gift's catalog and display data as a mutable bean: counts, prices, media links, type
 * codes and feature flags. Each field has a plain getter and setter that store or return the value
 * as given, with no validation and no derived values. Instances implement Serializable, and
 * GiftReceiveInfo embeds one as its gift and reads the gift id from it. Java serialization also
 * writes the subPicUrls list it holds by reference, so whatever list is set there must itself be
 * serializable for that to succeed.
 */
package com.sysaza.base.core.gift;

import java.io.Serializable;
import java.util.List;

/**
 * No explicit serialVersionUID is declared, so the serialization id is computed from the class
 * structure, and any change to its fields or methods changes that id.
 */
public class GiftInfo implements Serializable {
    /**
     * Static constants belong to the class, not to an instance, so they are never written when an
     * instance is serialized.
     */
    public static final int TYPE_MOONBOX = 5;
    public static final int TYPE_STARLIGHT = 10;
    public static final int TYPE_BOSOMFRIEND = 14;
    /**
     * This type code is independent of the hasTimeLimit flag below; setting one never changes the
     * other.
     */
    public static final int TYPE_TIMELIMIT = 1; //限时礼物
    /**
     * Stored exactly as passed to setEndTime, with no unit conversion; it reads as 0 until set.
     */
    private long endTime;
    private String expressMessage;
    private int gfCloseLimit;
    private String gifFile;
    private String gifUrl;
    private int giftId;
    private String giftName;
    private int giftNum;
    private int giftType;
    private String giftUrl;
    private int goldPrice;
    private boolean hasEffect;
    /**
     * Held as an int rather than a boolean, so callers must interpret the number themselves;
     * nothing here maps it to true or false.
     */
    private int hasExclusiveGift;
    private boolean hasGifPic;
    private boolean hasLatest;
    private boolean hasTimeLimit;
    private boolean hasVggPic;
    /**
     * The accessors drop the "is" prefix (isCanSell and setCanSell name the property canSell)
     * while the field keeps it. Anything that maps by field name therefore sees a different key
     * than anything that maps by accessor name. isDoodleGift, isExpressGift, isLuckyGift,
     * isNobleGift and isWeekStar follow the same pattern.
     */
    private boolean isCanSell;
    private boolean isDoodleGift;
    private boolean isExpressGift;
    private boolean isLuckyGift;
    private boolean isNobleGift;
    /**
     * Like hasExclusiveGift, this is an int despite its "is" name, and its getter is
     * getIsVoiceGift rather than a boolean-style accessor.
     */
    private int isVoiceGift;
    private boolean isWeekStar;
    private String luckyGiftTips;
    private int moonBoxType;
    private String mp4Url;
    private String picUrl;
    private String receivedAvatar;
    private String receivedUserName;
    private String sendUserAvatar;
    private String sendUserName;
    private int seqNo;
    /**
     * Null until setSubPicUrls is called. The setter keeps the caller's list and the getter hands
     * that same list back, so edits made through either reference change this object's state.
     */
    private List<String> subPicUrls;
    private int userGiftPurseNum;
    private String vggUrl;
    private String vggUrl2;
    private String voiceExampleMp3;
    private int voiceTime;
    private String voiceType;
    /**
     * The only field with an initializer; false equals the boolean default, so it behaves the same
     * as the other flags when unset.
     */
    private boolean displayable = false;

    public long getEndTime() {
        return endTime;
    }

    public String getExpressMessage() {
        return expressMessage;
    }

    public int getGfCloseLimit() {
        return gfCloseLimit;
    }

    public String getGifFile() {
        return gifFile;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public int getHasExclusiveGift() {
        return hasExclusiveGift;
    }

    public int getIsVoiceGift() {
        return isVoiceGift;
    }

    public String getLuckyGiftTips() {
        return luckyGiftTips;
    }

    public int getMoonBoxType() {
        return moonBoxType;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getReceivedAvatar() {
        return receivedAvatar;
    }

    public String getReceivedUserName() {
        return receivedUserName;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public List<String> getSubPicUrls() {
        return subPicUrls;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public String getVggUrl2() {
        return vggUrl2;
    }

    public String getVoiceExampleMp3() {
        return voiceExampleMp3;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public boolean isCanSell() {
        return isCanSell;
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public boolean isDoodleGift() {
        return isDoodleGift;
    }

    public boolean isExpressGift() {
        return isExpressGift;
    }

    /**
     * Boolean fields already named has* get an extra "is" in their getters (isHasEffect,
     * isHasGifPic and so on), while their setters use setHas*.
     */
    public boolean isHasEffect() {
        return hasEffect;
    }

    public boolean isHasGifPic() {
        return hasGifPic;
    }

    public boolean isHasLatest() {
        return hasLatest;
    }

    public boolean isHasTimeLimit() {
        return hasTimeLimit;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public boolean isLuckyGift() {
        return isLuckyGift;
    }

    public boolean isNobleGift() {
        return isNobleGift;
    }

    public boolean isWeekStar() {
        return isWeekStar;
    }

    public void setCanSell(boolean canSell) {
        isCanSell = canSell;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    public void setDoodleGift(boolean doodleGift) {
        isDoodleGift = doodleGift;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpressGift(boolean expressGift) {
        isExpressGift = expressGift;
    }

    public void setExpressMessage(String expressMessage) {
        this.expressMessage = expressMessage;
    }

    public void setGfCloseLimit(int gfCloseLimit) {
        this.gfCloseLimit = gfCloseLimit;
    }

    public void setGifFile(String gifFile) {
        this.gifFile = gifFile;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public void setHasExclusiveGift(int hasExclusiveGift) {
        this.hasExclusiveGift = hasExclusiveGift;
    }

    public void setHasGifPic(boolean hasGifPic) {
        this.hasGifPic = hasGifPic;
    }

    public void setHasLatest(boolean hasLatest) {
        this.hasLatest = hasLatest;
    }

    public void setHasTimeLimit(boolean hasTimeLimit) {
        this.hasTimeLimit = hasTimeLimit;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    /**
     * Takes an int, matching the field, so any number is accepted unchecked.
     */
    public void setIsVoiceGift(int isVoiceGift) {
        this.isVoiceGift = isVoiceGift;
    }

    public void setLuckyGift(boolean luckyGift) {
        isLuckyGift = luckyGift;
    }

    public void setLuckyGiftTips(String luckyGiftTips) {
        this.luckyGiftTips = luckyGiftTips;
    }

    public void setMoonBoxType(int moonBoxType) {
        this.moonBoxType = moonBoxType;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setNobleGift(boolean nobleGift) {
        isNobleGift = nobleGift;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReceivedAvatar(String receivedAvatar) {
        this.receivedAvatar = receivedAvatar;
    }

    public void setReceivedUserName(String receivedUserName) {
        this.receivedUserName = receivedUserName;
    }

    public void setSendUserAvatar(String sendUserAvatar) {
        this.sendUserAvatar = sendUserAvatar;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setSubPicUrls(List<String> subPicUrls) {
        this.subPicUrls = subPicUrls;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public void setVggUrl2(String vggUrl2) {
        this.vggUrl2 = vggUrl2;
    }

    public void setVoiceExampleMp3(String voiceExampleMp3) {
        this.voiceExampleMp3 = voiceExampleMp3;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    /**
     * Writes the isWeekStar field; the method name drops the prefix, as setCanSell does.
     */
    public void setWeekStar(boolean weekStar) {
        isWeekStar = weekStar;
    }

}
