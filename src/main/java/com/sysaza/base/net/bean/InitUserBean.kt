/*
 * Holds the user data returned at session setup: an interaction summary, a starlight block with
 * its list of entries, and a face component. Every part is nullable, so a missing section stays
 * null, and TempBean keeps the interaction and starlight parts in shared fields.
 */
package com.sysaza.base.net.bean

import com.sysaza.base.core.initial.FaceComponent

data class InitUserBean(
    var interactionInfo: Interaction? = null,
    val starlightUserInfo: StarlightUser? = null,
    var faceJson: FaceComponent? = null
) {
    data class Interaction(
        var nick: String? = null,
        var date: Long = 0,
        var unReadNum: Int = 0,
        var avatar: String? = null,
        var desc: String? = null
    )

    data class StarlightUser(
        val url: String? = null,
        val type: Int = 0,
        val starlightInfo: List<StarlightInfo>? = null,
        val skipType: Int = 1
    ) {
        data class StarlightInfo(
            val id: Int = 0,
            val desc: String? = null,
            val picUrl: String? = null,
            val status: Int = 0
        )
    }
}
