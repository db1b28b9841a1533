/*
 * Runs a travel panel shown inside a parent AssistTravelFragment. Buttons ask AssistVm to travel
 * 1, 10 or 30 times for the room. Observers on the view model's streams then show the light count,
 * fill a three-column grid with the returned gift records and play an SVGA animation. The room id
 * and uid come only from the arguments that newInstance writes. A failure with code 2112 opens an
 * ImgDialog that leads to AssistFragment; any other failure shows a toast.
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
import com.sysaza.mobile.databinding.FraItemAssistTravelBinding
import com.sysaza.mobile.ui.room.game.assistance.adapter.RoomTravelGirdViewAdapter
import com.sysaza.mobile.ui.room.game.assistance.vm.AssistVm
import com.sysaza.mobile.ui.room.game.wish.WishFragment
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.decodeAssert
import com.sysaza.mobile.utils.ext.noMultiClick

class AssistTravelItemFragment : BaseFragment<FraItemAssistTravelBinding>(FraItemAssistTravelBinding::inflate) {

    companion object {
        const val ROOM_ID = "roomId"
        const val ROOM_UID = "roomUid"
        /**
         * Stores both values under ROOM_ID and ROOM_UID; a null value is read back as null in
         * initViews.
         */
        fun newInstance(roomId: String?, roomUid: String?) = AssistTravelItemFragment().apply {
            arguments = Bundle().apply {
                putString(ROOM_ID, roomId)
                putString(ROOM_UID, roomUid)
            }
        }
    }


    private var mRoomId: String? = null
    private var mRoomUid: String? = null
    private val mAdapter by lazy { RoomTravelGirdViewAdapter() }
    private val mVm by viewModels<AssistVm>()
    override fun initViews(view: View?) {

        mRoomId = arguments?.getString(ROOM_ID)
        mRoomUid = arguments?.getString(ROOM_UID)

        binding.list.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mAdapter
        }
        binding.iconFourth.setOnClickListener {
            (parentFragment as? AssistTravelFragment)?.closeEvent()
        }
        binding.textFirst.setOnClickListener {
            // Calling toString on a null mRoomId passes the text "null" rather than skipping the
            // request.
            mVm.travel(1, mRoomId.toString())
        }
        binding.textSecond.setOnClickListener {
            mVm.travel(10, mRoomId.toString())
        }
        binding.textThird.setOnClickListener {
            mVm.travel(30, mRoomId.toString())
        }
        binding.iconFifth.setOnClickListener {
            (parentFragment as? AssistTravelFragment)?.closeEvent()
            // The parent is closed first, and the sheet is shown through supportFragmentManager
            // rather than childFragmentManager.
            AssistMoreFragment().show(supportFragmentManager, mRoomId, mRoomUid, 0)
        }
        binding.iconSecond.setOnClickListener { (parentFragment as? AssistTravelFragment)?.switchVpEvent(1) }
        binding.iconThird.setOnClickListener {
            // Reverses the switch made after a successful travel, which hides groupFirst and shows
            // groupSecond.
            binding.groupFirst.visibility = View.VISIBLE
            binding.groupSecond.visibility = View.GONE

        }
        binding.iconLast.noMultiClick {
            WishFragment().create(childFragmentManager, mRoomUid)
        }
        observer()
        // The observers are registered before the first request so that its response reaches them.
        mVm.starLightDetail()
    }

    private fun observer() {

        // Both starLightData observers set textFourth on every success; this one writes the raw
        // number, or "null" when lightNum is null.
        mVm.starLightData.observerKt {
            it.justSuccess {
                binding.textFourth.text = it?.lightNum.toString()
            }
        }

        mVm.travelData.observerKt {
            if (it.isSuccess) {

                val result = it.getOrNull()
                // Asks for the light count again so that textFourth matches the state after the
                // travel.
                mVm.starLightDetail()
                binding.groupFirst.visibility = View.GONE
                binding.groupSecond.visibility = View.VISIBLE
                // Common gifts come first and additional gifts follow; a null list is skipped. For
                // example, 2 common and 1 additional fill one row of three cells.
                val list = arrayListOf<GiftRecordInfo>()
                result?.commonGiftVOS?.let { list.addAll(it) }
                result?.additionalGiftVOS?.let { list.addAll(it) }
                mAdapter.setList(list)

                // The asset is decoded only while no drawable is set; later successes just restart
                // an idle animation.
                if (binding.animationView.drawable != null) {
                    if (!binding.animationView.isAnimating) {
                        binding.animationView.startAnimation()
                    }
                } else {
                    binding.animationView.decodeAssert("lvxing.svga")
                }
            }
            it.onNetFailure { result ->
                if (result.code == 2112) {
                    ImgDialog().also {
                        it.create(parentFragmentManager, 2)
                        it.setOnItemClickListener(object : ImgDialog.OnItemClickListener {
                            override fun onItemClick() {
                                (parentFragment as? AssistTravelFragment)?.closeEvent()
                                AssistFragment().create(supportFragmentManager, 0, mRoomId, mRoomUid)
                            }
                        })
                    }
                } else {
                    ToastUtil2.show(result.message)
                }
            }

        }

        mVm.starLightData.observerKt {
            it.justSuccess { result ->
                val lightNum = result?.lightNum ?: 0
                // Caps the shown count, so 1000000000 appears as "999999999+", and a null count
                // shows 0.
                binding.textFourth.text = if (lightNum > 999999999) "999999999+" else "${lightNum}"
            }
        }
    }

    override fun onDestroyView() {
        // Clears the animation before super runs, while the binding can still be reached.
        binding.animationView.clearAll()
        super.onDestroyView()
    }
}
