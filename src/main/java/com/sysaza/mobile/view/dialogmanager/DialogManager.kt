/*
 * Shows and dismisses a single loading dialog tied to a Context. Each showProgressDialog call
 * dismisses any showing dialog, builds a new AlertDialog from the lazily made builder, sets the
 * loading layout and message, and stores it in dialog. dismissDialog and isDialogShowing then read
 * that field. Nothing is shown when the context is null, or when it is an Activity that is
 * finishing or destroyed.
 */
package com.sysaza.mobile.view.dialogmanager

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.sysaza.mobile.R

class DialogManager(
    val mContext: Context?,
) {

    /**
     * dialog用
     */
    private val mBuilder: AlertDialog.Builder? by lazy {
        mContext?.let { AlertDialog.Builder(it, R.style.ProgressDialogTheme) }
    }
    /**
     * This is null when mContext is null, since the builder is then null too.
     */
    var dialog: Dialog? = mBuilder?.create()

    /**
     * 弹窗共通设定
     */
    private var mCanceledOnClickOutside = true
    private val mCanceledOnClickBackKey = true

    fun setCanceledOnClickOutside(cancelable: Boolean) {
        mCanceledOnClickOutside = cancelable
    }

    /**
     * 弹窗有效性检查
     */
    private fun checkActivityValid(): Boolean {
        // Despite its name, this returns true when showing must be skipped: a null context, a
        // dialog with no window, or an Activity that is finishing or destroyed.
        return if (mContext == null) {
            true.apply {
                LogUtils.i(this@DialogManager, "Fragment " + this@DialogManager + " not attached to Activity")
            }
        } else if (dialog?.window == null) {
            true.apply {
                LogUtils.i(this@DialogManager, "window null")
            }
        } else if ((mContext as? Activity)?.isFinishing == true) {
            true.apply {
                LogUtils.i(this@DialogManager, "activity is finishing")
            }
        } else if ((mContext as? Activity)?.isDestroyed == true) {
            true.apply {
                LogUtils.i(this@DialogManager, "activity is isDestroyed")
            }
        } else {
            false
        }
    }


    /**
     * 显示进度条
     */
    @JvmOverloads
    fun showProgressDialog(
        msg: String? = StringUtils.getString(R.string.loading),
        cancelable: Boolean = mCanceledOnClickBackKey,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        // Back-key cancel defaults to true, while outside-touch cancel uses whatever
        // setCanceledOnClickOutside last set.
        showProgressDialog(msg, cancelable, mCanceledOnClickOutside, listener)
    }

    fun showProgressDialog(
        msg: String?,
        cancelable: Boolean,
        outSideCancelable: Boolean,
        listener: DialogInterface.OnDismissListener?
    ) {
        if (checkActivityValid()) {
            LogUtils.w(this@DialogManager, "showProgressDialog ActivityInvalid")
            return
        }
        // The earlier dialog is dismissed, then replaced by a new one from the same builder.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = mBuilder?.create().apply {
            this?.setCancelable(cancelable)
            // A dim amount of 0 leaves the screen behind the loading dialog undimmed.
            this?.window?.setDimAmount(0f)
            this?.setCanceledOnTouchOutside(outSideCancelable)
            if (mContext != null) {
                // Any exception from show is swallowed, and the new dialog is still stored and
                // given its layout.
                runCatching {
                    this?.show()
                }
            }
        }
        dialog?.setContentView(R.layout.main_loading_view)
        dialog?.findViewById<TextView>(R.id.tv_load_msg)?.text = msg

        // The listener is set only when one is given, so a dialog made without one has no dismiss
        // listener.
        if (listener != null) {
            dialog?.setOnDismissListener(listener)
        }
    }

    /**
     * 进度条（关闭）
     */
    private fun dismissTryCrash() {
        runCatching {
            dialog?.dismiss()
        }
    }

    fun dismissDialog() {
        runCatching {
            // These returns leave dismissDialog itself, because runCatching is inline. Any
            // exception in the block is swallowed.
            mContext ?: return
            if (dialog?.window == null) {
                return
            }
            // The dialog of a finishing Activity is left alone. For any other context, the dismiss
            // is wrapped in its own runCatching.
            if (mContext is Activity) {
                if (!mContext.isFinishing) {
                    dialog?.dismiss()
                }
            } else {
                dismissTryCrash()
            }
        }
    }

    fun isDialogShowing(): Boolean {
        // This is false when no dialog exists.
        return dialog?.isShowing ?: false
    }

}
