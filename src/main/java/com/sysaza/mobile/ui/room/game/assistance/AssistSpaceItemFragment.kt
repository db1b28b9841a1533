/*
 * Shows a space-travel panel inside AssistTravelFragment: it reads a room id and uid from its
 * arguments, sends travel requests through AssistVm, and lists the returned gifts in a
 * three-column grid. initViews wires every button and registers the observers before it makes the
 * first starLightDetail request. A successful travel refreshes the star-light count, swaps
 * groupFirst for groupSecond, fills the grid, and plays or loads an SVGA animation. Failures
 * either open ImgDialog when the code is 2116 or show the error message as a toast.
 */
package com.sysaza.mobile.ui.room.game.assistance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sysaza.base.core.gift.GiftRecordInfo
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.base.BaseFragment
import com.sysaza.mobile.databinding.FraItemAssistSpaceBinding
import com.sysaza.mobile.ui.room.game.assistance.adapter.RoomTravelGirdViewAdapter
import com.sysaza.mobile.ui.room.game.assistance.vm.AssistVm
import com.sysaza.mobile.ui.room.game.wish.WishFragment
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.noMultiClick

class AssistSpaceItemFragment :
    BaseFragment<FraItemAssistSpaceBinding>(FraItemAssistSpaceBinding::inflate) {
    companion object {
        const val ROOM_ID = "roomId"
        const val ROOM_UID = "roomUid"
        /**
         * Either value may be null; initViews reads them back under the same keys.
         */
        fun newInstance(roomId: String?, roomUid: String?): AssistSpaceItemFragment {
            val args = Bundle().apply {
                putString(ROOM_ID, roomId)
                putString(ROOM_UID, roomUid)
            }
            val fragment = AssistSpaceItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both fields stay null until initViews copies them from the arguments.
     */
    var mRoomId: String? = null
    var mRoomUid: String? = null
    private val mAdapter by lazy { RoomTravelGirdViewAdapter() }

    private val mVm by viewModels<AssistVm>()
    override fun initViews(view: View?) {
        mRoomId = arguments?.getString(ROOM_ID)
        mRoomUid = arguments?.getString(ROOM_UID)
        binding.list.layoutManager = GridLayoutManager(context, 3)
        binding.list.adapter = mAdapter
        binding.iconFourth.setOnClickListener {
            (parentFragment as? AssistTravelFragment)?.closeEvent()
        }
        // The three buttons differ only in the first argument they pass to spaceTravel.
        binding.textFirst.setOnClickListener { mVm.spaceTravel(1, mRoomId.toString()) }
        binding.textSecond.setOnClickListener { mVm.spaceTravel(10, mRoomId.toString()) }
        binding.textThird.setOnClickListener { mVm.spaceTravel(30, mRoomId.toString()) }
        binding.iconSecond.setOnClickListener {
            (parentFragment as? AssistTravelFragment)?.switchVpEvent(0)
        }
        binding.iconFifth.setOnClickListener {
            (parentFragment as? AssistTravelFragment)?.closeEvent()
            // The parent panel is closed first, then AssistMoreFragment is shown through
            // supportFragmentManager with the room values and 1.
            AssistMoreFragment().show(supportFragmentManager, mRoomId, mRoomUid, 1)
        }
        // Undoes the view swap that a successful travel makes, bringing back the buttons.
        binding.iconThird.setOnClickListener {
            binding.groupFirst.visibility = View.VISIBLE
            binding.groupSecond.visibility = View.GONE
        }
        binding.iconLast.noMultiClick{
            val wishFragment = WishFragment()
            wishFragment.create(childFragmentManager,mRoomUid)
        }
        observer()
        mVm.starLightDetail()
    }

    private fun observer() {
        // This observer writes spaceNum without a cap; the second starLightData observer below
        // writes the same view with a cap.
        mVm.starLightData.observerKt {
            it.justSuccess {
                binding.textFourth.text = it?.spaceNum.toString()
            }
        }
        mVm.spaceTravelData.observerKt {
            // getOrNull returns null on failure, so travelInfo is only used inside the isSuccess
            // branch.
            val travelInfo = it.getOrNull()
            if (it.isSuccess) {
                mVm.starLightDetail()
                binding.groupFirst.visibility = View.GONE
                binding.groupSecond.visibility = View.VISIBLE
                // Common gifts come first, then additional ones; a null list is skipped, so if
                // both are null the grid is cleared.
                val giftList = arrayListOf<GiftRecordInfo>()
                travelInfo?.commonGiftVOS?.let { gifts -> giftList.addAll(gifts) }
                travelInfo?.additionalGiftVOS?.let { gifts -> giftList.addAll(gifts) }
                mAdapter.setList(giftList)
                // A drawable is already present after an earlier load, so it is replayed unless it
                // is still playing; otherwise the asset is decoded.
                if (binding.animationView.drawable != null){
                    if (!binding.animationView.isAnimating){
                        binding.animationView.startAnimation()
                    }
                }else{
                    binding.animationView.decodeAssert("assist_space_travel.svga")
                }
            }
            it.onNetFailure {
                // Error code 2116 opens an image dialog that leads to AssistFragment
                if (it.code == 2116) {
                    val imgDialog = ImgDialog()
                    imgDialog.create(parentFragmentManager, 2)
                    imgDialog.setOnItemClickListener(object : ImgDialog.OnItemClickListener {
                        override fun onItemClick() {
                            (parentFragment as? AssistTravelFragment)?.closeEvent()
                            // Closes the parent panel, then opens AssistFragment through
                            // supportFragmentManager with 1 and the room values.
                            AssistFragment().create(
                                supportFragmentManager, 1,
                                mRoomId, mRoomUid
                            )
                        }

                    })
                } else {
                    ToastUtil2.show(it.message)
                }
            }
        }
        mVm.starLightData.observerKt {
            it.justSuccess {
                // A null count shows 0. For example, 1000000000 shows as "999999999+", while
                // 999999999 is shown as it is.
                val spaceNum = it?.spaceNum ?: 0L
                binding.textFourth.text =
                    if (spaceNum > 999999999) "999999999+" else spaceNum.toString()
            }
        }
    }

    override fun onDestroyView() {
        // The animation is cleared before super.onDestroyView, while the binding is still usable.
        binding.animationView.clearAll()
        super.onDestroyView()
    }
}
