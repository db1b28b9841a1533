/*
 * Shows a centred dialog with the outcome of a wish and lets the user wish again from it. show
 * stores the result, the materials list, the gift id and the room id. initViews renders the stored
 * result and then observes the view model's wishData, so each further wish started from firstImage
 * renders the new outcome in the same dialog. A null result or a giftId of 0 gives the empty state
 * with fifthImage animating; any other result shows the gift's picture, name and price with
 * animation. Cancelling and dismissSafe both post WishClearEvent.
 */
package com.sysaza.mobile.ui.room.game.wish

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.sysaza.base.core.eventbus.WishClearEvent
import com.sysaza.base.core.wish.MaterialsGiftInfo
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.FraWishResultBinding
import com.sysaza.mobile.ui.room.game.wish.vm.WishVm
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.noMultiClick

class WishResultFragment : BaseDiaFragment<FraWishResultBinding>(FraWishResultBinding::inflate) {

    private val mViewModel: WishVm by viewModels()
    private var mMaterialsItem: ArrayList<MaterialsGiftInfo> = arrayListOf()
    private var mResult: MaterialsGiftInfo? = null
    private var mGiftId: String? = null
    private var mRoomId: String? = ""

    override fun getWindowAnimationStyle() = R.style.frag_window_center_preview_anim

    override fun getWindowGravity() = Gravity.CENTER

    override fun initViews(view: View?) {
        binding.apply {
            secondImage.noMultiClick {
                dismissSafe()
            }
            ninthImage.noMultiClick {
                dismissSafe()
            }
            thirdImage.noMultiClick {
                dismissSafe()
            }


            firstImage.setOnClickListener {
                // A null gift id is sent as an empty string; the same materials list is reused for
                // every repeat wish.
                mViewModel.wish(
                    mMaterialsItem, mGiftId ?: "", mRoomId
                )
            }
        }
        result(mResult)
        // A successful response is rendered in place, while a network failure shows its message
        // and closes the dialog.
        observerKt(mViewModel.wishData) {
            if (it.isSuccess) {
                result(it.getOrNull())
            }
            it.onNetFailure {
                toast(it.message)
                dismissSafe()
            }

        }
    }

    /**
     * With true, the six listed views are shown and group is hidden; with false, it is the
     * reverse. Every animation is cleared each time, so the previous state's fillAfter animation
     * does not carry over.
     */
    private fun resetView(isReset: Boolean) {
        listOf(
            binding.sixthImage,
            binding.seventhImage,
            binding.eighthImage,
            binding.firstText,
            binding.secondText,
            binding.ninthImage

        ).forEach {
            binding.group.visibility = if (isReset) View.INVISIBLE else View.VISIBLE
            it.visibility = if (isReset) View.VISIBLE else View.INVISIBLE
            it.clearAnimation()
        }
        binding.fifthImage.clearAnimation()
    }

    private fun loadAnimation(): Animation {
        return AnimationUtils.loadAnimation(
            context, R.anim.anim_wish_result
        ).apply {
            //设置动画的变化速率  LinearInterpolator：匀速
            interpolator = LinearInterpolator()
            //设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
            fillAfter = true
        }
    }

    private fun result(res: MaterialsGiftInfo?) {
        // A giftId of 0 counts as no gift won, the same as a null result.
        if (res == null || res.giftId == 0) {
            resetView(false)
            binding.fifthImage.animation = loadAnimation()
        } else {
            resetView(true)
            binding.eighthImage.loadNormalUrl(res.picUrl)
            binding.firstText.text = res.giftName
            binding.secondText.text = res.goldPrice.toString()
            val list = listOf(
                binding.seventhImage,
                binding.eighthImage,
                binding.firstText,
                binding.secondText
            )
            // Each view gets its own Animation instance from loadAnimation.
            list.forEach {
                it.animation = loadAnimation()
            }
        }
    }

    override fun onDestroyView() {
        // Hides the result views and stops their animations before the view is torn down.
        resetView(false)
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        postEvent(WishClearEvent())
        super.onCancel(dialog)
    }


    override fun dismissSafe() {
        super.dismissSafe()
        postEvent(WishClearEvent())
    }

    fun show(
        fragmentManager: FragmentManager,
        result: MaterialsGiftInfo?,
        materialsItem: ArrayList<MaterialsGiftInfo>,
        giftId: String,
        roomId: String?
    ) {
        super.show(fragmentManager)
        // initViews reads mResult when rendering, so these fields need to be set before the view
        // is created.
        mResult = result
        mMaterialsItem = materialsItem
        mGiftId = giftId
        mRoomId = roomId
    }

}
