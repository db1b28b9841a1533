/*
 * Shows a bottom-anchored filter dialog for bill records. getInstance puts a type and an optional
 * earlier selection into the fragment arguments, and initViews puts that selection back into the
 * radio group, the text field and the two date labels. Tapping either date label opens a picker
 * built from one shared builder, and the result comes back through onDateSet, where datePickerType
 * decides whether it is the start or the end date. Confirm copies the view state into
 * selectorBean, rejects a start later than the end, and then passes the bean to
 * onSelectConfirmListener.
 */
package com.sysaza.mobile.ui.me.bills

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import com.blankj.utilcode.util.ScreenUtils
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.sysaza.base.core.bean.BillSelectorBean
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.DialogBillSelectorBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.jzxiang.pickerview.listener.OnDateSetListener

class BillSelectorDialog : BaseDiaFragment<DialogBillSelectorBinding>(DialogBillSelectorBinding::inflate),
    OnDateSetListener {
    companion object {
        /**
         * Type and selection travel through the arguments Bundle rather than constructor fields,
         * so initViews reads them back from arguments; the annotation allows types 0 to 2, and
         * initViews handles 0 and 1 the same way.
         */
        fun getInstance(
            @IntRange(
                from = 0,
                to = 2
            ) type: Int,
            selectorBean: BillSelectorBean?
        ): BillSelectorDialog {
            val dialog = BillSelectorDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putSerializable("selected", selectorBean)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * The position of an id in this array is the giftSel value stored for it, except
     * radio_option2, which the confirm handler stores as 3 instead of 1.
     */
    private val giftRbIds = intArrayOf(
        R.id.radio_option1,
        R.id.radio_option2,
        R.id.radio_option3
    )

    /**
     * 0 sends the next picked date to the start field and 1 to the end field; each label's click
     * listener sets it just before showing the picker.
     */
    private var datePickerType = 0

    /**
     * 0 means no date was chosen, so the label shows empty text and the confirm check skips the
     * order test.
     */
    private var selectStartDateMillseconds: Long = 0
    private var selectEndDateMillseconds: Long = 0


    /**
     * Returns an empty string for 0, otherwise formats the time as year.month.day in the default
     * locale and time zone.
     */
    private fun getDateShowText(dateMillseconds: Long): String {
        if (0L == dateMillseconds) {
            return ""
        }
        val sdf = SimpleDateFormat(
            "yyyy.MM.dd",
            Locale.getDefault()
        )
        return sdf.format(Date(dateMillseconds))
    }


    interface OnSelectConfirmListener {
        fun onConfirm(selectorBean: BillSelectorBean?)
    }

    var onSelectConfirmListener: OnSelectConfirmListener? = null
    private var selectorBean: BillSelectorBean? = null
    private var dateDialogBuilder: TimePickerDialog.Builder? = null


    override fun initViews(view: View?) {
        val type = arguments?.getInt("type", 0)

        when (type) {
            0 -> {
                binding.option2Layout.visibility = View.VISIBLE
                binding.option3Layout.visibility = View.VISIBLE
            }

            1 -> {
                binding.option2Layout.visibility = View.VISIBLE
                binding.option3Layout.visibility = View.VISIBLE
            }

            else -> {}
        }

        // The value is null when getInstance got no selection, which leads to the else branch that
        // builds a fresh bean.
        selectorBean = arguments?.getSerializable("selected") as BillSelectorBean?

        if (selectorBean != null) {
            val giftSel = selectorBean!!.giftSel
            // giftSel 3 is stored for the "no gift" option, which sits at index 1
            binding.rgOptions.check(if (giftSel == 3) R.id.radio_option2 else giftRbIds[giftSel])
            binding.otherEntry.setText(selectorBean!!.peopleInput)

            selectStartDateMillseconds = selectorBean!!.dateStart
            binding.line1.text = getDateShowText(selectStartDateMillseconds)

            selectEndDateMillseconds = selectorBean!!.dateEnd
            binding.empty.text = getDateShowText(selectEndDateMillseconds)
        } else {
            // The fresh bean takes the start and end times only if these fields already hold
            // nonzero values.
            selectorBean = BillSelectorBean()

            if (selectStartDateMillseconds != 0L) {
                binding.line1.text =
                    getDateShowText(selectStartDateMillseconds)

                selectorBean?.dateStart = selectStartDateMillseconds
            }

            if (selectEndDateMillseconds != 0L) {
                binding.empty.text =
                    getDateShowText(selectEndDateMillseconds)

                selectorBean?.dateEnd = selectEndDateMillseconds
            }
        }

        // Only the builder is kept, so each tap builds a new picker, and every picker reports back
        // to this dialog's onDateSet.
        dateDialogBuilder = TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setTitleStringId(getString(R.string.hint_select_time))
            .setToolBarTextColor(resources.getColor(R.color.white_ffffff))
            .setThemeColor(resources.getColor(R.color.pink_FD5579))
            .setWheelItemTextNormalColor(resources.getColor(R.color.gray_999999))
            .setCallBack(this@BillSelectorDialog)

        binding.line1.setOnClickListener {
            datePickerType = 0
            dateDialogBuilder?.build()
                ?.show(
                    childFragmentManager,
                    TimePickerDialog::class.java.simpleName
                )
        }

        binding.empty.setOnClickListener {
            datePickerType = 1
            dateDialogBuilder?.build()
                ?.show(
                    childFragmentManager,
                    TimePickerDialog::class.java.simpleName
                )
        }

        // Tapping the title resets the form to the first option, empty text and no dates;
        // selectorBean is updated only when confirm is pressed.
        binding.dialogTitle.setOnClickListener {
            binding.rgOptions.check(R.id.radio_option1)
            binding.otherEntry.setText("")

            binding.empty.text = ""
            binding.line1.text = ""

            selectStartDateMillseconds = 0
            selectEndDateMillseconds = 0
        }

        // Nothing happens on confirm while no listener is set.
        binding.btnConfirm.setOnClickListener {
            if (onSelectConfirmListener != null) {
                val checkId = binding.rgOptions.checkedRadioButtonId

                // If no button in giftRbIds is checked, giftSel keeps its earlier value.
                for (i in giftRbIds.indices) {
                    val id = giftRbIds[i]
                    if (id == checkId) {
                        if (checkId == R.id.radio_option2) {
                            selectorBean?.giftSel = 3
                        } else {
                            selectorBean?.giftSel = i
                        }
                        break
                    }
                }

                selectorBean?.dateStart = selectStartDateMillseconds
                selectorBean?.dateEnd = selectEndDateMillseconds
                selectorBean?.peopleInput = binding.otherEntry.text.toString()

                // The bean is already updated before this check. For example, start 2000 with end
                // 1000 shows a toast and returns without calling the listener, while equal times
                // pass.
                if (selectStartDateMillseconds > 0L) {
                    if (0L != selectEndDateMillseconds) {
                        if (selectStartDateMillseconds > selectEndDateMillseconds) {
                            toast(R.string.time_scale_error)
                            return@setOnClickListener
                        }
                    }
                }

                onSelectConfirmListener?.onConfirm(selectorBean)
            }
        }
    }

    /**
     * The label that gets the text matches the field being set, so the display stays in step with
     * the stored time.
     */
    override fun onDateSet(timePickerView: TimePickerDialog, millseconds: Long) {
        if (datePickerType == 1) {
            selectEndDateMillseconds = millseconds
            binding.empty.text = getDateShowText(millseconds)
        } else {
            selectStartDateMillseconds = millseconds
            binding.line1.text = getDateShowText(millseconds)
        }
    }

    /**
     * Clearing the callback stops the builder from keeping a reference to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (dateDialogBuilder != null) {
            dateDialogBuilder?.setCallBack(null)
            dateDialogBuilder = null
        }
    }


    /**
     * Window settings are applied here because the window is needed for them; the dialog gets a
     * transparent background, full screen width, content height, bottom gravity and a slide-up
     * animation.
     */
    override fun onStart() {
        super.onStart()

        val window = window

        if (window == null) {
            return
        }

        window.setBackgroundDrawable(ColorDrawable(0))

        window.setWindowAnimations(R.style.AnimBottomToTop)
        window.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        isCancelable = true
    }
}
