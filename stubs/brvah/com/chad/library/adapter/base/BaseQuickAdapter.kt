// Stand-in for BaseRecyclerViewAdapterHelper 3.x BaseQuickAdapter (library not served): a RecyclerView adapter
// that binds data rows through convert(), with a header row, an empty view, a load-more row and click listeners.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val LOAD_MORE_VIEW = 0x10000222
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var mRecyclerView: RecyclerView? = null
    val recyclerView: RecyclerView
        get() = checkNotNull(mRecyclerView) { "The adapter is not attached to a RecyclerView" }
    val context: Context get() = recyclerView.context

    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null
    private var emptyLayout: FrameLayout? = null
    var headerWithEmptyEnable = false
    var footerWithEmptyEnable = false
    var isUseEmpty = true

    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private var onItemChildLongClickListener: OnItemChildLongClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    private val childLongClickViewIds = LinkedHashSet<Int>()

    private var mLoadMoreModule: BaseLoadMoreModule? = null
    val loadMoreModule: BaseLoadMoreModule
        get() = checkNotNull(mLoadMoreModule) { "The adapter does not implement LoadMoreModule" }

    init {
        if (this is LoadMoreModule) mLoadMoreModule = addLoadMoreModule(this)
    }

    protected abstract fun convert(holder: VH, item: T)

    /** A partial bind; without a handler for the payload it binds the whole row. */
    protected open fun convert(holder: VH, item: T, payloads: List<Any>) = convert(holder, item)

    protected open fun getDefItemCount(): Int = data.size

    protected open fun getDefItemViewType(position: Int): Int = 0

    val headerLayoutCount: Int get() = if ((headerLayout?.childCount ?: 0) > 0) 1 else 0

    val footerLayoutCount: Int get() = if ((footerLayout?.childCount ?: 0) > 0) 1 else 0

    fun hasEmptyView(): Boolean =
        isUseEmpty && (emptyLayout?.childCount ?: 0) > 0 && data.isEmpty()

    override fun getItemCount(): Int {
        if (hasEmptyView()) {
            return 1 + (if (headerWithEmptyEnable) headerLayoutCount else 0) +
                (if (footerWithEmptyEnable) footerLayoutCount else 0)
        }
        val loadMore = if (mLoadMoreModule?.hasLoadMoreView() == true) 1 else 0
        return headerLayoutCount + getDefItemCount() + footerLayoutCount + loadMore
    }

    override fun getItemViewType(position: Int): Int {
        if (hasEmptyView()) {
            val header = if (headerWithEmptyEnable) headerLayoutCount else 0
            return when {
                position < header -> HEADER_VIEW
                position == header -> EMPTY_VIEW
                else -> FOOTER_VIEW
            }
        }
        if (position < headerLayoutCount) return HEADER_VIEW
        val adjusted = position - headerLayoutCount
        return when {
            adjusted < data.size -> getDefItemViewType(adjusted)
            adjusted < data.size + footerLayoutCount -> FOOTER_VIEW
            else -> LOAD_MORE_VIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = when (viewType) {
        HEADER_VIEW -> createBaseViewHolder(detached(headerLayout!!))
        FOOTER_VIEW -> createBaseViewHolder(detached(footerLayout!!))
        EMPTY_VIEW -> createBaseViewHolder(detached(emptyLayout!!))
        LOAD_MORE_VIEW -> {
            val module = loadMoreModule
            createBaseViewHolder(module.loadMoreView.getRootView(parent)).also { holder ->
                holder.itemView.setOnClickListener { module.onLoadMoreViewClick() }
            }
        }
        else -> onCreateDefViewHolder(parent, viewType).also { bindViewClickListener(it) }
    }

    private fun detached(view: View): View = view.also { (it.parent as? ViewGroup)?.removeView(it) }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layoutResId)

    protected fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    /** Makes the holder class named by the subclass's type argument (inner classes included). */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        // A missing or failing constructor throws here; the library catches the reflection error
        // and falls back to a plain BaseViewHolder.
        val holderClass = holderClass() ?: return BaseViewHolder(view) as VH
        return if (holderClass.isMemberClass && !Modifier.isStatic(holderClass.modifiers)) {
            holderClass.getDeclaredConstructor(holderClass.declaringClass, View::class.java)
                .apply { isAccessible = true }.newInstance(this, view) as VH
        } else {
            holderClass.getDeclaredConstructor(View::class.java)
                .apply { isAccessible = true }.newInstance(view) as VH
        }
    }

    private fun holderClass(): Class<*>? {
        var type: Class<*>? = javaClass
        while (type != null) {
            (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach { arg ->
                val raw = (arg as? ParameterizedType)?.rawType ?: arg
                if (raw is Class<*> && BaseViewHolder::class.java.isAssignableFrom(raw)) return raw
            }
            type = type.superclass
        }
        return null
    }

    private fun bindViewClickListener(holder: VH) {
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { v ->
                dataPosition(holder)?.let { listener.onItemClick(this, v, it) }
            }
        }
        onItemChildClickListener?.let { listener ->
            childClickViewIds.forEach { id ->
                holder.itemView.findViewById<View>(id)?.apply {
                    isClickable = true
                    setOnClickListener { v -> dataPosition(holder)?.let { listener.onItemChildClick(this@BaseQuickAdapter, v, it) } }
                }
            }
        }
        onItemChildLongClickListener?.let { listener ->
            childLongClickViewIds.forEach { id ->
                holder.itemView.findViewById<View>(id)?.apply {
                    isLongClickable = true
                    setOnLongClickListener { v ->
                        dataPosition(holder)?.let { listener.onItemChildLongClick(this@BaseQuickAdapter, v, it) } ?: false
                    }
                }
            }
        }
    }

    private fun dataPosition(holder: VH): Int? {
        val position = holder.bindingAdapterPosition
        return if (position == RecyclerView.NO_POSITION) null else position - headerLayoutCount
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW, EMPTY_VIEW, FOOTER_VIEW -> Unit
            LOAD_MORE_VIEW -> loadMoreModule.bind(holder, position)
            else -> convert(holder, getItem(position - headerLayoutCount))
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) return onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            HEADER_VIEW, EMPTY_VIEW, FOOTER_VIEW -> Unit
            LOAD_MORE_VIEW -> loadMoreModule.bind(holder, position)
            else -> convert(holder, getItem(position - headerLayoutCount), payloads)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        // Only grid managers get full-width fixed rows here; the library also makes header,
        // footer, empty and load-more rows full-span in staggered grids when their views attach.
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val default = manager.spanSizeLookup
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = when (getItemViewType(position)) {
                HEADER_VIEW, EMPTY_VIEW, FOOTER_VIEW, LOAD_MORE_VIEW -> manager.spanCount
                else -> default.getSpanSize(position)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    fun getItem(position: Int): T = data[position]

    fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    /** Replaces the rows with a copy of list (null clears them) and resets loading more. */
    open fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) data.addAll(list)
        }
        mLoadMoreModule?.reset()
        notifyDataSetChanged()
    }

    private var diffCallback: DiffUtil.ItemCallback<Any>? = null

    @Suppress("UNCHECKED_CAST")
    fun setDiffCallback(callback: DiffUtil.ItemCallback<T & Any>) {
        diffCallback = callback as DiffUtil.ItemCallback<Any>
    }

    /** Takes the new list as the rows; with a diff callback only the changed rows rebind. */
    open fun setDiffNewData(list: MutableList<T>?) {
        // The diff runs on the calling thread and the list is swapped before it runs; the library
        // diffs on a background thread and swaps the list when the result comes back.
        val old = data
        data = list ?: arrayListOf()
        val callback = diffCallback ?: return notifyDataSetChanged()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = data.size
            override fun areItemsTheSame(o: Int, n: Int) = callback.areItemsTheSame(old[o] as Any, data[n] as Any)
            override fun areContentsTheSame(o: Int, n: Int) = callback.areContentsTheSame(old[o] as Any, data[n] as Any)
            override fun getChangePayload(o: Int, n: Int) = callback.getChangePayload(old[o] as Any, data[n] as Any)
        }).dispatchUpdatesTo(this)
    }

    open fun addData(item: T) {
        data.add(item)
        rowsInserted(data.size - 1, 1)
    }

    open fun addData(position: Int, item: T) {
        data.add(position, item)
        rowsInserted(position, 1)
    }

    open fun addData(newData: Collection<T>) {
        data.addAll(newData)
        rowsInserted(data.size - newData.size, newData.size)
    }

    private fun rowsInserted(start: Int, count: Int) {
        // Any insert at index 0 refreshes everything here, even into a non-empty list; the library
        // notifies just the inserted range and refreshes fully only when the list was empty
        // before.
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start + headerLayoutCount, count)
    }

    open fun remove(item: T) {
        val index = data.indexOf(item)
        if (index != -1) removeAt(index)
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) return
        data.removeAt(position)
        // The library also notifies a range change for the rows after the removed one so they
        // rebind; here only the removal is notified.
        if (data.isEmpty()) notifyDataSetChanged() else notifyItemRemoved(position + headerLayoutCount)
    }

    fun addHeaderView(view: View) {
        val layout = headerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerLayout = this
        }
        layout.addView(view)
        // The first header refreshes everything here; the library notifies one inserted row at the
        // header position.
        if (layout.childCount == 1) notifyDataSetChanged()
    }

    fun addFooterView(view: View) {
        val layout = footerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footerLayout = this
        }
        layout.addView(view)
        // As with headers, the library notifies one inserted row at the footer position instead of
        // a full refresh.
        if (layout.childCount == 1) notifyDataSetChanged()
    }

    fun setEmptyView(emptyView: View) {
        val layout = emptyLayout ?: FrameLayout(emptyView.context).also { emptyLayout = it }
        val params = emptyView.layoutParams
        // An empty layout already shown keeps its params (they tie it to its row) and takes the new size.
        layout.layoutParams = (layout.layoutParams ?: RecyclerView.LayoutParams(0, 0)).apply {
            width = params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            height = params?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        }
        layout.removeAllViews()
        layout.addView(emptyView)
        // Unlike the library, this does not set isUseEmpty back to true, so an empty view turned
        // off with isUseEmpty = false stays hidden.
        if (data.isEmpty()) notifyDataSetChanged()
    }

    fun removeEmptyView() {
        if ((emptyLayout?.childCount ?: 0) == 0) return
        emptyLayout?.removeAllViews()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun setOnItemChildLongClickListener(listener: OnItemChildLongClickListener?) {
        onItemChildLongClickListener = listener
    }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun addChildLongClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childLongClickViewIds.add(it) }
    }
}
