/*
 * Hosts PublicSquareFragment in the container and passes it the open-topic flag, which start()
 * writes into the launch intent. The toolbar's left button closes the activity.
 */
package com.sysaza.mobile.ui.square

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FragmentUtils
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActSquareBinding

class PublicSquareActivity : BaseActivity<ActSquareBinding>(ActSquareBinding::inflate) {

    private var mOpenTopic = false

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolbar.setOnLeftImgBtnClickListener { finish() }
        // Must use the same key as start(), and defaults to false when the extra is absent.
        mOpenTopic = intent.getBooleanExtra("dbPublicSquareOpenTopic", false)
        binding.container.setBackgroundColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.white))
        FragmentUtils.add(supportFragmentManager, PublicSquareFragment.newInstance(mOpenTopic), com.appsflyer.R.id.container)
    }

    /**
     * Overridden without calling super, so the base class version of this step does not run.
     */
    override fun initImmersionBar() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, openTopic: Boolean = false) {
            // A null context makes start a no-op.
            if (context != null) {
                val intent = Intent(context, PublicSquareActivity::class.java)
                intent.putExtra("dbPublicSquareOpenTopic", openTopic)
                context.startActivity(intent)
            }
        }
    }
}
