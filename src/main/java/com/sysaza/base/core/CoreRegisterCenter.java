/*
 * Binds each core service interface to the implementation class that CoreManager should use for
 * it. This covers auth, IM login, user data and its database, likes, the player, rooms, versions,
 * sharing and app info. Every binding is guarded by isRegistered, so an interface that is already
 * bound keeps its existing class instead of being replaced. Calling registerCore again therefore
 * leaves earlier bindings as they are.
 */
package com.sysaza.base.core;

import com.sysaza.base.core.auth.AuthCoreImpl;
import com.sysaza.base.core.auth.IAuthCore;
import com.sysaza.base.core.im.avroom.AVRoomCoreImpl;
import com.sysaza.base.core.im.avroom.IAVRoomCore;
import com.sysaza.base.core.im.login.IIMLoginCore;
import com.sysaza.base.core.im.login.IMLoginCoreImpl;
import com.sysaza.base.core.player.IPlayerCore;
import com.sysaza.base.core.player.PlayerCoreImpl;
import com.sysaza.base.core.praise.IPraiseCore;
import com.sysaza.base.core.praise.PraiseCoreImpl;
import com.sysaza.base.core.share.IShareCore;
import com.sysaza.base.core.share.ShareCoreImpl;
import com.sysaza.base.core.user.AppInfoImpl;
import com.sysaza.base.core.user.IUserCore;
import com.sysaza.base.core.user.IUserDbCore;
import com.sysaza.base.core.user.UserCoreImpl;
import com.sysaza.base.core.user.UserDbCoreImpl;
import com.sysaza.base.core.user.VersionsCore;
import com.sysaza.base.core.user.VersionsCoreImpl;
import com.sysaza.base.coremanager.CoreManager;
import com.sysaza.base.coremanager.IAppInfo;

/**
 * 每个业务的路由
 */

public class CoreRegisterCenter {
    /**
     * 业务注册 Core -> Impl
     */
    public static void registerCore() {

        // The same check-then-register step repeats for each interface below, so each interface
        // keeps whichever class was bound to it first.
        if (!CoreManager.isRegistered(IAuthCore.class)) {
            CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        }
        //IM 登录管理类
        if (!CoreManager.isRegistered(IIMLoginCore.class)) {
            CoreManager.register(IIMLoginCore.class, IMLoginCoreImpl.class);
        }
        //用户登录之后，用户信息，专门用于保存 登录之后的用户信息
        if (!CoreManager.isRegistered(IUserCore.class)) {
            CoreManager.register(IUserCore.class, UserCoreImpl.class);
        }
        //用户信息数据库
        if (!CoreManager.isRegistered(IUserDbCore.class)) {
            CoreManager.register(IUserDbCore.class, UserDbCoreImpl.class);
        }
        //点赞
        if (!CoreManager.isRegistered(IPraiseCore.class)) {
            CoreManager.register(IPraiseCore.class, PraiseCoreImpl.class);
        }
        //播放器
        if (!CoreManager.isRegistered(IPlayerCore.class)) {
            CoreManager.register(IPlayerCore.class, PlayerCoreImpl.class);
        }
        //房间
        if (!CoreManager.isRegistered(IAVRoomCore.class)) {
            CoreManager.register(IAVRoomCore.class, AVRoomCoreImpl.class);
        }
        //升级
        if (!CoreManager.isRegistered(VersionsCore.class)) {
            // VersionsCore is bound under its own class rather than an I-prefixed interface, so
            // lookups must use VersionsCore.class.
            CoreManager.register(VersionsCore.class, VersionsCoreImpl.class);
        }
        //分享
        if (!CoreManager.isRegistered(IShareCore.class)) {
            CoreManager.register(IShareCore.class, ShareCoreImpl.class);
        }

        //App信息
        if (!CoreManager.isRegistered(IAppInfo.class)) {
            // IAppInfo comes from the coremanager package, not core, yet is registered the same
            // way with AppInfoImpl from the user package.
            CoreManager.register(IAppInfo.class, AppInfoImpl.class);
        }

    }
}
