/*
 * Hosts two GuildStreamDetailFragment tabs for one guild, plus a pair of start and end time
 * pickers whose values are sent out as a search event. initViews reads the guild id from the
 * intent, sets both time labels to the current hour and builds the tabs. Each picker writes
 * mStartDate or mEndDate and refreshes the matching label. Pressing search posts
 * GuildRoomStreamSearchEvent with the two stored millisecond values; within this activity they are
 * not handed to the fragments directly.
 */
package com.sysaza.mobile.ui.guild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopupext.popup.TimePickerPopup
import com.sysaza.base.core.eventbus.GuildRoomStreamSearchEvent
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraGuildRoomStreamBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.lxj.xpopupext.listener.TimePickerListener
import java.util.Date
import com.lxj.xpopup.XPopup

class GuildRoomStreamActivity :
    BaseActivity<FraGuildRoomStreamBinding>(FraGuildRoomStreamBinding::inflate) {

    private var mGroupId: Int = 0 //公会id

    private var tabItemList: Array<String>? = null
    /**
     * Both bounds start at the activity's creation time, so a search before picking anything sends
     * two nearly equal values.
     */
    private var mStartDate: Long = System.currentTimeMillis()
    private var mEndDate: Long = System.currentTimeMillis()

    private var mFragments: ArrayList<Fragment>? = arrayListOf()

    override fun initImmersionBar() {
        binding.frameLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewsNoRepeatClick(
            binding.mTvTab, binding.tabFollow, binding.tabHot
        ) {
            when {
                // Branches on the id of the clicked view among the three registered views.
                id == R.id.mTvTab -> {//选择开始时间
                    popTime(true)
                }
                id == R.id.tab_follow -> {//选择结束时间
                    popTime(false)
                }
                id == R.id.tab_hot -> {//搜索
                    postEvent(
                        GuildRoomStreamSearchEvent(
                            mStartDate,
                            mEndDate
                        )
                    )
                }
            }
        }

        binding.mToolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        mGroupId = intent.getIntExtra("guildGroupId", 0)
        // The start label ends in :00:00 and the end label in :59:59, so at hour 14 they read
        // 14:00:00 and 14:59:59 as one whole-hour range.
        binding.mTvTab.setTime("00")
        binding.tabFollow.setTime("59")
        tabItemList = arrayOf(
            getString(R.string.guild_anchor_stream),
            getString(R.string.room_stream)
        )
        // Tab titles and fragments are matched by position: anchor stream gets type 2 and room
        // stream gets type 1, so both lists must keep the same order.
        mFragments?.add(GuildStreamDetailFragment.newInstance(2, mGroupId))
        mFragments?.add(GuildStreamDetailFragment.newInstance(1, mGroupId))
        binding.mTabLayout.apply {
            setUnSelectTextSize(18)
            setViewPager(
                binding.mViewPager, tabItemList,
                supportFragmentManager, mFragments
            )
        }
    }

    /**
     * The picker works to the hour in YMDH mode; only a confirmed choice changes state, since
     * onTimeChanged does nothing.
     */
    private fun popTime(start: Boolean) {
        XPopup
            .Builder(this)
            .dismissOnTouchOutside(true)
            .asCustom(
                TimePickerPopup(this)
                    .setMode(TimePickerPopup.Mode.YMDH)
                    .setTimePickerListener(object : TimePickerListener {
                        override fun onTimeConfirm(date: Date, view: View?) {
                            if (start) {
                                // The stored millis come from the confirmed Date itself; the :00
                                // or :59 in the label is display text and is not applied to the
                                // stored value.
                                mStartDate = TimeUtils.date2Millis(date)
                                binding.mTvTab.setTime("00", date)
                            } else {
                                mEndDate = TimeUtils.date2Millis(date)
                                binding.tabFollow.setTime("59", date)
                            }
                        }

                        override fun onTimeChanged(date: Date?) {}
                    })
            ).show()
    }

    private fun TextView.setTime(time: String, date: Date) {
        val dateStr = TimeUtils.date2String(date, "yyyy/MM/dd")
        val hourStr = TimeUtils.date2String(date, "HH")
        // time is spliced into the format string itself; with time "59" and hour 09 the text is
        // the date, a newline, then 09:59:59.
        text = String.format("%s\n%s:" + time + ":" + time, dateStr, hourStr)
    }

    // 以当前时间显示日期和小时
    private fun TextView.setTime(time: String) {
        // The current time is read separately for the date and the hour.
        val dateStr = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd")
        val hourStr = TimeUtils.millis2String(System.currentTimeMillis(), "HH")
        text = String.format("%s\n%s:" + time + ":" + time, dateStr, hourStr)
    }

    companion object {
        /**
         * A null context returns without starting anything.
         */
        fun start(context: Context?, id: Int) {
            if (context == null) return
            val starter = Intent(context, GuildRoomStreamActivity::class.java)
                .apply {
                    putExtra("guildGroupId", id)
                }
            context.startActivity(starter)
        }
    }
}
