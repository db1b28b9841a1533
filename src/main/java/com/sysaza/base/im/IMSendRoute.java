/*
 * String route names, grouped by the existing comments into hall routes and room routes; each
 * value is identical to its constant's name.
 */
package com.sysaza.base.im;

public interface IMSendRoute {

    //大厅
    String heartbeat = "heartbeat";
    String updateQueue = "updateQueue";
    String switchChatRoom = "switchChatRoom";
    String login = "login";
    String pollQueue = "pollQueue";
    String sendText = "sendText";
    String sendMessage = "sendMessage";
    String sendPublicMsg = "sendPublicMsg";

    //房间
    String enterPublicRoom = "enterPublicRoom";//进入公屏
    String enterWithOpenChatRoom = "enterWithOpenChatRoom"; //开播
    String exitPublicRoom = "exitPublicRoom";//退出公屏
    String exitChatRoom = "exitChatRoom";//关播
}
