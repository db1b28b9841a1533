/*
 * Plain holder for a room red packet's nick, id and type, plus shared int codes for packet type
 * and display state.
 */
package com.sysaza.base.core.bean;

public class RoomRedPackageInfo  {

    private String nick;
    private long redPackId;
    private int redpacketType;

    /**
     * These codes are static but not final, so they can be reassigned; setRedpacketType stores any
     * int without checking it against them.
     */
    public  static int REDPACKETTYPE_OMMIC=2;
    public  static int REDPACKETTYPE_ALL=1;

    public  static int REDPACKETDISPLAY_ALL=1;
    public  static int REDPACKETDISPLAY_NO=0;






    public String getNick() {
        return nick;
    }

    public long getRedPackId() {
        return redPackId;
    }

    public int getRedpacketType() {
        return redpacketType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRedPackId(long redPackId) {
        this.redPackId = redPackId;
    }

    public void setRedpacketType(int redpacketType) {
        this.redpacketType = redpacketType;
    }
}
