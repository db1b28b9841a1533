/*
 * Shows a dialog listing the hot rooms passed to show, and opens whichever room is tapped. show
 * stores the list before showing the dialog, and initViews later reads it, falling back to an
 * empty list when it is null. Tapping a row reports the room to HomeDiaVm and starts
 * AudioRoomActivity. The dialog closes when the statistic LiveData emits, when rootLayout or
 * mIvJog is tapped, or after one minute.
 */
package com.sysaza.mobile.ui.home.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.HomeHotRoom
import com.sysaza.base.utils.AmountParser
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraHomeGuessBinding
import com.sysaza.mobile.ui.home.vm.HomeDiaVm
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.loadNormalUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeGuessFragment :
    BaseDiaFragment<FraHomeGuessBinding>(FraHomeGuessBinding::inflate) {

    private val mViewModel: HomeDiaVm by viewModels()

    private var data: List<HomeHotRoom>? = null
    override fun getDimAmount(): Float {
        return 0F
    }

    private val mAdapter: BaseQuickAdapter<HomeHotRoom, BaseViewHolder> =
        object : BaseQuickAdapter<HomeHotRoom, BaseViewHolder>(R.layout.y08_rv_item_guess, null) {
            override fun convert(holder: BaseViewHolder, item: HomeHotRoom) {
                holder.getView<ImageView>(R.id.shapeImage).loadNormalUrl(item.avatar)
                holder.getView<ImageView>(R.id.sexImage).loadNormalUrl(item.tagPict)
                // The title is used only when it is neither null nor empty; otherwise the row
                // shows nick, and the lock icon is hidden for a room with an empty roomPwd.
                holder.setText(
                    R.id.tvName,
                    if (!TextUtils.isEmpty(item.title)) item.title else item.nick
                )
                    .setText(R.id.tvId, "ID: ${item.erbanNo}")
                    .setText(R.id.tvHot, AmountParser.formatAmount(item.degree))
                    .setGone(R.id.lockImage, TextUtils.isEmpty(item.roomPwd))
            }

        }
    private val viewModelJob = Job()

    override fun initViews(view: View?) {
        val list = data ?: mutableListOf()
        // Close the dialog automatically after one minute
        lifecycleScope.launch {
            // If lifecycleScope is cancelled during the 60000 ms wait, delay throws, runCatching
            // absorbs it and dismissSafe is skipped.
            runCatching {
                delay(60000)
                dismissSafe()
            }
        }
        observerKt(mViewModel.homeGuessRoomStatisticLiveData) {
            dismissSafe()
        }
        binding.apply {
            setOf(rootLayout, mIvJog).forEach {
                it.setOnClickListener {
                    dismissSafe()
                }
            }
            // The room is reported and opened in the same tap, without waiting for the statistic
            // call to finish.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val item = mAdapter.getItem(position)
                mViewModel.homeGuessRoomStatistic(item.roomId.toString())
                AudioRoomActivity.start(context, item.uid.toLong(), "3", "")
            }
            mRecyclerView.adapter = mAdapter
            mAdapter.setList(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModelJob.cancel()
    }

    fun show(manager: FragmentManager, data: List<HomeHotRoom>?) {
        // Only initViews reads data, so it must be set before super.show creates the view.
        this.data = data
        super.show(manager)
    }
}
