/*
 * Shows the quick-reply list loaded by QuickReplyVm and opens QuickReplyEditActivity for a tapped
 * row. initViews observes quickReplyListData and passes each successful result's recommendWorlds
 * to the adapter. onResume triggers a reload, so the list refreshes after returning from the
 * editor.
 */
package com.sysaza.mobile.ui.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutRoomQuickreplyBinding
import com.sysaza.mobile.ui.room.avroom.adapter.QuickReplyAdapter
import com.sysaza.mobile.ui.room.avroom.vm.QuickReplyVm
import com.sysaza.mobile.utils.ext.bar

class QuickReplySettingActivity : BaseActivity<LayoutRoomQuickreplyBinding>(LayoutRoomQuickreplyBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            if (context != null) {
                val intent = Intent(context, QuickReplySettingActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes.
     */
    private val mViewModel: QuickReplyVm by viewModels()
    private var mAdapter = QuickReplyAdapter()

    override fun initImmersionBar() {
        bar(binding.customHead, isBottom = false)
        bar(binding.constraint, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var item = mAdapter.getItem(position)
            // Passes the row's text and id, which the edit screen later sends back along with the
            // edited text.
            QuickReplyEditActivity.start(this, item.text, item.id)
        }
        binding.recyclerView.setAdapter(mAdapter)
        binding.customHead.setOnLeftImgBtnClickListener { finish() }
        // Observing with this activity as owner delivers updates only while the activity is
        // active.
        mViewModel.quickReplyListData.observe(this) { listData ->
            listData.justSuccess {
                mAdapter.setList(it?.recommendWorlds)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first display, so this call performs the initial load as well as
        // each refresh.
        mViewModel.quickReplyList()
    }
}
