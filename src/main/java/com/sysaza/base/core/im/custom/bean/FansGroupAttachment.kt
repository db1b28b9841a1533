/*
 * Custom IM attachment carrying a fan group level and status, written to and read from a fastjson
 * object under the same two keys so a packed message parses back to the same values.
 */
package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

import java.io.Serializable

import kotlin.jvm.JvmField

class FansGroupAttachment : IMCustomAttachment, Serializable {

    @JvmField
    var levelSeq = 0
    @JvmField
    var status = 0
    constructor() : super() {}

    override fun packData(): JSONObject {
        var data = JSONObject()
        data.put("levelSeq",levelSeq)
        data.put("status",status)
        return data
    }

    /**
     * Both keys must be present, because getInteger returns a nullable Integer that is unboxed
     * into a non-null Int here.
     */
    override fun parseData(data: JSONObject) {
        super.parseData(data)
        this.data = data;
        this.levelSeq = data.getInteger("levelSeq")
        this.status = data.getInteger("status")
    }
    constructor(first: Int, second: Int) : super(first, second) {}
}
