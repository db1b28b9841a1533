package com.sysaza.base.core.im.avroom;

import com.sysaza.base.coremanager.BaseCore;

/**
 * The voice room core, registered by CoreRegisterCenter.
 */
public class AVRoomCoreImpl extends BaseCore implements IAVRoomCore {
}
