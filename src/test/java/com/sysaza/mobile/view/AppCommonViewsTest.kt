/*
 * Robolectric tests that each build one of the app's custom views on a plain Activity. They check
 * a MagicIndicator bound to a two-page ViewPager, @-mention spans in SelectionEditText, completion
 * reports from VerifyEditText, a two-character delete through HelperEditText's input connection,
 * fold toggling in CustomFlexboxLayoutManager and TitleDecoration's top offsets. Each test only
 * sets the view up, acts on it and compares its observable state or listener calls with the
 * expected values.
 */
package com.sysaza.mobile.view

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sysaza.mobile.view.at_user_helper.AtUserForegroundColorSpan
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import com.sysaza.mobile.view.at_user_helper.SelectionEditText
import com.sysaza.mobile.view.callback.CustomTextWatcher
import com.sysaza.mobile.view.rv.CustomFlexboxLayoutManager
import com.sysaza.mobile.view.verifyEt.VerifyEditText
import com.sysaza.mobile.view.widget.magicindicator.IndicatorPagerBinder
import com.sysaza.mobile.view.widget.magicindicator.MagicIndicator
import com.sysaza.mobile.view.widget.magicindicator.abs.NavigatorAdapter
import com.sysaza.mobile.view.widget.magicindicator.abs.PagerIndicator
import com.sysaza.mobile.view.widget.magicindicator.abs.PagerTitleView
import com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.auth.RegionAZBean
import com.sysaza.mobile.R
import com.sysaza.mobile.view.rv.TitleDecoration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's common views doing their jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppCommonViewsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun tabTitlesFollowThePager() {
        val selected = mutableListOf<Int>()
        // There are two pages, each a plain View added to the container, and a page matches its
        // object by identity.
        val pager = ViewPager(activity).apply {
            adapter = object : PagerAdapter() {
                override fun getCount() = 2
                override fun isViewFromObject(view: View, obj: Any) = view === obj
                override fun instantiateItem(container: android.view.ViewGroup, position: Int) =
                    View(activity).also { container.addView(it) }
            }
        }
        val indicator = MagicIndicator(activity)
        indicator.setNavigator(CommonNavigator(activity).apply {
            adapter = object : NavigatorAdapter() {
                override fun getCount() = 2
                // No indicator is drawn, so only the title views take part.
                override fun getIndicator(context: android.content.Context): PagerIndicator? = null
                override fun getTitleView(context: android.content.Context, index: Int): PagerTitleView =
                    CommonPagerTitleView(context).apply {
                        // Only onSelected records anything. The other callbacks do nothing.
                        setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                            override fun onSelected(index: Int, totalCount: Int) { selected += index }
                            override fun onDeselected(index: Int, totalCount: Int) {}
                            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                        })
                    }
            }
        })
        // Binding links page changes to the navigator. It must happen before currentItem is set.
        IndicatorPagerBinder.bind(indicator, pager)
        pager.currentItem = 1
        // The first title is reported selected before the switch to page 1, so the order is 0 then
        // 1.
        assertEquals(listOf(0, 1), selected)
        assertEquals(1, indicator.navigator?.currentIndex)
    }

    @Test
    fun atUserTagsShowTheNameAndKeepTheUid() {
        val edit = SelectionEditText(activity)
        // The inserted text is "@", the name and a space, which is 5 characters.
        AtUserSpanHelper.insertAtUser(edit, "Ann", "10086", CustomTextWatcher(), 0xFF0000FF.toInt(), true)
        assertEquals("@Ann ", edit.text.toString())
        // single() throws unless exactly one mention span covers the text.
        val span = edit.text!!.getSpans(0, edit.length(), AtUserForegroundColorSpan::class.java).single()
        assertEquals("Ann", span.name)
        // a cursor put inside the name is widened to the whole name
        AtUserSpanHelper.lockSelectionToSpans(edit)
        // A cursor between "A" and "n" is widened to 0..4. That covers "@Ann" but not the trailing
        // space.
        edit.setSelection(2)
        assertEquals(0, edit.selectionStart)
        assertEquals(4, edit.selectionEnd)
    }

    @Test
    fun verifyCodeIsReportedOnceAllBoxesAreFilled() {
        val codes = mutableListOf<String>()
        val verify = VerifyEditText(activity)
        verify.setInputCompleteListener { _, s -> codes += s }
        "12345".forEachIndexed { i, c -> (verify.getChildAt(i) as TextView).text = c.toString() }
        assertEquals(emptyList<String>(), codes)
        (verify.getChildAt(5) as TextView).text = "6"
        assertEquals(listOf("123456"), codes)
        // After clearText, the content reads back as an empty string.
        verify.clearText()
        assertEquals("", verify.content)
    }

    @Test
    fun aKeyboardDeletingAWordRemovesTheWholeWord() {
        // The cursor sits at the end of "12 34", which has 5 characters. Deleting the 2 characters
        // before it removes "34" and leaves "12 ". The !! throws if no input connection is
        // created.
        val box = com.sysaza.mobile.view.verifyEt.HelperEditText(activity)
        box.setText("12 34")
        box.setSelection(5)
        box.onCreateInputConnection(android.view.inputmethod.EditorInfo())!!.deleteSurroundingText(2, 0)
        assertEquals("12 ", box.text.toString())
    }

    @Test
    fun tagsFoldAndOpen() {
        val states = mutableListOf<CustomFlexboxLayoutManager.State>()
        val manager = CustomFlexboxLayoutManager(activity)
        manager.setFoldStateListener(object : CustomFlexboxLayoutManager.OnFoldStateListener {
            override fun stateChange(state: CustomFlexboxLayoutManager.State) { states += state }
        })
        // The listener must see FOLD and then OPEN over these two calls, and toggle turns maxLine
        // from 3 to -1.
        manager.setMaxShowLine(3)
        assertEquals(3, manager.maxLine)
        manager.toggle()
        assertEquals(-1, manager.maxLine)
        assertEquals(listOf(CustomFlexboxLayoutManager.State.FOLD, CustomFlexboxLayoutManager.State.OPEN), states)
    }

    @Test
    fun groupTitlesGoAboveTheFirstItemOfEachLetter() {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // The three items carry the letters A, A and B. convert is empty because only the
        // positions matter.
        list.adapter = object : BaseQuickAdapter<RegionAZBean, BaseViewHolder>(
            R.layout.item_common_popup_button,
            mutableListOf(RegionAZBean("Aland", "358", "A"), RegionAZBean("Austria", "43", "A"), RegionAZBean("Brazil", "55", "B"))
        ) {
            override fun convert(holder: BaseViewHolder, item: RegionAZBean) {}
        }
        // Each group title is 50 pixels high.
        val decoration = TitleDecoration(TitleDecoration.TitleAttributes().setHeight(50))
        list.addItemDecoration(decoration)
        // A fixed 1000 by 2000 size lets all three rows be laid out as children before their
        // offsets are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val tops = (0 until list.childCount).map { i ->
            Rect().also { decoration.getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) }.top
        }
        // Aland starts group A and gets 50. Austria shares A and gets 0. Brazil starts B and gets
        // 50.
        assertEquals(listOf(50, 0, 50), tops)
    }
}
