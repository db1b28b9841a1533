package com.sysaza.base.core.im.login;

import com.sysaza.base.coremanager.BaseCore;

/**
 * The IM login core: the same job as NIMLoginImplKt, which does the work.
 */
public class IMLoginCoreImpl extends BaseCore implements IIMLoginCore {

    @Override
    public void login(String account, String token) {
        NIMLoginImplKt.INSTANCE.login(account, token);
    }

    @Override
    public void logout() {
        NIMLoginImplKt.INSTANCE.logout();
    }

    @Override
    public void registerAuthServiceObserver(boolean register) {
        NIMLoginImplKt.INSTANCE.registerAuthServiceObserver(register);
    }
}
