/*
 * Shows a full-screen, undimmed dialog that pages through activity pictures in a banner and routes
 * a tap on a picture to a room or a web page. Callers use show(), which stores the list and a
 * completion callback before the dialog is shown, so initViews can build the banner from that
 * list. Tapping either close view dismisses the dialog. The callback runs once when the dialog is
 * cancelled or dismissed, guarded by a shared flag.
 */
package com.sysaza.mobile.ui.home.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.content.DialogInterface

import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.sysaza.base.core.redpacket.bean.ActionDialogInfo
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutHomeActBinding
import com.sysaza.mobile.ui.room.main.helper.RoomFrameHelper
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.viewsClick
import com.netease.nim.uikit.glide.GlideApp
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import androidx.fragment.app.FragmentManager

class HomeActFragment : BaseDiaFragment<LayoutHomeActBinding>(LayoutHomeActBinding::inflate) {
    var actList: List<ActionDialogInfo>? = null
    /**
     * Runs once when the dialog goes away; by default it does nothing.
     */
    var block: () -> Unit = {}
    /**
     * Set by whichever of onDismiss or onCancel runs first, so block is not called twice.
     */
    private var isDismissedOrCancelled = false

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun getWindowWidthAndHeight(): Pair<Int, Int> =
        Pair(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

    override fun getDimAmount(): Float = 0f

    override fun getWindowAnimationStyle(): Int = R.style.ActDialogAnim

    /**
     * The style is set before the base onCreate so it is in place when the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.peasFullScreen)
        super.onCreate(savedInstanceState)
    }

    override fun initViews(view: View?) {

        autoHeight(0)
        binding.banner.isAutoLoop(false)
        // The adapter takes actList as it stands at this point, so show() must have set it
        // beforehand.
        binding.banner.setAdapter(object : BannerImageAdapter<ActionDialogInfo>(actList) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: ActionDialogInfo?,
                position: Int,
                size: Int,
            ) {
                holder?.let {
                    GlideApp.with(holder.imageView)
                        .load(data?.alertWinPic)
                        .into(holder.imageView)
                }
            }
        }).addBannerLifecycleObserver(this)
            .setIndicator(binding.indicator, false)

        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                autoHeight(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // skipType 2 opens a room and treats skipUrl as a numeric id through toLong; 3 opens
        // skipUrl in the web view; any other type does nothing.
        binding.banner.setOnBannerListener { data, position ->
            val item = data as ActionDialogInfo
            when (item.skipType) {
                2 -> {
                    RoomFrameHelper.start(context, item.skipUrl.toLong(), "1", "")
                }

                3 -> {
                    WebViewActivity.start(context, item.skipUrl, WebViewActivity.DB_WEB_TAB)
                }

                else -> return@setOnBannerListener
            }
        }

        // Both views close the dialog.
        viewsClick(binding.iconImage, binding.imageView) {
            dismissSafe()
        }
    }

    private fun autoHeight(position: Int) {
        // Returns before indexing when the list is null or empty.
        if (actList.isNullOrEmpty()) return
        Glide.with(this)
            .asBitmap()
            .load(actList?.get(position)?.alertWinPic)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }


    /**
     * Cancelling also leads to a dismiss, which is why both handlers check the flag.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isDismissedOrCancelled) {
            isDismissedOrCancelled = true
            block()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!isDismissedOrCancelled) {
            isDismissedOrCancelled = true
            block()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configure the dialog window
        window?.apply {
            // Transparent bars let the match-parent window draw behind the status and navigation
            // bars.
            BarUtils.transparentStatusBar(this)
            BarUtils.transparentNavBar(this)
        }
    }

    /**
     * The fields are assigned before super.show so they are already set when the views are
     * created.
     */
    fun show(manager: FragmentManager, actList: List<ActionDialogInfo>?, block: () -> Unit = {}) {
        this.actList = actList
        this.block = block
        super.show(manager)
    }
}
