/*
 * Static helpers that keep initialization, login, ticket, account, face-list and per-key
 * PretendInfo records in FileCache under string keys. Every call fetches a FileCache for a
 * context: the application instance everywhere except readLoginInfo. Each read casts the stored
 * value back to the type its matching save method writes, so a key must only ever be written with
 * that one type.
 */
package com.sysaza.base.core;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.sysaza.base.CommonApplication;
import com.sysaza.base.core.auth.AccountInfo;
import com.sysaza.base.core.auth.TicketInfo;
import com.sysaza.base.core.home.PretendInfo;
import com.sysaza.base.core.initial.InitInfo;

import cache.FileCache;

/**
 * 类描述：demo 缓存类，存储初始化信息、登录信息、票据信息、账户信息、表情列表和 PretendInfo
 */
public class DemoCache {

    /**
     * Each constant pairs one save method with one read method; changing a value makes data
     * already written under the old key unreachable.
     */
    private final static String KEY_INIT_DATE = "InitInfo";
    private final static String KEY_ACCOUNT_INFO = "AccountInfo";
    private final static String KEY_LOGIN_INFO = "LoginInfo";
    private final static String KEY_TICKET_INFO = "TicketInfo";
    private final static String KEY_FACE_LIST_INFO = "FaceListInfo";

    public static InitInfo readInitInfo() {
        return (InitInfo) FileCache.get(CommonApplication.getInstance()).readObject(KEY_INIT_DATE);
    }

    public static void saveInitInfo(InitInfo info) {
        FileCache.get(CommonApplication.getInstance()).saveObject(KEY_INIT_DATE, info);
    }

    /**
     * Takes the caller's context instead of the application instance that saveLoginInfo uses.
     */
    public static LoginInfo readLoginInfo(Context context) {
        return (LoginInfo) FileCache.get(context).readObject(KEY_LOGIN_INFO);
    }

    public static void saveLoginInfo(final LoginInfo info) {
        FileCache.get(CommonApplication.getInstance()).saveObject(KEY_LOGIN_INFO, info);
    }

    public static TicketInfo readTicketInfo() {
        return (TicketInfo) FileCache.get(CommonApplication.getInstance()).readObject(KEY_TICKET_INFO);
    }

    public static void saveTicketInfo(TicketInfo info) {
        FileCache.get(CommonApplication.getInstance()).saveObject(KEY_TICKET_INFO, info);
    }

    public static AccountInfo readCurrentAccountInfo() {
        return (AccountInfo) FileCache.get(CommonApplication.getInstance()).readObject(KEY_ACCOUNT_INFO);
    }

    public static void saveCurrentAccountInfo(AccountInfo info) {
        FileCache.get(CommonApplication.getInstance()).saveObject(KEY_ACCOUNT_INFO, info);
    }

    /**
     * Stored as a plain string with saveString, so it must be read back through readValue rather
     * than readObject.
     */
    public static void saveFaceList(String info) {
        FileCache.get(CommonApplication.getInstance()).saveString(KEY_FACE_LIST_INFO, info);
    }

    public static String readFaceList() {
        return (String) FileCache.get(CommonApplication.getInstance()).readValue(KEY_FACE_LIST_INFO, null);
    }

    /**
     * 按 key 读取 PretendInfo
     * @param key
     * @return
     */
    public static PretendInfo readPretendInfo(String key) {
        // The key comes from the caller, and a key equal to one of the fixed keys above makes this
        // cast throw ClassCastException, because that entry holds a different type.
        return (PretendInfo) FileCache.get(CommonApplication.getInstance()).readObject(key);
    }

    /**
     * 按 key 保存 PretendInfo
     * @param key
     * @param info
     */
    public static void savePretendInfo(String key, PretendInfo info) {
        FileCache.get(CommonApplication.getInstance()).saveObject(key, info);
    }

}
