/*
 * Sends praise-related requests through RxHttpClient and reports each outcome by calling
 * notifyClients on IPraiseClient with an event name and its arguments, so nothing is returned to
 * the caller. Praise and cancel both post to UriProvider.praise() with the current ticket and uid
 * from IAuthCore and differ only in the type value. The like query and the fans-and-blacklist
 * check use request instead of post. The like query takes both uids from its caller and sends no
 * ticket.
 */
package com.sysaza.base.core.praise;

import com.sysaza.base.core.UriProvider;
import com.sysaza.base.core.auth.IAuthCore;
import com.sysaza.base.core.manager.AvRoomDataManager;
import com.sysaza.base.coremanager.BaseCore;
import com.sysaza.base.coremanager.CoreManager;
import com.sysaza.base.net.bean.ServiceResult;
import com.sysaza.base.net.rxnet.RxHttpClient;
import com.sysaza.base.utils.HttpResult;
import params.RequestParams;

import java.util.Map;

public class PraiseCoreImpl extends BaseCore implements IPraiseCore {

    public PraiseCoreImpl() {
        CoreManager.register(this);
    }

    @Override
    public void praise(long likedUid, String activityName) {
        Map<String, String> params = RequestParams.create();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // Type 1 marks this request as a praise; cancelPraise sends type 2 to the same endpoint.
        params.put("type", String.valueOf(1));
        params.put("likedUid", "" + likedUid);
        RxHttpClient.getInstance().post(UriProvider.praise(), params, new RxHttpClient.RxCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                // A transport failure reports the exception message, which can itself be null.
                notifyClients(IPraiseClient.class, "onPraiseFaith", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult response) {
                // Outcomes are checked in this order: a null response goes to onPraiseFaith with a
                // null message, success goes to onPraise with likedUid, codes 1457 and 1450 go to
                // onDialogTips and onBlacklisted, and any other code goes to onPraiseFaith with
                // the server message.
                if (response == null) {
                    notifyClients(IPraiseClient.class, "onPraiseFaith", (String) null);
                } else if (response.isSuccess()) {
                    AvRoomDataManager.get().getRoomInfo();
                    notifyClients(IPraiseClient.class, "onPraise", likedUid);
                } else if (response.getCode() == 1457) {
                    // The caller's activityName passes through unchanged, so a 1457 reply to
                    // praise(5, "x") fires onDialogTips("x").
                    notifyClients(IPraiseClient.class, "onDialogTips", activityName);
                } else if (response.getCode() == 1450) {
                    notifyClients(IPraiseClient.class, "onBlacklisted", response.getMessage());
                } else {
                    notifyClients(IPraiseClient.class, "onPraiseFaith", response.getMessage());
                }
            }
        });
    }

    /**
     * 查询是否给这个用户点过赞
     */
    @Override
    public void isPraised(long uid, long isLikeUid) {
        // The uid comes from the argument rather than from IAuthCore, so this can check any pair
        // of users.
        Map<String, String> params = RequestParams.create();
        params.put("uid", String.valueOf(uid));
        params.put("isLikeUid", String.valueOf(isLikeUid));
        RxHttpClient.getInstance().request(UriProvider.isLike(), params, new RxHttpClient.RxCallback<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onIsLikedFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                // A null response notifies nobody, so a listener waiting on this query gets
                // neither onIsLiked nor onIsLikedFail.
                if (null != response) {
                    if (response.isSuccess()) {
                        // Success alone is not enough: a missing Boolean payload is reported as a
                        // failure with the server message.
                        if (null != response.data) {
                            // isLikeUid is sent back with the answer, so a listener can match it
                            // to the user it asked about.
                            notifyClients(IPraiseClient.class, "onIsLiked", response.data, isLikeUid);
                        } else {
                            notifyClients(IPraiseClient.class, "onIsLikedFail", response.getMessage());
                        }
                    } else {
                        notifyClients(IPraiseClient.class, "onIsLikedFail", response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void checkUserFansAndBlack(long uid, long likedUid) {
        Map<String, String> params = RequestParams.create();
        params.put("uid", String.valueOf(uid));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The target user goes out under the key tgUid, not likedUid as in praise.
        params.put("tgUid", "" + likedUid);
        RxHttpClient.getInstance().request(UriProvider.getCheckUserFansAndBlack(), params, new RxHttpClient.RxCallback<HttpResult>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onCheckUserFansAndBlack", e.getMessage());
            }

            @Override
            public void onResponse(HttpResult response) {
                // Both outcomes fire onCheckUserFansAndBlack but with different arguments: errors
                // pass only the message, while responses pass likedUid and the result's string
                // form, so listeners must handle both shapes.
                notifyClients(IPraiseClient.class, "onCheckUserFansAndBlack", likedUid, response.toString());
            }
        });
    }

    @Override
    public void cancelPraise(long likedUid, boolean currentUidIslikedUid) {
        // currentUidIslikedUid is not sent; it only travels back to the listener in
        // onCanceledPraise.
        Map<String, String> params = RequestParams.create();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("type", String.valueOf(2));
        params.put("likedUid", "" + likedUid);
        RxHttpClient.getInstance().post(UriProvider.praise(), params, new RxHttpClient.RxCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onCanceledPraiseFaith", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult response) {
                // Success requires a non-null response; otherwise onCanceledPraiseFaith fires with
                // the server message, or with null when no response arrived.
                if (response != null && response.isSuccess()) {
                    notifyClients(IPraiseClient.class, "onCanceledPraise", likedUid, currentUidIslikedUid);
                } else {
                    notifyClients(IPraiseClient.class, "onCanceledPraiseFaith", response != null ? response.getMessage() : null);
                }
            }
        });
    }
}
