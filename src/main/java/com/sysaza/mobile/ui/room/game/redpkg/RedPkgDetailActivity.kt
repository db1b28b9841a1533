/*
 * Shows the details of one red packet and the users who grabbed it. start puts the packet id into
 * the intent, and initViews reads it back to request the detail on the IO dispatcher. Each emitted
 * result fills the header (cover image, sender name, message and title line) and hands the user
 * list to the adapter. Tapping a row opens a user dialog for that uid. Wherever a user's vipUser
 * is concealed, the avatar and name are replaced with a fixed icon and string.
 */
package com.sysaza.mobile.ui.room.game.redpkg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.RedPkgDetail
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutRedPkgDetailBinding
import com.sysaza.mobile.ui.me.user.main.UserInfoDialog
import com.sysaza.mobile.ui.me.user.main.UserMysteriousDialog
import com.sysaza.mobile.ui.me.user.main.userInfoDiaMore
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class RedPkgDetailActivity :
    BaseActivity<LayoutRedPkgDetailBinding>(LayoutRedPkgDetailBinding::inflate) {

    companion object {
        /**
         * The extra key is written by start and read by initViews, so both must use this same
         * constant.
         */
        private const val PKG_ID = "PKG_ID"

        @JvmStatic
        fun start(context: Context?, redpacketId: Int) {
            // When the context is null, nothing is started.
            context?.startActivity(Intent(context, RedPkgDetailActivity::class.java).apply {
                putExtra(PKG_ID, redpacketId)
            })
        }
    }

    /**
     * Rows are bound from the list set in the data handler, where the best flag has already been
     * set on at most one entry.
     */
    private val adapter = object : BaseQuickAdapter<RedPkgDetail.RedPkgDetailUser, BaseViewHolder>(
        R.layout.item_redpkg_detail,
    ) {
        override fun convert(holder: BaseViewHolder, item: RedPkgDetail.RedPkgDetailUser) {
            // A value of exactly 1 hides the real avatar and nickname. Any other value, including
            // a null vipUser, shows them.
            if (item.vipUser?.isConcealed == 1) {
                holder.getView<ImageView>(R.id.item_avatar)
                    .setImageResource(R.mipmap.icon_size_red)
                holder.setText(R.id.item_name, getString(R.string.vip_icon_format))
            } else {
                holder.getView<ImageView>(R.id.item_avatar).loadUrl(item.userAvatar)
                holder.setText(R.id.item_name, item.userNick)
            }
            // createTime is read as epoch milliseconds and shown as month-day hour:minute.
            holder.setText(R.id.coin4, TimeUtils.millis2String(item.createTime, "MM-dd HH:mm"))
            holder.setText(R.id.item_value, item.redAmount.toString())
            holder.getView<View>(R.id.tag).visibility =
                if (item.best) View.VISIBLE else View.GONE
        }
    }

    override fun initImmersionBar() {
        enableEdgeToEdge(SystemBarStyle.dark(0))
        binding.container.bar(false)
        // Top inset is applied once, then the listener is removed
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding comes from the system-bar inset. Left, right and bottom are copied
            // from the container's padding, not from this view's own.
            binding.backIcon.setPadding(
                v.paddingLeft,
                barInsets.top,
                v.paddingRight,
                v.paddingBottom,
            )
            binding.emptyText.setPadding(
                v.paddingLeft,
                barInsets.top,
                v.paddingRight,
                v.paddingBottom,
            )
            ViewCompat.setOnApplyWindowInsetsListener(binding.container, null)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // If the extra is missing, the request is made with id 0.
        val pkgId = intent.getIntExtra(PKG_ID, 0)//红包唯一id
        viewsNoRepeatClick(binding.backIcon) {
            finish()
        }
        binding.itemList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val user = adapter.getItem(position)
            // Concealed users open the mysterious-user dialog. Others open the normal profile
            // dialog. Both use the row's uid converted to Long.
            if (user.vipUser?.isConcealed == 1) {
                val dialog = UserMysteriousDialog.newInstance(user.uid.toLong())
                dialog.onMenuClicked = { uid, _ ->
                    dialog.userInfoDiaMore(uid)
                }
                dialog.show(supportFragmentManager)
            } else {
                UserInfoDialog
                    .newInstance(user.uid.toLong())
                    .setOnHandleEventListener(object : UserInfoDialog.OnSimpleHandleEventListener() {
                        override fun onMenuClicked(
                            uid: Long,
                            userInfo: UserInfo?,
                        ) {
                            userInfoDiaMore(uid)
                        }
                    })
                    .show(supportFragmentManager)
            }
        }
        // The collection runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            flow {
                val result = peachService.redPacketDetail(pkgId)
                // A non-success code throws instead of emitting. The BusinessException carries
                // errmsg when that is non-empty, otherwise message.
                if (result.code != ServiceResult.SUCCESS) {
                    throw BusinessException(
                        result.code,
                        if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                    )
                } else {
                    emit(result.data)
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch { data ->
                    if (data?.vipUser?.isConcealed == 1) {
                        binding.coverImage.setImageResource(R.mipmap.icon_size_red)
                        binding.coverSubtitle.text = getString(R.string.vip_icon_format)
                    } else {
                        binding.coverImage.loadUrl(data?.avatar)
                        binding.coverSubtitle.text = data?.nick
                    }
                    binding.coverTitle.text = data?.msg
                    // Only the first user whose uid equals maxUid is marked best. For example,
                    // with uids 5 and 8 and maxUid 8, only the second row gets the tag. If nothing
                    // matches, no row is tagged.
                    data?.userDetailList?.firstOrNull { it.uid == data.maxUid }?.let {
                        it.best = true
                    }
                    adapter.setList(data?.userDetailList)
                    // The title is rebuilt from scratch for each result. If data is null, nothing
                    // is appended and the title is left empty.
                    SpanUtils.with(binding.titleText).apply {
                        if (data != null) {
                            // When redStatus is 3, the fail note is prepended before the grab
                            // count.
                            if (data.redStatus == 3) {
                                append(getString(R.string.fail_note_0))
                            }
                            // With 3 of 10 grabbed, the partial-count text shows both numbers.
                            // Once grapNum reaches or exceeds totalNum, the all-grabbed text shows
                            // only the total.
                            if (data.grapNum < data.totalNum) {
                                append(
                                    getString(
                                        R.string.red_pkg_grap_count,
                                        data.grapNum,
                                        data.totalNum
                                    )
                                )
                            } else {
                                append(getString(R.string.pkg_all_grap, data.totalNum))
                            }
                        }
                    }.create()
                }
                .launchIn(this)
        }
    }
}
