/*
 * Hosts a two-page pager of friend content for the user whose id arrives in the fragment
 * arguments, with two text views acting as tab headers. initViews reads the arguments, wires the
 * header clicks, builds the pager and sets the info button's visibility. The uid must be read
 * first, because both child pages and the visibility check use it. Header taps and page swipes
 * both restyle the headers and call moreVisible, so the button follows the selected page.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendBinding
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick

class BosomFriendFragment :
    BaseFragment<LayoutBosomFriendBinding>(LayoutBosomFriendBinding::inflate) {

    private lateinit var homeFragment: BosomFriendHomeFragment
    private lateinit var roomFragment: BosomFriendRoomFragment

    /**
     * Id of the user whose page is shown; it stays 0 until initViews reads it from the arguments.
     */
    var uid = 0L
    private var switchValue = 0

    companion object {
        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        /**
         * Both values go into the arguments bundle, so they are still there when the system
         * recreates the fragment.
         */
        fun newInstance(
            uid: Long,
            _switch: Int
        ): BosomFriendFragment {
            val args = Bundle()

            args.putLong(DB_BOSOM_FRIEND_UID, uid)
            args.putInt("KEY_SWITCH", _switch)
            val fragment = BosomFriendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun click() {
        // Opens the help page in a web view; the button can only be tapped while moreVisible
        // leaves it visible.
        viewsClick(binding.wallet) {
            it.clickAnim()
            val url = "https://api.friends-service.example/front/page-best-friends/index.html#/"
            WebViewActivity.start(this@BosomFriendFragment.context, url)
        }
    }

    private fun initVp() {
        homeFragment = BosomFriendHomeFragment.newInstance(uid)
        roomFragment = BosomFriendRoomFragment.newInstance(uid)

        // Keeps the header styling and the info button in step when the user swipes instead of
        // tapping a header.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    switchTabs(binding.actionTextview, binding.agreementText)
                } else {
                    switchTabs(binding.agreementText, binding.actionTextview)
                }
                if (position == 0) moreVisible(true) else
                    moreVisible(false)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }
        })
        // With only two pages, a limit of 2 keeps both child fragments alive instead of rebuilding
        // them on each switch.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager) {

            // getCount fixes the pager at two pages, so the else branch only repeats page 0.
            override fun getItem(position: Int): BaseFragment<out ViewBinding> {
                return when (position) {
                    0 -> homeFragment
                    1 -> roomFragment
                    else -> homeFragment
                }
            }

            override fun getCount(): Int {
                return 2
            }
        }
        // Starts on the second page, so the final moreVisible call in initViews hides the info
        // button at first.
        binding.viewPager.currentItem = 1
    }

    /**
     * Holds the last value passed to moreVisible.
     */
    var isCan = true

    // The info button is shown only on the first tab of the current user's own page
    private fun moreVisible(can: Boolean) {
        isCan = can
        // For example, another user's id on page 0 gives GONE, and so does the current user's own
        // id on page 1.
        binding.wallet.visibility = if (uid == currentUid() && can) View.VISIBLE else View.GONE
    }


    private fun switchTabs(selectedLayout: TextView, normalLayout: TextView) {
        selectedLayout.setTextColor(requireContext().getColor(R.color.color_FF5CB5))
        selectedLayout.setBackgroundResource(R.drawable.bg_f7e6ff_15)

        normalLayout.setTextColor(requireContext().getColor(R.color.color_333333))
        normalLayout.background = null
    }

    /**
     * The header click handlers restyle the tabs before calling this, so the styling is right even
     * when the page does not change.
     */
    private fun viewpagerChange(position: Int) {
        binding.viewPager.currentItem = position
        moreVisible(position == 0)
    }

    override fun initViews(view: View?) {
        // If the arguments or the key are missing, uid is 0, the same as the field's default.
        uid = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0
        switchValue = arguments?.getInt("KEY_SWITCH") ?: 0
        viewsNoRepeatClick(binding.actionTextview) {
            switchTabs(binding.actionTextview, binding.agreementText)
            viewpagerChange(0)
        }
        viewsNoRepeatClick(binding.agreementText) {
            switchTabs(binding.agreementText, binding.actionTextview)
            viewpagerChange(1)
        }
        initVp()
        click()
        // Sets the button's visibility from the starting page without relying on the page
        // listener.
        moreVisible(binding.viewPager.currentItem == 0)
    }

}
