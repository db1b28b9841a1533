/*
 * Keeps a local list of recent contacts in step with the NIM SDK. load replaces the list with a
 * full query, recentObserver merges incremental changes, and statusObserver reloads after a login.
 * Every change goes through refresh, which re-sorts by time, redraws the adapter, toggles the
 * empty background and reports the unread total. The observers live from onViewCreated to
 * onDestroyView, matching the view and its binding.
 */
package com.sysaza.mobile.ui.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.netease.nim.uikit.cache.NimUserInfoCache
import com.netease.nim.uikit.common.fragment.TFragment
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.netease.nim.uikit.recent.RecentContactsCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.ItemPrivateChatBinding
import com.sysaza.mobile.databinding.LayoutRecentContactsBinding

/** The recent private chats, newest first, each with its unread count; a tap goes to the callback. */
class PrivateChatListFragment : TFragment() {

    /**
     * This is optional, and every use is null-safe: without it the list still shows, but taps,
     * attachment digests, load and unread notices go nowhere.
     */
    var callback: RecentContactsCallback? = null

    lateinit var binding: LayoutRecentContactsBinding

    /**
     * This backs the adapter directly. Whoever changes it must call refresh afterwards, since the
     * adapter is notified only there.
     */
    val items = ArrayList<RecentContact>()

    private val recentObserver = Observer<List<RecentContact>> { changed ->
        changed.forEach { c -> items.removeAll { it.contactId == c.contactId } }
        items.addAll(changed)
        refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutRecentContactsBinding.inflate(inflater, container, false)
        // The shared layout's header and fixed chat row are hidden, leaving only the list.
        binding.privateChatItem.root.visibility = View.GONE
        binding.headerText.visibility = View.GONE
        binding.contactsList.layoutManager = LinearLayoutManager(context)
        // adapter is a property initialised at construction, so it already exists when the view is
        // created.
        binding.contactsList.adapter = adapter
        return binding.root
    }

    /** After a logout, the account that logs in on this device sees its own chats, not the last one's. */
    private val statusObserver = Observer<StatusCode> { if (it == StatusCode.LOGINED) load() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same observer instances are passed with false in onDestroyView to detach them.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, true)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(statusObserver, true)
        load()
    }

    private fun load() {
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                    // The code is not checked. Whatever it is, a null result leaves the list empty
                    // and shows the empty background.
                    items.clear()
                    result?.let { items.addAll(it) }
                    refresh()
                    callback?.onRecentContactsLoaded()
                }
            })
    }

    override fun onDestroyView() {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, false)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(statusObserver, false)
        super.onDestroyView()
    }

    private fun refresh() {
        // Sorting on every refresh moves changes appended by recentObserver to their place by
        // time.
        items.sortByDescending { it.time }
        adapter.notifyDataSetChanged()
        binding.emptyBackground.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // This is the raw sum, with no 99+ cap; for example, 3 and 120 report 123.
        callback?.onUnreadCountChange(items.sumOf { it.unreadCount })
    }

    /**
     * Text shows its content, and images and audio show a fixed label. Other types ask the
     * callback and fall back to the content when it returns null or empty.
     */
    private fun digest(recent: RecentContact): String? = when (recent.msgType) {
        MsgTypeEnum.text -> recent.content
        MsgTypeEnum.image -> getString(R.string.messages_digest_picture)
        MsgTypeEnum.audio -> getString(R.string.messages_digest_audio)
        else -> callback?.getDigestOfAttachment(recent, recent.attachment)?.takeIf { it.isNotEmpty() }
            ?: recent.content
    }

    /**
     * Rows use a bare ViewHolder and are re-bound through ItemPrivateChatBinding.bind on each
     * bind.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_private_chat, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val recent = items[position]
            val row = ItemPrivateChatBinding.bind(holder.itemView)
            val user = NimUserInfoCache.getInstance().getUserInfo(recent.contactId)
            // If the user cache has no entry, the contact's account id is shown as the name.
            row.nickNameText.text = user?.name ?: recent.contactId
            Glide.with(row.avatarImage).load(user?.avatar).placeholder(R.drawable.ic_default_avatar_round).into(row.avatarImage)
            row.subtitleText.text = digest(recent)
            row.timeText.text = TimeUtil.getTimeShow(recent.time, true)
            // titleText holds the unread badge: 100 shows "99+", and 0 is hidden on the next line.
            row.titleText.text = recent.unreadCount.let { if (it > 99) "99+" else it.toString() }
            row.titleText.visibility = if (recent.unreadCount > 0) View.VISIBLE else View.GONE
            row.statusIcon.visibility = View.GONE
            row.root.setOnClickListener { callback?.onItemClick(recent) }
        }
    }
}
