/*
 * Keeps process-wide session state in companion fields, reached through the single INSTANCE enum
 * constant. clean resets uid, ticket, user and the cached init data, but leaves the channel,
 * sensitive words, agora id, time-machine file and host URLs untouched. getHostUrl and
 * getImHostUrl fall back to fixed defaults whenever their host fields are null.
 */
package com.sysaza.base.net.bean

import com.sysaza.base.core.bean.VoiceGift
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.ApiHost

import java.io.File

enum class TempBean {
    INSTANCE;

    fun clean() {
        uid = 0
        ticket = null
        interaction = null
        starlightUser = null
        voiceGift = null
        user = null
        typeList = null
        redPkgMsg = null
    }

    fun getHostUrl(): String {
        return HOST_URL ?: "https://api.app.example"
    }

    fun getImHostUrl(): String {
        return IM_HOST_URL ?: "wss://wsim.app.example/"
    }

    fun laboratory() {
        if (HOST_URL == "https://api.app.example") {
            HOST_URL = "https://api.app.example"
            IM_HOST_URL = "wss://wsim.app.example/"

        }else {
            HOST_URL = "https://api.app.example"
            IM_HOST_URL = "wss://wsim.app.example/"
        }
    }

    /**
     * Both setters write companion fields, so every caller sees the new value at once.
     */
    fun setRedPkgMsg(msg: String?) {
        redPkgMsg = msg
    }

    fun setTypeList(list: List<Int>?) {
        typeList = list
    }

    companion object {
        var uid: Long = 0
        var ticket: String? = null
        // 渠道ID
        const val CHANNEL = "official"
        var interaction: InitUserBean.Interaction? = null
        var starlightUser: InitUserBean.StarlightUser? = null
        var voiceGift: VoiceGift? = null
        // 当前用户信息
        var user: UserInfo? = null
        var typeList: List<Int>? = null
        // 拆红包字段
        var redPkgMsg: String? = null
        // 敏感词数据
        var sensitiveWordData: String? = null
        // agora appId
        var agoraAppId: String? = null
        // 时空留言file
        var timeMachineFile: File? = null

        /**
         * Seeded from ApiHost.get but nullable and reassignable, so getHostUrl falls back to its
         * default whenever this is null.
         */
        var HOST_URL: String? = ApiHost.get("https://api.app.example")
        var IM_HOST_URL: String? = "wss://wsim.app.example/"
    }
}
