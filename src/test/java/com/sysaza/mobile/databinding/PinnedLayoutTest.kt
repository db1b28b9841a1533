/*
 * Checks that a generated view binding still works when its layout and view ids are fixed numbers.
 * Inflating through the binding must find its views under those numbers. Binding a view that lacks
 * them must fail with an error that names the first missing id.
 */
package com.sysaza.mobile.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sysaza.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The layouts and view ids that the bindings name by number resolve to the resources that public.xml pins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedLayoutTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bindingInflatesItsLayoutByNumberAndFindsItsViews() {
        // The generated R value must equal the number the binding relies on, so a shift in
        // resource ids fails here before any inflation.
        assertEquals(2131492973, R.layout.dia_agreement)
        val binding = DiaAgreementBinding.inflate(LayoutInflater.from(context), null, false)
        assertSame(binding.confirmText, binding.root.findViewById(2131298376))
        // The root view is itself the header layout, so the two binding fields refer to one
        // object.
        assertSame(binding.root, binding.headerLayout)
        // The reverse lookup confirms that the number resolves to the dia_agreement entry in the
        // app's resources.
        assertEquals("dia_agreement", context.resources.getResourceEntryName(2131492973))
    }

    @Test
    fun bindReportsTheFirstMissingViewByItsPinnedName() {
        // An empty LinearLayout holds none of the binding's views, so bind throws on the first
        // lookup. Its message carries that view's full resource name, content_layout_4.
        val error = assertThrows(NullPointerException::class.java) { DiaAgreementBinding.bind(LinearLayout(context)) }
        assertEquals("Missing required view with ID: com.sysaza.mobile:id/content_layout_4", error.message)
    }
}
