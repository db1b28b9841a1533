/*
 * Checks that RoomFunctionAdapter binds each RoomFunctionBean to a row and routes clicks. A tap on
 * a registered child view goes to the child listener and a tap on the row goes to the item
 * listener, each with its adapter position. The adapter is attached to a RecyclerView that serves
 * as the activity's content, filled with setList, and laid out at a fixed size so that both rows
 * exist as view holders.
 */
package com.sysaza.mobile.ui.room.main.widget.funtion

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.core.room.bean.RoomFunctionBean
import com.sysaza.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The room function grid's adapter on the list-adapter stand-in: rows bound from the beans, clicks reported by position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomFunctionAdapterTest {

    /**
     * Uses a system star drawable so binding has a real image resource; tag decides the tag badge.
     */
    private fun bean(title: String, tag: Boolean) = RoomFunctionBean().apply {
        this.title = title
        imgRes = android.R.drawable.star_on
        isTagEnable = tag
    }

    @Test
    fun bindsRowsAndReportsItemAndChildClicks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = RoomFunctionAdapter(activity)
        val clicks = mutableListOf<String>()
        // Registers iv_function_img so that taps on it reach the child listener.
        adapter.addChildClickViewIds(R.id.iv_function_img)
        adapter.setOnItemClickListener { _, _, position -> clicks += "item $position" }
        // Records the position, the bean's title read back through the adapter, and whether the
        // clicked view is the registered image.
        adapter.setOnItemChildClickListener { a, view, position ->
            clicks += "child $position ${(a.getItem(position) as RoomFunctionBean).title} ${view.id == R.id.iv_function_img}"
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        adapter.setList(listOf(bean("Quit", false), bean("Music", true)))
        // Idling the main looper before the layout pass runs any work that setList posted.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Two beans give two children, and both fit in the 1920-pixel height.
        assertEquals(2, list.childCount)
        assertEquals("Music", second.findViewById<TextView>(R.id.tv_function_name).text)
        // isTagEnable true shows the badge; false leaves it INVISIBLE rather than GONE, so the
        // badge keeps its space in the row.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.iv_tag_already).visibility)
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_tag_already).visibility)

        second.findViewById<View>(R.id.iv_function_img).performClick()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The order shows that the child click on row 1 was reported first and the row click on
        // row 0 second, each through its own listener only.
        assertEquals(listOf("child 1 Music true", "item 0"), clicks)
    }
}
