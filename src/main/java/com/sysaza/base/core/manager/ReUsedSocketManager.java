package com.sysaza.base.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.sysaza.base.core.auth.AuthCoreImplKt;
import com.sysaza.base.core.bean.ChatRoomMessage;
import com.sysaza.base.core.eventbus.SocketLoginSuccessEvent;
import com.sysaza.base.im.IMCallBack;
import com.sysaza.base.im.IMKey;
import com.sysaza.base.im.IMProCallBack;
import com.sysaza.base.im.IMReportBean;
import com.sysaza.base.im.IMSendRoute;
import com.sysaza.base.net.bean.TempBean;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The room socket: one WebSocket to the IM host, opened after login (initIM) and reused for every
 * room and the public hall. A request is {"id", "route", "req_data"}; its answer comes back with
 * the same id and {"res_data": {"errno", "errmsg", "data"}} and goes to the request's callback on
 * the main thread. Messages without an id are the server's notices (room messages, queue changes,
 * members in and out) and go to IMNetEaseManager. Requests made before the socket is open wait for
 * it.
 */
public class ReUsedSocketManager {

    /** The socket host setting (e.g. ws://127.0.0.1:8081/); unset, TempBean's IM host is used. */
    public static final String HOST_PROPERTY = "im.host";

    private static ReUsedSocketManager instance;

    public static synchronized ReUsedSocketManager get() {
        if (instance == null) {
            instance = new ReUsedSocketManager();
        }
        return instance;
    }

    public static void init() {
        get();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, IMCallBack> callbacks = new ConcurrentHashMap<>();
    private final List<String> waiting = new ArrayList<>();
    private WebSocketClient client;
    private volatile boolean connected;
    private int nextNoCallbackId = -1;

    private ReUsedSocketManager() {
    }

    public boolean isConnect() {
        return connected;
    }

    /** Connects after login and logs the socket in as the current user. */
    public synchronized void initIM() {
        if (client != null && client.isOpen()) {
            login();
        } else {
            connect();
        }
    }

    private synchronized void connect() {
        if (client != null && !client.isClosed()) {
            return;
        }
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            host = TempBean.INSTANCE.getImHostUrl();
        }
        client = new WebSocketClient(URI.create(host)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                login();
            }

            @Override
            public void onMessage(String message) {
                mainHandler.post(() -> dispatch(message));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                connected = false;
                mainHandler.post(() -> failAll(code, reason));
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }
        };
        client.connect();
    }

    private void login() {
        JSONObject data = new JSONObject();
        put(data, IMKey.uid, AuthCoreImplKt.INSTANCE.getCurrentUid());
        put(data, "ticket", AuthCoreImplKt.INSTANCE.getTicket());
        JSONObject request = request(IMSendRoute.login, data, new IMProCallBack() {
            @Override
            public void onSuccessPro(IMReportBean report) {
                if (report.getReportData().errno != IMReportBean.CODE_NO_ERROR) {
                    client.close();
                    return;
                }
                List<String> queued;
                synchronized (ReUsedSocketManager.this) {
                    connected = true;
                    queued = new ArrayList<>(waiting);
                    waiting.clear();
                }
                for (String text : queued) {
                    client.send(text);
                }
                EventBus.getDefault().post(new SocketLoginSuccessEvent());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        client.send(request.toString());
    }

    private JSONObject request(String route, JSONObject data, IMCallBack callBack) {
        int id;
        if (callBack != null) {
            id = callBack.getCallbackId();
            callbacks.put(id, callBack);
        } else {
            synchronized (this) {
                id = nextNoCallbackId--;
            }
        }
        JSONObject request = new JSONObject();
        put(request, IMKey.id, id);
        put(request, IMKey.route, route);
        put(request, IMKey.req_data, data);
        return request;
    }

    private void send(String route, JSONObject data, IMCallBack callBack) {
        String text = request(route, data, callBack).toString();
        synchronized (this) {
            if (!connected) {
                waiting.add(text);
                connect();
                return;
            }
        }
        client.send(text);
    }

    private void dispatch(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        if (message.has(IMKey.id)) {
            IMCallBack callBack = callbacks.remove(message.optInt(IMKey.id));
            if (callBack != null) {
                callBack.onSuccess(text);
            }
            return;
        }
        JSONObject resData = message.optJSONObject(IMKey.res_data);
        JSONObject data = resData == null ? null : resData.optJSONObject(IMKey.data);
        if (data != null) {
            IMNetEaseManager.get().onNotice(message.optString(IMKey.route), data);
        }
    }

    private void failAll(int code, String reason) {
        List<IMCallBack> pending = new ArrayList<>(callbacks.values());
        callbacks.clear();
        synchronized (this) {
            waiting.clear();
        }
        for (IMCallBack callBack : pending) {
            callBack.onError(code, reason);
        }
    }

    /**
     * Enters a room (by its owner's uid). On success the answer's data holds the room, its seats,
     * its admins, the user as a member and the voice key; AvRoomDataManager is filled from it
     * before the callback runs.
     */
    public void enterWithOpenChatRoomSource(long roomUid, int roomType, String roomPwd, int source,
                                            String sourceUid, String sourceNick, boolean reconnect,
                                            String formType, String formNick, IMProCallBack callBack) {
        JSONObject data = new JSONObject();
        put(data, IMKey.roomUid, roomUid);
        put(data, IMKey.type, roomType);
        put(data, "roomPwd", roomPwd);
        put(data, "source", source);
        put(data, "sourceUid", sourceUid);
        put(data, "sourceNick", sourceNick);
        put(data, "reconnect", reconnect);
        put(data, "formType", formType);
        put(data, "formNick", formNick);
        send(IMSendRoute.enterWithOpenChatRoom, data, new IMCallBack() {
            @Override
            public void onSuccess(String json) {
                JSONObject resData;
                try {
                    resData = new JSONObject(json).getJSONObject(IMKey.res_data);
                } catch (JSONException e) {
                    callBack.onError(-1, e.getMessage());
                    return;
                }
                if (resData.optInt(IMKey.errno) == IMReportBean.CODE_NO_ERROR) {
                    IMNetEaseManager.get().onEnterRoom(resData.optString(IMKey.data));
                    callBack.onSuccess(json);
                } else {
                    callBack.onError(resData.optInt(IMKey.errno), resData.optString(IMKey.errmsg));
                }
            }

            @Override
            public void onError(int code, String msg) {
                callBack.onError(code, msg);
            }
        });
    }

    public void exitRoom(long roomId, IMProCallBack callBack) {
        RtcEngineManager.get().leaveChannel();
        IMNetEaseManager.get().onExitRoom();
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        send(IMSendRoute.exitChatRoom, data, callBack);
    }

    /** Puts uid on the seat micPosition (uid's own request, or an owner/admin's operatorUid). */
    public void updateQueue(String roomId, int micPosition, long uid, long operatorUid, IMProCallBack callBack) {
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        put(data, IMKey.position, micPosition);
        put(data, IMKey.uid, uid);
        put(data, "operatorUid", operatorUid);
        send(IMSendRoute.updateQueue, data, callBack);
    }

    /** Takes uid off the seat micPosition (uid leaving it, or an owner/admin kicking uid down). */
    public void pollQueue(String roomId, int micPosition, long uid, IMProCallBack callBack) {
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        put(data, IMKey.position, micPosition);
        put(data, IMKey.uid, uid);
        send(IMSendRoute.pollQueue, data, callBack);
    }

    public void sendText(long roomId, String content, IMProCallBack callBack) {
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        put(data, IMKey.content, content);
        put(data, IMKey.member, memberJson(IMNetEaseManager.get().getCurrentChatMember()));
        send(IMSendRoute.sendText, data, callBack);
    }

    /** Sends a custom message (its attachment) to the other members of the room. */
    public void sendCustomMessage(String roomId, ChatRoomMessage message, IMProCallBack callBack) {
        // The sender's own copy is the message the others receive as a sendMessageReport
        // (FaceUtils.parseFaceMessage reads it by that route).
        message.route = "sendMessageReport";
        send(IMSendRoute.sendMessage, messageJson(roomId, message), callBack);
    }

    /** Sends a message to the public hall. */
    public void sendPublicMessage(String roomId, ChatRoomMessage message, IMProCallBack callBack) {
        send(IMSendRoute.sendPublicMsg, messageJson(roomId, message), callBack);
    }

    /** Tells the other members of the room that a setting of uid changed (code). */
    public void sendSystemNotification(long roomId, long uid, int code, int micPosition) {
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        put(data, IMKey.uid, uid);
        put(data, "code", code);
        put(data, IMKey.position, micPosition);
        send("systemNotification", data, null);
    }

    public void enterChatHallMessage(String roomId, IMProCallBack callBack) {
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        send(IMSendRoute.enterPublicRoom, data, callBack);
    }

    public void exitPublicRoom(int roomId, IMProCallBack callBack) {
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        send(IMSendRoute.exitPublicRoom, data, callBack);
    }

    /** Tells the room whether the app is in the foreground (1) or not (0). */
    public void inApp(long roomId, int status, IMProCallBack callBack) {
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        put(data, "status", status);
        send("inApp", data, callBack);
    }

    /** Asks the other members to reload the room's public screen (after its switch changed). */
    public void updatePublicScreen() {
        if (AvRoomDataManager.get().getRoomInfo() == null) {
            return;
        }
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, AvRoomDataManager.get().getRoomInfo().getRoomId());
        send("updatePublicScreen", data, null);
    }

    private JSONObject messageJson(String roomId, ChatRoomMessage message) {
        JSONObject data = new JSONObject();
        put(data, IMKey.room_id, roomId);
        put(data, IMKey.publicContentType, message.publicContentType);
        put(data, IMKey.member, memberJson(message.imChatRoomMember));
        if (message.attachment != null) {
            put(data, IMKey.custom, message.attachment.toJson(true));
        }
        return data;
    }

    private static Object memberJson(Object member) {
        return member == null ? JSONObject.NULL : IMNetEaseManager.GSON.toJson(member);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
