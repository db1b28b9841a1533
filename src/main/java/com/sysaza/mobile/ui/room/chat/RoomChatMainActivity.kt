/*
 * Shows the same two-tab room chat panel as a full activity. One tab is a recent private contact
 * list and the other is the public square, switched by an indicator strip bound to a ViewPager.
 * Choosing a tab hides the soft keyboard and moves the pager. Tapping a contact starts a separate
 * private chat activity for that contact id. The activity finishes when the chat room reports an
 * exit or when its content or background is tapped, and the room event subscription is disposed in
 * onDestroy.
 */
package com.sysaza.mobile.ui.room.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.luck.picture.lib.R
import com.netease.nim.uikit.recent.RecentContactsCallbackImpl
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sysaza.base.core.home.TabInfo
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraRoomChatMainBinding
import com.sysaza.mobile.ui.home.adpater.TabIndicatorAdapter
import com.sysaza.mobile.ui.message.fragment.PrivateChatListFragment
import com.sysaza.mobile.ui.square.PublicSquareFragment
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.bindAct
import com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.sysaza.mobile.view.widget.magicindicator.IndicatorPagerBinder
import io.reactivex.rxjava3.disposables.Disposable

class RoomChatMainActivity :
    BaseActivity<FraRoomChatMainBinding>(FraRoomChatMainBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context the Intent is still built, but the safe call skips
            // startActivity, so nothing opens.
            val starter = Intent(context, RoomChatMainActivity::class.java)
            context?.startActivity(starter)
        }
    }

    private fun createContactFragment(): PrivateChatListFragment {
        val recentContactFragment = PrivateChatListFragment()
        // Contacts open in a separate PrivateChatMainActivity rather than a dialog, keyed by the
        // contact's id; a null contact is ignored.
        recentContactFragment.callback = object : RecentContactsCallbackImpl() {
            override fun onItemClick(recent: RecentContact?) {
                recent?.let {
                    PrivateChatMainActivity.start(this@RoomChatMainActivity, it.contactId)
                }
            }
        }
        return recentContactFragment
    }

    /**
     * Replaces the base immersion setup: it applies the bar extension to the content layout with
     * false, then makes the status bar transparent.
     */
    override fun initImmersionBar() {
        binding.contentLayout.bar(false)
        BarUtils.transparentStatusBar(this)
    }

    var disposable: Disposable? = null
    override fun initViews(savedInstanceState: Bundle?) {
        createContactFragment()
        // The stream is passed through bindAct(this) before subscribing. An event of 20 finishes
        // the activity.
        disposable = IMNetEaseManager.get().chatRoomEventObservable.bindAct(this).subscribe {
            // A null event, or any event other than ROOM_EXIT, leaves the activity open.
            if (it?.event == RoomEvent.ROOM_EXIT) {
                finish()
            }
        }

        binding.indicator.setNavigator(
            CommonNavigator(this).apply {
                adjustMode = true
                // The tab order must match the fragments list below, because the indicator's
                // selected index is written straight into pager.currentItem: index 0 is the
                // contact list and index 1 is the square.
                adapter = TabIndicatorAdapter(context, arrayListOf<TabInfo>().apply {
                    add(TabInfo(-2, getString(R.string.text_message)))
                    add(TabInfo(-1, getString(R.string.text_square)))
                }).apply {
                    setOnItemSelectListener {
                        KeyboardUtils.hideSoftInput(this@RoomChatMainActivity)
                        binding.pager.currentItem = it
                    }
                }
            }
        )
        val fragments = arrayListOf<Fragment>(
            createContactFragment(),
            PublicSquareFragment.newInstance()
        )

        // Pages are hosted by the activity's support fragment manager and served from the fixed
        // list, so each position always returns the same fragment instance.
        binding.pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }

        IndicatorPagerBinder.bind(binding.indicator, binding.pager)

        // Taps on either the content layout or the background image close the whole activity.
        listOf(binding.contentLayout, binding.backgroundImage).forEach {
            it.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Tapping the background image or the constraint view finishes the activity; any other id is
     * ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.background_image,
            R.id.constraint -> {
                finish()
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        // Disposing here stops further room events from calling finish on an activity that is
        // being destroyed.
        disposable?.dispose()
        super.onDestroy()
    }
}
