/*
 * Shows a web page in a WebView, launched through the companion start overloads, which open the
 * screen only when a WebView provider package is installed. initViews reads the "type" and "url"
 * extras and wires the JS bridge and chrome client in initData before anything loads. Normal mode
 * styles the toolbar from the "titleType" extra and loads the url. Tab mode fetches banners on the
 * IO dispatcher, turns them into a tab strip and loads the url. The mutable url field is shared by
 * the tab listener, loadData and normalLoad, and each of them decides what the WebView shows next.
 */
package com.sysaza.mobile.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewCompat
import com.google.android.material.tabs.TabLayout
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.home.BannerInfo
import com.sysaza.base.core.redpacket.bean.WebViewInfo
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityCommonWebViewBinding
import com.sysaza.mobile.ui.room.main.share.ShareDialog
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.viewTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * WebView Activity
 * 支持两种形态:
 *  - DB_WEB_NORMAL: 一般模式
 *  - DB_WEB_TAB: 活动 Tab 模式
 */

class WebViewActivity : BaseActivity<ActivityCommonWebViewBinding>(
    ActivityCommonWebViewBinding::inflate
) {
    /**
     * Passed to ShareDialog when the share button is tapped in the default toolbar branch.
     */
    private var webViewInfo: WebViewInfo? = null
    /**
     * The page currently shown: set from the "url" extra and replaced when a tab with a different
     * path is selected. Comparisons against it ignore everything from "?" on.
     */
    var url: String? = null
    /**
     * Either DB_WEB_NORMAL or DB_WEB_TAB; read again at progress 100 to keep the toolbar hidden in
     * tab mode.
     */
    var type = DB_WEB_NORMAL

    /**
     * Built in initData together with the WebView and toolbar, then handed to WebUtils.init.
     */
    var jsInterface: JSInterface? = null

    override fun initImmersionBar() {
        binding.containerLayout.bar(false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // A missing intent or extra falls back to normal mode, and a missing url becomes an empty
        // string, so url is non-null after this point.
        type = intent?.getIntExtra("type", DB_WEB_NORMAL) ?: DB_WEB_NORMAL
        url = intent?.getStringExtra("url") ?: ""
        // Must run before any loadUrl so the JS bridge and chrome client are attached for the
        // first page.
        initData()
        // The toolbar stays visible while loading; onProgressChanged settles its final visibility
        // at 100.
        binding.toolBarLayout.isVisible = true
        // Tab mode returns before initToolbar, so neither titleType styling nor the back-button
        // handler is applied, and the WebView gets no top margin.
        if (type == DB_WEB_TAB) {
            // 活动 Tab 模式，请求后台配置后展示
            loadData()
            return
        }
        // The WebView's top margin is set to the toolbar's height inside viewTree, so the page
        // sits below the toolbar instead of under it.
        binding.toolBarLayout.viewTree {
            val layoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = binding.toolBarLayout.height
            binding.webView.layoutParams = layoutParams
        }
        initToolbar()
        normalLoad()
    }

    private fun initToolbar() {
        // Styles the toolbar by titleType. 1 gives a purple bar with white back arrow and title; 3
        // hides the bar; 4 to 6 add a right image that opens a related page. 7 opens a rule page
        // with titleType 8; 8 only goes edge-to-edge. Any other value, including the default 0,
        // attaches a share dialog to the right button.
        when (intent.getIntExtra("titleType", 0)) {
            1 -> {
                binding.toolBarLayout.setBackgroundColor(0xff7f47f8.toInt())
                binding.toolBarLayout.setLeftImgRes(R.drawable.ic_back_white)
                binding.toolBarLayout.setTitleColor(
                    ContextCompat.getColor(
                        this,
                        com.netease.nim.uikit.R.color.white
                    )
                )
                binding.toolBarLayout.setRightBtnImage(R.drawable.ic_room_rule)
                binding.toolBarLayout.setLineBackgroundColor(0xff7f47f8.toInt())
            }
            3 -> {
                // Stays hidden after loading too, because onProgressChanged also checks for
                // titleType 3.
                binding.toolBarLayout.isGone = true
            }
            /* 背包 */
            4 -> {
                binding.toolBarLayout.setRightBtnImage(R.drawable.ic_pack_backpack)
                binding.toolBarLayout.setRightTitleBtnVisibility(View.VISIBLE)
                binding.toolBarLayout.setRightImageBtnVisibility(View.VISIBLE)
                binding.toolBarLayout.isVisible = true
                binding.toolBarLayout.setOnRightImgBtnClickListener {
                    // Opens another instance of this activity with no titleType, so the new page
                    // falls into the default share branch.
                    start(
                        this,
                        "https://h5.app.example/front/page-my-backpack/index.html"
                    )
                }
            }
            /* 粉丝团 */
            5 -> {
                binding.toolBarLayout.setRightBtnImage(R.drawable.ic_fans_club_new)
                binding.toolBarLayout.setRightTitleBtnVisibility(View.VISIBLE)
                binding.toolBarLayout.setRightImageBtnVisibility(View.VISIBLE)
                binding.toolBarLayout.isVisible = true
                binding.toolBarLayout.setOnRightImgBtnClickListener {
                    start(
                        this,
                        "https://h5.app.example/front/fans_medal/fans_club.html"
                    )
                }
            }
            /* 任务 */
            6 -> {
                binding.toolBarLayout.setRightBtnImage(R.drawable.ic_clickable_web_right)
                binding.toolBarLayout.setRightTitleBtnVisibility(View.VISIBLE)
                binding.toolBarLayout.setRightImageBtnVisibility(View.VISIBLE)
                binding.toolBarLayout.isVisible = true
                binding.toolBarLayout.setOnRightImgBtnClickListener {
                    start(
                        this,
                        "https://h5.app.example/front/page-streamer-task/index.html#/rule"
                    )
                }
            }
            /* 勋章; 7 */
            7 -> {
                binding.toolBarLayout.setRightBtnImage(R.drawable.ic_reliquary_clickable)
                binding.toolBarLayout.setRightImageBtnVisibility(View.VISIBLE)
                binding.toolBarLayout.isVisible = true
                binding.toolBarLayout.setOnRightImgBtnClickListener {
                    // The rule page is opened with titleType 8, which gives it edge-to-edge
                    // styling and no right-button action.
                    start(this, 8, "https://h5.app.example/front/page-badge/index.html#/rule")
                }
                enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
            }
            8 -> {
                enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
            }
            else -> {
                // Reached for titleType 0 and every value not listed above.
                binding.toolBarLayout.setOnRightBtnClickListener {
                    ShareDialog().apply {
                        enterType = 2
                        webViewType = 1
                        webViewInfo = this@WebViewActivity.webViewInfo
                    }.show(supportFragmentManager)
                }
            }
        }
        // Back walks the WebView history first and finishes the activity only when nothing is left
        // to go back to.
        binding.toolBarLayout.setOnBackBtnListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initData() {
        jsInterface =
            JSInterface(binding.webView, ActivityWebViewContainer(this@WebViewActivity), binding.toolBarLayout)
        // WebUtils also receives a callback that finishes this activity.
        WebUtils.init(binding.webView, jsInterface) { finish() }
        binding.webView.webChromeClient = object : BaseWebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.setProgress(newProgress, true)
                // At 100 the toolbar is shown only if not in tab mode and titleType is not 3. For
                // example, type 0 with titleType 1 shows it, and type 1 hides it whatever the
                // titleType.
                if (newProgress == 100) {
                    binding.toolBarLayout.isVisible =
                        type != DB_WEB_TAB && intent.getIntExtra("titleType", 0) != 3
                    binding.progressBar.isGone = true
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                binding.toolBarLayout.setTitle(title)
                // The placeholder tab named "Peach", inserted by loadData, takes the page title
                // once it arrives; banner tabs keep their banner names.
                if (binding.tabLayout.getTabAt(0)?.text == "Peach") {
                    binding.tabLayout.getTabAt(0)?.text = title
                }
            }
        }
    }

    private fun loadData() {
        flow {
            // getBanner(1) runs on the IO dispatcher via flowOn, while onEach runs in
            // lifecycleScope, where it can touch views.
            emit(Api().getBanner(1))
        }
            .flowOn(Dispatchers.IO)
            .onEach { banners: List<BannerInfo>? ->
                val linkMap = banners?.map { banner ->
                    Pair(banner.bannerName.orEmpty(), banner.skipUri)
                }?.toMutableList() ?: mutableListOf()
                
                // Paths are matched without the query, so "a/b.html?x=1" matches a banner whose
                // skipUri is "a/b.html?y=2", and that banner's index becomes the selected tab.
                val urlWithoutQuery = url?.substringBefore("?")
                // Find if current url exists in our list
                val existingIndex = linkMap.indexOfFirst { it.second.substringBefore("?") == urlWithoutQuery }
                // Index of the tab to select: the matching banner, or 0 for the inserted
                // placeholder.
                var idx = 0
                if (existingIndex != -1) {
                    idx = existingIndex
                } else {
                    idx = 0
                    // If current url is not in the list, add it as the first tab
                    linkMap.add(0, Pair("Peach", url!!))
                }
                
                binding.tabImageLayout.isVisible = true
                setupTabs(linkMap)
                
                /* 设置 tab 选中指定项目 */
                val tab = binding.tabLayout.getTabAt(idx)
                binding.tabLayout.post {
                    tab?.select()
                }
                
                /* 响应活动 Tab 布局, 修改 WebView 底部间距 */
                val layoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
                // Leaves room at the bottom of the WebView for the tab strip.
                layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.size_45)
                binding.webView.layoutParams = layoutParams

                // Loads the page directly; the later posted tab selection does not reload it,
                // because the selected tab's path equals url.
                if (url != null)
                    binding.webView.loadUrl(url!!)
            }.catchNet { normalLoad() }.launchIn(lifecycleScope)
    }

    private fun normalLoad() {
        // Hides the tab strip; this runs both for normal mode and after a failed banner request.
        binding.tabImageLayout.isGone = true
        url?.let { binding.webView.loadUrl(it) }
    }

    private fun setupTabs(links: List<Pair<String, String>>) {
        // Rebuilds the tabs from scratch, one per pair in the order given, labelled with the
        // pair's name.
        binding.tabLayout.removeAllTabs()
        links.forEach { (name, _) ->
            val tab = binding.tabLayout.newTab().apply { text = name }
            binding.tabLayout.addTab(tab)
        }

        /* Tab 切换后, 重载 Url */
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                var position = tab.position
                // Skips callbacks fired while tabs are being rebuilt, when the tab count and list
                // size disagree.
                if (binding.tabLayout.tabCount != links.size) {/* 防止重复清除 Tab 后的回调异常 */
                    return
                }
                if (position < links.size) {
                    // Selecting a tab whose path equals the current page does nothing, so the
                    // posted initial selection does not reload.
                    if (links[position].second.substringBefore("?") == url?.substringBefore("?")) return
                    url = links[position].second
                } else {/* 检查当前 Tab 列表中是否有 "Peach" 这个名称 */
                    // Fallback for a position outside links: reselects the tab named "Peach", or
                    // does nothing if there is none.
                    position = links.indexOfFirst { (name) ->
                        name == "Peach"
                    }
                    if (position == -1) return
                    else {/* 选择有 "Peach" 命名的 Tab */
                        binding.tabLayout.getTabAt(position)?.select()
                        return
                    }
                }
                // Only reached after url has been replaced with the selected tab's link.
                url?.let { binding.webView.loadUrl(url!!) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    companion object {
        
        /**
         * 前置条件: WebView 组件可用, 不可用时给出提示
         */
        private val checkWebViewEnable
        get() = with(WebViewCompat.getCurrentWebViewPackage(CommonApplication.getInstance())) {
            // A null provider package means no usable WebView, so the user gets a toast and the
            // start overloads launch nothing.
            val isWebViewAvailable = this != null
            if (!isWebViewAvailable) {
                ToastUtil2.d("WebView is currently unavailable. Please update or enable it in your system settings.")
            }
            return@with isWebViewAvailable
        }

        /* 普通模式 */
        const val DB_WEB_NORMAL = 0

        /* 带有活动 Tab 模式 */
        const val DB_WEB_TAB = 1

        @JvmStatic fun start(
            context: Context?,
            /** WebTitle 类型 */
            titleType: Int,
            url: String?
        ) {
            // This overload leaves "type" unset, so the screen opens in normal mode styled by
            // titleType.
            if (checkWebViewEnable) {
                context?.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("titleType", titleType)
                })
            }
        }

        /**
         * Opens in normal mode with the default toolbar, which includes the share button.
         */
        @JvmStatic fun start(context: Context?, url: String?) {
            if (checkWebViewEnable) {
                context?.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra("url", url)
                })
            }
        }

        /**
         * The only overload that sets "type"; pass DB_WEB_TAB to get the banner tab strip.
         */
        @JvmStatic fun start(context: Context?, url: String?, type: Int) {
            if (checkWebViewEnable) {
                context?.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("type", type)
                })
            }
        }
    }
}
