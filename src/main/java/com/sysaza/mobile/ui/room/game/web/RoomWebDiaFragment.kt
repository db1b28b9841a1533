/*
 * Shows a web page inside a dialog whose height the user drags to resize, with a tab row above it.
 * `initViews` reads the `url` argument, wires the WebView, close button and drag handling,
 * requests the tab list and restores the stored sheet height. `loadData` turns the `getCommonH5`
 * banners into tabs, selects the one whose address matches `url` and loads the page; any failure
 * it surfaces through `catchNet` leads to a plain load of `url` instead. The sheet height is kept
 * in SPUtils under "ROOM_WEB_DIA_HEIGHT", written on every drag step and read when the view is set
 * up.
 */
package com.sysaza.mobile.ui.room.game.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.netease.nim.uikit.StatusBarUtil
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutRoomWebDiaBinding
import com.sysaza.mobile.ui.web.BaseWebChromeClient
import com.sysaza.mobile.ui.web.DialogFragmentWebViewContainer
import com.sysaza.mobile.ui.web.JSInterface
import com.sysaza.mobile.ui.web.WebUtils
import com.sysaza.mobile.utils.ext.color
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.viewTree
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RoomWebDiaFragment : BaseDiaFragment<LayoutRoomWebDiaBinding>(LayoutRoomWebDiaBinding::inflate) {

    var url: String? = null
    override fun getWindowWidthAndHeight(): Pair<Int, Int> {
        return Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    var jsInterface: JSInterface? = null
    override fun initViews(view: View?) {
        // Read from the arguments set by `newInstance`, so the value is restored when the fragment
        // is recreated.
        url = arguments?.getString("url")
        binding.webView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.transparent
            )
        )
        binding.progressBar.visibility = View.VISIBLE
        with(binding.webView) {
            // The container wraps this dialog fragment, and the callback given to `WebUtils.init`
            // dismisses it.
            jsInterface = JSInterface(this, DialogFragmentWebViewContainer(this@RoomWebDiaFragment))
            WebUtils.init(this, jsInterface) {
                this@RoomWebDiaFragment.dismissSafe()
            }
            webChromeClient = object : BaseWebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    binding.progressBar.setProgress(newProgress, true)
                }

                // Only the "Peach" placeholder tab is renamed, which `loadData` adds when `url`
                // matches no banner. Once renamed, its text no longer equals "Peach", so later
                // titles leave it unchanged.
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    // 如果第一个tab的文本是"Peach"，则更新它
                    binding.tabLayout.getTabAt(0)?.let { tab ->
                        if (tab.text == "Peach") {
                            binding.tabLayout.getTabAt(0)?.text = title
                        }
                    }
                }
            }
        }
        viewsNoRepeatClick(binding.closeButton) {
            this@RoomWebDiaFragment.dismissSafe()
        }
        move()
        loadData()
        // Restore the saved sheet height, or use 60% of the screen height
        binding.container.viewTree {
            // A stored value of 0 means no height has been saved yet, so the 60% default applies.
            val value = SPUtils.getInstance().getInt("ROOM_WEB_DIA_HEIGHT", 0)
            if (value != 0) {
                val layoutParams = it.layoutParams
                layoutParams.height = value
                it.layoutParams = layoutParams
            } else {
                val layoutParams = it.layoutParams
                layoutParams.height = (ScreenUtils.getScreenHeight() * 0.6).toInt()
                it.layoutParams = layoutParams
            }
        }
    }

    private fun loadData() {
        flow {
            val response = peachService.getCommonH5()
            // A non-success code becomes a `BusinessException`, preferring `errmsg` over
            // `message`. `catchNet` then reaches `normalLoad`, so the page still opens without
            // tabs.
            if (response.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    response.code,
                    if (!TextUtils.isEmpty(response.errmsg)) response.errmsg else response.message
                )
            }
            emit(response.data)
        }.flowOn(Dispatchers.IO).onEach { banners ->
            val tabs = banners?.map { Pair(it.bannerName.orEmpty(), it.skipUri) }?.toMutableList() ?: ArrayList()
            // Select the tab matching the current URL, or prepend the URL as a new first tab
            val baseUrl = url?.substringBefore("?")
            // Addresses are compared without their query strings. For example, `url` "page?x=1"
            // matches a banner whose address is "page".
            val matchIndex = tabs.map { it.second.substringBefore("?") }.indexOfFirst {
                it == baseUrl
            }
            val index = if (matchIndex == -1) {
                tabs.add(0, Pair("Peach", url!!))
                0
            } else {
                // The matched tab keeps its banner name but takes the full `url`, so the query
                // parameters from the caller are kept.
                tabs[matchIndex] = Pair(tabs[matchIndex].first, url ?: tabs[matchIndex].second)
                matchIndex
            }
            setupTabs(tabs)
            val tab = binding.tabLayout.getTabAt(index)
            // The select call is posted until after the tabs are laid out.
            binding.tabLayout.post {
                tab?.select()
            }
            // An explicit load is needed because TabLayout auto-selects the first tab when it is
            // added, before the listener exists. Selecting an already selected tab only calls the
            // empty `onTabReselected`.
            url?.let {
                binding.webView.loadUrl(it)
            }
        }.catchNet {
            normalLoad()
        }.launchIn(lifecycleScope)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun move() {
        binding.container.setOnTouchListener { _, e ->

            when (e.action) {
                MotionEvent.ACTION_DOWN
                    -> {
                    // Uses `rawY`, a screen coordinate, because the container being resized would
                    // shift any view-relative `y` between events.
                    lastY = e.rawY

                    // Returning true on ACTION_DOWN makes this listener receive the ACTION_MOVE
                    // events that follow.
                    true
                }

                MotionEvent.ACTION_MOVE
                    -> {

                    // Dragging upward gives a negative delta, which `resizeBottomSheet` turns into
                    // a taller sheet.
                    val deltaY = e.rawY - lastY
                    resizeBottomSheet(deltaY)
                    lastY = e.rawY
                    true
                }

                else -> false
            }

        }
    }

    private fun normalLoad() {
        this.url?.let {
            binding.webView.loadUrl(it)
        }
    }

    private var lastY: Float = 0f
    private fun resizeBottomSheet(deltaY: Float) {

        with(binding.container) {
            layoutParams = layoutParams.apply {
                // The height is kept between 30% of the display height and the display height
                // minus the status bar plus 20dp. For example, with a display 2000px tall and a
                // current height of 1200, a deltaY of -50 gives 1250. If the result falls below
                // 600, it is raised to 600.
                height = (height - deltaY.toInt()).coerceIn(
                    (this@RoomWebDiaFragment.resources.displayMetrics.heightPixels * 0.3).toInt(),
                    this@RoomWebDiaFragment.resources.displayMetrics.heightPixels - StatusBarUtil.getStatusBarHeight(
                        this@RoomWebDiaFragment.context
                    ) + dp2px(20)
                )
            }
            // The height is saved on every move step, so the last dragged height is what
            // `initViews` restores.
            SPUtils.getInstance().put("ROOM_WEB_DIA_HEIGHT", layoutParams.height)
        }
    }

    private fun setupTabs(tabs: List<Pair<String, String>>) {
        // Clearing the tabs first keeps the tab positions aligned with the indices of `tabs` that
        // the listener reads.
        binding.tabLayout.removeAllTabs()
        tabs.forEach { tab ->
            val newTab = binding.tabLayout.newTab()
            newTab.text = tab.first
            binding.tabLayout.addTab(newTab)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val selectedTab = tabs[it.position]
                    // The tab's address is loaded only when `url` is non-null.
                    url?.let {
                        binding.webView.loadUrl(selectedTab.second)
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before `super.onCreate`, because a DialogFragment reads its style
        // when it builds its dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let {
            BarUtils.setStatusBarColor(it, requireContext().color(R.color.transparent))
            BarUtils.setNavBarColor(it, requireContext().color(com.netease.nim.uikit.R.color.color_FFFFFF))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * The address travels in the arguments Bundle rather than a field, so it survives the
         * fragment being recreated.
         */
        fun newInstance(url: String?): RoomWebDiaFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = RoomWebDiaFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
