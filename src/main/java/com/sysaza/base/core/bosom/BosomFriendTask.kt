/*
 * Models one task row in a multi-type list, with status, id, icon, title, description, finish
 * count and type that can be set only inside the class.
 */
package com.sysaza.base.core.bosom

import com.chad.library.adapter.base.entity.MultiItemEntity

class BosomFriendTask : MultiItemEntity {
    var status: Int = 0
        private set

    var id: Long = 0
        private set

    var icon: String? = null
        private set

    var title: String? = null
        private set

    var desc: String? = null
        private set

    var finishNum: Int = 0
        private set

    var type: Int = 0
        private set

    /**
     * The adapter uses this value to pick a row layout: a task with id 1 (CHECKED_IN_ID) gets
     * 1701, and every other id gets 1702.
     */
    override val itemType: Int get() {
        return if (id == CHECKED_IN_ID) {
            ITEM_TYPE_CHECK_IN
        } else {
            ITEM_TYPE_ELSE
        }
    }

    companion object {
        const val CHECKED_IN_ID = 1L

        const val ITEM_TYPE_CHECK_IN = 1701
        const val ITEM_TYPE_ELSE = 1702
    }
}
