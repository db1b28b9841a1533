/*
 * Lets the user search rooms by text and keeps a history of recent queries as tags. Typing posts a
 * delayed runnable on the tag layout that calls the view model. The searchData result either fills
 * SearchAdapter or shows an empty view, and it records the query in history. History lives in
 * mSearchTag, is saved as JSON under "searchHistoryTag" and is redrawn by rebuilding the tag
 * adapter. Follow clicks go through the view model, and attentionData marks the matching row as
 * followed. initViews builds the empty and loading views, wires listeners and observers, then
 * restores the saved history.
 */
package com.sysaza.mobile.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.netease.nim.uikit.common.util.log.LogUtil
import com.sysaza.base.core.home.HomeRoom
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.utils.AppInitializer
import com.sysaza.base.utils.GsonUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActSearchBinding
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.ext.addEmptyView
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.view.callback.CustomTextWatcher
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import navigation.UserProfileNavigator
import com.google.gson.reflect.TypeToken

class SearchActivity : BaseActivity<ActSearchBinding>(ActSearchBinding::inflate) {

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            context?.run {
                startActivity(Intent(this, SearchActivity::class.java))
            }
        }
    }

    /**
     * Both views are inflated once in initViews, and emptyView chooses between them.
     */
    private var rvEmptyView: View? = null
    private var rvLoadView: View? = null
    private var mSearchAdapter = SearchAdapter()
    /**
     * Holds the newest query first and is capped at nine entries by markSearchContent.
     */
    private var mSearchTag = arrayListOf<String>()
    private val mViewModel: SearchVM by viewModels()

    /**
     * Blank input after trimming sends no request.
     */
    private val mSearchRunnable = Runnable {
        val content = binding.searchInput.text.toString().trim()
        if (content.isNotEmpty()) {
            mViewModel.search(content)
        }
    }

    private val mTextWatcher = object : CustomTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            val content = s.toString().trim()
            LogUtil.i("afterTextChanged", content)
            // Cancels any pending search first, so only the last edit within the second sends a
            // request; clearing the field cancels it too.
            binding.tagLayout.removeCallbacks(mSearchRunnable)
            if (content.isNotEmpty()) {
                binding.clearIcon.visibility = View.VISIBLE
                // Shows the loading view and empties the list while the search waits.
                emptyView(true)
                // Run the search one second after the text changed
                // Each edit replaces the pending search, which reads the current text when it runs.
                binding.tagLayout.postDelayed(mSearchRunnable, 1000)
            } else {
                binding.clearIcon.visibility = View.GONE
                emptyView()
            }
        }
    }

    /**
     * Removes the adapter's current empty view and installs the loading view when search is true,
     * or the empty view otherwise, then clears the list so that view is what shows.
     */
    fun emptyView(search: Boolean = false) {
        mSearchAdapter.removeEmptyView()
        var view = if (search) rvLoadView else rvEmptyView
        if (view == null) {
            view = LayoutInflater.from(this)
                .inflate(R.layout.item_loading, binding.resultList, false)
        }
        mSearchAdapter.setEmptyView(view!!)
        mSearchAdapter.setList(null)
    }

    private fun initObserver() {
        mViewModel.run {
            observerKt(attentionData) {
                // Only a successful follow acts; its uid is matched against the loaded rows.
                it.justSuccess { uid ->
                    var updateIndex: Int
                    // Only the first row with a matching uid is marked, refreshed and toasted; if
                    // no row matches, nothing happens.
                    for ((index, room) in mSearchAdapter.data.withIndex()) {
                        if (room.uid == uid) {
                            updateIndex = index
                            mSearchAdapter.getItem(updateIndex).isFans = true
                            mSearchAdapter.notifyItemChanged(updateIndex)
                            toast(R.string.toast_attention_success)
                            break
                        }
                    }
                }
            }

            observerKt(searchData) {

                if (it.isSuccess) {
                    val data = it.getOrNull()
                    // The query joins history on every successful search, even one with no
                    // results.
                    markSearchContent(binding.searchInput.text.toString())
                    if (data.isNullOrEmpty()) {
                        emptyView()
                    } else {
                        mSearchAdapter.setList(data)
                    }
                }
                // A failed search replaces the list with the empty view.
                if (it.exceptionOrNull() != null) {
                    emptyView()
                }
            }
        }
    }

    private fun initRv() {

        binding.resultList.adapter = mSearchAdapter

        mSearchAdapter.run {

            addEmptyView(textInt = R.string.no_result)

            // The room entry opens the audio room for the room owner; the follow button asks the
            // view model, and its answer arrives through attentionData.
            setOnItemChildClickListener { adapter, view, position ->
                val room = adapter.getItem(position) as HomeRoom
                when (view.id) {
                    R.id.mAudioView -> {
                        AudioRoomActivity.start(
                            this@SearchActivity,
                            room.roomUid,
                            "4",
                            room.nick
                        )
                    }
                    R.id.flAttentionView -> {
                        mViewModel.roomAttention(room.uid)
                    }
                    else -> {
                    }
                }
            }

            // Opening a profile from a row also saves the current query to history.
            setOnItemClickListener { adapter, view, position ->
                val room = adapter.getItem(position) as HomeRoom
                UserProfileNavigator.start(this@SearchActivity, room.uid)
                markSearchContent(binding.searchInput.text.toString())
            }
        }
    }

    /**
     * Removing first keeps each query once: a repeated key moves to the front with the size
     * unchanged, while a new key added to nine tags makes ten and the oldest is dropped.
     */
    private fun markSearchContent(key: String) {
        if (!TextUtils.isEmpty(key)) {
            mSearchTag.remove(key)
            mSearchTag.add(0, key)
            if (mSearchTag.size > 9) {
                mSearchTag.removeAt(mSearchTag.size - 1)
            }
            AppInitializer.saveString("searchHistoryTag", GsonUtils.toJson(mSearchTag))
            refreshSearchHistory()
        }
    }

    /**
     * A new TagAdapter is built each time because mSearchTag may have been replaced by a different
     * list; the history group hides when it is empty.
     */
    private fun refreshSearchHistory() {
        binding.historyGroup.visibility = if (mSearchTag.isEmpty()) View.GONE else View.VISIBLE
        binding.tagLayout.adapter = object : TagAdapter<String>(mSearchTag) {
            override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                val tv = LayoutInflater.from(this@SearchActivity).inflate(
                    R.layout.item_tag,
                    binding.tagLayout,
                    false
                ) as TextView
                tv.text = t
                return tv
            }
        }
    }

    override fun initImmersionBar() {

        binding.contentLayout.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {

        rvEmptyView =
            LayoutInflater.from(this).inflate(R.layout.item_empty, binding.resultList, false)

        rvLoadView =
            LayoutInflater.from(this).inflate(R.layout.item_loading, binding.resultList, false)

        listOf(binding.titleText, binding.searchIcon, binding.clearIcon).forEach { view ->
            view.setOnClickListener {
                onClick(it)
            }
        }

        binding.searchInput.run {

            addTextChangedListener(mTextWatcher)
        }

        // Putting the tag's text in the field and moving the cursor to its end fires the text
        // watcher, which schedules the search.
        binding.tagLayout.setOnTagClickListener { view, position, parent ->
            binding.searchInput.setText(mSearchTag[position])
            binding.searchInput.setSelection(binding.searchInput.text.length)
            false
        }

        initRv()

        initObserver()

        // A missing or empty saved string leaves the default empty history.
        val json = AppInitializer.getString("searchHistoryTag")?.takeIf {
            it.isNotEmpty()
        }

        if (json != null) {
            mSearchTag = GsonUtils.fromJson(json, object : TypeToken<List<String>>() {}.type)
        }

        refreshSearchHistory()
    }

    @SuppressLint("SetTextI18n")
    fun onClick(v: View) {
        when (v.id) {
            R.id.clear_icon -> {
                if (binding.searchInput.text.toString().isNotEmpty()) {
                    binding.searchInput.setText("")
                }
            }
            R.id.title_text_6 -> {
                finish()
            }
            // Clears the whole history and saves the empty list.
            R.id.search_icon -> {
                mSearchTag = arrayListOf()
                AppInitializer.saveString(
                    "searchHistoryTag",
                    GsonUtils.toJson(mSearchTag)
                )
                refreshSearchHistory()
            }
        }
    }

    /**
     * Removing the watcher and the pending runnable stops a delayed search from running after
     * destruction; the loading view's animation is stopped as well.
     */
    override fun onDestroy() {
        binding.searchInput.removeTextChangedListener(mTextWatcher)
        binding.tagLayout.removeCallbacks(mSearchRunnable)
        rvLoadView?.findViewById<View>(com.netease.nim.uikit.R.id.loading_progress)?.clearAnimation()
        super.onDestroy()
    }
}
