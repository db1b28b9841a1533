/*
 * Drives the ScrawlView inside a ScrawlGroupView with synthetic horizontal strokes. Gift items
 * should be laid along a stroke only after a gift bean is set, each carrying that gift's id and
 * the stroke's y. Undo takes back only the last stroke, and the eraser clears everything, dims the
 * undo icon and reports an empty list to onScrawlChangedListener.
 */
package com.sysaza.mobile.ui.room.main.widget.gift.scrawl

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.sysaza.base.core.gift.scrawl.ScrawlGiftBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScrawlViewTest {

    /**
     * A stroke sends DOWN at fromX, then a MOVE every 5 px until x reaches or passes toX, then UP
     * at the last x. For example, 0 to 10 sends moves at 5 and 10 and UP at 10. All events share
     * one timestamp.
     */
    private fun ScrawlView.stroke(fromX: Float, toX: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0))
        var x = fromX
        while (x < toX) {
            x += 5f
            dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun strokesLayTheGiftAlongTheirPathUndoTakesBackOneStrokeAndTheGroupCountsThem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val group = ScrawlGroupView(activity)
        val seen = mutableListOf<Int>()
        // The listener records the size of every list it is given, so the last entry is the latest
        // count.
        group.onScrawlChangedListener = { seen += it.size }
        val view = group.scrawlView
        view.stroke(0f, 10f, 0f)
        // With no gift bean set, a stroke places nothing.
        assertTrue(view.listBean.isEmpty())

        view.setGiftBean(ScrawlGiftBean(2, null, 10, 1))
        view.stroke(0f, 200f, 50f)
        val first = view.listBean.size
        // A 200 px stroke sends 40 moves and must leave more than 3 items, all with gift id 2 and
        // all on y 50.
        assertTrue(first > 3)
        assertTrue(view.listBean.all { it.giftId == 2 && it.currentY == 50f })
        view.stroke(0f, 100f, 150f)
        assertTrue(view.listBean.size > first)

        // Undo must bring the list back to exactly the first stroke's items. The undo icon stays
        // fully opaque because one stroke remains.
        group.binding.undoIcon.performClick()
        assertEquals(first, view.listBean.size)
        assertEquals(1.0f, group.binding.undoIcon.alpha)
        group.binding.eraserIcon.performClick()
        assertTrue(view.listBean.isEmpty())
        assertEquals(0.5f, group.binding.undoIcon.alpha)
        assertEquals(0, seen.last())
    }
}
