/*
 * Opens SwitchVoice2Activity under Robolectric and checks that pressing confirm with an empty
 * pitch field leaves the activity running.
 */
package com.sysaza.mobile.ui.room.game

import com.sysaza.base.CommonApplication
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class SwitchVoice2ActivityTest {

    @Test
    fun confirmingWithNoPitchTypedKeepsTheScreenOpen() {
        val screen = Robolectric.buildActivity(SwitchVoice2Activity::class.java).setup()
        screen.get().binding.editText.setText("")
        // textView12 acts as the confirm control, and the field is cleared first so that the
        // empty-input path is the one taken.
        screen.get().binding.textView12.performClick()
        assertFalse(screen.get().isFinishing)
        screen.close()
    }
}
