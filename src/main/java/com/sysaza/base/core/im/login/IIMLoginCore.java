package com.sysaza.base.core.im.login;

import com.sysaza.base.coremanager.ICore;

/**
 * 网易云IM登录登出接口
 */
public interface IIMLoginCore extends ICore {

    /**
     * 登录
     */
    void login(String account, String token);

    /**
     * 登出
     */
    void logout();

    /**
     * 注册登录相关的监听器。
     */
    void registerAuthServiceObserver(boolean register);
}
