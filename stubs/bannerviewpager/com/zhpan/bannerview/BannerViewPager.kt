// Stand-in for BannerViewPager (library not served): a ViewPager2 of pages bound by a BaseBannerAdapter,
// turning to the next page every interval while its lifecycle is resumed, with page clicks reported.
package com.zhpan.bannerview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V? = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence?) {
        findViewById<android.widget.TextView>(id)?.text = text
    }

    fun setTextColor(id: Int, color: Int) {
        findViewById<android.widget.TextView>(id)?.setTextColor(color)
    }
}

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    internal val data = ArrayList<T>()
    internal var pageClick: ((View, Int) -> Unit)? = null

    abstract fun getLayoutId(viewType: Int): Int
    protected abstract fun bindData(holder: BaseViewHolder<T>?, data: T?, position: Int, pageSize: Int)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.itemView.setOnClickListener { v -> pageClick?.invoke(v, holder.bindingAdapterPosition) }
        bindData(holder, data[position], position, data.size)
    }
}

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    companion object {
        const val MULTI_PAGE_SCALE = 8
    }

    private val pager = ViewPager2(context)
    private val handler = Handler(Looper.getMainLooper())
    private var adapter: BaseBannerAdapter<T>? = null
    private var interval = 3000
    private var pageMargin = 0
    private var revealWidth = 0 to 0
    private var pageScale = 1f
    private var playing = false
    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            // From the last page this scrolls back to page 0, and swiping stops at both ends. The
            // library loops by default, going on from the last page to the first.
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            handler.postDelayed(this, interval.toLong())
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLifecycleRegistry(lifecycle: Lifecycle) = apply { lifecycle.addObserver(this) }
    fun setPageMargin(px: Int) = apply { pageMargin = px }
    /**
     * Scroll duration and indicator visibility are ignored here. The library uses them to pace
     * page scrolling and to show or hide its indicator.
     */
    fun setScrollDuration(ms: Int) = apply { }
    fun setInterval(ms: Int) = apply { interval = ms }
    fun setIndicatorVisibility(visibility: Int) = apply { }
    fun setRevealWidth(left: Int, right: Int) = apply { revealWidth = left to right }
    fun setPageStyle(style: Int, scale: Float) = apply { if (style == MULTI_PAGE_SCALE) pageScale = scale }
    private var pageClickListener: OnPageClickListener? = null

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply {
        this.adapter = adapter
        adapter.pageClick = { view, position -> pageClickListener?.onPageClick(view, position) }
    }

    fun setOnPageClickListener(listener: OnPageClickListener, reload: Boolean) = apply { pageClickListener = listener }

    fun create(data: List<T>? = null) {
        val adapter = adapter ?: return
        (pager.getChildAt(0) as? RecyclerView)?.apply {
            setPadding(revealWidth.first, 0, revealWidth.second, 0)
            clipToPadding = false
        }
        pager.setPageTransformer { page, position ->
            page.translationX = -position * pageMargin
            val scale = 1f - (1f - pageScale) * minOf(1f, kotlin.math.abs(position))
            page.scaleY = scale
        }
        if (pageMargin > 0 && pageScale == 1f) pager.setPageTransformer(MarginPageTransformer(pageMargin))
        pager.adapter = adapter
        data?.let { refreshData(it) }
    }

    fun refreshData(list: List<T>?) {
        val adapter = adapter ?: return
        adapter.data.clear()
        list?.let { adapter.data.addAll(it) }
        adapter.notifyDataSetChanged()
        if (playing) restart()
    }

    private fun restart() {
        handler.removeCallbacks(next)
        if (interval > 0) handler.postDelayed(next, interval.toLong())
    }

    override fun onResume(owner: LifecycleOwner) {
        playing = true
        restart()
    }

    override fun onPause(owner: LifecycleOwner) {
        playing = false
        handler.removeCallbacks(next)
    }
}
