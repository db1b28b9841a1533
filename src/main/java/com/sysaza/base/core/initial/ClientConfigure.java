/*
 * Holds client settings as a Serializable bean: int switches and channel numbers, String options,
 * a PretendInfo list and a timestamps string. Each value is read and written only through its
 * getter and setter. Nothing is computed or checked; values arrive through the setters or through
 * whatever mapper fills the fields. Field and accessor names keep their underscores, as in
 * getGift_preferential_switch, so renaming either one changes the property name that a field-based
 * or accessor-based mapper looks for.
 */
package com.sysaza.base.core.initial;

import com.sysaza.base.core.home.PretendInfo;

import java.io.Serializable;
import java.util.List;

public class ClientConfigure implements Serializable {
    /**
     * Int fields that are never set stay 0, so a 0 here cannot be told apart from a missing value.
     */
    private int alipayChannel;
    private int gift_preferential_switch;
    private int gift_preferential_watting_time;
    /**
     * String fields default to null rather than an empty string, so callers comparing them need a
     * null check.
     */
    private String greenRoomIndex;
    private String isExchangeAwards;
    private int joinpay_mobilePay;
    private String lishi_flag;
    private String lishi_show_text;
    private String lotteryBoxBigGift;
    private String lottery_box_option;
    private String mcoinOption;
    private String micInListOption;
    private int payChannel;
    /**
     * Null until setPretendList runs. The getter and setter pass the same list reference, so a
     * change made through one holder's list shows to every other holder of this object.
     */
    private List<PretendInfo> pretendList;
    private int seed_melon_switch;
    private String send_pic_left_level;
    /**
     * Kept as text, not a number, so any ordering or arithmetic on it needs parsing by the caller.
     */
    private String timestamps;
    private String word_draw_niu_dan_enable_option;
    /**
     * The only field with an initializer: it reads 1, not 0, until setLucky_treasure_chest_flag
     * replaces it.
     */
    private int lucky_treasure_chest_flag = 1;

    public int getAlipayChannel() {
        return this.alipayChannel;
    }

    public int getGift_preferential_switch() {
        return this.gift_preferential_switch;
    }

    public int getGift_preferential_watting_time() {
        return this.gift_preferential_watting_time;
    }

    public String getGreenRoomIndex() {
        return this.greenRoomIndex;
    }

    public String getIsExchangeAwards() {
        return this.isExchangeAwards;
    }

    public int getJoinpay_mobilePay() {
        return this.joinpay_mobilePay;
    }

    public String getLishi_flag() {
        return this.lishi_flag;
    }

    public String getLishi_show_text() {
        return this.lishi_show_text;
    }

    public String getLotteryBoxBigGift() {
        return this.lotteryBoxBigGift;
    }

    public String getLottery_box_option() {
        return this.lottery_box_option;
    }

    public int getLucky_treasure_chest_flag() {
        return this.lucky_treasure_chest_flag;
    }

    public String getMcoinOption() {
        return this.mcoinOption;
    }

    public String getMicInListOption() {
        return this.micInListOption;
    }

    public int getPayChannel() {
        return this.payChannel;
    }

    /**
     * Returns the stored list itself, possibly null; no copy is made.
     */
    public List<PretendInfo> getPretendList() {
        return this.pretendList;
    }

    public int getSeed_melon_switch() {
        return this.seed_melon_switch;
    }

    public String getSend_pic_left_level() {
        return this.send_pic_left_level;
    }

    public String getTimestamps() {
        return this.timestamps;
    }

    public String getWord_draw_niu_dan_enable_option() {
        return this.word_draw_niu_dan_enable_option;
    }

    public void setAlipayChannel(int alipayChannel) {
        this.alipayChannel = alipayChannel;
    }

    public void setGift_preferential_switch(int gift_preferential_switch) {
        this.gift_preferential_switch = gift_preferential_switch;
    }

    public void setGift_preferential_watting_time(int gift_preferential_watting_time) {
        this.gift_preferential_watting_time = gift_preferential_watting_time;
    }

    public void setGreenRoomIndex(String greenRoomIndex) {
        this.greenRoomIndex = greenRoomIndex;
    }

    public void setIsExchangeAwards(String isExchangeAwards) {
        this.isExchangeAwards = isExchangeAwards;
    }

    public void setJoinpay_mobilePay(int joinpay_mobilePay) {
        this.joinpay_mobilePay = joinpay_mobilePay;
    }

    public void setLishi_flag(String lishi_flag) {
        this.lishi_flag = lishi_flag;
    }

    public void setLishi_show_text(String lishi_show_text) {
        this.lishi_show_text = lishi_show_text;
    }

    public void setLotteryBoxBigGift(String lotteryBoxBigGift) {
        this.lotteryBoxBigGift = lotteryBoxBigGift;
    }

    public void setLottery_box_option(String lottery_box_option) {
        this.lottery_box_option = lottery_box_option;
    }

    /**
     * Overwrites the initial value of 1; after setLucky_treasure_chest_flag(0) the getter returns
     * 0.
     */
    public void setLucky_treasure_chest_flag(int lucky_treasure_chest_flag) {
        this.lucky_treasure_chest_flag = lucky_treasure_chest_flag;
    }

    public void setMcoinOption(String mcoinOption) {
        this.mcoinOption = mcoinOption;
    }

    public void setMicInListOption(String micInListOption) {
        this.micInListOption = micInListOption;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPretendList(List<PretendInfo> pretendList) {
        this.pretendList = pretendList;
    }

    public void setSeed_melon_switch(int seed_melon_switch) {
        this.seed_melon_switch = seed_melon_switch;
    }

    public void setSend_pic_left_level(String send_pic_left_level) {
        this.send_pic_left_level = send_pic_left_level;
    }

    public void setTimestamps(String timestamps) {
        this.timestamps = timestamps;
    }

    public void setWord_draw_niu_dan_enable_option(String word_draw_niu_dan_enable_option) {
        this.word_draw_niu_dan_enable_option = word_draw_niu_dan_enable_option;
    }
}
