/*
 * Callback contract for topic and audio-record results; each string constant matches its paired
 * method's name, so rename both together.
 */
package com.sysaza.base.core.find;

import com.sysaza.base.coremanager.BaseCoreClient;

public interface FindCoreClient extends BaseCoreClient {

    public static final String DYNAMIC_GET_TOPIC_INFO = "onTopicInfo";
    public static final String DYNAMIC_AUDIO_REOCRD_INFO = "onAudioRecordInfo";

    void onTopicInfo(HotTopicInfo info);

    void onAudioRecordInfo(String url,long audioTime);
}
