/*
 * A dialog fragment lets the user equip or remove a fans medal or a room medal, with each kind
 * listed on its own page of a two-tab pager. The action button calls request, which sends the use
 * call for the current tab. On success, loadSuccess fetches the current user again, stores it,
 * flips the selected medal's in-use flag, and reloads that tab's list. It then redraws the button
 * and calls the finish callback. Page changes only update index and redraw the button through
 * resetDrawBtn.
 */
package com.sysaza.mobile.ui.room.main.medal

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.FansMedal
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraRoomMedalBinding
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.view.tab_expand.indicator.BaseText
import com.sysaza.mobile.view.tab_expand.indicator.CustomIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class RoomMedalFragment: BaseDiaFragment<FraRoomMedalBinding>(FraRoomMedalBinding::inflate) {
    private lateinit var fansFra: FansMedalItemFragment
    private lateinit var roomFra: RoomMedalItemFragment
    /**
     * Set by the current-user callback and after each successful medal change; resetDrawBtn does
     * nothing while it is null.
     */
    private var mUserInfo:UserInfo? = null
    /**
     * Page position, where 0 means the fans medal tab and any other value the room medal tab; it
     * picks both the request and the medal shown by resetDrawBtn.
     */
    var index=0
    var selectFansMedal:com.sysaza.base.core.user.bean.FansMedal? = null
    var selectRoomMedal:com.sysaza.base.core.user.bean.FansMedal? = null
    /**
     * Called after a successful medal change has been refetched and redrawn; the default does
     * nothing.
     */
    var finish = {}
    private fun initTabLayout() {
        val drawable =ContextCompat.getDrawable(requireContext(), R.drawable.shape_room_medal)
        // The indicator is an 18dp by 1dp drawable with a transparent color.
        CustomIndicator::class.java.newInstance()
            .apply { bindTabLayout(binding.tabLayout) }
            .setDrawable(drawable!!)
            .setWidth(resources.getDimensionPixelSize(com.sysaza.base.ui.R.dimen.cm_dimen_18dp))
            .setHeight(resources.getDimensionPixelSize(com.sysaza.base.ui.R.dimen.cm_dimen_1dp))
            .setColor(Color.TRANSPARENT)
            .bind()
        // Selected and normal text share size 15 and are both non-bold, so a tab's text looks the
        // same whether or not it is selected.
        BaseText::class.java.newInstance()
            .apply { bindTabLayout(binding.tabLayout) }
            .setNormalTextBold(false)
            .setSelectTextBold(false)
            .setSelectTextSize(15f)
            .setNormalTextSize(15f)
            .bind()
        // Tab titles come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    override fun initViews(view: View?) {
        // The avatar and nickname set below read mUserInfo right after this call, so they show the
        // user's values only if the callback has already run.
        AuthCoreImplKt.getCurrentUser(lifecycleScope) { info ->
            mUserInfo = info
        }
        fansFra = FansMedalItemFragment.newInstance()
        roomFra = RoomMedalItemFragment.newInstance()
        binding.avatar.loadUrl(mUserInfo?.avatar)
        binding.subtitleText.text = mUserInfo?.nick
        val list = mutableListOf<Fragment>().apply {
            add(fansFra)
            add(roomFra)
        }
        // Keeps both pages alive, so each child fragment stays the same instance that loadSuccess
        // later reloads.
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return list.size
                }

                // Any position other than 0 or 1 gets an empty title.
                override fun getPageTitle(position: Int): CharSequence {
                    var tip = ""
                    when (position) {
                        0 -> tip = getString(R.string.room_fans_medal)
                        1 -> tip = getString(R.string.room_medal_list)
                    }
                    return tip
                }

                override fun getItem(position: Int): Fragment {
                    return list[position]
                }
            }
   binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
       override fun onPageScrolled(
           position: Int,
           positionOffset: Float,
           positionOffsetPixels: Int
       ) {
       }

       override fun onPageSelected(position: Int) {
           index = position
           resetDrawBtn()
       }

       override fun onPageScrollStateChanged(state: Int) {
       }

   })
        initTabLayout()
        viewsNoRepeatClick(binding.nextBtn) {
            request()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.decorView?.apply {
            setPadding(14.dp2px(), 0, 14.dp2px(), 0)
        }
        KeyboardUtils.hideSoftInput(activity)
    }
    private fun request() {
         // Captured before launching, so a page switch during the calls does not change which
         // medal loadSuccess flips.
         val tab = index
         lifecycleScope.launch {
            flow {
            val result =
               if(tab == 0){
                    // Sends "-1" when the selected medal is already in use, and otherwise its uid,
                    // or "0" when none is selected; e.g. uid 42 not in use sends "42", and in use
                    // sends "-1".
                    peachService.fansMedalUse(
                        if (selectFansMedal != null&& selectFansMedal?.uesFlag == true) "-1" else "${selectFansMedal?.uid ?: 0}"
                    )
                } else peachService.roomMedalUse(
                    if (selectRoomMedal != null&& selectRoomMedal?.uesFlag == true)"-1" else "${selectRoomMedal?.uid ?: 0}"
                )
                // A non-success code becomes a BusinessException carrying errmsg, or message when
                // errmsg is null or empty, so loadSuccess runs only after a successful emit.
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(
                        result.code,
                        if (result.errmsg.isNullOrEmpty()) result.message else result.errmsg
                    )
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    loadSuccess(tab)
                }.launchIn(this)
        }
    }
    private fun loadSuccess(tab: Int) {
         flow {
            // Refetches the current user so the stored profile reflects the medal change.
            val result = peachService.getUserInfoByQueryUid(
                currentUid().toString(),
            )
            if (result.code == ServiceResult.SUCCESS) {
                emit(result.data)
            } else {
                throw BusinessException(
                    result.code,
                    if (result.errmsg.isNullOrEmpty()) result.message else result.errmsg
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEachAndCatch { userInfo ->
                mUserInfo = userInfo
                UserDbCoreImplKt.saveDetailUserInfo(userInfo)
                 if(tab == 0){
                    // Flips the local flag to mirror the server change, with a null flag counted
                    // as false; e.g. false becomes true after equipping.
                    selectFansMedal?.uesFlag = !(selectFansMedal?.uesFlag?:false)
                    fansFra.request(true)
                }else{
                    selectRoomMedal?.uesFlag = !(selectRoomMedal?.uesFlag?:false)
                    roomFra.request(true)
                }
                // Runs after the flag flip, so the button label shows the new state.
                resetDrawBtn()
                finish()
            }.launchIn(this.lifecycleScope)
    }

    fun resetDrawBtn(){
        if(mUserInfo != null) {
            if(index == 0){
                calcTextBtn(this,selectFansMedal)
            }else calcTextBtn(this,selectRoomMedal)

        }
    }


/**
 * Shows the action group only when a medal is selected.
 */
private fun calcTextBtn(fragment: RoomMedalFragment, medal: com.sysaza.base.core.user.bean.FansMedal?) {
    fragment.binding.group.visibility = if (medal != null) View.VISIBLE else View.GONE
    // Shows the undress label for a medal in use and the equip label otherwise.
    fragment.binding.nextBtn.text =fragment.getString( if (medal?.uesFlag == true) com.sysaza.base.ui.R.string.action_undress else R.string.action_equip)
      // Replaces the header avatar and nickname set in initViews with the selected medal's, or
      // clears them when medal is null.
      fragment.binding.avatar.loadUrl(medal?.avatar)
        fragment.binding.subtitleText.text = medal?.nick
  }
}
