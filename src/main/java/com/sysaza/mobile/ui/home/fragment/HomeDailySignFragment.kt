/*
 * A full-screen dialog fragment shows a seven-day sign-in panel built from TempBean.starlightUser,
 * sends the sign request through HomeDiaVm and reacts to the result. initViews fills weekSet and
 * itemBinding in the same order as weekIntSet, so one index ties together a weekday label, a day
 * view and its status string. A success emission from signLiveData hides today's badge and
 * disables the main button, then closes the dialog. When the checkbox is unchecked, it first waits
 * one second and then opens the starlight URL in WebViewActivity. Cancel and dismiss share one
 * guard, so block runs only once.
 */
package com.sysaza.mobile.ui.home.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.BarUtils
import com.google.gson.reflect.TypeToken
import com.sysaza.base.net.bean.InitUserBean
import com.sysaza.base.net.bean.TempBean
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutHomeDailySignBinding
import com.sysaza.mobile.databinding.LayoutItemDailySignBinding
import com.sysaza.mobile.ui.home.vm.HomeDiaVm
import com.sysaza.mobile.ui.web.WebViewActivity
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.saturation
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import java.lang.reflect.Type
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeDailySignFragment :
    BaseDiaFragment<LayoutHomeDailySignBinding>(LayoutHomeDailySignBinding::inflate) {
    /**
     * Set by whichever of onCancel or onDismiss runs first, so block fires once even when both
     * callbacks arrive for the same close.
     */
    private var isDismissedOrCancelled = false

    private val mViewModel by viewModels<HomeDiaVm>()

    /**
     * Mirrors the checkbox. It is sent with the sign request and, after success, chooses between
     * closing at once and opening the web page.
     */
    private var mCheck = false

    /**
     * Runs once when the dialog goes away; by default it does nothing.
     */
    var block: () -> Unit = {}
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!isDismissedOrCancelled) {
            isDismissedOrCancelled = true
            block.invoke()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isDismissedOrCancelled) {
            isDismissedOrCancelled = true
            block.invoke()
        }
    }

    private val itemBinding = arrayListOf<LayoutItemDailySignBinding>()
    private val weekSet = arrayListOf<String>()
    /**
     * Status strings by position. The order matches weekSet and itemBinding in initViews, so index
     * 1 here pairs with dayFourItem and the second weekSet entry.
     */
    private val weekIntSet = arrayListOf(
        R.string.dailySignMonday,
        R.string.dailySignThursday,
        R.string.dailySignSaturday,
        R.string.dailySignWednesday,
        R.string.dailySignTuesday,
        R.string.dailySignFriday,
        R.string.dailySignSunday
    )

    override fun getWindowWidthAndHeight(): Pair<Int, Int> =
        Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun getDimAmount() = 0F

    override fun getWindowGravity() = Gravity.CENTER

    override fun getWindowAnimationStyle() = R.style.BottomDialogAnimationStyle

    /**
     * Fills one day view: status 0 shows the badge, status 2 shows the reward text, and any other
     * status hides both.
     */
    private fun init(
        dayItem: LayoutItemDailySignBinding,
        item: InitUserBean.StarlightUser.StarlightInfo,
        position: Int
    ) {
        dayItem.iconImage.loadUrl(item.picUrl)
        dayItem.titleText.text = item.desc
        dayItem.statusText.text = getString(weekIntSet[position])
        dayItem.badgeImage.isVisible = item.status == 0
        dayItem.rewardText.isVisible = item.status == 2
    }

    private fun listener() {
        viewsNoRepeatClick(binding.closeButton) {
            dismissSafe()
        }
        viewsNoRepeatClick(binding.badgeImage) {
            mViewModel.homeDailySign(mCheck)
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            mCheck = isChecked
        }
    }
    /**
     * Keeps at most one entry per uid in the stored JSON list. Any pair for the current uid is
     * removed and a new one with the current time is appended, so the newest entry is always last.
     */
    private fun saveSp(){
        val data = SPUtils.getInstance().getString("HOME_DAILY_SIAN_REM")

        // A missing or empty stored string starts a fresh list instead of being parsed.
        val list = if (data.isNullOrEmpty()) {
            arrayListOf<Pair<String, String>>()
        } else {
            val type: Type = object : TypeToken<List<Pair<String, String>>>() {}.type
            GsonUtils.fromJson<Any>(
                data,
                type
            ) as MutableList<Pair<String, String>>
        }
        val now = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        val uid = currentUid().toString()
        val existingPair = list.firstOrNull { it.first == uid }

        if (existingPair != null) list.remove(existingPair)
        list.add(Pair(uid, now))
        SPStaticUtils.put(
            "HOME_DAILY_SIAN_REM",
            GsonUtils.toJson(list)
        )
    }
    override fun initViews(view: View?) {
        weekSet.addAll(
            arrayListOf(
                getString(R.string.dailySignMondayWeek),
                getString(R.string.dailySignThursdayWeek),
                getString(R.string.dailySignSaturdayWeek),
                getString(R.string.dailySignWednesdayWeek),
                getString(R.string.dailySignTuesdayWeek),
                getString(R.string.dailySignFridayWeek),
                getString(R.string.dailySignSundayWeek)
            )
        )
        itemBinding.addAll(
            arrayListOf(
                binding.dayOneItem,
                binding.dayFourItem,
                binding.daySixItem,
                binding.dayThreeItem,
                binding.dayTwoItem,
                binding.dayFiveItem,
                binding.daySevenItem
            )
        )
        listener()
        // Runs after listener(), so checking the box here also sets mCheck through the change
        // listener; when skipType is not 0 the box stays unchecked and mCheck stays false.
        binding.checkBox.isChecked = TempBean.starlightUser?.skipType == 0

        TempBean.starlightUser?.run {
            // Only indices 0 to 6 are filled. Extra entries are ignored, and missing ones leave
            // their views as laid out.
            starlightInfo?.forEachIndexed { index, info ->
                if (index in (0 until itemBinding.size)) init(itemBinding[index], info, index)
            }
        }
        mViewModel.signLiveData.observerKt {
            lifecycleScope.launch {
                // Without a url the coroutine stops before any UI change, so no badge is hidden
                // and no toast is shown.
                val starlightUrl = TempBean.starlightUser?.url ?: return@launch

                // The weekday name from TimeUtils.getUSWeek is matched against the weekSet
                // strings. A name that is not found gives -1, and no day badge is hidden.
                val now = TimeUtils.getUSWeek(System.currentTimeMillis())
                val indexOf = weekSet.indexOf(now)
                if (indexOf in (0 until itemBinding.size))
                    itemBinding[indexOf].badgeImage.isVisible = false

                toast(getString(R.string.signSuccess))
                // Greys out and disables the button so it cannot send a second sign request.
                binding.badgeImage.saturation(true)
                binding.badgeImage.isEnabled = false

                if (mCheck) {
                    dismissSafe()
                } else {
                    // Leaves the success state on screen for a second before the dialog closes and
                    // the web page opens.
                    delay(1000)
                    dismissSafe()
                    WebViewActivity.start(context, starlightUrl, WebViewActivity.DB_WEB_TAB)
                }
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must come before super.onCreate so that the dialog created later uses the
        // full-screen style.
        setStyle(STYLE_NO_TITLE, R.style.full_screen_dialog)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only once the view is created, which is why the bars are made
        // transparent here rather than in onCreate.
        window?.run {
            BarUtils.transparentStatusBar(this)
            BarUtils.transparentNavBar(this)
        }
    }
}
