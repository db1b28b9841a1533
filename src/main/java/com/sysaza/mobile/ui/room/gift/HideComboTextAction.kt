/*
 * Extension on GiftDiaFragment that hides textView5 and shows a confirming toast.
 */
package com.sysaza.mobile.ui.room.gift

import android.view.View

import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R

fun GiftDiaFragment.runHideComboText() {

    binding.textView5.visibility = View.GONE
    ToastUtil2.show(R.string.combo_text_hidden)
}
