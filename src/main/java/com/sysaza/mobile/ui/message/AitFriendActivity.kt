/*
 * Shows a searchable, paged list of followed users and returns the tapped user to the caller as an
 * activity result. The first load, every search edit and every pull-to-refresh reset the page to 1
 * before calling doRequest, while load-more increments the page first. doRequest cancels any
 * running job, so only the latest query fills the list. Page 1 replaces the list, later pages
 * append, and a failed later page moves the page counter back. The caller's enter-at flag is sent
 * back with the chosen user.
 */
package com.sysaza.mobile.ui.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.AttentionInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutAitFriendBinding
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.image.ImageLoadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AitFriendActivity : BaseActivity<LayoutAitFriendBinding>(LayoutAitFriendBinding::inflate) {
    var keyword: String? = null
    /**
     * Current page, starting at 1. Every trigger sets it before calling doRequest, and the request
     * and the result handling both read it.
     */
    var mPage = 1
    /**
     * Each row shows the nick and avatar, and LoadMoreModule provides the load-more footer that
     * doRequest completes, ends or fails.
     */
    val mAdapter: BaseQuickAdapter<AttentionInfo, BaseViewHolder> =
        object : BaseQuickAdapter<AttentionInfo, BaseViewHolder>(R.layout.layout_group_nick_item),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: AttentionInfo) {
                holder.setText(R.id.tv_name, item.nick)
                val imageView = holder.getView<ImageView>(R.id.iv_Avatar)
                ImageLoadUtils.loadImage(item.avatar, imageView, R.drawable.default_user_icon)
            }

        }

    private var mSelectItem: AttentionInfo? = null

    /**
     * Handle of the latest request, kept so the next request can cancel it.
     */
    private var requestJob: Job? = null

    //从启动Intent读取，随选中结果一并返回
    private var isEnterAt = false

    companion object {
        const val MENTION_ENTER_AT = "mentionEnterAt"
        const val MENTION_USER = "mentionUser"
    }

    override fun initImmersionBar() {
        binding.consRoot.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        isEnterAt = intent.getBooleanExtra(MENTION_ENTER_AT, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mPage = 1
                doRequest()
            }
        })
        binding.toolbar.setOnBackBtnListener {
            finish()
        }

        // The refresh layout only handles pull-to-refresh, and paging goes through the adapter's
        // load-more module.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            mPage = 1
            doRequest()
        }
        // Puts the tapped user and the enter-at flag into the result intent, then closes, so the
        // caller receives both in its result callback.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val mention = adapter.getItem(position) as AttentionInfo
            mSelectItem = mention
            val intent = Intent()
            intent.putExtra(MENTION_USER, mention)
            intent.putExtra(MENTION_ENTER_AT, isEnterAt)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            doRequest()
        }
        binding.recyclerView.adapter = mAdapter
        // The empty view appears whenever the list is cleared, including after an empty or failed
        // first page.
        mAdapter.addEmptyView()
        doRequest()
    }

    private fun doRequest() {
        keyword = binding.search.text.toString()
        // Cancelling first stops a slower response for an older keyword or page from overwriting
        // the newest one.
        requestJob?.cancel()
        requestJob = lifecycleScope.launch {
            flow {
                // Asks for 20 items per page.
                val result = peachService.following(mPage, 20, keyword)
                // A non-success code is thrown as a BusinessException carrying errmsg, or message
                // when errmsg is empty, so it never reaches the success branch.
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    // Stops the refresh spinner on success and on failure.
                    binding.smartRefreshLayout.finishRefresh()
                    it.onSuccess { data ->
                        if (mPage > 1) {
                            if (!data.isNullOrEmpty()) {
                                mAdapter.addData(data)
                                mAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            }

                        } else if (mPage == 1) {
                            if (!data.isNullOrEmpty()) {
                                mAdapter.setList(data)
                            } else {
                                // An empty first page clears the list and ends load-more, because
                                // there is nothing to page through.
                                mAdapter.setList(null)
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            }
                        }
                    }.onNetFailure {
                        toast(it.message)
                        if (mPage > 1) {
                            // Moves the page back so the next load-more asks for the same page
                            // again: if page 3 fails, mPage returns to 2, and the retry increments
                            // it to 3.
                            mPage--
                            mAdapter.loadMoreModule.loadMoreFail()
                        } else {
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
        }
    }
}
