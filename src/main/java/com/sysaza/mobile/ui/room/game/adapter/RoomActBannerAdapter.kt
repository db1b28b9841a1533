/*
 * Binds the cards of a banner carousel, one per RoomActBannerBean. onCreateHolder inflates
 * item_room_act_banner into a BannerViewHolder. onBindView then picks that card's background and
 * progress display from the bean. Type 0 cards get a background chosen by status, plus a
 * percentage label and bar once progress reaches 10. Every other type gets a fixed background and
 * no progress views.
 */
package com.sysaza.mobile.ui.room.game.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.sysaza.mobile.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

@Keep
class RoomActBannerAdapter(data: List<RoomActBannerBean>) :
    BannerAdapter<RoomActBannerAdapter.RoomActBannerBean, RoomActBannerAdapter.BannerViewHolder>(
        data
    ) {

    /**
     * Only type 0 reads timeTravelStatus and timeTravelProgress, and both are var so they can be
     * changed in place.
     */
    @Keep
    data class RoomActBannerBean(
        val type: Int,
        var timeTravelStatus: Int = 0,
        var timeTravelProgress: Int = 0,
    )

    override fun onBindView(holder: BannerViewHolder?, data: RoomActBannerBean?, position: Int, size: Int) {
        if (data == null) return
        if (data.type == 0) {
            // Statuses 1 to 3 each map to their own drawable, and any other value falls back to
            // the status 1 background.
            when (data.timeTravelStatus) {
                1 -> holder?.bg?.setImageResource(R.drawable.shape_room_act_banner_1)
                2 -> holder?.bg?.setImageResource(R.drawable.shape_room_act_banner_2)
                3 -> holder?.bg?.setImageResource(R.drawable.shape_room_act_banner_3)
                else -> holder?.bg?.setImageResource(R.drawable.shape_room_act_banner_1)
            }
            // Below 10 both progress views are hidden: 9 hides them, while 10 shows "10%" and sets
            // the bar to 10. Every branch sets visibility because holders are reused across cards.
            if (data.timeTravelProgress < 10) {
                holder?.tvPb?.visibility = View.GONE
                holder?.ttPb?.visibility = View.GONE
            } else {
                holder?.tvPb?.visibility = View.VISIBLE
                holder?.ttPb?.visibility = View.VISIBLE
                holder?.tvPb?.text = "${data.timeTravelProgress}%"
                holder?.ttPb?.progress = data.timeTravelProgress
            }
        } else {
            holder?.tvPb?.visibility = View.GONE
            holder?.ttPb?.visibility = View.GONE
            holder?.bg?.setImageResource(R.drawable.shape_room_act_banner_0)
        }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bg: ImageView = view.findViewById(R.id.iv_bg)
        var ttPb: ProgressBar = view.findViewById(R.id.tt_pb)
        var tvPb: TextView = view.findViewById(R.id.tv_time_travel)
    }

    override fun onCreateHolder(parent: ViewGroup?, position: Int): BannerViewHolder {
        // The parent is asserted non-null before inflating.
        return BannerViewHolder(BannerUtils.getView(parent!!, R.layout.item_room_act_banner))
    }

}
