/*
 * Builds endpoint URLs for the app's web API by appending fixed paths to one shared, mutable base
 * address. Each getter concatenates at call time. After setUrl, every later call uses the new
 * base, while strings already obtained keep the old one.
 */
package com.sysaza.base.core;

import com.sysaza.base.net.ApiHost;

public class UriProvider {

    /**
     * Public and non-final, so it can be assigned directly as well as through setUrl. The base
     * must not end in a slash because every path starts with one: base B gives B + "/acc/logout",
     * and a B ending in "/" would yield a doubled slash.
     */
    public static String JAVA_WEB_URL = ApiHost.get("https://api.service-host.example");
    /**
     * Passing null makes every getter throw NullPointerException, because concat is called on the
     * base.
     */
    public static void setUrl(String url){
            JAVA_WEB_URL = url;
    }

    public static String getAccLogoutUrl() {
        return JAVA_WEB_URL.concat("/acc/logout");
    }

    public static String reportUserUrl(){
        return JAVA_WEB_URL.concat("/user/report/save");
    }
    // 用户信息列表
    public static String getUserInfoListUrl(){
        return JAVA_WEB_URL.concat("/user/list");
    }
    public static String getRegisterResourceUrl(){
        // AuthCoreImpl.phoneLogin posts the phone number, SMS code and zone here.
        return JAVA_WEB_URL.concat("/acc/signup");
    }
    public static String getLoginResourceUrl(){
        // Used by the password login in AuthCoreImpl.login.
        return JAVA_WEB_URL.concat("/oauth/token");
    }

    //修改密码
    public static String modifyPsw(){
        // AuthCoreImpl.requestResetPsw posts the encrypted new password here.
        return JAVA_WEB_URL.concat("/acc/pwd/reset");
    }
    //请求验证码
    public static String getSMSCode(){
        // AuthCoreImpl.requestSMSCode sends its phone, type and zone here.
        return JAVA_WEB_URL.concat("/acc/sms");
    }
    //请求ticket
    public static String getAuthTicket(){
        // AuthCoreImpl.requestTicket exchanges the access token for a ticket here.
        return JAVA_WEB_URL.concat("/oauth/ticket");
    }
    //查询用户信息
    public static String getUserInfo(){
        return JAVA_WEB_URL.concat("/user/v3/get");
    }
    //点赞
    public static String praise(){
        return JAVA_WEB_URL.concat("/fans/like");
    }
    //查询是否点赞
    public static String isLike(){
        return JAVA_WEB_URL.concat("/fans/islike");
    }
    //查询房间信息
    public static String getRoomInfo(){
        return JAVA_WEB_URL.concat("/room/get");
    }
    public static String getCheckUserFansAndBlack() {
        return JAVA_WEB_URL.concat("/user/checkUserFansAndBlack");
    }
    //更新房间信息
    public static String updateRoomInfo(){
        return JAVA_WEB_URL.concat("/room/update");
    }
    //更新用户信息
    public static String updateUserInfo(){
        return JAVA_WEB_URL.concat("/user/update");
    }
    //更新房间信息
    public static String updateByAdimin(){
        return JAVA_WEB_URL.concat("/room/updateByAdmin");
    }
    public static String getQuickReply(){
        return JAVA_WEB_URL.concat("/room/v3/recommendWorlds");
    }
    //初始化用户资料
    public static String getInitUserInfo() {
        // Called with uid and ticket from AuthCoreImpl.getInitUserInfo, once a ticket has been
        // obtained.
        return JAVA_WEB_URL.concat("/client/getInitUserInfo");
    }
    //微信登陆
    public static String requestWXLogin() {
        // AuthCoreImpl.thirdLogin posts openid, unionid, token and device id here.
        return JAVA_WEB_URL.concat("/acc/third/login");
    }

    //谷歌登录
    public static String requestGoogleLogin() {
        return JAVA_WEB_URL.concat("/acc/google/idLogin");
    }
    //点歌增加播放次数
    public static String countPlaybackTimes() {
        return JAVA_WEB_URL.concat("/item/song/play");
    }
    //点歌下载次数
    public static String playbackDownloadTimes() {
        return JAVA_WEB_URL.concat("/item/song/download");
    }

    public static String markChatRoomManager() {
        return JAVA_WEB_URL.concat("/imroom/v1/markChatRoomManager");
    }

    public static String addRoomBlackList() {
        return JAVA_WEB_URL.concat("/imroom/v1/markChatRoomBlackList");
    }

    public static String addPhoto() {
        return JAVA_WEB_URL.concat("/photo/upload");
    }

    public static String deletePhoto() {
        return JAVA_WEB_URL.concat("/photo/delPhoto");
    }
    public static String getShareRedPacket() {
        return JAVA_WEB_URL.concat("/usershare/save");
    }

}
