/*
 * Drives GiftCountDialog in a bare Robolectric activity. An empty count and "0" must both be
 * refused, with a toast and no call to the confirm listener. "2" must reach the listener as the
 * dialog's inputText.
 */
package com.sysaza.mobile.ui.room.gift

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.sysaza.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GiftCountDialogTest {

    @Test
    fun anEmptyOrZeroCountIsRefusedAndAPositiveOneIsPassedOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = GiftCountDialog(activity)
        val confirmed = mutableListOf<String>()
        // The listener reads inputText when it fires, so the list records the text the dialog
        // passed on at each confirm.
        dialog.setOnConfirmListener { confirmed += dialog.inputText }
        dialog.show()
        val input = dialog.findViewById<EditText>(R.id.editTextText)
        val confirm = dialog.findViewById<android.view.View>(R.id.btn_confirm)

        // Both refused inputs go through the same click, so the listener must stay silent for each
        // of them.
        for (refused in listOf("", "0")) {
            input.setText(refused)
            confirm.performClick()
        }
        assertEquals(emptyList<String>(), confirmed)
        assertEquals("Please enter a count above 0", ShadowToast.getTextOfLatestToast())

        input.setText("2")
        confirm.performClick()
        assertEquals(listOf("2"), confirmed)
    }
}
