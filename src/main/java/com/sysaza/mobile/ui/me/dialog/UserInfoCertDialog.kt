/*
 * Shows a certification tag's icon and name from a CertTagList passed through the arguments. Each
 * time the dialog starts, onStart makes the window transparent, full width, unpadded, centered and
 * cancelable. initViews loads the icon twice: first through loadOverrideSize, then as a Glide
 * bitmap. The bitmap is used to set the view's height from the image's aspect ratio before the
 * view displays it.
 */
package com.sysaza.mobile.ui.me.dialog

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.user.bean.CertTagList
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DiaUserCertBinding
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadOverrideSize
import com.bumptech.glide.request.transition.Transition

/**
 * 功能描述: 资料卡片-认证图标弹窗
 */
class UserInfoCertDialog :
    BaseDiaFragment<DiaUserCertBinding>(DiaUserCertBinding::inflate) {

    companion object {
        @JvmStatic
        fun newInstance(tag: CertTagList): UserInfoCertDialog {
            val args = Bundle()
            args.putSerializable("dbCertTag", tag)
            val fragment = UserInfoCertDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return R.style.dialogFragmentStyle
    }

    private var tag: CertTagList? = null

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, which sets up the window. The transparent background and
        // zero decor padding leave the layout's own background as the only visible frame.
        dialog?.run {
            window?.let {
                it.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            it.context,
                            R.color.transparent
                        )
                    )
                )
                it.decorView.setPadding(0, 0, 0, 0)
                it.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            }
        }
        // Setting this here means back presses and outside taps dismiss the dialog.
        isCancelable = true
    }

    override fun initViews(view: View?) {
        // A missing argument leaves tag null, so no image or name is set.
        tag = arguments?.getSerializable("dbCertTag") as CertTagList?
        tag?.let {
            // The icon is shown at once. The bitmap request below later replaces it with a resized
            // copy.
            binding.avatarImage.loadOverrideSize(it.certTagUrl, 90f)

            GlideApp.with(this)
                .asBitmap()
                .load(it.certTagUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // 调整图片的宽高
                        val layoutParams: ViewGroup.LayoutParams =
                            binding.avatarImage.getLayoutParams()
                        val p = layoutParams as ConstraintLayout.LayoutParams
                        val dh = 90.dp2px()
                        // Scales the height to keep the bitmap's aspect ratio against the 90dp
                        // figure. For example, a 200×100 bitmap with dh = 270px gives 100 * 270 /
                        // 200 = 135px. Integer division truncates the result.
                        p.height = resource.height * dh / resource.width
                        binding.avatarImage.layoutParams = layoutParams;
                        binding.avatarImage.setImageBitmap(resource)
                    }

                    // No placeholder is applied when the request is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
            // The name is set right away, without waiting for the bitmap callback.
            binding.nameText.text = it.certName
        }
    }
}
