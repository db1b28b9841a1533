/*
 * Extension functions for BaseQuickAdapter that install an inflated empty-state view and apply the
 * result of a paged load to the adapter's rows and load-more module. The caller passes the page
 * number it just requested. Page 1 replaces the list and later pages append. Each outcome leaves
 * load-more as complete, ended or failed.
 */
package com.sysaza.mobile.utils.ext

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.mobile.R

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.addEmptyView(
    @DrawableRes drawableId: Int = R.drawable.ic_page_empty,
    @ColorRes colorInt: Int = R.color.black_33,
    @StringRes textInt: Int = R.string.app_no_data_prompt
) {
    // Inflating against recyclerView with attachToRoot false gives the view layout params from the
    // list without adding it, so setEmptyView can attach it. An invalid color or string id throws
    // here, before the view is installed.
    val view = LayoutInflater.from(context)
        .inflate(R.layout.app_empty_view_center, recyclerView, false)
    view.findViewById<ImageView>(R.id.ivEmptyView).setImageResource(drawableId)
    view.findViewById<TextView>(R.id.tvEmptyView).apply {
        setTextColor(
            ContextCompat.getColor(
                context, colorInt
            )
        )
        text = context.getString(textInt)
    }
    setEmptyView(view)
}

/**
 * Same as the overload above, but the image defined in the layout is kept as it is.
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.addEmptyView(
    @ColorRes colorInt: Int = R.color.black_33,
    @StringRes textInt: Int = R.string.app_no_data_prompt
) {
    val view = LayoutInflater.from(context)
        .inflate(R.layout.app_empty_view_center, recyclerView, false)
    view.findViewById<TextView>(R.id.tvEmptyView).apply {
        setTextColor(
            ContextCompat.getColor(
                context, colorInt
            )
        )
        text = context.getString(textInt)
    }
    setEmptyView(view)
}

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.addCenterEmptyView(
    @ColorRes colorInt: Int = R.color.black_33
) {
    // Uses app_empty_center and only recolors its text, so the text and any image come from that
    // layout.
    val view = LayoutInflater.from(context)
        .inflate(R.layout.app_empty_center, recyclerView, false)
    view.findViewById<TextView>(R.id.tvEmptyView).apply {
        setTextColor(
            ContextCompat.getColor(
                context, colorInt
            )
        )
    }
    setEmptyView(view)
}

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.addCustomEmptyView(
    @LayoutRes layoutId: Int = R.layout.app_empty_view_center,
    block: (View) -> Unit = {}
): View {
    val view = LayoutInflater.from(context).inflate(layoutId, recyclerView, false)
    // The block runs before setEmptyView, so its changes are in place when the adapter shows the
    // view. The view is returned so the caller can update it later.
    block(view)
    setEmptyView(view)
    return view
}

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.loadMoreSuccess(
    page: Int,
    list: List<T>?,
    moreTipGone: Boolean = true,
    firstEmpty: () -> Unit = {},
) {
    // Pages below 1 match neither branch and leave the adapter untouched. For page 3 with a null
    // list, loading ends, and the end tip is hidden while moreTipGone is true.
    if (page > 1) {
        if (list.isNullOrEmpty()) {
            loadMoreModule.loadMoreEnd(moreTipGone)
        } else {
            addData(list)
            loadMoreModule.loadMoreComplete()
        }
    } else if (page == 1) {
        if (list.isNullOrEmpty()) {
            // firstEmpty runs before setList(null) clears the old rows and lets the empty view
            // appear.
            firstEmpty()
            setList(null)
            loadMoreModule.loadMoreEnd(moreTipGone)
        } else {
            setList(list)
            // A first page shorter than 20 items means there is nothing more to load
            loadMoreModule.setEnableLoadMore(list.size >= 20)
        }
    }
}

/**
 * Like loadMoreSuccess, but the end tip always stays visible, and a non-empty first page does not
 * change whether load-more is enabled.
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.loadMoreSuccessWithEnd(
    page: Int,
    list: List<T>?,
    firstEmpty: () -> Unit = {},
) {
    if (page > 1) {
        if (list.isNullOrEmpty()) {
            loadMoreModule.loadMoreEnd(false)
        } else {
            addData(list)
            loadMoreModule.loadMoreComplete()
        }
    } else if (page == 1) {
        if (list.isNullOrEmpty()) {
            firstEmpty()
            setList(null)
            loadMoreModule.loadMoreEnd(false)
        } else {
            setList(list)
        }
    }
}

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.loadMoreFailure(
    page: Int, firstEmpty: () -> Unit = {}
) {
    // A failed later page keeps the loaded rows and marks load-more failed. Any other page,
    // including 0, calls firstEmpty and clears the list.
    if (page > 1) {
        loadMoreModule.loadMoreFail()
    } else {
        firstEmpty()
        setList(null)
        loadMoreModule.loadMoreComplete()
    }
}
