// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.msg.attachment): an image or voice file sent with a message.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    private final long duration;

    public FileAttachment(File file, String displayName, long duration) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Milliseconds of a voice clip; 0 for an image. */
    public long getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("name", displayName).put("dur", duration).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
