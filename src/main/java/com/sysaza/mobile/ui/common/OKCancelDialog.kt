/*
 * Centered confirm/cancel dialog whose text, icon and behavior are set through chained setters
 * before it is shown. The setters only store fields, and initViews reads them when the view is set
 * up, so later setter calls don't reach views already built. Each button calls its listener method
 * first and then dismisses the dialog.
 */
package com.sysaza.mobile.ui.common

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogOkCancelBinding

class OKCancelDialog : BaseDiaFragment<DialogOkCancelBinding>(DialogOkCancelBinding::inflate) {

    private var mTitle: String? = null
    private var mContent: CharSequence? = null
    private var mShowCancel = true
    private var canCancel = true
    private var mImgRes = 0
    private var buttontxt: CharSequence? = null

    private var mListener: OnConfirmClickListener? = null

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun initViews(view: View?) {
        // Null or empty values keep the layout's own text, so setTitle("") leaves the default
        // title in place.
        if (!TextUtils.isEmpty(mTitle)) {
            binding.fourthText.text = mTitle
        }
        // Content is only made visible when set; otherwise the view keeps its layout visibility.
        if (!TextUtils.isEmpty(mContent)) {
            binding.thirdText.visibility = View.VISIBLE
            binding.thirdText.text = mContent
        }
        if (!TextUtils.isEmpty(buttontxt)) {
            binding.secondText.text = buttontxt
        }
        // 0 means no image was given, so the layout's icon stays.
        if (mImgRes != 0) {
            binding.iconImage.setImageResource(mImgRes)
        }
        // GONE rather than INVISIBLE, so a hidden cancel button takes no space.
        binding.firstText?.visibility = if (mShowCancel) View.VISIBLE else View.GONE
        binding.firstText.setOnClickListener {
            mListener?.onCancel()
            dismissSafe()
        }
        binding.secondText.setOnClickListener {
            mListener?.onConfirm()
            dismissSafe()
        }
    }

    override fun isCancel(): Boolean {
        return canCancel
    }

    override fun getWindowAnimationStyle(): Int {
        return 0
    }

    override fun onStart() {
        super.onStart()
        // 10dp converted to pixels for the device density; the top edge gets no padding.
        val paddingInPx = DensityUtils.dp2px(10f)
        window?.apply {
            decorView?.setPadding(paddingInPx, 0, paddingInPx, paddingInPx)
        }
    }

    fun setShowCancel(cancel: Boolean): OKCancelDialog {
        mShowCancel = cancel
        return this
    }

    fun setCanCancel(cancel: Boolean): OKCancelDialog {
        this.canCancel = cancel
        return this
    }

    fun setTitle(title: String?): OKCancelDialog {
        mTitle = title
        return this
    }

    fun setContent(content: CharSequence?): OKCancelDialog {
        mContent = content
        return this
    }

    fun setButtonText(buttonTxt: CharSequence?): OKCancelDialog {
        this.buttontxt = buttonTxt
        return this
    }

    fun setImgRes(imgRes: Int): OKCancelDialog {
        mImgRes = imgRes
        return this
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener?): OKCancelDialog {
        mListener = listener
        return this
    }


    interface OnConfirmClickListener {
        fun onConfirm()
        /**
         * The empty default body lets callers implement only onConfirm.
         */
        fun onCancel() {}
    }

    companion object {
        @JvmStatic
        fun newInstance(): OKCancelDialog {
            return OKCancelDialog()
        }
    }
}
