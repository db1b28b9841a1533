/*
 * Lists the user's quick replies and opens an editor for a tapped entry. The list is fetched on
 * every resume, so coming back from the editor reloads it. The request runs on the IO dispatcher,
 * and its result replaces the adapter's contents.
 */
package com.sysaza.mobile.ui.room.main.input

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.QuickReplyInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutRoomQuickreplyBinding
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class QuickReplySettingActivity:BaseActivity<LayoutRoomQuickreplyBinding>(LayoutRoomQuickreplyBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context makes this a no-op.
            context?.let {
                val starter = Intent(context, QuickReplySettingActivity::class.java)
                context.startActivity(starter)
            }
        }
    }
    private var mAdapter=QuickReplyAdapter(true)
    override fun initImmersionBar() {
        binding.toolBar.bar(top = false)
        binding.contentLayout.bar(false)
    }
    override fun initViews(savedInstanceState: Bundle?) {
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as QuickReplyInfo.QuickReplyBean
            // The entry's text and its id, converted to a string, are handed to the edit screen.
            QuickReplyEditActivity.start(this, item.text, item.id.toString())
        }
        binding.recyclerView.adapter = mAdapter
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Each onResume starts a new request, launched in lifecycleScope so it ends with the
        // activity.
        flow {
            val resp = peachService.quickReplyList()
            // A non-success code becomes a BusinessException whose message is errmsg, or message
            // when errmsg is empty.
            if (resp.code != ServiceResult.SUCCESS) throw BusinessException(
                resp.code,
                if (!TextUtils.isEmpty(resp.errmsg)) resp.errmsg else resp.message
            )
            emit(resp.data)
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            // When data is null, null is passed to setList.
            mAdapter.setList(it?.recommendWorlds)
        }.launchIn(lifecycleScope)
    }
}
