/*
 * Gives static access to one shared UserInfoObservable, through which callers tell registered
 * observers which accounts changed. It also builds a chat title from the user info cache.
 */
package com.netease.nim.uikit.uinfo;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserInfoHelper {

    private static final UserInfoObservable observable = new UserInfoObservable();

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        observable.registerObserver(observer);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        observable.unregisterObserver(observer);
    }

    public static void notifyChanged(List<String> accounts) {
        observable.notifyObservers(accounts);
    }

    /** A chat title: the user's name, else the account. */
    public static String getUserTitleName(String account, SessionTypeEnum sessionType) {
        NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(account);
        // Falls back to the account when the cache has no entry, or when the cached name is null
        // or empty.
        return info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName() : account;
    }
}
