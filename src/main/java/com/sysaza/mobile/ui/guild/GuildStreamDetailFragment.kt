/*
 * Shows a guild room's stream records in a list, loaded through GuildStreamDetailVm for a time
 * range. The room id and type come from the fragment arguments; initViews sets up the adapter and
 * starts the first load. request() sends a map of room, type and hour-aligned start and end times,
 * and the list is filled when detailData reports success. A GuildRoomStreamSearchEvent replaces
 * the time range and loads again.
 */
package com.sysaza.mobile.ui.guild

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.sysaza.base.core.eventbus.GuildRoomStreamSearchEvent
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraGuildStreamDetailBinding
import com.sysaza.mobile.ui.guild.adapter.GuildStreamAdapter
import com.sysaza.mobile.ui.guild.vm.GuildStreamDetailVm
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap
import org.greenrobot.eventbus.ThreadMode

class GuildStreamDetailFragment : BaseFragment<FraGuildStreamDetailBinding>(FraGuildStreamDetailBinding::inflate) {
    companion object {
        /**
         * The argument keys here must match the ones initViews reads back.
         */
        fun newInstance(type: Int, id: Int): GuildStreamDetailFragment {
            val bundle = Bundle()
            bundle.putInt("guildGroupId", id)
            bundle.putInt("dbType", type)
            return GuildStreamDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    private val mViewModel by viewModels<GuildStreamDetailVm>()
    private var mType = 0
    private var mAdapter: GuildStreamAdapter? = null
    private var mRoomId: Int = 0
    private var mStartDate:Long = 0L
    private var mEndDate:Long = 0L

    override fun initViews(view: View?) {
        // Missing arguments fall back to 0 for both values.
        mType = arguments?.getInt("dbType") ?: 0
        mRoomId = arguments?.getInt("guildGroupId") ?: 0

        // Both bounds start at the current time, so the first load covers only the current hour.
        mStartDate = System.currentTimeMillis()
        mEndDate = System.currentTimeMillis()


        val adapter = GuildStreamAdapter(mType)
        mAdapter = adapter
        adapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.layout_house_empty,
                binding.mRecyclerView,
                false
            )
        )
        binding.mRecyclerView.adapter = mAdapter
        request()
    }

    private fun request() {
        // setList replaces the whole list, and an empty result shows the empty view set up in
        // initViews.
        observerKt(mViewModel.detailData) { result ->
            result.justSuccess {
                mAdapter?.setList(it)
            }
        }
        val map = HashMap<String, String>()
        map["roomUid"] = mRoomId.toString()
        map["type"] = mType.toString()
        // Minutes and seconds are dropped, so the range starts on a full hour: a start time of
        // 14:25 gives "yyyy/MM/dd 14:00:00", and an end time of 14:25 gives "... 14:59:59".
        val tStartDay = String.format("%s %s:00:00", TimeUtils.millis2String(mStartDate, "yyyy/MM/dd"), TimeUtils.millis2String(mStartDate, "HH"))
        map["startDate"] = tStartDay
        val tEndDay = String.format("%s %s:59:59", TimeUtils.millis2String(mEndDate, "yyyy/MM/dd"), TimeUtils.millis2String(mEndDate, "HH"))
        map["endDate"] = tEndDay
        mViewModel.request(map)
    }

    /**
     * Runs on the main thread, which is where the fields and adapter are changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: GuildRoomStreamSearchEvent) {
        mStartDate = event.startTime
        mEndDate = event.endTime
        request()
    }
}
