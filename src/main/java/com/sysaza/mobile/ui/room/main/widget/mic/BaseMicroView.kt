/*
 * Abstract RelativeLayout base for a microphone-seat view: subclasses implement a full reset, a
 * per-position update and resource release, and report seat clicks to a listener supplied through
 * setOnMicroItemClickListener.
 */
package com.sysaza.mobile.ui.room.main.widget.mic

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.sysaza.base.core.bean.IMChatRoomMember

abstract class BaseMicroView(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 重置或者初始化View
     */
    abstract fun refreshMicroView()

    /**
     * 更新正个View或单独的View
     *
     * @param position
     */
    abstract fun notifyItemChanged(position: Int)

    /**
     * 释放资源或者结束任务
     */
    abstract fun release()

    abstract fun setOnMicroItemClickListener(listener: OnMicroItemClickListener?)
    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    abstract class OnMicroItemClickListener {
        open fun onAvatarSendMsgClick(position: Int) {
        }

        open fun onAvatarBtnClick(position: Int, chatRoomMember: IMChatRoomMember?) {}
        open fun onUpMicBtnClick(micPosition: Int) {}
    }
}
