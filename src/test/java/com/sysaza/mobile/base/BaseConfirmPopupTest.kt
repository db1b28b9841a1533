/*
 * Builds the app's confirm popup through XPopup inside a Robolectric FragmentActivity and checks
 * what each of its two buttons does. The show helper builds the popup, shows it and then drains
 * the main looper, so each test starts with the popup already on screen. Each click is followed by
 * another idle, so the posted dismiss and callback work has run before isShow and the run counter
 * are read.
 */
package com.sysaza.mobile.base

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.sysaza.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's confirm popup built as the login screens build it: shown, then closed by either button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseConfirmPopupTest {

    /**
     * Runs every task queued on the paused main looper. Without it, work that is posted to show
     * the popup, dismiss it or call back would never run under Robolectric.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(activity: FragmentActivity, onConfirm: () -> Unit) =
        XPopup.Builder(activity).dismissOnBackPressed(true).dismissOnTouchOutside(true)
            .asCustom(BaseConfirmPopup(activity, "Leave the room?", confirm = onConfirm))
            .show().also { idle() }

    @Test
    fun confirmRunsTheActionAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var runs = 0
        val popup = show(activity) { runs++ }

        assertTrue(popup.isShow)
        assertEquals("Leave the room?", popup.findViewById<TextView>(R.id.tvContent).text)
        // These assertions pin which view is which. The view with id tvCancel carries the text
        // Confirm and runs the action. The view with id tvConfirm is the close-only button clicked
        // in the second test.
        val confirm = popup.findViewById<TextView>(R.id.tvCancel)
        assertEquals("Confirm", confirm.text)
        confirm.performClick()
        idle()
        // Exactly one run shows that the click fires the lambda a single time.
        assertEquals(1, runs)
        assertFalse(popup.isShow)
    }

    @Test
    fun theOtherButtonOnlyCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var runs = 0
        val popup = show(activity) { runs++ }

        popup.findViewById<TextView>(R.id.tvConfirm).performClick()
        idle()
        // A count of zero with the popup gone shows that this button dismisses without calling the
        // confirm lambda.
        assertEquals(0, runs)
        assertFalse(popup.isShow)
    }
}
