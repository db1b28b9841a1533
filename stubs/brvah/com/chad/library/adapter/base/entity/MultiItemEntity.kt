// Stand-in for BaseRecyclerViewAdapterHelper 3.x MultiItemEntity (library not served): the row's view type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
