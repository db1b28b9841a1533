/*
 * Shows the user's fans in a paged list and lets the user toggle a relation with each one.
 * loadData fetches a page of 20 from peachService on the IO dispatcher, tags each entry with its
 * friend state from the NIM FriendService, then replaces or appends the adapter list depending on
 * mPage. mPage is shared state: the load-more listener increments it, a refresh resets it to 1,
 * and a failed later page rolls it back. updateData sends the relation request and flips the
 * item's flag in place, inside a progress dialog opened by the click handler.
 */
package com.sysaza.mobile.ui.message

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.bean.FansInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutFansBinding
import com.sysaza.mobile.ui.message.adapter.FansViewAdapter
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.view.shimmer.NickTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import navigation.UserProfileNavigator

class FansActivity : BaseActivity<LayoutFansBinding>(LayoutFansBinding::inflate) {


    /**
     * Page of the next request, starting at 1; loadData uses it both for the request and to choose
     * between replacing and appending results.
     */
    private var mPage = 1

    private var mAdapter = FansViewAdapter()


    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        // Pull-up loading on the refresh layout is off because paging goes through the adapter's
        // load-more module instead.
        binding.refreshLayout.setEnableLoadMore(false)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.btn_relation -> {
                    // The dialog stays up until updateData's collector dismisses it, whether or
                    // not the request succeeded.
                    dialogManager.showProgressDialog(getString(R.string.sending))
                    updateData(item, position)
                }
            }
        }


        mAdapter.setOnItemClickListener { _, _, position ->
            UserProfileNavigator.openUserProfile(this, mAdapter.getItem(position).uid)
        }
        val emptyLayout = layoutInflater.inflate(R.layout.layout_no_more, binding.recyclerView, false)
        mAdapter.setEmptyView(emptyLayout)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is bumped before loading, so loadData takes the append path.
            mPage++
            loadData()
        }
        binding.recyclerView.adapter = mAdapter
    }

    private fun loadData(isRefresh: Boolean = false) {
        if (isRefresh) {
            mPage = 1
        }
        lifecycleScope.launch {
            flow {
                val result = peachService.fansList(mPage, 20)
                // A non-success code is thrown as a BusinessException carrying errmsg, or message
                // when errmsg is empty, so it leaves the flow as an exception rather than an
                // emitted value.
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { response ->
                    response.onSuccess { info ->
                        val fansList = info?.fansList?.map {
                            // Friend state is not taken from the server response; it is looked up
                            // per uid in the NIM friend service and stored on each FansInfo before
                            // display.
                            it.isMyFriend =
                                NIMClient.getService(FriendService::class.java).isMyFriend(it.uid.toString())
                            it
                        }
                        // For example, after two load-more calls mPage is 3, so an empty page ends
                        // paging and a non-empty one is appended. On page 1 the list is replaced,
                        // and an empty first page clears it so the empty view shows.
                        if (mPage > 1) {
                            if (fansList.isNullOrEmpty()) {
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            } else {
                                mAdapter.addData(fansList)
                                mAdapter.loadMoreModule.loadMoreComplete()
                            }
                        } else if (mPage == 1) {
                            if (fansList.isNullOrEmpty()) {
                                mAdapter.setList(null)
                                mAdapter.loadMoreModule.loadMoreEnd(false)
                            } else {
                                mAdapter.setList(fansList)
                            }

                        }
                    }.onFailure {
                        if (mPage > 1) {
                            // Rolling back makes the next load-more retry the same page: a failed
                            // page 3 leaves mPage at 2, and the next scroll raises it to 3 again.
                            mPage--
                            mAdapter.loadMoreModule.loadMoreFail()
                        } else {
                            mAdapter.setList(null)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    // Runs after both branches, so the pull-to-refresh spinner stops either way.
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    private fun updateData(item: FansInfo, position: Int) {
        val uid = item.uid.toString()
        // "2" when already a friend, otherwise "1"
        val type = if (NIMClient.getService(FriendService::class.java).isMyFriend(uid)) "2" else "1"
        lifecycleScope.launch {
            flow {
                val result = peachService.fansLike(
                    hashMapOf(
                        "type" to type,
                        "likedUid" to uid
                    )
                )
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                }
                emit(Result.success(result.data))
            }
                .flowOn(Dispatchers.IO)
                .catchNet()
                .collect { response ->
                    response.justSuccess {
                        // The flag is flipped locally instead of reloading the list; position is
                        // the one captured when the button was clicked.
                        mAdapter.getItem(position).isMyFriend = !mAdapter.getItem(position).isMyFriend
                        mAdapter.notifyItemChanged(position)
                        if (!mAdapter.getItem(position).isMyFriend) {
                            toast(getString(R.string.text_friend_remove))
                        }
                    }
                    dialogManager.dismissDialog()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen, starting again from the first page.
        loadData(true)
    }


    override fun onDestroy() {
        // runCatching absorbs any exception from the row lookups, so super.onDestroy still runs;
        // each NickTextView found is released.
        runCatching {
            for (i in 0 until mAdapter.itemCount) {
                val nickTextView: NickTextView? = binding.recyclerView.getChildAt(i).findViewById(R.id.tv_nick)
                nickTextView?.release()
            }
        }
        super.onDestroy()
    }
}
