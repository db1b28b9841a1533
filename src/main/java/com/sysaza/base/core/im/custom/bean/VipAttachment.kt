/*
 * Custom IM attachment announcing a user's VIP level: packData writes twelve fields to a fastjson
 * object, and parseData reads the same keys back while keeping the raw object in data.
 */
package com.sysaza.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject
import com.sysaza.base.core.user.bean.VipUser

import java.io.Serializable

class VipAttachment : IMCustomAttachment, Serializable {

    var uid = 0L
    var erbanNo = 0L
    var nick:String?=null
    var levelSeq = 0
    var levelSeqUrl:String?=null
    var levelSeqBgUrl:String?=null
    var isConcealed:Int=0
    var firstVip:Boolean?=false
    var type:Int?=null
    var roomId:Long?=null
    var roomUid:Long?=null
    var content:String?=null


    /**
     * vipUser is neither packed nor set by parseData, so it lives only on the instance where it
     * was assigned.
     */
    var vipUser: VipUser? = null

    constructor() : super() {}

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.put("uid",uid)
        data.put("erbanNo",erbanNo)
        data.put("nick",nick)
        data.put("levelSeq",levelSeq)
        data.put("levelSeqUrl",levelSeqUrl)
        data.put("levelSeqBgUrl",levelSeqBgUrl)
        data.put("isConcealed",isConcealed)
        data.put("firstVip",firstVip)
        data.put("type",type)
        data.put("roomId",roomId)
        data.put("roomUid",roomUid)
        data.put("content",content)
        return data
    }

    /**
     * uid, erbanNo, levelSeq and isConcealed must be present, because they are unboxed into
     * non-null numbers; the nullable fields simply stay null when their keys are missing.
     */
    override fun parseData(data: JSONObject) {
        super.parseData(data)
        this.data = data
        uid =data.getLong("uid")
        erbanNo =data.getLong("erbanNo")
        nick =data.getString("nick")
        levelSeq =data.getInteger("levelSeq")
        levelSeqUrl =data.getString("levelSeqUrl")
        levelSeqBgUrl =data.getString("levelSeqBgUrl")
        isConcealed =data.getInteger("isConcealed")
        firstVip =data.getBoolean("firstVip")
        type =data.getInteger("type")
        roomId =data.getLong("roomId")
        roomUid =data.getLong("roomUid")
        content =data.getString("content")
    }

    constructor(first: Int, second: Int) : super(first, second)
}
