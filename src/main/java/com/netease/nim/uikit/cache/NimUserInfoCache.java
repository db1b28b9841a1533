/*
 * Keeps NimUserInfo profiles by account in a concurrent map, filled along three paths. buildCache
 * loads the recent contacts' profiles, getUserInfo falls back to the IM service's local store, and
 * getUserInfoFromRemote fetches one profile from the server. Bulk loads and fetched profiles go
 * through put, which tells UserInfoHelper which accounts changed, while the local-store fallback
 * adds its profile without notifying anyone. DataCacheManager clears the map before building it,
 * so a new login starts empty.
 */
package com.netease.nim.uikit.cache;

import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The IM users' profiles in memory; changes are passed on to UserInfoHelper's observers. */
public class NimUserInfoCache {

    private static final NimUserInfoCache instance = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so every profile stored here must have a
     * non-null account.
     */
    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    /** Loads the profiles of the recent contacts (asynchronously, as the IM service answers). */
    public void buildCache() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // A failed query, which gives a null result, still goes on with an empty account
                // list.
                List<String> accounts = new ArrayList<>();
                if (result != null) {
                    for (RecentContact contact : result) {
                        accounts.add(contact.getContactId());
                    }
                }
                // Hands the whole list to put, so observers get one notification for the batch.
                put(NIMClient.getService(UserService.class).getUserInfoList(accounts));
            }
        });
    }

    public void clear() {
        users.clear();
    }

    public List<NimUserInfo> getAllUsers() {
        // Returns a snapshot copy: later changes to the cache do not show in the returned list.
        return new ArrayList<>(users.values());
    }

    /** From memory, else from the IM service's local store; null when neither has it. */
    public NimUserInfo getUserInfo(String account) {
        if (account == null) {
            return null;
        }
        NimUserInfo info = users.get(account);
        if (info == null) {
            info = NIMClient.getService(UserService.class).getUserInfo(account);
            if (info != null) {
                users.put(account, info);
            }
        }
        return info;
    }

    public void getUserInfoFromRemote(String account, RequestCallback<NimUserInfo> callback) {
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> result) {
                        // Takes the first entry of this one-account request; a null or empty
                        // result passes null to the callback.
                        NimUserInfo info = result == null || result.isEmpty() ? null : result.get(0);
                        if (info != null) {
                            // Caches and notifies before the callback runs, so the caller already
                            // finds the cache updated.
                            put(Collections.singletonList(info));
                        }
                        if (callback != null) {
                            callback.onSuccess(info);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
    }

    /**
     * Observers get one notification listing every account in the batch, and they are notified
     * even for an empty batch.
     */
    private void put(List<NimUserInfo> infos) {
        List<String> accounts = new ArrayList<>();
        for (NimUserInfo info : infos) {
            users.put(info.getAccount(), info);
            accounts.add(info.getAccount());
        }
        UserInfoHelper.notifyChanged(accounts);
    }
}
