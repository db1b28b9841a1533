/*
 * Shows a centred confirm dialog that callers configure through chained setters before showing it.
 * Each setter only stores a field and returns the same instance. initViews later copies non-empty
 * values into the views, so a setter called after the views are built has no visible effect. Both
 * buttons notify the optional OnConfirmClickListener and then dismiss.
 */
package com.sysaza.mobile.ui.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogOkCancelBinding

class OKCancelDialog :
    BaseDiaFragment<DialogOkCancelBinding>(DialogOkCancelBinding::inflate) {
    private var mTitle: String? = null
    private var mContent: String? = null
    private var buttontxt: String? = null
    /**
     * When false, initViews hides the cancel button with GONE so it takes no space.
     */
    private var mShowCancel = true
    /**
     * Drawable resource id; 0 means no image is set and the layout default remains.
     */
    private var mImgRes = 0
    private var mListener: OnConfirmClickListener? = null
    /**
     * Handed to the base class through isCancel; change it with setCanCancel before showing.
     */
    private var canCancel = true

    override fun getWindowAnimationStyle(): Int = 0

    override fun getWindowGravity(): Int = Gravity.CENTER

    override fun isCancel(): Boolean = canCancel

    fun setTitle(title: String?): OKCancelDialog {
        mTitle = title
        return this
    }

    fun setButtonText(buttonTxt: String?): OKCancelDialog {
        this.buttontxt = buttonTxt
        return this
    }

    fun setContent(content: String?): OKCancelDialog {
        mContent = content
        return this
    }

    fun setShowCancel(cancel: Boolean): OKCancelDialog {
        mShowCancel = cancel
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


    override fun onStart() {
        super.onStart()
        //调节dialog与左右边框的距离
        val dp10 = DensityUtils.dp2px(10f)
        val window = window
        // Top padding is 0, so only the sides and bottom get the 10dp gap.
        window?.decorView?.setPadding(dp10, 0, dp10, dp10)
    }

    override fun initViews(view: View?) {
        // A null or empty value keeps the layout text; the content view is made visible only when
        // content exists.
        if (!TextUtils.isEmpty(mTitle)) {
            binding.tvTitle.text = mTitle
        }
        if (!TextUtils.isEmpty(mContent)){
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = mContent
        }
        if (!TextUtils.isEmpty(buttontxt)) {
            binding.tvConfirm.text = buttontxt
        }
        if (mImgRes != 0) {
            binding.ivImg.setImageResource(mImgRes)
        }
        if (!mShowCancel) {
            binding.tvCancel.visibility = View.GONE
        } else {
            binding.tvCancel.visibility = View.VISIBLE
        }
        // The listener runs before dismiss, while the dialog is still attached; with no listener
        // the button just closes the dialog.
        binding.tvCancel.setOnClickListener {
            if (mListener != null) {
                mListener!!.onCancel()
            }
            dismiss()
        }
        binding.tvConfirm.setOnClickListener { // click ok
            if (mListener != null) {
                mListener!!.onConfirm()
            }
            dismiss()
        }
    }


    interface OnConfirmClickListener {
        fun onConfirm()
        /**
         * The empty default lets callers implement only onConfirm.
         */
        fun onCancel(){}
    }

    fun setCanCancel(cancel: Boolean): OKCancelDialog {
        this.canCancel = cancel
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(): OKCancelDialog = OKCancelDialog()
    }
}
