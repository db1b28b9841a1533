/*
 * Shows the current room's operation logs grouped by day in a list whose day rows expand and
 * collapse. On creation and on each pull-to-refresh, request() fetches the logs for the room id
 * held by AvRoomDataManager. It groups them by the date of createTime into RoomOperateSet items
 * and passes them to mAdapter. Each day row holds a nested ContentAdapter whose rows fill
 * nicknames into a template and make them clickable to open a user dialog. Tapping a day flips
 * isExpanded and sends a payload, so only the row's visibility and arrow are redrawn.
 */
package com.sysaza.mobile.ui.room.main.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.RoomOperateLogs
import com.sysaza.base.core.bean.RoomOperateSet
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActRoomOperationLogsBinding
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.userInfoDiaMore
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RoomOperationLogsActivity : BaseActivity<ActRoomOperationLogsBinding>(ActRoomOperationLogsBinding::inflate) {

    override fun initImmersionBar() {
        binding.root.bar()
    }

    private val mAdapter = object : BaseQuickAdapter<RoomOperateSet, BaseViewHolder>(R.layout.item_adapter_room_operate_log) {
        override fun convert(holder: BaseViewHolder, item: RoomOperateSet) {
            // item.time is built by request() with the "yyyy-MM-dd" pattern, so it is parsed back
            // with that same pattern to get the weekday, which is appended in full-width
            // parentheses.
            val time = item.time + "（" + TimeUtils.getUSWeek(TimeUtils.string2Date(item.time, "yyyy-MM-dd")) + "）"
            holder.getView<TextView>(R.id.tvTime).text = time

            holder.getView<View>(R.id.ivArrowEmpty).visibility =
                if (item.logs.isNullOrEmpty()) View.GONE else View.VISIBLE
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // With no item animator, replacing the nested list on every rebind is not animated.
            recyclerView.itemAnimator = null

            // The nested adapter is created once per view holder; later binds of a recycled holder
            // only replace its list.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = ContentAdapter()
            }
            @Suppress("UNCHECKED_CAST")
            (recyclerView.adapter as BaseQuickAdapter<RoomOperateLogs, BaseViewHolder>).setList(item.logs)
            // The visibility and arrow rules here must match the payload path below, or full and
            // partial binds would disagree.
            recyclerView.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            holder.getView<ImageView>(R.id.ivArrow).rotation = if (item.isExpanded) -90f else 90f
        }

        override fun convert(holder: BaseViewHolder, item: RoomOperateSet, payloads: List<Any>) {
            // Handles the expand toggle sent from the item click listener by touching only
            // visibility and rotation, without rebuilding the nested list.
            if (payloads.contains(ADAPTER_ROOM_OPERATE_LOG_EXPEND)) {
                holder.getView<View>(R.id.recyclerView).visibility = if (item.isExpanded) View.VISIBLE else View.GONE
                holder.getView<ImageView>(R.id.ivArrow).rotation = if (item.isExpanded) -90f else 90f
                return
            }
            // Any other payload is handed to the base class.
            super.convert(holder, item, payloads)
        }

        inner class ContentAdapter : BaseQuickAdapter<RoomOperateLogs, BaseViewHolder>(R.layout.item_adapter_operate_log_content) {

            override fun convert(holder: BaseViewHolder, item: RoomOperateLogs) {
                // remake is a template with up to two "%s" slots, filled by nick and then toNick;
                // for "%s muted %s" with nick "A" and toNick "B", the title becomes "A muted B",
                // with nickStart 0 and toNickStart 8.
                var title = item.remake ?: ""
                var nickStart = title.indexOf("%s")
                if (nickStart != -1) {
                    title = title.replaceFirst("%s", item.nick ?: "")
                }
                // The second slot is searched for after the first is replaced, so its index
                // already accounts for the inserted nick's length.
                var toNickStart = title.indexOf("%s")
                if (toNickStart != -1) {
                    title = title.replaceFirst("%s", item.toNick ?: "")
                }

                val tvTitle = holder.getView<TextView>(R.id.tvTitle)

                val spannableTitle = SpannableString(title)
                // A span is added only when the name is non-empty and its slot was found, covering
                // the name's characters from where the slot began.
                if (item.nick.orEmpty().isNotEmpty() && nickStart != -1) {
                    convertSpan(spannableTitle, nickStart, nickStart + (item.nick?.length ?: 0), item.uid)
                }
                if (item.toNick.orEmpty().isNotEmpty() && toNickStart != -1) {
                    convertSpan(spannableTitle, toNickStart, toNickStart + item.toNick!!.length, item.toUid)
                }
                tvTitle.text = spannableTitle
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                tvTitle.movementMethod = LinkMovementMethod.getInstance()

                // createTime is in milliseconds; only the time of day is shown because the date is
                // in the day header.
                holder.getView<TextView>(R.id.tvContent).text = TimeUtils.millis2String(item.createTime, "HH:mm:ss")
            }

            /**
             * Marks [start, end) of the title as a link that opens the user dialog for uid, and
             * colours the same range.
             */
            private fun convertSpan(spannableTitle: SpannableString, start: Int, end: Int, uid: Long) {
                spannableTitle.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        UserInfoDialog.newInstance(uid)
                            .setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                                override fun onMenuClicked(uid: Long, item: UserInfo?) {
                                    // The dialog's menu action is passed on to userInfoDiaMore for
                                    // the same uid.
                                    this@RoomOperationLogsActivity.userInfoDiaMore(uid)
                                }
                            }).show(supportFragmentManager)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Removes the default link underline and highlight background, so only the
                        // colour span marks the name.
                        ds.isUnderlineText = false
                        ds.bgColor = Color.TRANSPARENT
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableTitle.setSpan(ForegroundColorSpan(context.getColor(R.color.color_893BFF)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        // Load-more is off because a single request returns the whole log list.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            request()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position).isExpanded = !mAdapter.getItem(position).isExpanded
            mAdapter.notifyItemChanged(position, ADAPTER_ROOM_OPERATE_LOG_EXPEND)

        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView(textInt = R.string.data_empty)
        request()
    }

    private fun request() {
        lifecycleScope.launch {
            // Falls back to room id 0 when there is no current room info.
            val roomId = AvRoomDataManager.get().roomInfo?.roomId ?: 0L
            flow {
                val result = peachService.getRoomOperationLogs(roomId)
                // A non-success code is turned into a BusinessException, preferring errmsg over
                // message, so it goes down the error path instead of being emitted.
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                // flowOn runs the network call on the IO dispatcher, while collect still runs in
                // lifecycleScope so the adapter is updated there.
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    it.justSuccess { list ->
                        // Group the logs by day, keeping the order they arrived in
                        val result = list
                            ?.groupBy { TimeUtils.millis2String(it.createTime, "yyyy-MM-dd") }
                            ?.map { RoomOperateSet(it.key, it.value) }
                        // A null list from the server is passed on as null.
                        mAdapter.setList(result)
                    }
                    // This is outside the justSuccess block, so the refresh indicator also stops
                    // for collected values that are not a success.
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    companion object {
        /**
         * Payload key shared by the item click listener and the partial convert.
         */
        private const val ADAPTER_ROOM_OPERATE_LOG_EXPEND = "ADAPTER_ROOM_OPERATE_LOG_EXPEND"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomOperationLogsActivity::class.java))
        }
    }

}
