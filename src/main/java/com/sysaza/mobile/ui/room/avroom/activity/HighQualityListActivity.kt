/*
 * Shows a paged list of a room's members fetched with highQualityList and lets the user tap a row
 * to confirm a change that is sent with highQualitySet. start passes the room id as an intent
 * extra, and initViews reads it, wires the adapter and load-more listener, then loads page 1.
 * request writes the shared pageNum field before each call, and the load-more listener reads it to
 * pick the next page. The item's status chooses both the dialog text and the operation type sent,
 * and the screen closes once that call succeeds.
 */
package com.sysaza.mobile.ui.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.R
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.RoomHighQualityVOBean
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutHighqualitylistBinding
import com.sysaza.mobile.ui.dialog.OKCancelDialog
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl

class HighQualityListActivity :
    BaseActivity<LayoutHighqualitylistBinding>(LayoutHighqualitylistBinding::inflate) {
    /**
     * Read from the "roomId" extra in initViews and sent unchanged with every list and set
     * request, so it may be null.
     */
    private var roomId: String? = null
    /**
     * Last page asked for, shared between request and the load-more listener. It starts at 1
     * because initViews always loads page 1 first.
     */
    private var pageNum = 1

    companion object {
        /**
         * Stores roomId under the same "roomId" key that initViews reads back.
         */
        fun start(context: Context, roomId: String?) {
            val starter = Intent(context, HighQualityListActivity::class.java)
            starter.putExtra("roomId", roomId)
            context.startActivity(starter)
        }
    }

    override fun initImmersionBar() {
        binding.b.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing extra gives null here, and requests then go out with a null room id.
        roomId = intent.getStringExtra("roomId")
        binding.e.setOnLeftImgBtnClickListener { finish() }

        binding.d.x(false)
        binding.d.A {
            request(1, roomId)
        }
        binding.c.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // getItem(i) returns a non-null item, so let always runs. uid is turned into a string for
        // the set call.
        adapter.setOnItemClickListener { _, _, i ->
            adapter.getItem(i).let {
                showTipsDialog(it.status, it.uid.toString(), it.nick)
            }
        }
        // Asks for the page after the last one loaded. After page 3 the next call is request(4,
        // roomId).
        adapter.loadMoreModule.setOnLoadMoreListener { request(pageNum + 1, roomId) }
        // Set after the load-more listener is registered, so the first load-more can already reach
        // request.
        binding.c.adapter = adapter
        //请求列表
        request(1, roomId)
    }

    var adapter: BaseQuickAdapter<RoomHighQualityVOBean, BaseViewHolder> =
        object : BaseQuickAdapter<RoomHighQualityVOBean, BaseViewHolder>(R.layout.item_highlist),
            LoadMoreModule {
            // Gender 1 shows the boy icon and every other value shows the girl icon. Status 2
            // shows the operation view on a gray background, while other statuses hide it and use
            // white.
            override fun convert(holder: BaseViewHolder, item: RoomHighQualityVOBean) {
                val civHead = holder.getView<ImageView>(R.id.civHead)
                civHead.loadUrl(item.avatar)
                val tvName = holder.getView<TextView>(R.id.tvName)
                tvName.text = item.nick
                holder.getView<ImageView>(R.id.ivGender).setImageResource(
                    if (item.gender == 1) R.drawable
                        .voice_ic_gender_boy else R.drawable.voice_ic_gender_girl
                )
                holder.getView<View>(R.id.operation).visibility =
                    if (item.status == 2) View.VISIBLE else View.GONE
                holder.getView<View>(com.luck.picture.lib.R.id.layout)
                    .setBackgroundResource(if (item.status == 2) R.color.gray_fafafa else R.color.white)
            }
        }

    /**
     * Loads page pageNum, 20 items per page, and stores pageNum as soon as the request starts, not
     * when it succeeds. A failed later page steps it back by one so that load-more asks for it
     * again. Page 1 replaces the list and later pages append to it.
     */
    fun request(pageNum: Int, roomId: String?) {
        this.pageNum = pageNum
        lifecycleScope.launchWithEx {
            val result = baseCallApi {
                peachService.highQualityList(
                    pageNum, 20,
                    roomId
                )
            }
            val list = result.getOrNull()
            if (result.isSuccess) {
                if (pageNum > 1) {
                    if (!list.isNullOrEmpty()) {
                        adapter.addData(list)
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else if (pageNum == 1) {
                    if (!list.isNullOrEmpty()) {
                        adapter.setList(list)
                    } else {
                        adapter.setList(null)
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }
            if (result.exceptionOrNull() != null) {
                if (pageNum > 1) {
                    // Writes the activity's field, not the pageNum parameter that shadows it.
                    // After a failed page 3 it becomes 2, so the next load-more asks for page 3
                    // again.
                    this@HighQualityListActivity.pageNum = pageNum - 1
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    // A failed first page empties the list instead of keeping older rows.
                    adapter.setList(null)
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            result.isSuccess to result.exceptionOrNull()
            binding.d.m()
        }
    }

    /**
     * optType is the code chosen in showTipsDialog and optUid is the tapped user's uid. The screen
     * finishes only when justSuccess sees a successful result.
     */
    fun setRecommend(optType: String?, optUid: String?, roomId: String?) {
        lifecycleScope.launchWithEx {
            val result = baseCallApi {
                peachService.highQualitySet(
                    optType,
                    optUid, roomId
                )
            }
            justSuccess(result) {
                finish()
            }
        }
    }

    /**
     * Status 0, 1 and 2 choose both the title and the operation type sent on confirm. For example,
     * status 1 uses roomGagFamous and sends "2". Any other status gives an empty title, and
     * confirming it sends nothing.
     */
    private fun showTipsDialog(status: Int, uid: String, nick: String) {
        var str = ""
        str = when (status) {
            0 -> {
                getString(R.string.roomOtherFamous, nick)
            }
            1 -> {
                getString(R.string.roomGagFamous, nick)
            }
            2 -> {
                getString(R.string.roomGagRecommended, nick)
            }
            else -> {
                ""
            }
        }
        if (!OKCancelDialog.newInstance().isShowing) {
            OKCancelDialog.newInstance().setTitle(str).setButtonText(getString(R.string.confirm)).setImgRes(0
            ).setOnConfirmClickListener(object : OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    // Adds one to the status to get the operation type, so 0, 1 and 2 become "1",
                    // "2" and "3".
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

                override fun onCancel() {}

            }).show(supportFragmentManager)
        }
    }
}
