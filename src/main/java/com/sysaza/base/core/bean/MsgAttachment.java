package com.sysaza.base.core.bean;

import com.sysaza.base.utils.JsonWrapper;

import java.io.Serializable;

/**
 * 消息内容
 * 附件接口
 */
public interface MsgAttachment extends Serializable {

    /**
     * 对应的消息数据序列化称json对象
     */
    JsonWrapper toJson();

    /**
     * 数据编码
     */
    String toJson(boolean send);

}
