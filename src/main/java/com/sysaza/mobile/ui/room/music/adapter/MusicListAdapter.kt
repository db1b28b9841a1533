/*
 * Binds MusicInfo rows for a paged song list. Type 0 shows a play action and marks the song the
 * player currently holds; any other type shows a close action that is hidden for the user's own
 * songs. Taps on ivAction reach the adapter's child click listener.
 */
package com.sysaza.mobile.ui.room.music.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.R

class MusicListAdapter(val type: Int, private var isSearch: Boolean = false) :
    BaseQuickAdapter<MusicInfo, BaseViewHolder>(R.layout.item_music_list_contain),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.ivAction)
    }

    override fun convert(holder: BaseViewHolder, item: MusicInfo) {
        holder.setText(R.id.tvSongName, item.title)
        holder.setText(R.id.tvOwner, context.getString(R.string.share_by) + item.userNick)
        holder.setText(
            R.id.tvSongInfo,
            DateTimeUtils.formatFileSize(item.size) + "- " + item.artist
        )
        if (type == 0) {
            holder.setGone(R.id.ivAction, isSearch)
            holder.setImageResource(R.id.ivAction, R.drawable.ic_music_library_play)
            // currentMusic is read only at bind time, so the playing flag changes only when rows
            // are rebound.
            val currentMusic = PlayerCoreImplKt.currentMusic
            // A null current song makes the check false, so no row shows the flag.
            holder.setVisible(R.id.songPlayingFlag, currentMusic?.let { item.id == it.id } == true)
        } else {
            holder.setImageResource(R.id.ivAction, R.drawable.ic_music_share_close)
            holder.setGone(R.id.ivAction, item.isIsUserSong)
        }
        // Only songs whose type is 0 show the recommend badge.
        holder.setGone(R.id.songRecommend, item.type != 0)
    }
}
