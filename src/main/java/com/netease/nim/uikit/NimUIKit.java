/*
 * Static state shared by the UIKit and its host app: the application context, the logged-in
 * account, the P2P chat customization, the host's hooks, and a map from attachment classes to
 * message view holders. init must run first, because getContext and the avatar preload read the
 * stored context. The other setters may come in any order, and each one replaces the previous
 * value. MessageFragment registers itself as the blacklist-check listener while it is resumed, and
 * it reads the customization and the holder map; the other values are read by callers when they
 * need them.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The UIKit's entry: the logged-in account, chat customization and the hooks the app sets. */
public final class NimUIKit {

    /** Opens the P2P chat screen; the app sets it (ChatApplication). */
    public interface OnStartP2PMessageActivityProvider {
        void onStartP2PMessageActivity(Context context, String sessionId, IMMessage anchor);
    }

    /** Hands the input panel's view back once the host's checks (InputPanelListener) pass. */
    public interface CheckUserBlacklistListener {
        void onCheckUserBlacklist(View view);

        void onTxtOperationResult(View view, String content);
    }

    public interface OnlineStateContentProvider {
        String getDetailDisplay(String account);
    }

    /** Preloads the known users' avatars into the image cache. */
    public static class ImageLoaderKit {
        public void buildImageCache() {
            for (NimUserInfo info : NimUserInfoCache.getInstance().getAllUsers()) {
                // Skips users whose avatar is null or empty.
                if (info.getAvatar() != null && !info.getAvatar().isEmpty()) {
                    // Needs init to have run, because it loads with the context stored there.
                    Glide.with(context).load(info.getAvatar()).preload();
                }
            }
        }
    }

    /**
     * Holds the application context, not an activity's, so keeping it in a static field holds no
     * screen alive.
     */
    private static Context context;
    private static String account;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionEventListener sessionListener;
    private static OnStartP2PMessageActivityProvider startP2PProvider;
    private static CheckUserBlacklistListener checkUserBlacklistListener;
    private static OnlineStateContentProvider onlineStateContentProvider;
    /**
     * A plain ArrayList: adding the same listener twice keeps two entries, and remove drops only
     * the first of them.
     */
    private static final List<OnlineStateChangeListener> onlineStateChangeListeners = new ArrayList<>();
    /**
     * Keyed by the exact attachment class; because the lookup uses getClass(), a subclass of a
     * registered class finds nothing.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static final ImageLoaderKit imageLoaderKit = new ImageLoaderKit();

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
        // Replaces the system-wide metrics that ScreenUtil starts with by the application's own.
        ScreenUtil.init(NimUIKit.context);
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static boolean isMySelf(String account) {
        // Gives false for a null argument, and false for every account before setAccount has run.
        return account != null && account.equals(NimUIKit.account);
    }

    /** Robot accounts are the IM cloud's bots; this app registers none. */
    public static boolean isRobotUid(String account) {
        return false;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // A second registration for the same attachment class replaces the first one.
        viewHolders.put(attach, viewHolder);
    }

    /** The holder registered for the attachment's class, or null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        return attachment == null ? null : viewHolders.get(attachment.getClass());
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setOnStartP2PMessageActivityProvider(OnStartP2PMessageActivityProvider provider) {
        startP2PProvider = provider;
    }

    public static void startP2PSession(Context context, String account) {
        // Does nothing until the host sets a provider, and it passes no anchor message.
        if (startP2PProvider != null) {
            startP2PProvider.onStartP2PMessageActivity(context, account, null);
        }
    }

    /**
     * MessageFragment sets itself here on resume. On view destruction it clears the field only if
     * it is still the one set.
     */
    public static void setCheckUserBlacklistListener(CheckUserBlacklistListener listener) {
        checkUserBlacklistListener = listener;
    }

    public static CheckUserBlacklistListener getCheckUserBlacklistListener() {
        return checkUserBlacklistListener;
    }

    public static boolean enableOnlineState() {
        // Online state counts as enabled only while a content provider is set.
        return onlineStateContentProvider != null;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void addOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        onlineStateChangeListeners.add(listener);
    }

    public static void removeOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        onlineStateChangeListeners.remove(listener);
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return imageLoaderKit;
    }
}
