/*
 * Tests the two count pickers outside the room, in a bare activity. GiftNumPopupWindow is shown
 * through XPopup and laid out at 320x800, so its preset rows exist; row 5 must report 520 to
 * block. MoonBoxNumEditDiaFragment, opened with "12", must pass each text change to keyChange as
 * typed. When the field is confirmed empty it must send "0".
 */
package com.sysaza.mobile.ui.room.gift

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.sysaza.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The gift panel's count pickers: the preset list and the moon box's number field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GiftNumPickTest {

    @Test
    fun aPresetRowGivesItsCountAndTheMoonBoxFieldSendsAnEmptyNumberAsZero() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = mutableListOf<Int>()
        val popup = GiftNumPopupWindow(activity).apply { block = { picked += it } }
        // isDestroyOnDismiss(true) makes the popup be destroyed once it is dismissed; atView
        // anchors it to the window's root view.
        XPopup.Builder(activity).isDestroyOnDismiss(true).atView(activity.window.decorView).asCustom(popup).show()
        // Lets the popup finish showing so its RecyclerView exists.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = popup.findViewById<RecyclerView>(R.id.rvRecycler)
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 320, 800)
        rows.getChildAt(5).performClick()
        assertEquals(listOf(520), picked)

        val typed = mutableListOf<String>()
        // keyChange collects every string the fragment reports, in order.
        val box = MoonBoxNumEditDiaFragment.newInstance("12").apply { keyChange = { typed += it } }
        box.show(activity.supportFragmentManager, null)
        // Runs the show transaction at once so binding is ready for the next line.
        activity.supportFragmentManager.executePendingTransactions()
        box.binding.numberEditText.setText("")
        box.binding.numberTitle.performClick()
        // The cleared field is reported as "", then the click on numberTitle reports it as "0".
        assertEquals(listOf("", "0"), typed)
    }
}
