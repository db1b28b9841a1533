/*
 * Pager adapter that serves a fixed list of tab fragments and takes each tab's title from a string
 * resource by position.
 */
package com.sysaza.mobile.ui.me.user.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.sysaza.mobile.R

class UserMainPagerAdapter(
    private val tabFragments: MutableList<Fragment>,
    private val activity: UserMainActivity,
    fragmentManager: FragmentManager
) :
    FragmentPagerAdapter(fragmentManager) {
     override fun getCount() = tabFragments.size

    override fun getItem(position: Int) = tabFragments[position]

    /**
     * Titles exist only for positions 0 to 4, and any other position gets an empty title, so the
     * fragment list order must match this table.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> activity.getString(R.string.common_photos)
            1 -> activity.getString(R.string.teach_video)
            2 -> activity.getString(R.string.audio)
            3 -> activity.getString(R.string.text)
            4 -> activity.getString(R.string.txt_channel_info)
            else -> ""
        }
    }

}
