// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.attachment): a message's attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
