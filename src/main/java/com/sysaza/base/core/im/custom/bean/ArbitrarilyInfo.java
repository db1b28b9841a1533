/*
 * Serializable bean of strings and ids, with one list of MicHearts, filled and read only through
 * plain getters and setters that do no checks or conversion. Every field except micHearts is
 * package-private, so classes in this package can also read and write them directly. Unset strings
 * and the list stay null and unset ids stay 0, so readers must handle both.
 */
package com.sysaza.base.core.im.custom.bean;

import com.sysaza.base.core.home.MicHearts;

import java.io.Serializable;
import java.util.List;

public class ArbitrarilyInfo implements Serializable {

    String msg;
    String giftName;
    String micNick;
    String micAvatar;
    String greatFriendTitle;
    String greatFriendAvatar;
    String greatFriendNick;
    String gfGrade;
    String roomName;
    String recvNick;
    String sendNick;
    /**
     * Ids are primitive longs, so an absent value reads as 0, not null, and callers cannot tell an
     * unset id from a real 0.
     */
    long roomUid;
    long sendUid;
    long roomId;
    String context;
    String recordId;
    String picUrl;
    String micPicUrl;

    /**
     * Serializing an instance with a non-null list needs the list and every MicHearts element in
     * it to be serializable, or ObjectOutputStream throws NotSerializableException.
     */
    private List<MicHearts> micHearts;


    public String getRoomName() {
        return roomName;
    }

    public String getRecvNick() {
        return recvNick;
    }

    public String getSendNick() {
        return sendNick;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public long getSendUid() {
        return sendUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getMicPicUrl() {
        return micPicUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public List<MicHearts> getMicHearts() {
        return micHearts;
    }

    public String getMicNick() {
        return micNick;
    }

    public String getMicAvatar() {
        return micAvatar;
    }

    public String getGreatFriendTitle() {
        return greatFriendTitle;
    }

    public String getGreatFriendAvatar() {
        return greatFriendAvatar;
    }

    public String getGreatFriendNick() {
        return greatFriendNick;
    }

    public String getGfGrade() {
        return gfGrade;
    }

    public String getMsg() {
        return msg;
    }

    public String getContext() {
        return context;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getPicUrl() {
        return picUrl;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setMicPicUrl(String micPicUrl) {
        this.micPicUrl = micPicUrl;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Keeps the caller's list reference as is, and a null argument makes getMicHearts return null.
     */
    public void setMicHearts(List<MicHearts> micHearts) {
        this.micHearts = micHearts;
    }

    public void setMicNick(String micNick) {
        this.micNick = micNick;
    }

    public void setMicAvatar(String micAvatar) {
        this.micAvatar = micAvatar;
    }

    public void setGreatFriendTitle(String greatFriendTitle) {
        this.greatFriendTitle = greatFriendTitle;
    }

    public void setGreatFriendAvatar(String greatFriendAvatar) {
        this.greatFriendAvatar = greatFriendAvatar;
    }

    public void setGreatFriendNick(String greatFriendNick) {
        this.greatFriendNick = greatFriendNick;
    }

    public void setGfGrade(String gfGrade) {
        this.gfGrade = gfGrade;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRecvNick(String recvNick) {
        this.recvNick = recvNick;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

}
