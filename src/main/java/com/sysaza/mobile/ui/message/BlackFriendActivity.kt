/*
 * Shows a paged list of blacklisted users fetched from peachService, 20 per page, with
 * pull-to-refresh and adapter-driven load-more. Tapping a row's operate view opens a confirmation
 * dialog, and confirming removes that user and reloads from the first page. mPage is the shared
 * paging state: refresh sets it to 1, load-more increments it before request(), and a failed later
 * page decrements it again. request() runs its network call on the IO dispatcher and collects on
 * lifecycleScope, so results are applied to the adapter only while the activity's lifecycle scope
 * is active.
 */
package com.sysaza.mobile.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.msg.BlackListInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityBlackFriendBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import android.widget.ImageView

class BlackFriendActivity : BaseActivity<ActivityBlackFriendBinding>(ActivityBlackFriendBinding::inflate) {

    companion object {

        /**
         * A null context still builds the intent, but the safe call means no activity is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, BlackFriendActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * One-based page number that request() sends; it must be set before each request() call.
     */
    internal var mPage = 1

    /**
     * Rows use the item_new_friend layout, and tv_operate is registered for child clicks so that
     * the listener in initViews can react to it.
     */
    internal val mAdapter: BaseQuickAdapter<BlackListInfo.ListBean, BaseViewHolder> = object : BaseQuickAdapter<BlackListInfo.ListBean, BaseViewHolder>(R.layout.item_new_friend), LoadMoreModule {

        init {
            addChildClickViewIds(R.id.tv_operate)
        }

        override fun convert(holder: BaseViewHolder, item: BlackListInfo.ListBean) {
            holder.setText(R.id.tv_nick_name, item.nick)
                .getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
        }
    }

    override fun initImmersionBar() {
        binding.content.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        binding.refreshLayout.run {
            // Turns off the refresh layout's own load-more, which leaves paging to the adapter's
            // load-more module set up below.
            setEnableLoadMore(false)
            setOnRefreshListener { mPage = 1;request() }
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener { mPage++;request() }
        binding.listView.adapter = mAdapter
        mAdapter.addEmptyView(textInt = R.string.no_data)
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            operate(adapter.getItem(position) as BlackListInfo.ListBean)
        }

        // Initial load, with mPage still at 1.
        request()
    }

    private fun operate(item: BlackListInfo.ListBean) {
        // A dialog is only built when isShowing reports none showing for this fragment manager, so
        // rapid repeated taps do not stack dialogs.
        if (!OKCancelDialog.newInstance().isShowing(supportFragmentManager)) {
            OKCancelDialog.newInstance().setTitle(getString(R.string.sure_remove_blacklist))
                .setButtonText(getString(R.string.remove))
                .setImgRes(R.drawable.img_new_congratulations)
                .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        removeBlacklist(item)
                    }

                    override fun onCancel() {}
                })
                .show(supportFragmentManager)
        }
    }

    private fun removeBlacklist(bean: BlackListInfo.ListBean) {
        flow {
            // The user id is sent as a string under the key tgUid.
            val res = peachService.delBlacklist(hashMapOf("tgUid" to bean.blacklistUid.toString()))
            if (res.code == ServiceResult.SUCCESS) {
                emit(res.data)
            } else {
                // The error text prefers errmsg and falls back to message when errmsg is null or
                // empty.
                throw BusinessException(res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message)
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch {
                // After a successful removal the list is reloaded from page 1 rather than the row
                // being dropped locally.
                mPage = 1
                request()
            }
            .launchIn(lifecycleScope)
    }

    internal fun request() {
        lifecycleScope.launch {
            flow {
                val res = peachService.blacklist(mPage, 20)
                if (res.code == ServiceResult.SUCCESS) {
                    // Success is wrapped in Result so the collector can test isSuccess and pass
                    // non-success items to onNetFailure.
                    emit(Result.success(res.data))
                } else {
                    throw BusinessException(res.code, if (!TextUtils.isEmpty(res.errmsg)) res.errmsg else res.message)
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    if (it.isSuccess) {
                        val info = it.getOrNull()
                        val list = info?.list
                        // For example, if page 3 returns nothing, loadMoreEnd stops further
                        // paging; otherwise its rows are appended and loadMoreComplete allows the
                        // next load.
                        if (mPage > 1) {
                            if (list.isNullOrEmpty()) {
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            } else {
                                mAdapter.addData(list)
                                mAdapter.loadMoreModule.loadMoreComplete()
                            }
                        } else if (mPage == 1) {
                            // An empty first page clears the adapter so the empty view added in
                            // initViews shows.
                            if (list.isNullOrEmpty()) {
                                mAdapter.setList(null)
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            } else {
                                mAdapter.setList(list)
                            }
                        }
                    }

                    it.onNetFailure(true) {
                        // Rolling back keeps paging consistent: if page 3 fails, mPage returns to
                        // 2, and the retry triggered through loadMoreFail increments it to 3
                        // again.
                        if (mPage > 1) {
                            mPage--
                            mAdapter.loadMoreModule.loadMoreFail()
                        } else {
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }.apply {
                        // Runs for every collected item, success or failure, so the
                        // pull-to-refresh indicator always stops.
                        binding.refreshLayout.finishRefresh()
                    }
                }
        }
    }
}
