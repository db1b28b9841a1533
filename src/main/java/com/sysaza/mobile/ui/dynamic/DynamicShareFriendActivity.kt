/*
 * Lets the user pick one person and returns that person's id to the caller as an activity result.
 * Three lists use the same adapter type: recent contacts loaded at start, a following list shown
 * on demand, and a search list driven by the edit text. The following and search lists each keep
 * their own page counter. A search merges recent contacts filtered on the device with a paged
 * server query of followed users. Tapping a row in any list sets RESULT_OK with the id under
 * CHOOSE_USER and finishes. Back presses close the keyboard, then the search panel, then the
 * following panel, before leaving the screen.
 */
package com.sysaza.mobile.ui.dynamic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.sysaza.base.core.user.DynamicShareFriend
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.SoftKeyBroadManager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.LayoutDynamicShareFriendBinding
import com.sysaza.mobile.ui.dynamic.adapter.DynamicSearchAdapter
import com.sysaza.mobile.ui.dynamic.vm.DynamicShareVm
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicShareFriendActivity :
    BaseActivity<LayoutDynamicShareFriendBinding>(LayoutDynamicShareFriendBinding::inflate) {

    /**
     * Shared by all three lists: following() feeds the following and search lists, and
     * recentContactList() feeds the contacts list and the search filter.
     */
    private val mViewModel: DynamicShareVm by viewModels()

    /**
     * One-based page of the following list. It is reset to 1 on refresh or when the panel opens,
     * raised by load-more, and lowered again when a load-more fails.
     */
    private var mFriendPage = 1
    private var mFriendAdapter = DynamicSearchAdapter()
    /**
     * One-based page of the search list. It follows the same rules and is also reset to 1 when the
     * text changes, the keyboard opens or the search panel closes.
     */
    private var mPage = 1
    private var mSearchAdapter = DynamicSearchAdapter()
    /**
     * Backs recyclerViewTwo and is always filled in one go, with no paging.
     */
    private var mContactAdapter = DynamicSearchAdapter()

    private fun listener() {
        binding.textOne.setOnClickListener {
            binding.refreshLayoutOne.visibility = View.VISIBLE
            // Clearing the text fires afterTextChanged; that only resets mPage and searches when
            // the keyboard is up.
            binding.editText.setText("")
            mFriendPage = 1
            requestFriend()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit restarts at page 1, so a later load-more never appends pages fetched
                // for older text.
                mPage = 1
                // Only search while the user is typing
                if (KeyboardUtils.isSoftInputVisible(this@DynamicShareFriendActivity)) {
                    requestSearch()
                }
            }
        })
        // The toolbar back button unwinds in the same order as the system back handler in
        // initViews, finishing only when nothing is left open.
        binding.toolBar.setOnBackBtnListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            } else if (binding.refreshLayoutTwo.visibility == View.VISIBLE) {
                binding.refreshLayoutTwo.visibility = View.GONE
                binding.editText.setText("")
                mPage = 1
            } else if (binding.refreshLayoutOne.visibility == View.VISIBLE) {
                binding.refreshLayoutOne.visibility = View.GONE
            } else {
                finish()
            }
        }
        // The search panel appears whenever the keyboard opens. If the query is blank, old results
        // are cleared so they don't show for text that is gone.
        SoftKeyBroadManager(binding.contentLayout, this).addSoftKeyboardStateListener(
            object : SoftKeyBroadManager.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    binding.refreshLayoutTwo.visibility = View.VISIBLE
                    mPage = 1
                    // trim with it <= ' ' strips spaces and control characters, so text made only
                    // of whitespace counts as empty here.
                    if (TextUtils.isEmpty(binding.editText.text.toString().trim { it <= ' ' })) {
                        mSearchAdapter.setList(null)
                    }
                }

                override fun onSoftKeyboardClosed() {
                    binding.editText.clearFocus()
                }
            })
    }

    private fun rv() {
        listOf(
            mSearchAdapter, mContactAdapter, mFriendAdapter
        ).forEach { adapter ->
            adapter.setOnItemClickListener { baseAdapter, _, position ->
                val friend = baseAdapter.getItem(position) as DynamicShareFriend
                val intent = Intent()
                intent.putExtra(CHOOSE_USER, friend.id)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // The refresh layouts only handle pull-to-refresh; paging comes from each adapter's
        // loadMoreModule.
        binding.refreshLayoutOne.setEnableLoadMore(false)
        binding.refreshLayoutOne.setOnRefreshListener {
            mFriendPage = 1
            requestFriend()
        }
        mFriendAdapter.loadMoreModule.setOnLoadMoreListener {
            mFriendPage++
            requestFriend()
        }
        binding.recyclerViewOne.adapter = mFriendAdapter
        mFriendAdapter.addEmptyView()

        binding.refreshLayoutTwo.setEnableLoadMore(false)
        binding.refreshLayoutTwo.setOnRefreshListener {
            mPage = 1
            requestSearch()
        }
        mSearchAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            requestSearch()
        }
        binding.recyclerViewThree.adapter = mSearchAdapter
        // The search list gets its own empty view with white text. Its cancel button hides the
        // keyboard, and onSoftKeyboardClosed then clears focus from the edit text.
        val emptyView =
            LayoutInflater.from(this).inflate(R.layout.layout_empty_view, binding.recyclerViewThree, false)
        emptyView.findViewById<TextView>(R.id.tvEmptyText).let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
            it.text = it.context.getString(R.string.str_empty_more_match)
        }
        emptyView.findViewById<View>(R.id.cancelTv).setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
        }
        mSearchAdapter.setEmptyView(emptyView)

        // Refreshing contacts reloads the whole list, with no page counter.
        binding.refreshLayoutThree.setEnableLoadMore(false)
        binding.refreshLayoutThree.setOnRefreshListener {
            requestNear()
        }
        binding.recyclerViewTwo.adapter = mContactAdapter
        mContactAdapter.addEmptyView()
    }

    private fun requestFriend() {
        // The block receives the result for the current mFriendPage and turns each returned user
        // into a DynamicShareFriend built from uid, nick and avatar.
        observerKt(mViewModel.following(mFriendPage)) {
            it.apply {
                onSuccess {
                    val list = getOrNull()
                    list?.map {
                        DynamicShareFriend(it.uid, it.nick, it.avatar)
                    }.let {
                        // Later pages append and end paging when empty. Page 1 replaces the list,
                        // and an empty first page clears it and marks the end.
                        if (mFriendPage > 1) {
                            if (!it.isNullOrEmpty()) {
                                mFriendAdapter.addData(it)
                                mFriendAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                mFriendAdapter.loadMoreModule.loadMoreEnd()
                            }
                        } else if (mFriendPage == 1) {
                            if (!it.isNullOrEmpty()) {
                                mFriendAdapter.setList(it)
                            } else {
                                mFriendAdapter.setList(null)
                                mFriendAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                }
            }.onNetFailure(true) {
                // Rolling the page back makes the next load-more retry the same page: if page 3
                // fails, mFriendPage returns to 2 and the next load-more asks for 3 again.
                if (mFriendPage > 1) {
                    mFriendPage--
                    mFriendAdapter.loadMoreModule.loadMoreFail()
                } else {
                    mFriendAdapter.setList(null)
                    mFriendAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            // This runs after both success and failure, so the pull-to-refresh spinner always
            // stops.
            binding.refreshLayoutOne.finishRefresh()
        }
    }

    /**
     * The whole contact list arrives at once, so loadMoreEnd is set right after filling it.
     */
    private fun requestNear() {
        mViewModel.recentContactList {
            binding.refreshLayoutThree.finishRefresh()
            mContactAdapter.setList(it)
            mContactAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun requestSearch() {
        val word = binding.editText.text.toString()
        // Empty text clears the search list and stops the spinner without touching the network.
        if (TextUtils.isEmpty(word)) {
            binding.refreshLayoutTwo.finishRefresh()
            mSearchAdapter.setList(null)
            return
        }
        // Contacts are fetched again for every search, and the matching runs on the IO dispatcher
        // to keep the main thread free.
        mViewModel.recentContactList {
            lifecycleScope.launch {
                val searchWord = binding.editText.text.toString().trim { it <= ' ' }.lowercase()
                // Recent contacts whose id contains or whose name equals the keyword
                val arrayList =
                    withContext(Dispatchers.IO) {
                        // Ids match by substring and names only by whole, case-insensitive
                        // equality: the query "234" matches id 12345, and "anna" matches the name
                        // "Anna" but "ann" does not.
                        it?.filter { item ->
                            item.id.toString().lowercase()
                                .contains(searchWord) || item.name?.lowercase() == searchWord
                        }
                    }
                // The server query gets the untrimmed text and the current mPage, while the
                // contact filter used the trimmed, lower-cased copy.
                observerKt(mViewModel.following(mPage, word)) {
                    // A reply for text that has since changed is dropped.
                    if (word != binding.editText.text.toString()) return@observerKt
                    it.apply {
                        onSuccess {
                            val list = getOrNull()
                            list?.map {
                                DynamicShareFriend(it.uid, it.nick, it.avatar)
                            }.let {
                                // Four cases hang on the page and on whether any contacts matched.
                                // Only page 1 mixes contacts into the list; later pages just
                                // remove users already shown as contacts.
                                if (mPage == 1) {
                                    if (!arrayList.isNullOrEmpty()) {
                                        if (!it.isNullOrEmpty()) {
                                            // First page: matching contacts first, then followed users, without duplicates
                                            val array = (arrayList + it).distinctBy { item -> item.id }
                                            // distinctBy keeps the first item for each id, so a
                                            // contact wins over the same server user: contacts [7]
                                            // and results [7, 9] give [7 from contacts, 9].
                                            if (mPage > 1) {
                                                if (array.isNotEmpty()) {
                                                    mSearchAdapter.addData(array)
                                                    mSearchAdapter.loadMoreModule.loadMoreComplete()
                                                } else {
                                                    mSearchAdapter.loadMoreModule.loadMoreEnd()
                                                }
                                            } else if (mPage == 1) {
                                                if (array.isNotEmpty()) {
                                                    mSearchAdapter.setList(array)
                                                } else {
                                                    mSearchAdapter.setList(null)
                                                    mSearchAdapter.loadMoreModule.loadMoreEnd()
                                                }
                                            }
                                        } else {
                                            // The server returned nothing but some contacts
                                            // matched, so only those contacts are shown and paging
                                            // stops.
                                            mSearchAdapter.setList(arrayList)
                                            mSearchAdapter.loadMoreModule.loadMoreEnd()
                                        }
                                    } else {
                                        if (mPage > 1) {
                                            if (!it.isNullOrEmpty()) {
                                                mSearchAdapter.addData(it)
                                                mSearchAdapter.loadMoreModule.loadMoreComplete()
                                            } else {
                                                mSearchAdapter.loadMoreModule.loadMoreEnd()
                                            }
                                        } else if (mPage == 1) {
                                            if (!it.isNullOrEmpty()) {
                                                mSearchAdapter.setList(it)
                                            } else {
                                                mSearchAdapter.setList(null)
                                                mSearchAdapter.loadMoreModule.loadMoreEnd()
                                            }
                                        }
                                    }
                                } else {
                                    if (!arrayList.isNullOrEmpty()) {
                                        if (!it.isNullOrEmpty()) {
                                            // Later pages: skip users already shown as contacts
                                            val array = it.filter { item ->
                                                item.id !in arrayList.map { arrayItem -> arrayItem.id }
                                            }
                                            // Users already listed as contacts are dropped:
                                            // contact ids [7] and page-2 results [7, 8] append
                                            // only [8]. If every item is dropped, the page counts
                                            // as empty and loading ends.
                                            if (mPage > 1) {
                                                if (array.isNotEmpty()) {
                                                    mSearchAdapter.addData(array)
                                                    mSearchAdapter.loadMoreModule.loadMoreComplete()
                                                } else {
                                                    mSearchAdapter.loadMoreModule.loadMoreEnd()
                                                }
                                            } else if (mPage == 1) {
                                                if (array.isNotEmpty()) {
                                                    mSearchAdapter.setList(array)
                                                } else {
                                                    mSearchAdapter.setList(null)
                                                    mSearchAdapter.loadMoreModule.loadMoreEnd()
                                                }
                                            }
                                        } else {
                                            if (mPage > 1) {
                                                if (!it.isNullOrEmpty()) {
                                                    mSearchAdapter.addData(it)
                                                    mSearchAdapter.loadMoreModule.loadMoreComplete()
                                                } else {
                                                    mSearchAdapter.loadMoreModule.loadMoreEnd()
                                                }
                                            } else if (mPage == 1) {
                                                if (!it.isNullOrEmpty()) {
                                                    mSearchAdapter.setList(it)
                                                } else {
                                                    mSearchAdapter.setList(null)
                                                    mSearchAdapter.loadMoreModule.loadMoreEnd()
                                                }
                                            }
                                        }
                                    } else {
                                        // With no matching contacts, server pages are handled like
                                        // the following list: replace on page 1, append
                                        // afterwards.
                                        if (mPage > 1) {
                                            if (!it.isNullOrEmpty()) {
                                                mSearchAdapter.addData(it)
                                                mSearchAdapter.loadMoreModule.loadMoreComplete()
                                            } else {
                                                mSearchAdapter.loadMoreModule.loadMoreEnd()
                                            }
                                        } else if (mPage == 1) {
                                            if (!it.isNullOrEmpty()) {
                                                mSearchAdapter.setList(it)
                                            } else {
                                                mSearchAdapter.setList(null)
                                                mSearchAdapter.loadMoreModule.loadMoreEnd()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }.onNetFailure {
                        // The failure message is shown as a toast, then the page rolls back as in
                        // requestFriend so the next load-more retries the page that failed.
                        toast(it.message)
                        if (mPage > 1) {
                            mPage--
                            mSearchAdapter.loadMoreModule.loadMoreFail()
                        } else {
                            mSearchAdapter.setList(null)
                            mSearchAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                    // Stops the search spinner once the reply has been handled, whether it
                    // succeeded or failed.
                    binding.refreshLayoutTwo.finishRefresh()
                }
            }
        }
    }

    /**
     * The adapters and listeners are set up before the first contact request, so its callback
     * always finds mContactAdapter attached to its list.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        rv()
        listener()
        requestNear()
        // Each branch that closes something returns true. The last returns false once the keyboard
        // and both panels are closed. Unlike the toolbar path, closing the search panel here also
        // hides the keyboard.
        addOnBackPressed(this) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
                true
            } else if (binding.refreshLayoutTwo.visibility == View.VISIBLE) {
                KeyboardUtils.hideSoftInput(this)
                binding.refreshLayoutTwo.visibility = View.GONE
                binding.editText.setText("")
                mPage = 1
                true
            } else if (binding.refreshLayoutOne.visibility == View.VISIBLE) {
                binding.refreshLayoutOne.visibility = View.GONE
                true
            } else {
                false
            }
        }
    }

    override fun initImmersionBar() {
        binding.contentLayout.bar()
    }

    companion object {
        /**
         * Key of the result extra, which holds the chosen friend's id.
         */
        const val CHOOSE_USER = "chooseUser"

        @JvmStatic
        fun start(context: Context) {
            // This uses plain startActivity, which returns no result to the caller. Code that
            // needs CHOOSE_USER back has to launch this activity for a result by another route.
            context.startActivity(Intent(context, DynamicShareFriendActivity::class.java))
        }
    }

}
