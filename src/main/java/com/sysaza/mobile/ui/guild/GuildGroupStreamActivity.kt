/*
 * Shows a guild's per-member income for a date range. It reads the guild id from the launching
 * intent and sends it with start and end date strings to the view model. Each successful result
 * replaces the whole list. Both dates start as today in yyyy/MM/dd form, and the date picker
 * rewrites one of them and its label. A request always sends whatever the two date fields hold at
 * that moment. Each row's view-room button opens GuildRoomStreamActivity for that row's uid.
 */
package com.sysaza.mobile.ui.guild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopupext.popup.TimePickerPopup
import com.sysaza.base.core.guild.GuildGroupStream
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraGuildGroupStreamBinding
import com.sysaza.mobile.ui.guild.vm.GuildGroupStreamVm
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.lxj.xpopupext.listener.TimePickerListener
import java.util.Date
import com.lxj.xpopup.XPopup

/**
 * 公会房间流水记录
 */
class GuildGroupStreamActivity : BaseActivity<FraGuildGroupStreamBinding>(FraGuildGroupStreamBinding::inflate) {

    /**
     * Sent as "unionId"; stays 0 when the intent carries no "guildGroupId" extra.
     */
    private var mGroupId: Int = 0
    private val mViewModel: GuildGroupStreamVm by viewModels()
    /**
     * Uses the same yyyy/MM/dd pattern that the picker writes, so both fields reach the request in
     * one format.
     */
    private var mStartDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd")
    private var mEndDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd")

    /**
     * Created with no data; rows arrive only through setList in the observer below.
     */
    private val mAdapter: BaseQuickAdapter<GuildGroupStream, BaseViewHolder> =
        object : BaseQuickAdapter<GuildGroupStream, BaseViewHolder>(R.layout.item_guild_group_stream, null) {
            override fun convert(holder: BaseViewHolder, item: GuildGroupStream) {
                holder.getView<ImageView>(R.id.avatarImg).loadUrl(item.avatar)
                holder.setText(R.id.nickText, item.nick)
                holder.setText(R.id.idText, getString(R.string.str_id, item.erbanNo))
                holder.setText(R.id.incomeText, getString(R.string.house_flow_record_diamond, item.sumGold))
            }
        }.apply {
            // The id must be registered for the child-click listener to fire for that view.
            this.addChildClickViewIds(R.id.viewRoomBtn)
            this.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as GuildGroupStream
                when (view.id) {
                    // Uses the activity as context because `this` inside the apply block is the
                    // adapter.
                    R.id.viewRoomBtn -> GuildRoomStreamActivity.start(this@GuildGroupStreamActivity, item.uid)
                }
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        viewsNoRepeatClick(binding.timeText, binding.statusText, binding.titleText) {
            when (id) {
                R.id.time_text -> popTime(true)
                R.id.status_text_3 -> popTime(false)
                R.id.title_text_10 -> request()
            }
        }

        // Read before the request() at the end of initViews, so the first query carries the passed
        // id.
        mGroupId = intent.getIntExtra("guildGroupId", 0)
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }

        binding.timeText.text = mStartDate
        binding.statusText.text = mEndDate

        binding.streamList.adapter = mAdapter
        mAdapter.addEmptyView()

        // Only successes are handled; a failed result leaves the current rows and the empty view
        // as they are.
        observerKt(mViewModel.streamData) { lifecycleResult ->
            lifecycleResult.justSuccess {
                // Replaces all rows; this screen has no paging.
                mAdapter.setList(it)
            }
        }

        // The first load covers today to today.
        request()
    }

    //弹出时间选择器
    private fun popTime(start: Boolean) {
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .asCustom(
                TimePickerPopup(this).setMode(TimePickerPopup.Mode.YMD)
                    .setTimePickerListener(object : TimePickerListener {
                        override fun onTimeConfirm(date: Date, view: View?) {
                            // Confirming a date only updates one field and its label. The list is
                            // not reloaded until request() runs again.
                            if (start) {
                                mStartDate = TimeUtils.date2String(date, "yyyy/MM/dd")
                                binding.timeText.text = mStartDate
                            } else {
                                mEndDate = TimeUtils.date2String(date, "yyyy/MM/dd")
                                binding.statusText.text = mEndDate
                            }
                        }

                        override fun onTimeChanged(date: Date?) {}
                    })
            ).show()
    }

    /**
     * 请求
     */
    private fun request() {
        // Reads the current field values, so any dates chosen since the last load apply here.
        mViewModel.request(
            hashMapOf(
                "unionId" to mGroupId.toString(),
                "startDate" to mStartDate,
                "endDate" to mEndDate
            )
        )
    }

    companion object {
        /**
         * 启动
         * @param context
         * @param id 公会id
         */
        fun start(context: Context?, id: Int) = context?.run {
            startActivity(Intent(this, GuildGroupStreamActivity::class.java).apply {
                putExtra("guildGroupId", id)
            })
        }
    }

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }
}
