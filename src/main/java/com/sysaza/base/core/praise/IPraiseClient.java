/*
 * Callbacks that clients implement to hear PraiseCoreImpl's praise, blacklist and fan-check
 * results; each is delivered by its method name, so a name here must match the one PraiseCoreImpl
 * passes.
 */
package com.sysaza.base.core.praise;

import com.sysaza.base.coremanager.BaseCoreClient;

/**
 * The events PraiseCoreImpl sends by name through notifyClients.
 */
public interface IPraiseClient extends BaseCoreClient {

    void onPraise(long likedUid);

    void onPraiseFaith(String error);

    void onDialogTips(String activityName);

    void onBlacklisted(String message);

    void onIsLiked(boolean isLiked, long isLikeUid);

    void onIsLikedFail(String error);

    void onCheckUserFansAndBlack(String error);

    void onCheckUserFansAndBlack(long uid, String json);

    void onCanceledPraise(long likedUid, boolean currentUidIslikedUid);

    void onCanceledPraiseFaith(String error);
}
