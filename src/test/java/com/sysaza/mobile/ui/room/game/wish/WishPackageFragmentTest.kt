/*
 * Tests the wish bag, WishPackageFragment. It lists the user's held materials from StandInServer,
 * payTotal raises the chosen count, and payBtn posts a WishSelectEvent on the default EventBus.
 * Each test registers an anonymous subscriber that collects events, and unregisters it once an
 * event arrives so later tests' events are not caught. Views are reached through
 * FraWishPackageBinding bound to the fragment's view.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import com.sysaza.base.core.eventbus.WishSelectEvent
import com.sysaza.mobile.databinding.FraWishPackageBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class WishPackageFragmentTest {

    @Test
    fun theBagListsTheHeldMaterialsAndHandsOnTheChosenCount() {
        StandInServer.start()
        logInThroughApp("5551351")
        val chosen = mutableListOf<WishSelectEvent>()
        // EventBus finds @Subscribe methods by reflection, so an anonymous object can serve as the
        // subscriber.
        val listener = object {
            @Subscribe
            fun onSelect(event: WishSelectEvent) { chosen.add(event) }
        }
        EventBus.getDefault().register(listener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bag = WishPackageFragment()
        bag.show(activity.supportFragmentManager, arrayListOf())
        activity.supportFragmentManager.executePendingTransactions()
        val binding = FraWishPackageBinding.bind(bag.requireView())
        // Three held materials are expected in the list.
        waitUntil { binding.payList.adapter!!.itemCount == 3 }
        // The count starts at 1.
        assertEquals("1", binding.count.text.toString())
        binding.payTotal.performClick()
        // Two taps from the starting 1 give the 3 checked in the event.
        binding.payTotal.performClick()
        binding.payBtn.performClick()
        waitUntil { chosen.isNotEmpty() }
        EventBus.getDefault().unregister(listener)
        // The event carries the chosen material and its count.
        assertEquals("Rose", chosen[0].info.giftName)
        assertEquals(3, chosen[0].info.viewChoseNum)
    }
    @Test
    fun aDigitTypedBeforeTheCountIsKeptWhenTheNewCountIsHeld() {
        StandInServer.start()
        logInThroughApp("5551352")
        val chosen = mutableListOf<WishSelectEvent>()
        val listener = object {
            @Subscribe
            fun onSelect(event: WishSelectEvent) { chosen.add(event) }
        }
        EventBus.getDefault().register(listener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bag = WishPackageFragment()
        bag.show(activity.supportFragmentManager, arrayListOf())
        activity.supportFragmentManager.executePendingTransactions()
        val binding = FraWishPackageBinding.bind(bag.requireView())
        waitUntil { binding.payList.adapter!!.itemCount == 3 }
        // Four taps from 1 give 5.
        repeat(4) { binding.payTotal.performClick() }
        assertEquals("5", binding.count.text.toString())
        // 15 of the 50 Roses held: the 1 goes before the 5
        binding.count.text.insert(0, "1")
        assertEquals("15", binding.count.text.toString())
        binding.payBtn.performClick()
        waitUntil { chosen.isNotEmpty() }
        EventBus.getDefault().unregister(listener)
        // The event carries 15, so the count is taken from the field's text when payBtn is
        // pressed.
        assertEquals(15, chosen[0].info.viewChoseNum)
    }
}
