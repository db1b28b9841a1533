/*
 * Shows a full-screen dialog that lists the tasks for the cottage whose id arrives as the uid
 * argument. The list has a check-in row (item type 1701), ordinary task rows (1702), and a last
 * row drawn as a seven-step weekly strip. initViews reads the id, wires the clicks, attaches the
 * adapter and makes the first request. initObserver feeds each (checked record, task list) pair
 * into the adapter and reloads whenever refreshTaskEvent fires while the fragment is started. Task
 * buttons either emit a share event on the activity-scoped BosomFriendRoomSharedViewModel or call
 * finishReceive/finishTask, whose callbacks trigger both the local and the shared refresh events.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.bosom.BosomFriendCheckedRecord
import com.sysaza.base.core.bosom.BosomFriendTask
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendTaskBinding
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendRoomSharedViewModel
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendTaskViewModel
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.lineHeightNetIcon
import com.sysaza.mobile.utils.ext.noMultiClick
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.trigger
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.regex.Pattern

class BosomFriendTaskDiaFragment :
    BaseDiaFragment<LayoutBosomFriendTaskBinding>(LayoutBosomFriendTaskBinding::inflate) {

    companion object {
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        /**
         * The uid stored here under DB_BOSOM_FRIEND_UID is read back into cottageId in initViews,
         * so it becomes the id for every request and for every child dialog opened from this one.
         */
        fun newInstance(uid: Long): BosomFriendTaskDiaFragment {
            val bundle = Bundle()
            bundle.putLong(DB_BOSOM_FRIEND_UID, uid)
            return BosomFriendTaskDiaFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Stays 0 until initViews runs, and stays 0 if the fragment was created without arguments.
     */
    private var cottageId = 0L
    private val sharedViewModel: BosomFriendRoomSharedViewModel by activityViewModels()
    private val localViewModel: BosomFriendTaskViewModel by viewModels()

    /**
     * Both sizes are MATCH_PARENT so the dialog window fills the screen; onViewCreated also makes
     * the status bar transparent.
     */
    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * The adapter gets its click listener before it is attached, and the observer is registered
     * before requestAllData, so the first result goes straight into the list.
     */
    override fun initViews(view: View?) {
        cottageId = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0L
        binding.secondImage.noMultiClick { dismissSafe() }
        binding.thirdImage.noMultiClick {
            clickAnim()
            BosomFriendTaskRecordDiaFragment.newInstance(cottageId).show(childFragmentManager)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // tvBtn acts only for three type/status pairs: type 3 with status 1 shares, type 2 with
        // status 2 receives, and type 1 with status 1 finishes. Any other pair, such as type 1
        // with status 3, falls through and does nothing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.tvBtn -> if (item.type == 3 && item.status == 1) {
                    //分享任务
                    view.clickAnim()
                    // Emits the task id paired with false; the tvShare branch below emits true, so
                    // the collector of shareRoomEvent can tell the two entry points apart.
                    sharedViewModel.shareRoomEvent.emit(item.id to false)
                } else if (item.type == 2 && item.status == 2) {
                    //领取任务
                    view.clickAnim()
                    finishReceive(cottageId, item)
                } else if (item.type == 1 && item.status == 1) {
                    //完成任务
                    view.clickAnim()
                    finishTask(cottageId, item)
                }

                R.id.ivHelper -> {
                    // Returns without opening the daily-check dialog until both the task info and
                    // the room's createTime have loaded. Sign entries whose date is null or empty
                    // are dropped before the dates are passed on.
                    val info = localViewModel.taskInfoLiveData.value?.first ?: return@setOnItemChildClickListener
                    val doneList = info.signList.mapNotNull { it.date.takeUnless { date -> date.isNullOrEmpty() } }
                    val createTime = sharedViewModel.roomInfoLiveData.value?.cottage?.createTime ?: return@setOnItemChildClickListener
                    BosomFriendDailyCheckDiaFragment.newInstance(
                        cottageId,
                        ArrayList(doneList),
                        info.complementNum,
                        createTime
                    ).show(childFragmentManager)
                }

                R.id.tvShare -> {
                    view.clickAnim()
                    sharedViewModel.shareRoomEvent.emit(item.id to true)
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        initObserver()
        localViewModel.requestAllData(cottageId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle comes before super.onCreate so the no-title Dialog style is set before the
        // dialog itself is built.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        super.onCreate(savedInstanceState)
        // getBoolean falls back to false when the key is missing, so a parent result without
        // DB_BOSOM_COTTAGE_AGAIN also refreshes both the task list and the room.
        parentFragmentManager.setFragmentResultListener("DISMISS_RESULT", this) { _, bundle ->
            val needRefresh = !bundle.getBoolean("DB_BOSOM_COTTAGE_AGAIN")
            if (needRefresh) {
                localViewModel.refreshTaskEvent.trigger()
                sharedViewModel.refreshRoomEvent.trigger()
            }
        }
        // Results from dialogs shown with childFragmentManager, such as the record and daily-check
        // dialogs, refresh only the task list, and only when NEED_REFRESH is true.
        childFragmentManager.setFragmentResultListener("DISMISS_RESULT", this) { _, bundle ->
            val needRefresh = bundle.getBoolean("NEED_REFRESH")
            if (needRefresh) {
                localViewModel.refreshTaskEvent.trigger()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        window?.let { window -> BarUtils.transparentStatusBar(window) }
    }

    /**
     * This property is set up when the fragment is constructed, so it already exists when
     * initViews runs. The observer assigns checkedRecord before calling setList, so the check-in
     * row is bound with the new record.
     */
    private val mAdapter = object : BaseMultiItemQuickAdapter<BosomFriendTask, BaseViewHolder>() {
        var checkedRecord: BosomFriendCheckedRecord? = null

        init {
            // The itemType of each BosomFriendTask picks the layout: 1701 is the check-in card and
            // 1702 is the shared layout used for ordinary rows and the weekly row.
            addItemType(1701, R.layout.item_bosom_friend_checkin)
            addItemType(1702, R.layout.item_bosom_friend_common)
            addChildClickViewIds(R.id.ivHelper, R.id.tvBtn, R.id.tvShare)
        }

        fun updateCheckInItem(
            holder: BaseViewHolder,
            item: BosomFriendTask
        ) {
            // With no record yet, the check-in row keeps its inflated defaults.
            checkedRecord ?: return
            val group: Group = holder.getView(R.id.groupDays)
            // Each view referenced by groupDays takes the nextSignInfo entry at the same index.
            // Leftover views become INVISIBLE, so they still hold their space. A day counts as
            // checked when signDay <= continueDay; for example, continueDay 3 marks days 1 to 3.
            group.referencedIds.forEachIndexed { index, refId ->
                if (index < checkedRecord!!.nextSignInfo.size) {
                    val profit = checkedRecord!!.nextSignInfo[index]
                    handleCheckIn(
                        view = holder.getView(refId),
                        value = profit.wishValue,
                        dayText = getString(R.string.bosom_friend_checkin_days, profit.signDay),
                        isChecked = profit.signDay <= checkedRecord!!.continueDay
                    )
                } else {
                    holder.getView<View>(refId).visibility = View.INVISIBLE
                }
            }
            // Status 3 is passed as "already checked today", which changes which day's value
            // getTodayValue picks.
            holder.setText(R.id.tvNum, "+${getTodayValue(checkedRecord!!, item.status == 3)}")

            val content = getString(R.string.bosom_friend_medal_get)
            val medalName = checkedRecord!!.medal?.medalName ?: ""
            val medalIcon = checkedRecord!!.medal?.picUrl
            // The medal name and its network icon are spliced in where %s sits in the resource
            // string.
            holder.getView<TextView>(R.id.tvMedal).text = SpannableStringBuilder(content.substringBefore("%s"))
                .append(medalName)
                .lineHeightNetIcon(holder.getView(R.id.tvMedal), medalIcon)
                .append(content.substringAfter("%s"))
            // Status 3 gets the inactive background; only status 1 shows the receive text, and
            // every other status shows the check text.
            val btnBack = if (item.status == 3) R.drawable.shape_bosom_friend_task_un_click else R.drawable.shape_bosom_friend_task_click
            val btnText = if (item.status == 1) R.string.bosom_friend_btn_receive else R.string.bosom_friend_btn_check
            holder.getView<TextView>(R.id.tvBtn).apply {
                setBackgroundResource(btnBack)
                text = getString(btnText)
            }
        }

        override fun convert(holder: BaseViewHolder, item: BosomFriendTask) {
            val tvBtn = holder.getView<TextView>(R.id.tvBtn)
            // The check-in row is bound only by updateCheckInItem, so none of the common-row code
            // below touches it.
            if (item.itemType == 1701) {
                updateCheckInItem(holder, item)
                return
            }
            holder.getView<ImageView>(R.id.ivTask).loadUrl(item.icon)
            val tvTaskName = holder.getView<TextView>(R.id.tvTaskName)
            val tvCheckedDay = holder.getView<TextView>(R.id.tvCheckedDay)
            val groupCheckTask = holder.getView<Group>(R.id.groupCheckTask)
            val tvScore = holder.getView<TextView>(R.id.tvScore)
            val position = holder.layoutPosition

            // The last adapter position is always drawn as the weekly row, whatever its type. It
            // hides the name, button and score, shows the seven-step group, and writes finishNum/7
            // with the count in the highlight colour.
            if (position == itemCount - 1) {//周任务
                handleValue(item, tvCheckedDay)
                groupCheckTask.visibility = View.VISIBLE
                listOf(tvTaskName, tvBtn, tvScore).forEach { it.visibility = View.INVISIBLE }
                handleLine(item.finishNum, holder)
                SpanUtils.with(holder.getView(R.id.tvSign))
                    .append(item.finishNum.toString())
                    .setSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FF4BDF)))
                    .append("/7")
                    .create()
                return
            }

            // Ordinary rows show the title in tvCheckedDay and the formatted description in
            // tvTaskName. Type 4 shows a score instead of a button.
            tvCheckedDay.text = item.title
            handleValue(item, tvTaskName)
            groupCheckTask.visibility = View.INVISIBLE
            tvTaskName.visibility = View.VISIBLE
            tvBtn.visibility = if (item.type != 4) View.VISIBLE else View.INVISIBLE
            tvScore.visibility = if (item.type == 4) View.VISIBLE else View.INVISIBLE
            tvScore.text = "+${item.finishNum}"

            // Types 1 and 3 have no background for status 2, so in that case the current
            // background is left as it is; other types map status 1, 2 and 3 to receive, active
            // and inactive.
            val btn = when (item.type) {
                1, 3 -> when (item.status) {
                    1 -> R.drawable.shape_bosom_friend_task_click
                    3 -> R.drawable.shape_bosom_friend_task_un_click
                    else -> null
                }

                else -> when (item.status) {
                    1 -> R.drawable.shape_bosom_friend_task_receive
                    2 -> R.drawable.shape_bosom_friend_task_click
                    3 -> R.drawable.shape_bosom_friend_task_un_click
                    else -> null
                }
            }
            btn?.let { holder.getView<TextView>(R.id.tvBtn).setBackgroundResource(it) }

            // The button text depends on status first and type second; statuses other than 1 to 3
            // leave the text unchanged.
            val btnText = when (item.status) {
                1 -> when (item.type) {
                    1 -> R.string.bosom_friend_btn_receive
                    3 -> R.string.bosom_friend_btn_to_share
                    else -> R.string.bosom_friend_btn_to_finish
                }

                2 -> when (item.type) {
                    1 -> R.string.bosom_friend_btn_check
                    3 -> R.string.bosom_friend_btn_shared
                    else -> R.string.bosom_friend_btn_to_receive
                }

                3 -> when (item.type) {
                    1 -> R.string.bosom_friend_btn_check
                    3 -> R.string.bosom_friend_btn_shared
                    else -> R.string.bosom_friend_btn_finished
                }

                else -> null
            }
            btnText?.let { tvBtn.text = getString(it) }

            holder.getView<TextView>(R.id.tvShare).apply {
                // The underlined share link appears only on type 3 tasks whose status is 2 or 3.
                // For every other row it is GONE, so it takes no space.
                visibility = if (item.type == 3 && (item.status == 2 || item.status == 3)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                SpanUtils.with(this).append(getString(R.string.common_share)).setSpans(UnderlineSpan()).create()
            }
        }

        // Tints the first num of the seven step icons with the selected colour and draws the line
        // up to num - 1, clamped at 0. For example, num 3 tints icons 1 to 3 with progress 2, and
        // num 0 gives progress 0. The bar's maximum is not set here.
        fun handleLine(num: Int, holder: BaseViewHolder) {
            val tintSelected = ContextCompat.getColorStateList(context, R.color.color_699812)
            val tintNormal = ContextCompat.getColorStateList(context, R.color.color_f5f5f5)
            val pbLine = holder.getView<ProgressBar>(R.id.pbLine)
            val finishNums = listOf<View>(
                holder.getView(R.id.ivTask1),
                holder.getView(R.id.ivTask2),
                holder.getView(R.id.ivTask3),
                holder.getView(R.id.ivTask4),
                holder.getView(R.id.ivTask5),
                holder.getView(R.id.ivTask6),
                holder.getView(R.id.ivTask7)
            )
            finishNums.forEachIndexed { index, finishNum ->
                (finishNum as ImageView).imageTintList = if (index < num) tintSelected else tintNormal
            }
            val progress = 1 * (num - 1)
            pbLine.progress = if (progress > 0) progress else 0
        }

        fun handleValue(item: BosomFriendTask, tv: TextView) {
            // Task id 6 is formatted differently: the text before the first %d, then the invite
            // icon in a one-space ImageSpan, then the rest of the text in the highlight colour. A
            // null desc leaves the view as it is.
            if (item.id == 6L) {
                val content = item.desc ?: return
                val first = content.substringBefore("%d")
                val last = content.substringAfter("%d")
                val span = SpannableStringBuilder(first)
                ContextCompat.getDrawable(context, R.drawable.ic_bosom_checkin_invite_fans)?.let { drawable ->
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    span.append(" ", ImageSpan(drawable, ImageSpan.ALIGN_CENTER), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val startPos = span.length
                val endPos = span.append(last).length
                span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_699812)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = span
                return
            }
            // Every %d keeps its two characters but is drawn as the score icon.
            val span = SpannableStringBuilder(item.desc)//第一步在text中找到所有需要替换的字段
            val intPattern = Pattern.compile("%d")
            val matcherInt = intPattern.matcher(span)
            while (matcherInt.find()) {
                val startPosition = matcherInt.start()
                val endPosition = matcherInt.end()
                ContextCompat.getDrawable(context, R.drawable.ic_int_score)?.let { drawable ->
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    span.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Each bracket character is replaced by exactly one space, so the length of span never
            // changes and the matcher's later positions stay valid. For example, "get [10] pts"
            // shows "10" coloured between spaces.
            val matcherColor = Pattern.compile("\\[(.*?)\\]").matcher(span)
            while (matcherColor.find()) {
                val startPosition = matcherColor.start()
                val endPosition = matcherColor.end()
                span.replace(startPosition, startPosition + 1, " ")
                span.replace(endPosition - 1, endPosition, " ")
                val color = ContextCompat.getColor(context, R.color.color_699812)
                span.setSpan(ForegroundColorSpan(color), startPosition + 1, endPosition - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tv.text = span
        }

        // Picks the day being judged: continueDay if today is already checked, otherwise the next
        // day. It returns that day's wishValue, or 0 if no entry has that signDay. For example,
        // continueDay 2 and not checked looks up day 3.
        private fun getTodayValue(checkedRecord: BosomFriendCheckedRecord, isTodayChecked: Boolean): Int {
            val checkDay = if (isTodayChecked) checkedRecord.continueDay else checkedRecord.continueDay + 1
            checkedRecord.nextSignInfo.forEach { if (it.signDay == checkDay) return it.wishValue }
            return 0
        }

        // Fills one day cell: a checked or unchecked background, the "+value" label, and the day
        // text in white when checked or dark grey when not.
        fun handleCheckIn(view: View, value: Int, dayText: String, isChecked: Boolean) {
            view.findViewById<ImageView>(R.id.ivBg).setImageResource(if (isChecked) R.drawable.ic_bosom_friend_checked else R.drawable.ic_bosom_friend_un_checked)
            view.findViewById<TextView>(R.id.tvValue).text = "+$value"
            view.findViewById<TextView>(R.id.tvDay).apply {
                setTextColor(ContextCompat.getColor(context, if (isChecked) R.color.white else R.color.color_4C4C4C))
                text = dayText
            }
        }
    }

    private fun initObserver() {
        //任务
        localViewModel.taskInfoLiveData.observe(this) {
            mAdapter.checkedRecord = it.first
            mAdapter.setList(it.second)
        }
        //刷新
        val refreshTaskEvent = localViewModel.refreshTaskEvent
        // Collection runs only while the fragment is at least STARTED; it stops when the fragment
        // stops and starts again when it returns.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                refreshTaskEvent.collect {
                    localViewModel.requestAllData(cottageId)
                }
            }
        }
    }

    private fun finishReceive(cottageId: Long, task: BosomFriendTask) {
        // The callback handed to the view model reloads this list and the shared room data. The
        // receive tip is shown only for type 1 tasks.
        localViewModel.finishReceive(cottageId, task) {
            localViewModel.refreshTaskEvent.trigger()
            sharedViewModel.refreshRoomEvent.trigger()
            if (task.type == 1) toast(R.string.bosom_friend_task_receive_task_tip)
        }
    }

    private fun finishTask(cottageId: Long, task: BosomFriendTask) {
        // Same follow-up as finishReceive: refresh both lists, and show the tip only for type 1.
        localViewModel.finishTask(cottageId, task) {
            localViewModel.refreshTaskEvent.trigger()
            sharedViewModel.refreshRoomEvent.trigger()
            if (task.type == 1) toast(getString(R.string.bosom_friend_task_receive_task_tip))
        }
    }
}
