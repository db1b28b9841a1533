/*
 * Bottom-anchored confirmation dialog that shows a coin amount and runs block when the confirm
 * image is tapped. show(manager, coinNum, city) stores the manager and the values before it shows
 * the dialog, so initViews can print the coin number. A GlobalTravelDialogDismissEvent closes the
 * dialog through that same stored manager. If the checkbox is ticked at confirm time, the current
 * time is saved under globalTravelConfirmRem before block runs.
 */
package com.sysaza.mobile.ui.room.game.fv

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.sysaza.base.core.eventbus.GlobalTravelDialogDismissEvent
import com.sysaza.base.utils.AppInitializer
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FragmentGlobalTravelConfirmBinding
import com.sysaza.mobile.utils.ext.noMultiClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FVConfirmDialog : BaseDiaFragment<FragmentGlobalTravelConfirmBinding>(
    FragmentGlobalTravelConfirmBinding::inflate
) {

    private var mCoinNum = 0
    private var mCityId: Int = 0

    /**
     * Follows the checkbox and is read only when the confirm image is tapped.
     */
    private var mCheck = false

    /**
     * 确定按钮事件点击
     */
    var block: () -> Unit = {}

    private var fragmentManager: FragmentManager? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismissEvent(event: GlobalTravelDialogDismissEvent) {
        if (isShowing(fragmentManager)) {
            dismissSafe()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(rootView: View?) {
        binding.run {
            drawableTextView.setText("$mCoinNum")
            thirdImage.noMultiClick { dismissSafe() }
            secondImage.noMultiClick { dismissSafe() }
            // The order is fixed: the time is saved first, then block runs, then the dialog
            // closes, whatever block does.
            fourthImage.noMultiClick {
                if (mCheck) AppInitializer.putLong(
                    "globalTravelConfirmRem", System.currentTimeMillis()
                )
                block()
                dismissSafe()
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                mCheck = isChecked
            }
        }
    }

    fun show(manager: FragmentManager, coinNum: Int, city: Int) {
        fragmentManager = manager
        mCoinNum = coinNum
        mCityId = city
        show(manager)
    }

    override fun onStart() {
        super.onStart()
        // The dim flag is set with a dim amount of zero, so nothing behind the dialog is darkened.
        // setCancelable here is the dialog fragment's, so back presses and outside taps do not
        // close it.
        dialog?.window?.run window@{
            this.attributes.run {
                dimAmount = 0.0f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                this@window.attributes = this
            }
            setGravity(Gravity.BOTTOM)
            setCancelable(false)
        }
    }
}
