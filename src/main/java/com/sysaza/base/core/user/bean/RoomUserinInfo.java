/*
 * ObjectBox entity made of public fields; RoomUserinInfoCursor writes them into the store and
 * RoomUserinInfo_ lists them as query properties with fixed ids.
 */
package com.sysaza.base.core.user.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * The room a user is in (UserInfo.roomUserinDTO): stored with the user, keyed by the user's uid.
 */
@Entity
public class RoomUserinInfo implements Serializable {
    /**
     * The user's uid is the store key, so putting a record for a uid already stored replaces that
     * user's earlier room entry rather than adding a second one.
     */
    @Id
    public long uid;
    public int officeUser;
    public long roomId;
    public String title;
    public int type;
    public String meetingName;
    public int operatorStatus;
    public String avatar;
    public String roomDesc;
    public String roomNotice;
    public String backPic;
    public long openTime;
    public int abChannelType;
    public String roomPwd;
    public String roomTag;
    public int tagId;
    public String tagPict;
    public int isPermitRoom;
    public boolean isExceptionClose;
    public int giftEffectSwitch;
    public int publicChatSwitch;
    public String playInfo;
    public String backPicUrl;
    public int audioLevel;
    public int giftDrawEnable;
    public int degree;
    public boolean exceptionClose;
}
