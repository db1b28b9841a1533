/*
 * Bundles the data of a CP message: six CP display fields plus a room-entry group with a guard
 * list, sender, receiver and room details. Instances are built from JSON by field name, as
 * CPAttachment does with Gson, or passed between Android components through a Parcel. The
 * constructor and writeToParcel read and write every field in one fixed order. Java serialization
 * is also declared, so a non-empty list also needs serializable MicHearts elements when written
 * that way.
 */
package com.sysaza.base.core.im.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.sysaza.base.core.home.MicHearts;

import java.io.Serializable;
import java.util.List;

public class IMCpMsgInfo implements Serializable, Parcelable {
    /**
     * Field names double as JSON keys when Gson binds incoming data, so renaming one stops it from
     * being filled from a message.
     */
    private String cpAvatar;
    private String cpInRoomPicUrl;
    private String inRoomNick;
    private String inRoomAvatar;
    private String cpTitlePicUrl;
    private String cpNick;

    //进场部分字段
    private List<MicHearts> micHearts;//守护列表
    private String recvAvatar;//接收者头像
    /**
     * Uids are primitive longs, so they read as 0 when absent from JSON or never set.
     */
    private long recvUid;//接收者uid
    private String sendAvatar;//发送者头像
    private String recvNick;//接收者昵称
    private long sendUid;// 发送者uid
    private long roomUid;// 房间uid
    private String sendNick;// 发送者昵称
    private long roomId;// 房间id
    private String roomName;// 房间名字

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel has no keys, so
     * inserting, removing or swapping a field on one side only shifts every later read and
     * corrupts the result. A list written as null comes back as null here.
     */
    protected IMCpMsgInfo(Parcel in) {
        cpAvatar = in.readString();
        cpInRoomPicUrl = in.readString();
        inRoomNick = in.readString();
        inRoomAvatar = in.readString();
        cpTitlePicUrl = in.readString();
        cpNick = in.readString();
        //进场部分
        micHearts = in.createTypedArrayList(MicHearts.CREATOR);
        recvAvatar = in.readString();
        recvUid = in.readLong();
        sendAvatar = in.readString();
        recvNick = in.readString();
        sendUid = in.readLong();
        roomUid = in.readLong();
        sendNick = in.readString();
        roomId = in.readLong();
        roomName = in.readString();
    }

    public String getCpAvatar() {
        return cpAvatar;
    }

    public String getCpInRoomPicUrl() {
        return cpInRoomPicUrl;
    }

    public String getCpNick() {
        return cpNick;
    }

    public String getCpTitlePicUrl() {
        return cpTitlePicUrl;
    }

    public String getInRoomAvatar() {
        return inRoomAvatar;
    }

    public String getInRoomNick() {
        return inRoomNick;
    }

    public List<MicHearts> getMicHearts() {
        return micHearts;
    }

    public String getRecvAvatar() {
        return recvAvatar;
    }

    public String getRecvNick() {
        return recvNick;
    }

    public long getRecvUid() {
        return recvUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public String getSendNick() {
        return sendNick;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setCpAvatar(String cpAvatar) {
        this.cpAvatar = cpAvatar;
    }

    public void setCpInRoomPicUrl(String cpInRoomPicUrl) {
        this.cpInRoomPicUrl = cpInRoomPicUrl;
    }

    public void setCpNick(String cpNick) {
        this.cpNick = cpNick;
    }

    public void setCpTitlePicUrl(String cpTitlePicUrl) {
        this.cpTitlePicUrl = cpTitlePicUrl;
    }

    public void setInRoomAvatar(String inRoomAvatar) {
        this.inRoomAvatar = inRoomAvatar;
    }

    public void setInRoomNick(String inRoomNick) {
        this.inRoomNick = inRoomNick;
    }

    public void setMicHearts(List<MicHearts> micHearts) {
        this.micHearts = micHearts;
    }

    public void setRecvAvatar(String recvAvatar) {
        this.recvAvatar = recvAvatar;
    }

    public void setRecvNick(String recvNick) {
        this.recvNick = recvNick;
    }

    public void setRecvUid(long recvUid) {
        this.recvUid = recvUid;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpAvatar);
        dest.writeString(cpInRoomPicUrl);
        dest.writeString(inRoomNick);
        dest.writeString(inRoomAvatar);
        dest.writeString(cpTitlePicUrl);
        dest.writeString(cpNick);
        //进场部分
        dest.writeTypedList(micHearts);
        dest.writeString(recvAvatar);
        dest.writeLong(recvUid);
        dest.writeString(sendAvatar);
        dest.writeString(recvNick);
        dest.writeLong(sendUid);
        dest.writeLong(roomUid);
        dest.writeString(sendNick);
        dest.writeLong(roomId);
        dest.writeString(roomName);
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel and to
     * size arrays of them.
     */
    public static final Creator<IMCpMsgInfo> CREATOR = new Creator<IMCpMsgInfo>() {
        @Override
        public IMCpMsgInfo createFromParcel(Parcel in) {
            return new IMCpMsgInfo(in);
        }

        @Override
        public IMCpMsgInfo[] newArray(int size) {
            // Returns an array of nulls of the given size for the Parcel code to fill.
            return new IMCpMsgInfo[size];
        }
    };
}
