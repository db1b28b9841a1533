/*
 * Shows a guild header and a list of guild groups, both requested again from GuildVm on every
 * resume. Observers registered once in initViews store the returned guild and its status in
 * fields. The header icon click reads those fields to decide whether to open GuildGroupActivity.
 */
package com.sysaza.mobile.ui.guild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.sysaza.base.core.guild.GuildGroupItem
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraGuildBinding
import com.sysaza.mobile.ui.guild.adapter.GuildAdapter
import com.sysaza.mobile.ui.guild.vm.GuildVm
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

/**
 * 公会 页面
 */
class GuildActivity : BaseActivity<FraGuildBinding>(FraGuildBinding::inflate) {

    private val mViewModel: GuildVm by viewModels()
    private var mAdapter: GuildAdapter? = null

    /**
     * Written only by the myGuildData observer; they stay null and 0 until its first successful
     * result.
     */
    private var mGuild: GuildGroupItem? = null
    private var mStatus: Int = 0

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        viewsNoRepeatClick(binding.iconImage) {
            if (id == R.id.icon_image) {
                // Nothing happens before data arrives, or when the guild id is 0 or the status is
                // not 2.
                mGuild?.takeIf { it.id != 0 && mStatus == 2 }?.let {
                    GuildGroupActivity.start(this@GuildActivity, it.id)
                }
            }
        }

        mAdapter = GuildAdapter()
        binding.memberList.adapter = mAdapter
        mAdapter?.apply {
            addEmptyView()
            setOnItemClickListener { adapter, _, position ->
                GuildGroupActivity.start(this@GuildActivity, (adapter.getItem(position) as GuildGroupItem).id)
            }
        }
        observer()
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on each resume, so the screen refreshes after returning from
        // GuildGroupActivity.
        mViewModel.requestMyGuild()
        mViewModel.requestGuildList()
    }

    private fun observer() {
        mViewModel.myGuildData.observerKt {
            it.justSuccess {
                mGuild = it?.laborUnion
                mStatus = it?.status ?: 0
                // With status 2 the avatar loads and the name is shown, falling back to the
                // default string if the name is null; otherwise the image is left unchanged.
                binding.subtitleText.text = if (mStatus == 2) {
                    binding.roundedImage.loadUrl(mGuild?.avatar)
                    mGuild?.name ?: getString(R.string.string_guild_group)
                } else getString(R.string.string_guild_group)
            }
        }
        mViewModel.myGuildListData.observerKt {
            it.onSuccess {
                mAdapter?.setList(it)
            }
            it.onNetFailure {
                // Clearing the list lets the empty view show before the error is toasted.
                mAdapter?.setList(null)
                toast(it.message)
            }
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            // A null context returns silently.
            context ?: return
            context.startActivity(Intent(context, GuildActivity::class.java))
        }

    }
}
