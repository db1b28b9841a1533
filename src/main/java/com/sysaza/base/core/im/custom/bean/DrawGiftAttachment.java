/*
 * Gift draw message payload that converts between its twelve fields and a JSON data object.
 * packData writes every field under a key equal to its name, and parseData reads the same twelve
 * keys back through the setters, so an object that is packed and then parsed keeps its values. The
 * constructor only forwards the two type numbers to IMCustomAttachment, and the fields stay 0,
 * false or null until parseData or the setters fill them.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class DrawGiftAttachment extends IMCustomAttachment {

    /**
     * Exposed as isIsFull and setIsFull, but stored in JSON under the key isFull.
     */
    private boolean isFull;
    private int goldPrice;
    private int roomId;
    private int receiverUid;
    private String receiverNick;
    private int giftType;
    private String giftName;
    /**
     * The only 64-bit numeric field, written as a long and read back with getLong.
     */
    private long drawTimestamps;
    private int giftNum;
    private int giftId;
    private String nick;
    private int uid;

    public DrawGiftAttachment(int type, int second) {
        super(type, second);
    }

    public long getDrawTimestamps() {
        return drawTimestamps;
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

    public int getGoldPrice() {
        return goldPrice;
    }

    public String getNick() {
        return nick;
    }

    public String getReceiverNick() {
        return receiverNick;
    }

    public int getReceiverUid() {
        return receiverUid;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUid() {
        return uid;
    }

    public boolean isIsFull() {
        return isFull;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", getUid());
        data.put("roomId", getRoomId());
        data.put("receiverUid", getReceiverUid());
        data.put("receiverNick", getReceiverNick());
        data.put("nick", getNick());
        data.put("isFull", isIsFull());
        data.put("goldPrice", getGoldPrice());
        data.put("giftType", getGiftType());
        data.put("giftNum", getGiftNum());
        data.put("giftName", getGiftName());
        data.put("giftId", getGiftId());
        data.put("drawTimestamps", getDrawTimestamps());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        setUid(data.getInteger("uid"));
        setRoomId(data.getInteger("roomId"));
        setReceiverUid(data.getInteger("receiverUid"));
        setReceiverNick(data.getString("receiverNick"));
        setNick(data.getString("nick"));
        setIsFull(data.getBoolean("isFull"));
        setGoldPrice(data.getInteger("goldPrice"));
        setGiftType(data.getInteger("giftType"));
        setGiftNum(data.getInteger("giftNum"));
        setGiftName(data.getString("giftName"));
        setGiftId(data.getInteger("giftId"));
        setDrawTimestamps(data.getLong("drawTimestamps"));
    }

    public void setDrawTimestamps(long drawTimestamps) {
        this.drawTimestamps = drawTimestamps;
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

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setReceiverNick(String receiverNick) {
        this.receiverNick = receiverNick;
    }

    public void setReceiverUid(int receiverUid) {
        this.receiverUid = receiverUid;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
