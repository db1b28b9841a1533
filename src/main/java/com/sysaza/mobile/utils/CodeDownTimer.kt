/*
 * Drives a countdown on a TextView using Android's CountDownTimer. With no listener, each tick
 * disables the view and shows the remaining whole seconds with the leading digits colored, and
 * finishing shows a string resource and re-enables clicks. A listener replaces both behaviors
 * entirely. Start the countdown with the inherited start() and stop it with cancel().
 */
package com.sysaza.mobile.utils

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.sysaza.mobile.R

class CodeDownTimer : CountDownTimer {
    private var mTextView: TextView

    /**
     * Holds a color value that is passed straight to ForegroundColorSpan; call setColorId before
     * the ticks it should affect.
     */
    private var mColorId = Color.RED
    private var mOnTickListener: OnTickListener? = null

    constructor(
        textView: TextView,
        millisInFuture: Long,
        countDownInterval: Long
    ) : super(
        millisInFuture,
        countDownInterval
    ) {
        mTextView = textView
    }

    constructor(
        textView: TextView,
        millisInFuture: Long,
        countDownInterval: Long,
        listener: OnTickListener?
    ) : super(
        millisInFuture,
        countDownInterval
    ) {
        mTextView = textView
        mOnTickListener = listener
    }

    override fun onFinish() {
        if (mOnTickListener != null) {
            mOnTickListener!!.onFinish(mTextView)
        } else {
            mTextView.setText(R.string.dialog_confirm)
            mTextView.setClickable(true)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (mOnTickListener != null) {
            mOnTickListener!!.onTick(mTextView, millisUntilFinished)
        } else {
            mTextView.setClickable(false)
            // The remaining time truncates to whole seconds: 59500 ms shows 59, and 999 ms shows
            // 0.
            mTextView.setText((millisUntilFinished / 1000).toString())
            val spannableString = SpannableString(mTextView.getText().toString())
            // color at most the first two characters; single-digit counts are shorter
            spannableString.setSpan(ForegroundColorSpan(mColorId), 0, minOf(2, spannableString.length), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            mTextView.setText(spannableString)
        }
    }

    fun setColorId(colorId: Int) {
        mColorId = colorId
    }

    interface OnTickListener {
        fun onFinish(textView: TextView?)

        fun onTick(
            textView: TextView?,
            time: Long
        )
    }
}
