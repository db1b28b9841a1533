/*
 * Shows a paged list of interaction entries and sends taps either to a moment detail screen or to
 * a user-info dialog. request() loads page mPage (20 per page) from peachService on the IO
 * dispatcher and turns a non-success code into a BusinessException. Its collector then replaces
 * the list or appends to it, depending on mPage. Pull-to-refresh resets mPage to 1 and the
 * adapter's load-more listener increments it, so mPage must be set before every request() call.
 * The adapter builds each row's text from item.type.
 */
package com.sysaza.mobile.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.sysaza.base.core.find.InteractionBean
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutInteractionBinding
import com.sysaza.mobile.ui.dynamic.DynamicDetailActivity
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.userInfoDiaMore
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.sysaza.mobile.view.movement.TextClickMovementMethod

class InteractionActivity : BaseActivity<LayoutInteractionBinding>(LayoutInteractionBinding::inflate) {
    /**
     * Page index, starting at 1; a failed load-more rolls it back so the next attempt asks for the
     * same page again.
     */
    private var mPage = 1
    private val mAdapter = object :
        BaseQuickAdapter<InteractionBean, BaseViewHolder>(R.layout.item_interaction),
        LoadMoreModule {

        // Registering iv_icon sends avatar taps to the item-child click listener instead of the
        // row's item click listener.
        init {
            addChildClickViewIds(R.id.iv_icon)
        }

        // Set in initViews; receives the id string carried by the mention span when a reply's
        // target nick is tapped.
        var aitClick: ((String) -> Unit)? = null

        override fun convert(holder: BaseViewHolder, item: InteractionBean) {
            holder.getView<View>(R.id.v_vip).visibility = if (!item.specialCare) View.GONE else View.VISIBLE
            holder.getView<ImageView>(R.id.iv_icon).loadUrl(item.fromAvatar)
            holder.setText(R.id.tv_nick, item.fromNick)

            // A moment picture takes precedence over the text preview, and only one of tv_desc and
            // iv_image is shown at a time.
            if (!TextUtils.isEmpty(item.momentsPic)) {
                holder.setVisible(R.id.tv_desc, false)
                holder.setVisible(R.id.iv_image, true)
                holder.getView<ImageView>(R.id.iv_image).loadUrl(item.momentsPic)
            } else {
                holder.setVisible(R.id.tv_desc, true)
                holder.setVisible(R.id.iv_image, false)
                holder.setText(R.id.tv_desc, item.momentContext)
            }
            holder.setText(R.id.tv_time, TimeUtil.getTimeShow(item.createDate, true))
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            // The movement method lets the clickable spans react to taps, while the flags below
            // keep the TextView from taking focus, click or long-click itself.
            tvContent.movementMethod = TextClickMovementMethod.getInstance()
            tvContent.isFocusable = false
            tvContent.isClickable = false
            tvContent.isLongClickable = false
            val builder = SpannableStringBuilder()
            // Type 1 formats the comment text into a template, and types 3 and 4 show fixed
            // strings without the text. Types 5 to 7 share one string, and unknown types show the
            // raw text.
            when (item.type) {
                1 -> builder.append(context.getString(R.string.interaction_public_comment, item.context))
                // When the reply targets the current user, a template is used; otherwise the row
                // reads "reply prefix + clickable receiveNick + ':' + text".
                2 -> if (item.callUid == currentUid()) {
                    builder.append(context.getString(R.string.interaction_my_comment, item.context))
                } else {
                    builder.append(context.getString(R.string.interaction_reply))

                    builder.append(AtUserSpanHelper.createUserSpan(item.receiveNick, item.callUid.toInt(), ContextCompat.getColor(context, R.color.blue_4B97F4)){ id-> aitClick?.invoke(id) })

                    builder.append(":")
                    builder.append(item.context)
                }
                3 -> builder.append(context.getString(R.string.interaction_public_like))
                4 -> builder.append(context.getString(R.string.interaction_comment_like))
                5, 6, 7 -> builder.append(getString(R.string.dy_follow))
                else -> builder.append(item.context)
            }
            // Appending a zero-width space means a mention span is never the last character of the
            // text.
            builder.append("\u200B")

            holder.setText(R.id.tv_content, builder)
        }
    }

    private fun request() {
        lifecycleScope.launch {
            flow<Result<List<InteractionBean>?>> {
                // The page size is fixed at 20, and this request runs on Dispatchers.IO because of
                // flowOn.
                val result = peachService.interactionList(mPage,20)
                // The error text prefers errmsg and falls back to message when errmsg is empty.
                if (result.code != ServiceResult.SUCCESS) throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
                else emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    it.onSuccess { data ->
                        when {
                            // For a load-more page, an empty result ends paging and a non-empty
                            // one is appended.
                            mPage > 1 ->
                                if (data.isNullOrEmpty()) {
                                    mAdapter.loadMoreModule.loadMoreEnd(false)
                                } else {
                                    mAdapter.addData(data)
                                    mAdapter.loadMoreModule.loadMoreComplete()
                                }
                            // On the first page, an empty result clears the list so the empty view
                            // added in initViews shows, and it also ends paging.
                            mPage == 1 -> if (data.isNullOrEmpty()) {
                                mAdapter.setList(null)
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            } else {
                                mAdapter.setList(data)
                            }
                        }
                    }.onNetFailure(true) {
                        // Example: loading page 3 fails, so mPage drops back to 2 and the next
                        // load-more increments it to 3 again. A first-page failure clears the list
                        // instead.
                        when {
                            mPage > 1 -> {
                                mPage--
                                mAdapter.loadMoreModule.loadMoreFail()
                            }
                            else -> {
                                mAdapter.setList(null)
                                mAdapter.loadMoreModule.loadMoreComplete()
                            }
                        }
                    }
                    // Runs after every emitted result, success or failure, so the refresh
                    // indicator always stops.
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.setOnBackBtnListener { finish() }
        binding.refreshLayout.setOnRefreshListener {
            mPage = 1
            request()
        }
        // Paging is driven by the adapter's LoadMoreModule, not by the refresh layout.
        binding.refreshLayout.setEnableLoadMore(false)

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            request()
        }
        mAdapter.aitClick = { item ->
            showUserInfo(AtUserSpanHelper.parseUidOrZero(item))
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Types 2 and 7, and type 4 with a non-zero pid, open the moment with the pid and
            // nick. Types 1, 3, 5, 6 and 8 open just the moment, and playerId is passed only for
            // types 1 and 6. Any other type ignores the tap.
            when (item.type) {
                4 -> {
                    if (item.pid == 0L) {
                        DynamicDetailActivity.start(this, item.momentId.toString(), playerId = item.playerId)
                    } else {
                        DynamicDetailActivity.start(this, item.momentId.toString(), item.pid, item.pid.toString(), item.pidNick ?: "", item.playerId)
                    }
                }
                1, 3, 5, 6 -> {
                    DynamicDetailActivity.start(this, item.momentId.toString(), playerId = when(item.type){
                        1,6->item.playerId
                        else->0L
                    })
                }
                2, 7 -> {
                    DynamicDetailActivity.start(this, item.momentId.toString(), item.pid, item.pid.toString(), item.pidNick ?: "", item.playerId)
                }
                8 -> {
                    DynamicDetailActivity.start(this, item.momentId.toString())
                }
            }
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_icon -> {
                    // Tapping the avatar opens the dialog for the sender's fromUid.
                    showUserInfo(mAdapter.getItem(position).fromUid)
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.addEmptyView()
        // The first load happens only after the adapter and its empty view are attached.
        request()
    }

    private fun showUserInfo(id: Long) {
        // The dialog's menu button hands the uid to userInfoDiaMore.
        UserInfoDialog.newInstance(id).setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
            override fun onMenuClicked(uid: Long, userInfo: UserInfo?) {
                userInfoDiaMore(uid)
            }
        }).show(supportFragmentManager)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, InteractionActivity::class.java)
            // With a null context, nothing is started.
            context?.startActivity(intent)
        }
    }
}
