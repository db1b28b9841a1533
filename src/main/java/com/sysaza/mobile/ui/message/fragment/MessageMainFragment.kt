/*
 * Each entry point launches its screen by class name, the recent chats are embedded as a child
 * fragment whose taps open a one-to-one chat, and the interaction row's text and unread badge are
 * refreshed from TempBean each time the tab resumes.
 */
package com.sysaza.mobile.ui.message.fragment

import android.content.Intent
import android.view.View
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.recent.RecentContactsCallbackImpl
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraMessageMainBinding

/** The Messages tab: entries to following, fans and feed interactions over the recent chats. */
class MessageMainFragment : BaseFragment<FraMessageMainBinding>(FraMessageMainBinding::inflate) {

    companion object {
        /**
         * open appends the bare class name to this prefix, so "FansActivity" becomes
         * com.sysaza.mobile.ui.message.FansActivity; moving or renaming those activities makes the
         * tap fail at run time rather than at build time.
         */
        private const val MESSAGE = "com.sysaza.mobile.ui.message."

        @JvmStatic
        fun newInstance() = MessageMainFragment()
    }

    override fun initViews(view: View?) {
        binding.attentionTv.setOnClickListener { open("AttentionListActivity") }
        binding.fansTv.setOnClickListener { open("FansActivity") }
        binding.interactionLayout.setOnClickListener { open("InteractionActivity") }
        val chats = PrivateChatListFragment()
        // The callback is set before the commit below, so the list has it by the time it loads.
        chats.callback = object : RecentContactsCallbackImpl() {
            override fun onItemClick(recent: RecentContact?) {
                // A null contact is ignored; contactId is the account the chat is opened with.
                recent?.let { NimUIKit.startP2PSession(requireContext(), it.contactId) }
            }
        }
        // Using replace rather than add means a rebuilt view still holds a single chat list in the
        // container.
        childFragmentManager.beginTransaction().replace(binding.chatListContainer.id, chats).commit()
    }

    /** Screens are named by class, as UserProfileNavigator does, so the tab builds before they do. */
    private fun open(screen: String) {
        startActivity(Intent().setClassName(requireContext(), MESSAGE + screen))
    }

    override fun onResume() {
        super.onResume()
        val interaction = TempBean.interaction
        binding.interactionDescTv.text = interaction?.desc
        // With no interaction data the count is 0, so the badge is hidden and the description is
        // empty.
        val unread = interaction?.unReadNum ?: 0
        // The badge is capped at three characters: 5 shows "5", 150 shows "99+".
        binding.interactionUnreadTv.text = if (unread > 99) "99+" else unread.toString()
        binding.interactionUnreadTv.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }
}
