/*
 * Item for a multi-type list built from an item type, a drawable resource id and either a title or
 * a UserInfo; getItemType exposes the type so the adapter can choose each row's layout. The TYPE_
 * constants are the possible item types.
 */
package com.sysaza.base.core.user.bean;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sysaza.base.core.bean.RankingXCInfo;

public class MeInfo implements MultiItemEntity {
    /**
     * The values are not in sequence but are all distinct, so each maps to one row kind; a new
     * type needs an unused number.
     */
    public final static int TYPE_TOP = 0;
    public final static int TYPE_GIFT = 1;         //礼物
    public final static int TYPE_LEVEL = 3;        //等级
    public final static int TYPE_INVITE = 5;       //邀请好友
    public final static int TYPE_FEEDBACK = 4;     //建议反馈
    public final static int TYPE_ABOUT = 7;        //关于我们
    public final static int TYPE_GUILD = 14;        //公会
    public final static int TYPE_MY_INVITE = 8;     //我的邀请
    public final static int TYPE_YONG_MODEL = 9;     //  青少年模式
    public final static int TYPE_EXCHANGE_CODE = 10;//兑换码
    public final static int TYPE_CUSTOMER = 11;    //联系客服
    public final static int TYPE_VERSION_CODE = 12;  //版本

    public final static int TYPE_MY_MEDAL = 13;  //我的勋章

    public final static int TYPE_FAN_MEDAL = 15;  //粉丝牌

    public final static int TYPE_TASK = 16;  //每日任务

    public final static int TYPE_ROOM_FAN_MEDAL = 17;  //直播间粉丝牌


    private UserInfo userInfo;
    private int resDrawable;
    private String title;
    private RankingXCInfo rankingXCInfo;
    private int itemType;

    /**
     * Leaves itemType at 0, which is TYPE_TOP, and every other field null or 0.
     */
    public MeInfo() {
    }

    /**
     * itemType has no setter, so the type chosen here is fixed for the object's life.
     */
    public MeInfo(int itemType, @DrawableRes int resDrawable, String title) {
        this.itemType = itemType;
        this.resDrawable = resDrawable;
        this.title = title;
    }

    /**
     * Sets userInfo instead of title, leaving title null.
     */
    public MeInfo(int itemType, @DrawableRes int resDrawable, UserInfo userInfo) {
        this.itemType = itemType;
        this.resDrawable = resDrawable;
        this.userInfo = userInfo;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public RankingXCInfo getRankingXCInfo() {
        return rankingXCInfo;
    }


    public int getResDrawable() {
        return resDrawable;
    }

    public String getTitle() {
        return title;
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * rankingXCInfo is set only through this setter; no constructor fills it.
     */
    public void setRankingXCInfo(RankingXCInfo rankingXCInfo) {
        this.rankingXCInfo = rankingXCInfo;
    }

    public void setResDrawable(int resDrawable) {
        this.resDrawable = resDrawable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
