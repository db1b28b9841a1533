/*
 * Pairs each preset empty-list screen with an image resource and a message string resource, which
 * DefaultEmptyView.EmptyViewBuilder reads. Every constant here uses the same image, and
 * EMPTY_GIFT_WALL reuses EMPTY_GIFT_RECEIVE_RECORD's message.
 */
package com.sysaza.mobile.view.widget.emptyView;

import com.sysaza.mobile.R;

/**
 * 预设的默认空页面样式
 */
public enum DefaultEmptyEnum {

    /**
     * 首页空列表
     */
    EMPTY_HOME(R.drawable.ic_default_empty, R.string.list_empty),
    /**
     * 黑名单空列表
     */
    EMPTY_BLACK_LIST(R.drawable.ic_default_empty, R.string.no_black_list),
    /**
     * 房间管理
     */
    EMPTY_ROOM_MANAGER(R.drawable.ic_default_empty, R.string.no_manager),
    /**
     * 照片墙
     */
    EMPTY_USER_PHOTO(R.drawable.ic_default_empty, R.string.wallpaper_no_thing),
    /**
     * 好友空列表
     */
    EMPTY_FRIENDS(R.drawable.ic_default_empty, R.string.no_friends),
    /**
     * 关注和最近列表页
     */
    EMPTY_FOLLOW(R.drawable.ic_default_empty, R.string.list_empty_follow),
    //消息中心-留言
    EMPTY_MESSAGE(R.drawable.ic_default_empty, R.string.list_empty_message),
    //粉丝
    EMPTY_FANS(R.drawable.ic_default_empty, R.string.no_fans),
    /**
     * 我的账单
     */
    EMPTY_BILL(R.drawable.ic_default_empty, R.string.no_bill),
    EMPTY_WALLET(R.drawable.ic_default_empty, R.string.no_wallet),
    //礼物记录 收到的礼物
    EMPTY_GIFT_RECEIVE_RECORD(R.drawable.ic_default_empty, R.string.gift_received_empty),
    //礼物记录 送出的礼物
    EMPTY_GIFT_SEND_RECORD(R.drawable.ic_default_empty, R.string.gift_sent_empty),
    //礼物墙
    EMPTY_GIFT_WALL(R.drawable.ic_default_empty, R.string.gift_received_empty),
    //找人Fragment
    EMPTY_FIND_LIST(R.drawable.ic_default_empty, R.string.search_no_list),
    /**
     * The lone semicolon ends the constant list, so new constants can be added above it, each
     * followed by a comma.
     */
    ;
    /**
     * resId is a drawable resource and stringId a string resource; the builder passes them
     * unchanged to setImgRes and setStringId.
     */
    private int resId;
    private int stringId;

    DefaultEmptyEnum(int resId, int stringId) {
        this.resId = resId;
        this.stringId = stringId;
    }

    public int getResId() {
        return resId;
    }

    public int getStringId() {
        return stringId;
    }
}
