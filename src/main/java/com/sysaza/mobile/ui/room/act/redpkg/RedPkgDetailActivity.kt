/*
 * Shows one red packet's details: the sender's avatar, nick and message, a summary of how many
 * shares were claimed, and a list of the users who claimed them. Callers open it through start,
 * which puts the packet id in the intent. initViews reads that id, attaches the adapter, and
 * requests the detail from peachService inside lifecycleScope. On success the response fills the
 * header, flags the top claimer before the list reaches the adapter, and builds the summary text.
 * Tapping a row opens a user info dialog for that claimer.
 */
package com.sysaza.mobile.ui.room.act.redpkg

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.RedPkgDetail
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutRedPkgDetailBinding
import com.sysaza.mobile.ui.me.user.dialog.UserInfoDialog
import com.sysaza.mobile.ui.me.user.dialog.userInfoDiaMore
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.setViewsNoRepeatClick

class RedPkgDetailActivity :
    BaseActivity<LayoutRedPkgDetailBinding>(LayoutRedPkgDetailBinding::inflate) {

    /**
     * Binds one claimer per row. It reads the best flag that initViews sets before calling
     * setList.
     */
    private val adapter = object :
        BaseQuickAdapter<RedPkgDetail.RedPkgDetailUser, BaseViewHolder>(R.layout.peach_adapter_redpkg_item) {
        override fun convert(holder: BaseViewHolder, item: RedPkgDetail.RedPkgDetailUser) {
            holder.getView<ImageView>(R.id.iv_avatar)
                .loadUrl(item.userAvatar)
            holder.setText(R.id.tv_name, item.userNick)
            holder.setText(R.id.tv_time, e0_2.h(item.createTime, "MM-dd HH:mm"))
            // The amount is shown as its raw toString value, with no currency or decimal
            // formatting.
            holder.setText(R.id.tv_amount, item.redAmount.toString())
            // The lucky tag shows only on rows whose best flag is true. In practice that is at
            // most the one row initViews marked.
            holder.getView<View>(R.id.tv_optimum_lucky).visibility =
                if (!item.best) View.GONE else View.VISIBLE
        }
    }

    override fun initImmersionBar() {
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
        binding.c.bar(false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.c) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The left, right and bottom padding for b and i are copied from c, the view that
            // received the insets, not from b or i themselves.
            binding.b.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
            binding.i.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
            // Apply the top inset only once
            ViewCompat.setOnApplyWindowInsetsListener(binding.c, null)
            insets
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // If the extra is missing, pkgId is 0 and the request is still sent with 0.
        val pkgId = intent.getIntExtra(PKG_ID, 0)
        arrayOf<View>(binding.b).setViewsNoRepeatClick { finish() }

        binding.h.adapter = adapter
        // The dialog's menu action goes to userInfoDiaMore for the same uid.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            UserInfoDialog.newInstance(item.uid).setOnHandleEventListener(object :
                UserInfoDialog.OnSimpleHandleEventListener() {
                override fun onMenuClicked(uid: Long, userInfo: UserInfo) {
                    userInfoDiaMore(uid)
                }
            }).show(supportFragmentManager)
        }

        lifecycleScope.launchWithEx {
            baseCallApi { peachService.redPacketDetail(pkgId) }.justSuccess {
                binding.e.loadUrl(it?.avatar)
                binding.g.text = it?.nick
                binding.f.text = it?.msg
                // Only the first claimer whose uid equals maxUid is flagged. If none match, or the
                // list is null, no row is flagged. This must run before setList so convert sees
                // the flag.
                it?.userDetailList?.find { item -> item.uid == it.maxUid }?.best = true
                adapter.setList(it?.userDetailList)

                val s = SpanUtils.l(binding.d)
                it?.let { redPackAward ->
                    if (redPackAward.redStatus == 3) {
                        s.a(getString(R.string.txt_red_expire))
                    }
                    // Example: grapNum 3 and totalNum 5 use the has-received string with 3 and 5.
                    // grapNum 5 and totalNum 5 use the all-received string with 5.
                    if (redPackAward.grapNum < redPackAward.totalNum) {
                        s.a(getString(R.string.txt_red_has_received, redPackAward.grapNum, redPackAward.totalNum))
                    } else {
                        s.a(getString(R.string.txt_red_all_received, redPackAward.totalNum))
                    }
                }
                // This runs whether or not the response carried data.
                s.d()
            }
        }
    }

    companion object {
        private const val PKG_ID = "PKG_ID"

        @JvmStatic
        fun start(context: Context?, redpacketId: Int) {
            val intent = Intent(context, RedPkgDetailActivity::class.java)
                .putExtra(PKG_ID, redpacketId)
            context?.startActivity(intent)
        }
    }
}
