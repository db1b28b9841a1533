/*
 * Shows one paged song list, either the "my music" list (type 0) or the hot list (any other type),
 * and can act as a search-result list. request sets mPage and calls the matching MusicVM loader,
 * and observer applies each response to the adapter, replacing rows on page 1 or appending them on
 * later pages. Tapping the action icon deletes a song (type 0, after a confirm popup) or adds one;
 * the song is parked in mPendingDel or mPendingAdd under its position until the response carries
 * that position back. Non-search lists also mirror loaded songs into PlayerCoreImplKt.myMusicList,
 * and EventBus subscribers redraw or reload the list.
 */
package com.sysaza.mobile.ui.room.music

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sysaza.base.core.eventbus.MusicPlayEvent
import com.sysaza.base.core.eventbus.PlayMusicListEvent
import com.sysaza.base.core.eventbus.PlayMusicSearchEvent
import com.sysaza.base.core.eventbus.RoomMusicEvent
import com.sysaza.base.core.player.PlayerCoreImplKt
import com.sysaza.base.core.player.bean.MusicInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraMusicListItemBinding
import com.sysaza.mobile.ui.room.music.adapter.MusicListAdapter
import com.sysaza.mobile.ui.room.music.vm.MusicVM
import com.ruffian.library.widget.RTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.lxj.xpopup.XPopup

/**
 * Type and search flags come only from the arguments set by newInstance; without arguments the
 * fragment runs as a non-search type-0 list.
 */
class MusicItemFragment : BaseFragment<FraMusicListItemBinding>(FraMusicListItemBinding::inflate) {

    private var mAdapter: MusicListAdapter? = null

    /**
     * 0 selects requestMyMusic, delete and play-on-tap; any other value selects requestHotMusic
     * and add.
     */
    private var mType = 0
    /**
     * Search lists do not load on resume, wait for a matching PlayMusicSearchEvent, never touch
     * myMusicList and show a different empty text.
     */
    private var mSearch = false
    /**
     * Starts from the server's songCount and is then decremented locally on each delete while the
     * parent is a MusicListFragment.
     */
    private var mSongCount = 0

    private val mViewModel: MusicVM by viewModels()
    /**
     * The page last requested; the observers read it to choose between replacing and appending, so
     * it must still match the request when its response arrives.
     */
    private var mPage = 1
    /**
     * Empty until a search event sets it, and then passed to every later page request.
     */
    private var mSearchKey: String = ""

    // Songs awaiting a delete or add response, keyed by the position sent with the request.
    private val mPendingDel = mutableMapOf<Int, MusicInfo>()
    private val mPendingAdd = mutableMapOf<Int, MusicInfo>()

    override fun initViews(view: View?) {

        arguments?.let {
            mType = it.getInt(DB_MUSIC_ITEM_TYPE)
            mSearch = it.getBoolean(DB_MUSIC_ITEM_SEARCH)
        }

        mAdapter = MusicListAdapter(mType, mSearch).apply {
            // Only type-0 rows inside a MusicListFragment start playback, but every tap redraws
            // all rows.
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as MusicInfo
                val fragment = parentFragment
                if (mType == 0 && fragment is MusicListFragment)
                    fragment.playItemMusic(item)
                this.notifyDataSetChanged()
            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as MusicInfo
                if (view.id == R.id.ivAction) {
                    if (mType == 0) {
                        // Nothing is sent until the popup's confirm button runs the callback.
                        XPopup.Builder(context)
                            .shadowBgColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.black40
                                )
                            )
                            .hasShadowBg(false)  //去掉半透明背景
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(DelConfirmPopup(context) {
                                // The position captured at click time comes back in delMusicData
                                // and is used to look up the song that was tapped.
                                mPendingDel[position] = item
                                mViewModel.del(item.id, position)
                            })
                            .show()
                    } else {
                        // Adding needs no confirmation, so the request goes out at once.
                        mPendingAdd[position] = item
                        mViewModel.add(item.id, position)
                    }
                }
            }
        }
        binding.recyclerView.run {
            // Horizontal scrolling is turned off for the list.
            layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

            }
            adapter = mAdapter
        }
        // In search mode the empty view's message is replaced with the no-search-result text.
        mAdapter?.setEmptyView(
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_item_empty_view,
                binding.recyclerView,
                false
            ).apply {
                if (mSearch) {
                    this.findViewById<TextView>(R.id.tv_empty_msg).text = this.context.getString(
                        R.string.peach_bj_search_no_music_data
                    )
                }
            }
        )
        // Load-more always asks for the page after the last one loaded.
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            request(mPage + 1)
        }
        // Pull-to-refresh reloads from page 1, and the layout's own load-more is disabled so
        // paging is driven only by the adapter's load-more module.
        binding.refreshLayout.run {
            setOnRefreshListener {
                request(1)
            }
            setEnableLoadMore(false)
        }
        observer()

    }

    /**
     * Resets to page 1 for non-search lists only; search lists are filled by search events
     * instead.
     */
    fun load() {
        if (!mSearch) {
            mPage = 1
            request(1)
        }
    }

    /**
     * Stores the page before calling the view model, so a load-more followed by a refresh leaves
     * mPage at 1.
     */
    private fun request(page: Int) {
        mPage = page
        if (mType == 0) {
            mViewModel.requestMyMusic(mPage, mSearchKey)
        } else {
            mViewModel.requestHotMusic(mPage, mSearchKey)
        }
    }

    private fun observer() {
        // For example, request(3) returning an empty list calls loadMoreEnd, while page 1
        // returning nothing clears the rows so the empty view shows.
        observerKt(mViewModel.myMusicData) {
            it.onSuccess { d ->
                mAdapter?.apply {
                    val list = d?.songList
                    if (mPage > 1) {
                        if (list?.isNotEmpty() == true) {
                            addData(list)
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd(false)
                        }
                    } else if (mPage == 1) {
                        if (list?.isNotEmpty() == true) {
                            setList(list)
                        } else {
                            setList(null)
                            loadMoreModule.loadMoreEnd(false)
                        }
                    }
                }
                // Page 1 clears the shared list before adding, and later pages append, so
                // myMusicList keeps the adapter's order when responses arrive in request order.
                if (!mSearch) {
                    PlayerCoreImplKt.myMusicList.apply {
                        if (mPage == 1) this.clear()
                        d?.let { t ->
                            t.songList?.let { this.addAll(it) }
                        }
                    }
                }
                // A missing response or count gives 0, which is still reported to the parent.
                mSongCount = d?.songCount ?: 0
                val fragment = parentFragment
                if (fragment is MusicListFragment) {
                    fragment.musicNum(mSongCount)
                }
            }.onFailure {
                // A failed page 1 empties both the rows and, for non-search lists, the shared
                // myMusicList.
                mAdapter?.apply {
                    if (mPage > 1) {
                        this.loadMoreModule.loadMoreFail()
                    } else {
                        setList(null)
                        this.loadMoreModule.loadMoreComplete()
                    }
                }
                if (!mSearch && mPage == 1) {
                    PlayerCoreImplKt.myMusicList.clear()
                }
                // A failed later page is asked for again on retry.
                if (mPage > 1) mPage--
            }
            // Runs after both outcomes so the refresh spinner always stops.
            binding.refreshLayout.finishRefresh()
        }
        // Uses the same paging rules as myMusicData, but the response is a plain list with no
        // total count, and the shared player list is not touched.
        observerKt(mViewModel.hotMusicData) {
            it.onSuccess { list ->
                mAdapter?.apply {
                    if (mPage > 1) {
                        if (list?.isNotEmpty() == true) {
                            addData(list)
                            loadMoreModule.loadMoreComplete()
                        } else {
                            loadMoreModule.loadMoreEnd(false)
                        }
                    } else if (mPage == 1) {
                        if (list?.isNotEmpty() == true) {
                            setList(list)
                        } else {
                            setList(null)
                            loadMoreModule.loadMoreEnd(false)
                        }
                    }
                }
            }.onFailure {
                mAdapter?.apply {
                    if (mPage > 1) {
                        // For example, request(3) failing leaves mPage at 2, so the next load-more
                        // asks for page 3 again.
                        mPage--
                        this.loadMoreModule.loadMoreFail()
                    } else {
                        setList(null)
                        this.loadMoreModule.loadMoreComplete()
                    }
                }
            }
            binding.refreshLayout.finishRefresh()
        }
        // The position only selects the pending entry; a response with no pending entry is
        // ignored.
        observerKt(mViewModel.delMusicData) {
            it.justSuccess { position ->
                val player = PlayerCoreImplKt
                val cur = player.currentMusic
                // The row is found by the tapped song's id, since the list may have been reloaded
                // or shifted while the request was pending.
                val target = mPendingDel.remove(position) ?: return@justSuccess
                val index = mAdapter?.data?.indexOfFirst { m -> (m as MusicInfo?)?.id == target.id } ?: -1
                // When the row is no longer shown, the parked song is still used so it can be
                // removed from myMusicList.
                val item = if (index >= 0) mAdapter?.getItem(index) as MusicInfo? else target
                // Deleting the song that is playing stops playback when at most one song is left,
                // and otherwise moves to the next song.
                if (cur?.id == item?.id) {
                    if (player.myMusicList.size <= 1) {
                        player.stop2()
                    } else {
                        val res = player.playNextOrPre(true)
                        // Negative results are mapped to messages: -3 also stops playback, -4 and
                        // every other negative value only show a toast.
                        if (res < 0) {
                            when (res) {
                                -3 -> {
                                    player.stop2()
                                    toast(R.string.peach_bj_music_del_stop)
                                }
                                -4 -> {
                                    toast(R.string.peach_bj_current_play_list_no_data)
                                }
                                else -> {
                                    toast(R.string.peach_bj_music_operation_exception)
                                }
                            }
                        }
                    }
                }
                if (index >= 0) mAdapter?.removeAt(index)
                player.myMusicList.remove(item)
                val fragment = parentFragment
                if (fragment is MusicListFragment) {
                    // For example, a count of 10 becomes 9 and is reported to the parent; without
                    // that parent the count is left as it is.
                    mSongCount--
                    fragment.musicNum(mSongCount)
                }
            }
        }
        // On success the song is flagged as a user song, appended to myMusicList, and its row is
        // redrawn if it is still shown.
        observerKt(mViewModel.addMusicData) {
            it.justSuccess { position ->
                mAdapter ?: return@justSuccess
                val target = mPendingAdd.remove(position) ?: return@justSuccess
                val index = mAdapter?.data?.indexOfFirst { m -> (m as MusicInfo?)?.id == target.id } ?: -1
                val item = if (index >= 0) mAdapter?.getItem(index) as MusicInfo else target
                item.setIsUserSong(true)
                PlayerCoreImplKt.myMusicList.add(item)
                if (index >= 0) mAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Clears the background set by the base class so the parent shows through.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        //如果想要背景透明用这句
        view?.setBackgroundColor(Color.TRANSPARENT)
        return view
    }

    /**
     * Every resume reloads page 1 for non-search lists.
     */
    override fun onResume() {
        super.onResume()
        load()
    }

    companion object {
        const val DB_MUSIC_ITEM_TYPE = "dbMusicItemType"
        const val DB_MUSIC_ITEM_SEARCH = "dbMusicItemSearch"
        /**
         * Type and search flag travel in the arguments bundle so initViews can read them.
         */
        fun newInstance(type: Int, search: Boolean): MusicItemFragment {
            val fragment = MusicItemFragment()
            val args = Bundle()
            args.putInt(DB_MUSIC_ITEM_TYPE, type)
            args.putBoolean(DB_MUSIC_ITEM_SEARCH, search)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Play events redraw every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun musicPlayEvent(event: MusicPlayEvent) {
        mAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestEvent(event: PlayMusicListEvent) {
        // Reloads page 1 whatever the mode, keeping the current search key.
        request(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchRequestEvent(event: PlayMusicSearchEvent) {
        // Only a search list of the same type reacts, so a keyword reaches just one list.
        if (mSearch && event.type == mType) {
            mSearchKey = event.key
            request(1)
        }
    }

    /**
     * Room music events also only redraw the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomMusicEvent(event: RoomMusicEvent) {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The confirm callback runs before the popup closes; cancel just closes it.
     */
    private inner class DelConfirmPopup(
        context: Context,
        val confirm: () -> Unit = {}
    ) :
        CenterPopupView(context) {

        override fun getMaxWidth(): Int {
            // For example, an app width of 1080 gives a maximum width of 712.
            return (XPopupUtils.getAppWidth(context) * 0.66f).toInt()
        }

        override fun getImplLayoutId(): Int {
            return R.layout.layout_confirm_music_del
        }

        override fun onCreate() {
            super.onCreate()
            findViewById<TextView>(R.id.tv_confirm_name).text =
                context.getString(R.string.peach_bj_delete_confirm_from_list)
            findViewById<RTextView>(R.id.tv_cancel).setOnClickListener {
                dismiss()
            }
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                confirm()
                dismiss()
            }
        }
    }
}
