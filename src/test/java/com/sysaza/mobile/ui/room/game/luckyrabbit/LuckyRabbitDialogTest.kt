/*
 * Opens LuckyRabbitDialog on a Robolectric activity and waits for the balance title and a
 * nine-item list to load from StandInServer. It then plays one round with the first button and
 * checks the result panel, the balance drop of 100, and that the panel's close button hides it
 * again.
 */
package com.sysaza.mobile.ui.room.game.luckyrabbit

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.auth.logInThroughApp
import com.sysaza.base.core.auth.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class LuckyRabbitDialogTest {

    @Test
    fun oneRoundPlayedFromTheDialogShowsItsPrizeAndTheNewBalance() {
        StandInServer.start()
        logInThroughApp("5568202")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LuckyRabbitDialog()
        dialog.show(activity.supportFragmentManager, 5001)
        activity.supportFragmentManager.executePendingTransactions()
        waitUntil { dialog.binding.titleText.text.isNotEmpty() && dialog.binding.recyclerView.adapter?.itemCount == 9 }
        // toLong fails the test if the loaded title is not a plain number.
        val before = dialog.binding.titleText.text.toString().toLong()
        Thread.sleep(600) // the app takes one click per 500 ms
        // The first button plays one round, which is expected to cost 100 coins.
        dialog.binding.firstImage.performClick()
        // The result panel must be visible with one record row for the one round played.
        waitUntil { dialog.binding.resultBinding.root.isVisible && dialog.binding.resultBinding.recordList.childCount == 1 }
        waitUntil { dialog.binding.titleText.text.toString() == "${before - 100}" }
        Thread.sleep(600)
        dialog.binding.resultBinding.firstImage.performClick() // the result's close
        assertFalse(dialog.binding.resultBinding.root.isVisible)
    }
}
