// Stand-in for the NetEase IM cloud behind com.netease.nimlib.sdk: accounts, messages, recent contacts and
// observers kept in memory on this machine. A message sent to an account reaches that account's observers when
// it is logged in on this process (at once, or at its next login), and stays in both accounts' history.
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImCloud {
    public static final String EVENT_ONLINE_STATUS = "onlineStatus";
    public static final String EVENT_RECEIVE = "receiveMessage";
    public static final String EVENT_MSG_STATUS = "msgStatus";
    public static final String EVENT_RECENT = "recentContact";
    public static final String EVENT_CUSTOM_NOTIFICATION = "customNotification";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, List<Observer<Object>>> observers = new HashMap<>();
    private static final Map<String, List<IMMessage>> histories = new HashMap<>();
    private static final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    private static final Map<String, List<IMMessage>> pending = new HashMap<>();
    private static final Map<String, NimUserInfo> users = new HashMap<>();

    private static Context context;
    private static SDKOptions options;
    private static MsgAttachmentParser parser;
    private static boolean notificationOn;
    private static volatile String account;
    private static StatusCode status = StatusCode.UNLOGIN;

    private ImCloud() {
    }

    public static synchronized void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx.getApplicationContext();
        options = sdkOptions;
        if (info != null && !isEmpty(info.getAccount()) && !isEmpty(info.getToken())) {
            MAIN.post(() -> login(info));
        }
    }

    public static synchronized String account() {
        return account;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void setParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    /** Logs in any account that comes with a token; the app server hands the token out. */
    public static synchronized int login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return ResponseCode.RES_EUNAUTHORIZED;
        }
        account = info.getAccount();
        user(account);
        // Both statuses are set and emitted at once within this call, with no network round trip,
        // where the SDK reports LOGINING and then LOGINED as the server answers.
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        List<IMMessage> waiting = pending.remove(account);
        if (waiting != null && !waiting.isEmpty()) {
            deliver(waiting);
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** The account logged in here was logged in on another device: it is told it was kicked out. */
    public static synchronized void kickOut(String acc) {
        // Here a kick-out happens only when this method is called, whereas the SDK's comes from
        // the server when the same account logs in on another device.
        if (acc != null && acc.equals(account)) {
            account = null;
            setStatus(StatusCode.KICKOUT);
        }
    }

    public static synchronized void logout() {
        account = null;
        status = StatusCode.UNLOGIN;
    }

    private static void setStatus(StatusCode code) {
        status = code;
        emit(EVENT_ONLINE_STATUS, code);
    }

    /**
     * The app server's record of each account (its nick and avatar), set by the API stand-in: every user of the
     * app has an IM account, whose profile follows that record.
     */
    public static java.util.function.Function<String, String[]> profiles;

    /** Whether two accounts are friends on the app server (set by the API stand-in: they follow each other). */
    public static java.util.function.BiPredicate<String, String> friends;

    /** Not synchronized: the API stand-in answers under its own lock, and calls in here under it. */
    public static boolean isFriend(String acc) {
        String me = account;
        return friends != null && me != null && friends.test(me, acc);
    }

    public static synchronized NimUserInfo user(String acc) {
        NimUserInfo info = users.get(acc);
        if (info == null) {
            info = new NimUserInfo(acc);
            users.put(acc, info);
        }
        String[] profile = profiles == null ? null : profiles.apply(acc);
        if (profile != null) {
            info.setName(profile[0]);
            info.setAvatar(profile[1]);
        }
        return info;
    }

    public static synchronized List<NimUserInfo> knownUsers(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        if (accounts != null) {
            for (String acc : accounts) {
                NimUserInfo info = knownUser(acc);
                if (info != null) list.add(info);
            }
        }
        return list;
    }

    public static synchronized NimUserInfo knownUser(String acc) {
        return users.containsKey(acc) || (profiles != null && profiles.apply(acc) != null) ? user(acc) : null;
    }

    /** Stores the message for the sender and the receiver; the receiver's observers get it when it is logged in. */
    public static synchronized int send(IMMessage message) {
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            emit(EVENT_MSG_STATUS, message);
            return ResponseCode.RES_EUNAUTHORIZED;
        }
        route(account, message, null, false);
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * A custom card the API server sends in [from]'s name (an invitation, say): [json] in the app parser's form. It
     * reaches the receiver as the server wrote it (some cards the app only reads, and packs as nothing).
     */
    public static synchronized void sendCustom(String from, String to, String json) {
        sendCustom(from, to, json, false);
    }

    /** As above; a notice about [from] (a new fan, a room opened) reaches [to] alone: [from]'s own chat keeps nothing. */
    public static synchronized void sendCustom(String from, String to, String json, boolean receiverOnly) {
        if (parser != null) route(from, MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, parser.parse(json)), json, receiverOnly);
    }

    private static void route(String from, IMMessage message, String json, boolean receiverOnly) {
        message.setFromAccount(from);
        message.setFromNick(user(from).getName());
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        message.setTime(System.currentTimeMillis());
        if (!receiverOnly) store(from, message.getSessionId(), message, false);
        if (from.equals(account) && !receiverOnly) {
            emit(EVENT_MSG_STATUS, message);
            emit(EVENT_RECENT, Collections.singletonList(recents.get(account).get(message.getSessionId())));
        }

        String to = message.getSessionId();
        user(to);
        IMMessage received = message.copy();
        received.setSessionId(from);
        received.setDirect(MsgDirectionEnum.In);
        received.setStatus(MsgStatusEnum.unread);
        if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null && parser != null) {
            received.setAttachment(parser.parse(json != null ? json : message.getAttachment().toJson(true)));
        }
        store(to, from, received, true);
        if (to.equals(account)) {
            deliver(Collections.singletonList(received));
        } else {
            List<IMMessage> list = pending.get(to);
            if (list == null) pending.put(to, list = new ArrayList<>());
            list.add(received);
        }
    }

    private static void store(String owner, String contactId, IMMessage message, boolean unread) {
        List<IMMessage> history = histories.get(owner);
        if (history == null) histories.put(owner, history = new ArrayList<>());
        history.add(message);
        Map<String, RecentContact> contacts = recents.get(owner);
        if (contacts == null) recents.put(owner, contacts = new LinkedHashMap<>());
        RecentContact contact = contacts.get(contactId);
        if (contact == null) contacts.put(contactId, contact = new RecentContact(contactId, message.getSessionType()));
        contact.update(message, unread);
    }

    private static void deliver(List<IMMessage> messages) {
        List<RecentContact> changed = new ArrayList<>();
        for (IMMessage m : messages) {
            RecentContact contact = recents.get(account).get(m.getSessionId());
            if (!changed.contains(contact)) changed.add(contact);
        }
        emit(EVENT_RECEIVE, new ArrayList<>(messages));
        emit(EVENT_RECENT, changed);
        notifyReceived(messages);
    }

    public static synchronized List<RecentContact> recentContacts() {
        List<RecentContact> list = new ArrayList<>();
        if (account != null && recents.get(account) != null) list.addAll(recents.get(account).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public static synchronized int totalUnread() {
        int count = 0;
        for (RecentContact contact : recentContacts()) count += contact.getUnreadCount();
        return count;
    }

    public static synchronized void clearUnread(String contactId) {
        Map<String, RecentContact> contacts = account == null ? null : recents.get(account);
        RecentContact contact = contacts == null ? null : contacts.get(contactId);
        if (contact != null && contact.getUnreadCount() > 0) {
            contact.clearUnread();
            for (IMMessage m : histories.get(account)) {
                if (contactId.equals(m.getSessionId()) && m.getStatus() == MsgStatusEnum.unread) m.setStatus(MsgStatusEnum.read);
            }
            emit(EVENT_RECENT, Collections.singletonList(contact));
        }
    }

    /** The newest {@code limit} messages with this contact, skipping the newest {@code offset}; oldest first. */
    public static synchronized List<IMMessage> history(String contactId, long offset, int limit) {
        List<IMMessage> session = new ArrayList<>();
        List<IMMessage> all = account == null ? null : histories.get(account);
        if (all != null) {
            for (IMMessage m : all) if (contactId.equals(m.getSessionId())) session.add(m);
        }
        int end = (int) Math.max(0, session.size() - offset);
        return new ArrayList<>(session.subList(Math.max(0, end - limit), end));
    }

    public static synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<Object>> list = observers.get(event);
        if (list == null) observers.put(event, list = new ArrayList<>());
        @SuppressWarnings("unchecked") Observer<Object> o = (Observer<Object>) observer;
        if (register) {
            if (!list.contains(o)) list.add(o);
        } else {
            list.remove(o);
        }
    }

    /** Observers are called on the main thread, as the SDK does. */
    public static synchronized void emit(String event, Object data) {
        List<Observer<Object>> list = observers.get(event);
        if (list == null) return;
        for (Observer<Object> o : new ArrayList<>(list)) {
            MAIN.post(() -> o.onEvent(data));
        }
    }

    private static void notifyReceived(List<IMMessage> messages) {
        if (!notificationOn || context == null || options == null || options.statusBarNotificationConfig == null
                || options.statusBarNotificationConfig.notificationEntrance == null) {
            return;
        }
        IMMessage last = messages.get(messages.size() - 1);
        String text = options.messageNotifierCustomization != null
                ? options.messageNotifierCustomization.makeNotifyContent(last.getFromNick(), last) : last.getContent();
        Intent intent = new Intent(context, options.statusBarNotificationConfig.notificationEntrance);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(messages));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("nim_message", "IM", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new Notification.Builder(context, "nim_message")
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat)
                .setContentTitle(last.getFromNick())
                .setContentText(text)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        // The config's ledARGB, ledOnMs and ledOffMs are never applied here, though the SDK sets
        // the notification light from them.
        nm.notify("nim", 0, notification);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A call's result, handed to the callback on the main thread once the callback is set. */
    public static final class Call<T> implements AbortableFuture<T> {
        private final T result;
        private final int code;
        private boolean aborted;

        private Call(T result, int code) {
            this.result = result;
            this.code = code;
        }

        public static <T> Call<T> of(T result) {
            return new Call<>(result, ResponseCode.RES_SUCCESS);
        }

        public static <T> Call<T> of(int code, T result) {
            return new Call<>(result, code);
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) return;
            MAIN.post(() -> {
                if (aborted) return;
                if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(result);
                else callback.onFailed(code);
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }
}
