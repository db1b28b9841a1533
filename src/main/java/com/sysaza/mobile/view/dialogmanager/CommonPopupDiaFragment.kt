/*
 * Full-window dialog that lists one TextView per PopupItem, with dividers between them and an
 * optional bottom button below. show stores the items and the bottom button in fields and then
 * shows the fragment, and initViews reads them to fill bodyLayout. Each item click, the bottom
 * button and a tap on contentLayout dismiss the dialog, after running the item's listener where
 * there is one.
 */
package com.sysaza.mobile.view.dialogmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutCommonPopupDialogBinding
import com.sysaza.mobile.utils.ext.noMultiClick
import popup.PopupItem

/**
 * 通用底部按鈕對話框
 * */
class CommonPopupDiaFragment : BaseDiaFragment<LayoutCommonPopupDialogBinding>(
    LayoutCommonPopupDialogBinding::inflate
) {

    /**
     * These default to no items and a cancel bottom button, and show overwrites both. A null list
     * leaves the body without items.
     */
    private var buttons: List<PopupItem>? = mutableListOf()
    private var bottomButton: PopupItem? = PopupItem(StringUtils.getString(R.string.cancel), null)

    fun show(
        manager: FragmentManager,
        buttons: List<PopupItem>? = mutableListOf(),
        bottomButton: PopupItem? = PopupItem(StringUtils.getString(R.string.cancel), null)
    ) {
        this.buttons = buttons
        this.bottomButton = bottomButton
        super.show(manager)
    }

    override fun getWithStyle(): Boolean = true

    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews(rootView: View?) {
        binding.contentLayout.noMultiClick {
            dismissSafe()
        }
        // titleText acts as the bottom button. Its listener may be null, in which case the tap
        // only dismisses.
        binding.titleText.setOnClickListener {
            bottomButton?.listener?.onClick()
            dismissSafe()
        }
        binding.bodyLayout.isVisible = true

        // A divider goes before every item but the first, so three items give item, divider, item,
        // divider, item.
        buttons?.forEachIndexed { index, buttonItem ->
            if (index > 0) addDivider()
            addItem(buttonItem)
        }

        // The bottom button is shown only when its text is non-empty. A null bottomButton or empty
        // text leaves titleText at its layout visibility.
        if (this.bottomButton?.text.isNullOrEmpty().not()) {
            binding.titleText.isVisible = true
            binding.titleText.text = this.bottomButton?.text
        }
    }

    private fun addDivider() {
        val divider = LayoutInflater.from(context)
            .inflate(
                R.layout.item_line_666666,
                binding.bodyLayout, false
            )
        divider.isVisible = true
        binding.bodyLayout.addView(divider, binding.bodyLayout.childCount)
    }

    private fun addItem(buttonItem: PopupItem) {
        val btn = (LayoutInflater.from(context)
            .inflate(buttonItem.layoutRes, binding.bodyLayout, false) as TextView).apply {
            // A textStyle of -1 keeps the appearance from the item's own layout.
            if (buttonItem.textStyle != -1) {
                this.setTextAppearance(this@CommonPopupDiaFragment.context, buttonItem.textStyle)
            }
            this.text = buttonItem.text
            this.setOnClickListener {
                buttonItem.listener.onClick()
                dismissSafe()
            }
            // The id offset is the body's child count before this item is added, dividers
            // included. If the body starts empty, three items get base+0, base+2 and base+4.
            this.id = BUTTON_ITEM_ID + binding.bodyLayout.childCount
        }
        binding.bodyLayout.addView(btn, binding.bodyLayout.childCount)
    }

    /**
     * dialog中描绘message（传入字符串形式）
     */
    private fun setMessage(msg: String): CommonPopupDiaFragment {
        binding.messageText.isVisible = true
        binding.messageText.text = msg
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(requireContext(), R.color.transparent))
            BarUtils.setNavBarColor(this, requireContext().getColor(com.netease.nim.uikit.R.color.color_FFFFFF))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private const val BUTTON_ITEM_ID = 135798642
    }
}
