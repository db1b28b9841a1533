package popup

/**
 * One button of the app's bottom button dialog (CommonPopupDiaFragment): its text, what a tap
 * runs, the item layout (a TextView) and an optional text appearance (-1 keeps the layout's).
 */
class PopupItem @JvmOverloads constructor(
    nameStr: String?,
    listener: OnClickListener? = null,
) {
    fun interface OnClickListener {
        fun onClick()
    }

    val text: String? = nameStr
    val listener: OnClickListener = listener ?: OnClickListener {}
    var layoutRes: Int = com.sysaza.mobile.R.layout.item_common_popup_button
    var textStyle: Int = -1
}
