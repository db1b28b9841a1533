/*
 * A full-screen translucent dialog with five image buttons and a grid of recommended rooms. The
 * first button only dismisses the dialog. Each of the others dismisses it and then calls one
 * callback of the listener set through setRoomCloseDialogListener. In onCreate a coroutine fetches
 * the recommendations. If the fetch fails or returns nothing, the grid's group keeps the
 * visibility the layout gave it. Otherwise the grid is shown in three columns, and a tap dismisses
 * the dialog and opens that room.
 */
package com.sysaza.mobile.ui.room.main.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysaza.base.core.bean.RoomRecommendBean
import com.sysaza.base.core.peachService
import com.sysaza.mobile.R
import com.sysaza.mobile.databinding.DialogRoomCloseBinding
import com.sysaza.mobile.ui.room.AudioRoomActivity
import com.sysaza.mobile.utils.image.ImageLoadUtils
import kotlinx.coroutines.launch

/**
 * What the room's close button offers: leave the room, minimise it to the float window, report
 * it or share it; above them, the recommended rooms (getRoomRecommendList), a tap entering one.
 */
class RoomCloseDialog(context: Context) : ComponentDialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

    interface RoomCloseDialogListener {
        fun onExit()
        fun onMinimize()
        fun onReport()
        fun onShare()
    }

    /**
     * Optional: with no listener set, the buttons still dismiss the dialog but do nothing else.
     */
    private var listener: RoomCloseDialogListener? = null

    fun setRoomCloseDialogListener(listener: RoomCloseDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogRoomCloseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window fills the whole screen, so the translucent theme covers the room behind it.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.firstImage.setOnClickListener { dismiss() }
        // The dialog is dismissed before the callback runs, so a listener that opens another
        // screen or finishes the activity does so with this dialog already gone.
        binding.secondImage.setOnClickListener { dismiss(); listener?.onExit() }
        binding.thirdImage.setOnClickListener { dismiss(); listener?.onMinimize() }
        binding.fourthImage.setOnClickListener { dismiss(); listener?.onReport() }
        binding.fifthImage.setOnClickListener { dismiss(); listener?.onShare() }
        lifecycleScope.launch {
            // runCatching turns any request failure into null, and orEmpty turns that into an
            // empty list. A failed request therefore looks the same as having no recommendations.
            val rooms = runCatching { peachService.getRoomRecommendList().data }.getOrNull().orEmpty()
            if (rooms.isEmpty()) return@launch
            binding.contentGroup.visibility = View.VISIBLE
            binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
            // The adapter gets its own mutable copy, while taps index the original rooms list. For
            // a tap at index i, rooms[i] is opened, and a null roomUid opens room 0.
            binding.recyclerView.adapter = object : BaseQuickAdapter<RoomRecommendBean, BaseViewHolder>(R.layout.item_room_close_recommend, rooms.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: RoomRecommendBean) {
                    holder.setText(R.id.tv_name, item.roomName)
                    ImageLoadUtils.loadImage(item.roomAvatar, holder.getView(R.id.avatar), R.drawable.default_avatar)
                }
            }.apply { setOnItemClickListener { _, _, i -> dismiss(); AudioRoomActivity.start(context, rooms[i].roomUid ?: 0L, "1", "") } }
        }
    }
}
