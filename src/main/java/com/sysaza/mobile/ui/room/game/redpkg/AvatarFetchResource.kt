package com.sysaza.mobile.ui.room.game.redpkg

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

/** Fills the opening video's image slot with the sender's avatar; it has no text slots. */
class AvatarFetchResource(private val avatar: Bitmap?) : IFetchResource {
    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) = result(avatar)

    override fun fetchText(resource: Resource, result: (String?) -> Unit) = result(null)

    override fun releaseResource(resources: List<Resource>) {}
}
