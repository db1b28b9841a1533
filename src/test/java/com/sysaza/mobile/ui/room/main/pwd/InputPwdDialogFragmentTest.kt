/*
 * Checks the confirm button of InputPwdDialogFragment. A password of only spaces is never passed
 * to the listener, while a non-blank one is passed unchanged, with its spaces. The test runs under
 * a plain android Application rather than CommonApplication and needs no server.
 */
package com.sysaza.mobile.ui.room.main.pwd

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.sysaza.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputPwdDialogFragmentTest {

    @Test
    fun aBlankPasswordIsNotSentAndATypedOneIsSentAsTyped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Records each password the listener receives, in order.
        val sent = mutableListOf<String>()
        val dialog = InputPwdDialogFragment.newInstance("Password", "Join", "Cancel")
        dialog.setOnDialogBtnClickListener(object : InputPwdDialogFragment.PwdDialogListener {
            override fun onBtnConfirm(password: String) {
                sent.add(password)
            }

            override fun onBtnCancel() {}
        })
        dialog.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.pwd_edit_text).setText("   ")
        view.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // Three spaces count as blank, so the listener is not called.
        assertTrue(sent.isEmpty())
        view.findViewById<EditText>(R.id.pwd_edit_text).setText(" ab ")
        view.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // " ab " arrives with its spaces, so the blank check does not trim what is sent.
        assertEquals(listOf(" ab "), sent)
    }
}
