/*
 * JSON key names for IM messages: IMMsgBean reads id, route and res_data, and
 * IMReportBean.ReportData reads errno, errmsg, errdata and data.
 */
package com.sysaza.base.im;

public interface IMKey {

    /**
     * Fields in an interface are implicitly public static final, so each key is a compile-time
     * constant.
     */
    String id = "id";
    String req_data = "req_data";
    String res_data = "res_data";
    String route = "route";
    String type = "type";
    String errno = "errno";
    String errdata = "errdata";
    String errmsg = "errmsg";
    String roomUid = "roomUid";
    String uid = "uid";
    String content = "content";
    String position = "position";
    String room_id = "room_id";
    // 发公屏消息的消息类型
    String publicContentType = "publicContentType";
    // 公屏发消息人的信息
    String sendUserInfo = "sendUserInfo";
    // 公屏@消息的人
    String targetUsers = "targetUsers";

    String member = "member";
    String mother = "mother";
    String custom = "custom";
    /**
     * The constant's name differs from its value: the code uses need_gold, but the JSON key is
     * "needGold".
     */
    String need_gold = "needGold";
    String data = "data";
    String message = "message";
}
