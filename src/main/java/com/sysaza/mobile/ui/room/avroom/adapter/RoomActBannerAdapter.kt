/*
 * Fills the pages of a room activity banner from RoomActBannerBean values, inflating
 * item_room_act_banner for each holder. Type 0 pages take a background from timeTravelStatus and
 * show a progress bar with a percentage text only from progress 10 upward. Any other type gets a
 * fixed background with both progress views hidden.
 */
package com.sysaza.mobile.ui.room.avroom.adapter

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
    BannerAdapter<RoomActBannerAdapter.RoomActBannerBean, RoomActBannerAdapter.BannerViewHolder>(data) {


    /**
     * Looks up the background image, progress bar and percentage text once when the page view is
     * created.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bg: ImageView = view.findViewById(R.id.iv_bg)
        var ttPb: ProgressBar = view.findViewById(R.id.pb)
        var tvPb: TextView = view.findViewById(R.id.tv_pb)

    }

    public override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // parent is forced non-null, so a null parent throws here.
        val view = BannerUtils.getView(parent!!, R.layout.item_room_act_banner)
        return BannerViewHolder(view)
    }

    public override fun onBindView(
        holder: BannerViewHolder?,
        data: RoomActBannerBean?,
        position: Int,
        size: Int
    ) {
        // A null bean leaves the page as it was last bound.
        data?:return
        if (data.type == 0) {
            // Statuses 0, 1 and any unlisted value share the d9d9d9 background, while 2 and 3 each
            // have their own.
            when(data.timeTravelStatus){
                0,1->{
                    holder?.bg?.setImageResource(R.drawable.shape_r20_d9d9d9)
                }
                2->{
                    holder?.bg?.setImageResource(R.drawable.shape_r20_888888)
                }
                3->{
                    holder?.bg?.setImageResource(R.drawable.shape_r20_f7c8e4)
                }
                else->{
                    holder?.bg?.setImageResource(R.drawable.shape_r20_d9d9d9)
                }
            }
            // For example, progress 45 shows "45%" and sets the bar to 45, while 9 hides both.
            // Each branch sets both views, so a reused page never keeps an older state.
            if (data.timeTravelProgress>=10) {
                holder?.tvPb?.visibility = View.VISIBLE
                holder?.ttPb?.visibility = View.VISIBLE
                holder?.tvPb?.text="${data.timeTravelProgress}%"
                holder?.ttPb?.progress = data.timeTravelProgress
            }else{
                holder?.tvPb?.visibility = View.GONE
                holder?.ttPb?.visibility = View.GONE
            }
        } else {
            holder?.tvPb?.visibility = View.GONE
            holder?.ttPb?.visibility = View.GONE
            holder?.bg?.setImageResource(R.drawable.shape_r20_e763a5)
        }

    }

    /**
     * type picks the branch in onBindView. The two other fields are read only when type is 0, and
     * their defaults of 0 give the d9d9d9 background with progress hidden.
     */
    @Keep
    data class RoomActBannerBean(val type:Int, var timeTravelStatus: Int =0, var timeTravelProgress:Int =0)

}
