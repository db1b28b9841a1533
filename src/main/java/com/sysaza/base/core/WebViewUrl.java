package com.sysaza.base.core;

import com.sysaza.base.net.ApiHost;

/**
 * Interface fields are implicitly public static final; JAVA_WEB_URL comes from the host setting
 * (ApiHost) when the interface is first used. ROOM_RANKING_H5 contains a %d placeholder and needs
 * String.format with an integral id before use; the other fields are complete URLs.
 */
public interface WebViewUrl {
    /**
     * Every path below starts with "/", so this base must not end with one, or the URLs come out
     * with "//". Pairs ending in "#/" and "#/rule" load the same page and differ only in the
     * fragment.
     */
    public static final String JAVA_WEB_URL = ApiHost.get("https://api.app.example");

    //高品质的h5 路径
    String HIGH_QUALITY_H5 = JAVA_WEB_URL + "/front/page-excellent-star/index.html";
    //房间内排行榜的h5路径
    String ROOM_RANKING_H5 = JAVA_WEB_URL + "/front/room_rank/rank.html?id=%d";
    //房间内时光机抽奖规则
    String ROOM_TIME_MACHINE_GIFT_POOL_H5 = JAVA_WEB_URL + "/front/time_machine_gift_pool/index.html";
    //助力榜规则
    String ASSISTANCE_GUIDE_H5 = JAVA_WEB_URL + "/front/zhulibang/rule.html";
    //闺蜜榜
    String BOSOM_FRIEND = JAVA_WEB_URL + "/front/my_best_friends/rule.html";

    //我的闺蜜-最亲密榜单
    String BOSOM_FRIEND_MY = JAVA_WEB_URL + "/front/page-best-friends/index.html#/";
    // 我的最亲密TA-亲密度排行榜规则
    String BOSOM_FRIEND_RULE_RULE = JAVA_WEB_URL + "/front/page-cottage/index.html#/rule";
    // 我的最亲密TA-亲密度排行榜
    String BOSOM_FRIEND_RANKING_RULE = JAVA_WEB_URL + "/front/page-cottage/index.html#/";
    // 房间内贡献榜
    String CONTRIBUTION = JAVA_WEB_URL + "/front/page-room-ranking/index.html";
    //粉丝团  粉丝列表
    String FANS_GROUP_LIST = JAVA_WEB_URL + "/front/page-room-medal/index.html#/";
    //粉丝团  规则
    String FANS_GROUP_RULE = JAVA_WEB_URL + "/front/page-room-medal/index.html#/rule";
    // 粉丝勋章 rule
    String FAN_MEDAL_RULE = JAVA_WEB_URL + "/front/fans_medal/rule.html";
    // 粉丝勋章 club
    String FAN_MEDAL_CLUB = JAVA_WEB_URL + "/front/fans_medal/fans_club.html";
    // 粉丝勋章主页面
    String FAN_MEDAL_MAIN = JAVA_WEB_URL + "/front/fans_medal/index.html";


    //徽章勋章主页面
    String BADGE_MAIN = JAVA_WEB_URL + "/front/page-badge/index.html#/";
    //徽章规则说明页
    String BADGE_RULE = JAVA_WEB_URL + "/front/page-badge/index.html#/rule";

    //背包 徽章 和 礼物
    String KNAPSACK = JAVA_WEB_URL + "/front/page-my-backpack/index.html";


    //注销账号
    String UN_REGISTER_ACCOUNT =  JAVA_WEB_URL + "/front/log_out/index.html";
    //服务协议
    String SERVICE_AGREEMENT = JAVA_WEB_URL + "/front/page-user-agreement/index.html";
    //隐私协议
    String PRIVACY_AGREEMENT = JAVA_WEB_URL + "/front/page-privacy-agreement/index.html";
    String SHOPPING_MALL  = JAVA_WEB_URL + "/front/page-mall/index.html";
    /**
     * Unlike the other pages, this path sits under /front/act/ rather than directly under /front/.
     */
    String WEEK_STAR_RANKING  = JAVA_WEB_URL + "/front/act/act_week_star/index.html";



    //赠送 钻石 金币 h5页面
    String PACKAGE_DIAMOND_GOLD  = JAVA_WEB_URL + "/front/send_diamond/index.html";
    //签约退协议
    String GUILD_EXIT_PROTOCOL = JAVA_WEB_URL +"/front/guild_quit/index.html";
    //签约公会协议
    String GUILD_PROTOCOL = JAVA_WEB_URL +"/front/guild_protocol/index.html";
    //意见反馈
    String FEED_BACK = JAVA_WEB_URL +"/front/feedback/index.html";

    //月能信箱规则说明
    String MOON_BOX_RULE = JAVA_WEB_URL + "/front/moon_box_rule/index.html";
    //红包规则
    String RED_PACKET = JAVA_WEB_URL + "/front/page-red-packet-rule/index.html";

    //我的礼物墙排行榜
    String GIFT_BOOKLET_RANKING = JAVA_WEB_URL + "/front/page-gift-wall/index.html";
    //我的礼物 规则
    String GIFT_BOOKLET_RULE = JAVA_WEB_URL + "/front/page-gift-wall/index.html#/rule";

    //vip 规则
    String VIP_RULE = JAVA_WEB_URL + "/front/page-vip/index.html";
    //我的等级页面
    String MY_LEVEL = JAVA_WEB_URL + "/front/levels/index.html";
    //房间内排行榜 规则
    String ROOM_RANK = JAVA_WEB_URL + "/front/page-ranking/index.html";

    //主播任务中心
    String ANCHOR_TASK = JAVA_WEB_URL + "/front/page-streamer-task/index.html#/";
    //主播任务中心  帮助文档
    String ANCHOR_TASK_HELP = JAVA_WEB_URL + "/front/page-streamer-task/index.html#/rule";
}
