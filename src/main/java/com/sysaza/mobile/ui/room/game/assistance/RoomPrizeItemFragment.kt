/*
 * Lists the prize gifts of one pool type in a recycler list. newInstance puts the type into the
 * fragment arguments. initViews then reads the type, attaches the adapter, starts observing the
 * view model's prize pool data and requests the pool for that type. Only successful results reach
 * the adapter, which binds each gift's name, coin count and icon.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.room.startravel.GiftPrizeInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraItemRoomTravelPrizeBinding
import com.sysaza.mobile.ui.room.game.assistance.vm.AssistVm
import com.sysaza.mobile.utils.ext.loadUrl

class RoomPrizeItemFragment :
    BaseFragment<FraItemRoomTravelPrizeBinding>(FraItemRoomTravelPrizeBinding::inflate) {

    companion object {
        const val FRA_TYPE = "fraType"

        fun newInstance(type: Int): RoomPrizeItemFragment {
            val bundle = Bundle()
            bundle.putInt(FRA_TYPE, type)
            val fragment = RoomPrizeItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mFraType = 0

    private val mAdapter by lazy {
        GiftAdapter()
    }

    private val mVm: AssistVm by viewModels()

    override fun initViews(view: View?) {
        // If the arguments or the key are missing, the type falls back to 0.
        mFraType = arguments?.getInt(FRA_TYPE) ?: 0
        binding.recyclerView.adapter = mAdapter
        // The observer is registered before the request at the end of initViews, so the response
        // to that request is received here.
        mVm.prizePoolData.observerKt { data ->
            data.justSuccess {
                // setList replaces all current rows with the new result.
                mAdapter.setList(it)
            }
        }

        mVm.prizePool(mFraType)
    }

    inner class GiftAdapter :
        BaseQuickAdapter<GiftPrizeInfo, BaseViewHolder>(R.layout.adp_room_gift_prize) {
        override fun convert(holder: BaseViewHolder, item: GiftPrizeInfo) {
            holder.setText(R.id.name, item.name)
            // The coin value is formatted into the game_travel_count string resource.
            holder.setText(R.id.payMoney, getString(R.string.game_travel_count, item.coin))
            holder.getView<ImageView>(R.id.coverImg).loadUrl(item.icon)
        }
    }
}
