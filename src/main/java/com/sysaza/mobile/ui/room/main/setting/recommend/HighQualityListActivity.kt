/*
 * Shows a paged list of room members for the room id passed in the starting intent, and lets a
 * tapped member be changed through a confirm dialog. initViews reads the room id and wires
 * pull-to-refresh and adapter load-more to request, which fetches pages of 20 on the IO dispatcher
 * and either replaces or appends adapter data. A tap maps the row's status to a dialog title and,
 * on confirm, to an optType for setRecommend, which closes the screen once the server reports
 * success. roomId and pageNum are the shared state between these calls.
 */
package com.sysaza.mobile.ui.room.main.setting.recommend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.mobile.R
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutHighqualitylistBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class HighQualityListActivity : BaseActivity<LayoutHighqualitylistBinding>(LayoutHighqualitylistBinding::inflate) {

    /**
     * Set only from the intent extra and passed unchanged, possibly null, to both service calls.
     */
    private var roomId: String? = null
    private var pageNum = 1

    companion object {
        /**
         * Stores roomId under the "roomId" key, which initViews reads back.
         */
        fun start(context: Context, roomId: String?) {
            val intent = Intent(context, HighQualityListActivity::class.java)
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        roomId = intent.getStringExtra("roomId")
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }

        // Paging comes from the adapter's loadMoreModule, so the refresh layout's own load-more
        // stays off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { request(1, roomId) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            showTipsDialog(item.status, item.uid.toString(), item.nick.orEmpty())
        }
        // With pageNum at 2, this asks for page 3; request then records 3 as the current page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            request(pageNum + 1, roomId)
        }

        binding.recyclerView.adapter = adapter
        request(1, roomId)
    }

    /**
     * Property initializers run during construction, so the adapter exists before initViews wires
     * listeners to it.
     */
    private val adapter = object :
        BaseQuickAdapter<RoomHighQualityVOBean, BaseViewHolder>(R.layout.layout_highquality_list_item, null),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: RoomHighQualityVOBean) {
            holder.getView<ImageView>(R.id.ivAvatar).loadUrl(item.avatar)
            holder.getView<TextView>(R.id.name).text = item.nick
            // Only gender 1 gets the male icon; every other value, including unset ones, shows the
            // female icon.
            holder.getView<ImageView>(R.id.ivGender).setImageResource(if (item.gender == 1) R.mipmap.nim_ic_male else R.mipmap.nim_ic_female)
            // Status 2 rows show the extra icon and a grey background; all other statuses share
            // the plain white style.
            holder.getView<View>(R.id.ivMore).visibility = if (item.status == 2) View.VISIBLE else View.GONE
            holder.getView<View>(R.id.layout).setBackgroundResource(if (item.status == 2) R.color.gray_fafafa else R.color.white)
        }
    }

    private fun showTipsDialog(status: Int, uid: String, nick: String) {
        // Statuses 0, 1 and 2 each have their own title; any other status gives an empty title.
        val tips = when (status) {
            0 -> {
                getString(R.string.set_highquality_tips1, nick)
            }
            1 -> {
                getString(R.string.cancel_highquality_tips1, nick)
            }
            2 -> {
                getString(R.string.cancel_highquality_tips2, nick)
            }
            else -> ""
        }

        // Returns early when a dialog is already reported showing, so quick repeated taps don't
        // stack dialogs.
        if (OKCancelDialog.newInstance().isShowing(supportFragmentManager)) return
        OKCancelDialog.newInstance()
            .setTitle(tips)
            .setButtonText(getString(R.string.bt_ok))
            .setImgRes(0)
            .setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    // Confirm maps status 0, 1, 2 to optType "1", "2", "3"; other statuses send no
                    // request.
                    when (status) {
                        0 -> {
                            setRecommend("1", uid, roomId)
                        }
                        1 -> {
                            setRecommend("2", uid, roomId)
                        }
                        2 -> {
                            setRecommend("3", uid, roomId)
                        }
                    }
                }

                override fun onCancel() {

                }
            }).show(supportFragmentManager)
    }

    fun request(pageNum: Int, roomId: String?) {
        // Records the page asked for, so the next load-more requests the one after it (a failed
        // later page steps it back), and a call with 1 starts the paging over.
        this.pageNum = pageNum
        lifecycleScope.launch {
            flow {
                // Page size is fixed at 20.
                val result = peachService.highQualityList(pageNum, 20, roomId)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(Result.success(result.data))
                } else {
                    // TextUtils.isEmpty treats null as empty, so message is used whenever errmsg
                    // is null or blank.
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO)
                .catchNet()
                .collect {
                    if (it.isSuccess) {
                        val data = it.getOrNull()
                        // Later pages append; an empty later page ends load-more without showing a
                        // no-more footer.
                        if (pageNum > 1) {
                            if (!data.isNullOrEmpty()) {
                                adapter.addData(data)
                                adapter.loadMoreModule.loadMoreComplete()
                            } else {
                                adapter.loadMoreModule.loadMoreEnd(false)
                            }
                        } else if (pageNum == 1) {
                            if (!data.isNullOrEmpty()) {
                                adapter.setList(data)
                            } else {
                                adapter.setList(null)
                                adapter.loadMoreModule.loadMoreEnd(false)
                            }
                        }
                    }
                    // A failed page 3 resets pageNum to 2, so the next load-more retries page 3; a
                    // failed first page clears the list.
                    if (it.exceptionOrNull() != null) {
                        if (pageNum > 1) {
                            this@HighQualityListActivity.pageNum = pageNum - 1
                            adapter.loadMoreModule.loadMoreFail()
                        } else {
                            adapter.setList(null)
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    // Runs after every emission, success or failure, so the refresh indicator
                    // always stops.
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    /**
     * emit happens only on a SUCCESS code, so finish can only run after a successful change.
     */
    fun setRecommend(optType: String?, optUid: String?, roomId: String?) {
        lifecycleScope.launch {
            flow {
                val result = peachService.highQualitySet(optType, optUid, roomId)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(
                        result.code,
                        if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    finish()
                }
                .launchIn(this)
        }
    }

}
