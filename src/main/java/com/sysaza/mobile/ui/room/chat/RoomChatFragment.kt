/*
 * Shows a two-tab room chat panel as a dialog fragment. The first tab lists recent private
 * contacts and the second hosts the public square. An indicator strip is tied to a ViewPager
 * through IndicatorPagerBinder, and picking a tab hides the soft keyboard and moves the pager to
 * that index. Tapping a contact opens a private chat dialog on top of this panel through the child
 * fragment manager. The panel dismisses itself when the chat room reports an exit or when its
 * content or background is tapped, and the room event subscription is disposed when the view is
 * destroyed.
 */
package com.sysaza.mobile.ui.room.chat

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.R
import com.netease.nim.uikit.recent.RecentContactsCallbackImpl
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sysaza.base.core.home.TabInfo
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraRoomChatBinding
import com.sysaza.mobile.ui.home.adpater.TabIndicatorAdapter
import com.sysaza.mobile.ui.message.fragment.PrivateChatListFragment
import com.sysaza.mobile.ui.square.PublicSquareFragment
import com.sysaza.mobile.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.sysaza.mobile.view.widget.magicindicator.IndicatorPagerBinder
import io.reactivex.rxjava3.disposables.Disposable

class RoomChatFragment : BaseDiaFragment<FraRoomChatBinding>(FraRoomChatBinding::inflate) {

    companion object {
        /**
         * Shows the dialog only when the context is a FragmentActivity; a null context or any
         * other kind of context does nothing.
         */
        @JvmStatic
        fun start(context: Context?) {
            (context as? FragmentActivity)?.let {
                RoomChatFragment().show(it.supportFragmentManager)
            }
        }
    }

    private fun createContactFragment(): PrivateChatListFragment {
        val recentContactFragment = PrivateChatListFragment()
        // Each contact list built here opens the chosen contact's private chat as a child dialog
        // of this fragment; a null contact is ignored.
        recentContactFragment.callback = object : RecentContactsCallbackImpl() {
            override fun onItemClick(recent: RecentContact?) {
                recent?.let {
                    PrivateChatMainFragment.newInstance(it.contactId)
                        .show(childFragmentManager)
                }
            }
        }
        return recentContactFragment
    }

    var disposable: Disposable? = null
    override fun initViews(view: View?) {
        createContactFragment()
        // The subscription is held in disposable until onDestroyView.
        disposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe {
            // Only ROOM_EXIT closes the panel; every other room event is ignored.
            if (it.event == RoomEvent.ROOM_EXIT) {
                dismissSafe()
            }
        }

        binding.indicator.setNavigator(
            CommonNavigator(context).apply {
                adjustMode = true
                adapter = TabIndicatorAdapter(context, arrayListOf<TabInfo>().apply {
                    add(TabInfo(-2, getString(R.string.text_message)))
                    add(TabInfo(-1, getString(R.string.text_square)))
                }).apply {
                    setOnItemSelectListener {
                        KeyboardUtils.hideSoftInput(window)
                        binding.pager.currentItem = it
                    }
                }
            }
        )
        // The order must match the tab list above, because the selected tab index is written
        // straight into pager.currentItem: index 0 is the contact list and index 1 is the square.
        val fragments = arrayListOf<Fragment>(
            createContactFragment(),
            PublicSquareFragment.newInstance()
        )

        // The child fragment manager keeps the pages inside this dialog, and getItem hands back
        // the fixed instances from the list rather than creating new ones.
        binding.pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }

        IndicatorPagerBinder.bind(binding.indicator, binding.pager)

        // 关闭弹框
        listOf(binding.contentLayout, binding.backgroundImage).forEach {
            it.setOnClickListener {
                dismissSafe()
            }
        }
    }

    /**
     * Tapping the background image or the constraint view dismisses the panel; any other id does
     * nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.background_image,
            R.id.constraint -> {
                dismissSafe()
            }
            else -> {

            }
        }
    }

    override fun onDestroyView() {
        // Disposing before super stops further room events from reaching dismissSafe once the view
        // is torn down.
        disposable?.dispose()
        super.onDestroyView()
    }
}
