/*
 * Declares the praise, like-check, fans-and-blacklist check and cancel calls; all return void, so
 * results reach callers only through client notifications.
 */
package com.sysaza.base.core.praise;

import com.sysaza.base.coremanager.ICore;

public interface IPraiseCore extends ICore {

    /**
     * 点赞另一个用户
     */
    void praise(long likedUid, String activityName);

    void isPraised(long currentUid, long isLikeUid);

    void checkUserFansAndBlack(long uid, long likedUid);

    void cancelPraise(long likedUid, boolean currentUidIslikedUid);
}
