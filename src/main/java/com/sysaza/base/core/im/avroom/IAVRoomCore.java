package com.sysaza.base.core.im.avroom;

import com.sysaza.base.coremanager.ICore;

/**
 * The voice room core, registered by CoreRegisterCenter; nothing calls a member of it yet.
 */
public interface IAVRoomCore extends ICore {
}
