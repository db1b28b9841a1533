package com.sysaza.base.core.manager.zego;

import java.util.List;

/**
 * Base of the voice engines: the state every engine keeps (uid in the channel, role, mute flags,
 * recording, the seats speaking now).
 */
public abstract class BaseRtcEngine implements IBaseRtcEngine {

    protected long uid;
    protected boolean isAudienceRole = true;
    protected boolean isMute;
    protected boolean isRemoteMute;
    protected boolean needRecord;
    protected boolean isLocalVideoMute;
    protected List<Integer> speakQueueMembersPosition;

    public abstract String getLogFilePath();

    @Override
    public boolean isAudienceRole() {
        return isAudienceRole;
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    @Override
    public boolean isRemoteMute() {
        return isRemoteMute;
    }
}
