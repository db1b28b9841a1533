/*
 * Shows the room's seats in a four-column grid whose first item fills a whole row, and overlays
 * one ImageView per seat for face animations. After the grid's first global layout it waits 500
 * ms, measures each seat's rl_mic view, creates any missing overlay and publishes seat points to
 * AvRoomDataManager. While attached it listens on EventBus for FaceSendEvent, which animates the
 * sender's overlay, and on the chat room event stream, whose matching events refresh the affected
 * seats with a payload. Detaching unregisters both and stops SVGA animations in the seats.
 */
package com.sysaza.mobile.ui.room.avroom.widget

import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.sysaza.base.core.eventbus.FaceSendEvent
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.RoomEvent
import com.sysaza.base.core.room.face.FaceUtils
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.ui.room.avroom.adapter.MicroViewAdapter
import com.sysaza.mobile.ui.room.avroom.other.MicroItemClickListener
import com.sysaza.mobile.ui.room.avroom.widget.decoration.AudioMicroItemDecoration
import com.sysaza.mobile.ui.room.face.anim.AnimFaceFactory
import com.sysaza.mobile.utils.ext.clearAll
import com.sysaza.mobile.utils.ext.loadGif

import io.reactivex.rxjava3.disposables.Disposable

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioMicroView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null,
    defStyleAttr: Int = 0): BaseMicroView(context, attr, defStyleAttr) {
    /**
     * Set in onAttachedToWindow, then disposed and cleared in onDetachedFromWindow.
     */
    private var mSubscribe: Disposable? = null
    /**
     * Overlay images keyed by adapter position minus one, so the full-width first seat is key -1.
     * They are created by calculateMicCenterPoint and read by onReceiveFaceEvent and release.
     */
    private val mFaceViews = SparseArray<ImageView>()
    private val mAdapter: MicroViewAdapter
    private var mSeatRv: RecyclerView? = null

    /**
     * For each attached child, finds the top-left of a 70 dp square centred on its rl_mic view.
     * For example, rl_mic at window x 100 with width 200 and a 210 px square gives x = 100 + 100 -
     * 105 = 95. Only children currently laid out are measured.
     */
    private fun calculateMicCenterPoint() {
        val avatarSize = DensityUtils.dp2px(70f)
        val pointSparseArray = SparseArray<Point>()
        val count = if (mSeatRv != null) mSeatRv!!.childCount else 0
        for (i in 0 until count) {
            val child = if (mSeatRv != null) mSeatRv!!.getChildAt(i) else null
            if (child != null) {
                val avatarView = child.findViewById<View>(R.id.rl_mic)
                if (avatarView != null) {
                    val wh = IntArray(2)
                    avatarView.getLocationInWindow(wh)
                    val x = wh[0] + avatarView.width / 2 - avatarSize / 2
                    val y = wh[1] + avatarView.height / 2 - avatarSize / 2
                    // Child 0 becomes key -1 and child 1 becomes key 0, the same keys
                    // onReceiveFaceEvent looks up with getMicPosition.
                    val position = i - 1
                    // Each key gets an overlay only once. Later runs only refresh the published
                    // points, so an overlay keeps its first margins.
                    if (mFaceViews[position] == null) {
                        val params = RelativeLayout.LayoutParams(avatarSize, avatarSize)
                        val location = IntArray(2)
                        getLocationInWindow(location)
                        // Subtracting this view's own window location turns the window position
                        // into a margin inside this view.
                        params.leftMargin = (wh[0] - location[0]
                                + avatarView.width / 2 - avatarSize / 2)
                        // The overlay is raised 2 dp for the first seat and 10 dp for the others.
                        // The published point's y is not raised.
                        params.topMargin = (wh[1] - location[1]
                                + avatarView.height / 2 - avatarSize / 2 - DensityUtils.dp2px(if (i == 0) 2f else 10f))
                        val faceIv = ImageView(context)
                        faceIv.layoutParams = params
                        mFaceViews.put(position, faceIv)
                        addView(faceIv)
                    }
                    pointSparseArray.put(position, Point(x, y))
                }
            }
        }
        // Publishes the map even when it is empty because no children were laid out.
        AvRoomDataManager.get().setMicPoint(pointSparseArray)
    }

    private fun init(context: Context) {
        if (mSeatRv != null) {
            // Four columns with position 0 spanning all of them, so one seat sits alone on top and
            // the rest fill rows of four.
            val glm = GridLayoutManager(context, SPAN_COUNT)
            glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 第一个座位占满一行
                    return if (position == 0) {
                        SPAN_COUNT
                    } else {
                        1
                    }
                }
            }
            mSeatRv!!.layoutManager = glm
        }
        mSeatRv?.addItemDecoration(AudioMicroItemDecoration(context.resources.getDimension(R.dimen.margin_more_middle)))
        mSeatRv?.itemAnimator = null

        // getViewTreeObserver()为null解决办法
        mSeatRv?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once, because the listener removes itself after posting the measurement, which
            // happens 500 ms later rather than during this layout pass.
            override fun onGlobalLayout() {
                mSeatRv?.postDelayed({ calculateMicCenterPoint() }, 500L)
                if (mSeatRv?.getViewTreeObserver() != null) {
                    mSeatRv!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        if (isInEditMode) {
            return
        }
        mSeatRv?.adapter = mAdapter
    }

    /**
     * Pairs with the unregistering in onDetachedFromWindow, so each attach subscribes anew.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        mSubscribe = IMNetEaseManager.get().getChatRoomEventObservable()
            .r()
            .w { event: RoomEvent ->
                if (event.event == 13) {
                    onSpeakQueueUpdate(event.micPositionList)
                }
            }
    }

    /**
     * The SVGA loop is bounded by the adapter's item count and skips indexes with no attached
     * child.
     */
    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        mSubscribe?.dispose()
        mSubscribe = null
        for (i in 0 until mAdapter.itemCount) {
            val view = mSeatRv?.getChildAt(i)
            if (view != null) {
                val svgaImageView = view.findViewById<SVGAImageView>(R.id.svga_intimacy_anim)
                if (svgaImageView != null) {
                    svgaImageView.stopAnimation()
                    clearAll(svgaImageView)
                }
            }
        }
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFaceEvent(event: FaceSendEvent) {
        val faceReceiveInfoList = event.faceList
        if (faceReceiveInfoList != null) {
            for (info in faceReceiveInfoList) {
                val position = AvRoomDataManager.get().getMicPosition(info.uid)
                if (position >= -1) {
                    val faceView = mFaceViews[position]
                    if (faceView != null) {
                        faceView.visibility = VISIBLE
                        // An unknown faceId skips only this entry.
                        val faceInfo = FaceUtils.findFaceInfoById(info.faceId) ?: continue
                        // gif表情特殊处理
                        if (!TextUtils.isEmpty(faceInfo.gifFace)) {
                            val file = File(faceInfo.getFacePath(0)!!)
                            faceView.loadGif(if (file.exists()) file else faceInfo.gifFace, result = {
                                faceView.visibility = INVISIBLE
                            })
                        } else {
                            val drawable = AnimFaceFactory[info, context, faceView.width, faceView.height, position]
                            if (drawable != null) {
                                faceView.setImageDrawable(drawable)
                                faceView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                // One-shot, so the animation plays once and stops on its last
                                // frame instead of looping.
                                drawable.isOneShot = true
                                drawable.start()
                            } else {
                                faceView.visibility = INVISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

     /**
      * Maps each mic position to its adapter position and notifies with the micPayload payload, so
      * the adapter gets a partial update rather than a full rebind.
      */
     fun onSpeakQueueUpdate(micPositionList: List<Int?>?) {
        if (micPositionList != null) {
            for (mic in micPositionList) {
                val microViewPos = AvRoomDataManager.getMicroViewPositionByMicPosition(mic!!)
                mAdapter.notifyItemChanged(microViewPos, "micPayload")
            }
        }
    }

     override fun refreshMicroView() {
        mAdapter.updateData()
    }

     /**
      * Clears the drawable and animation on overlays keyed from -1 up to size() - 2. The views
      * stay attached.
      */
     override fun release() {
        for (i in -1 until mFaceViews.size() - 1) {
            val iv = mFaceViews[i]
            if (iv != null) {
                iv.setImageDrawable(null)
                iv.clearAnimation()
            }
        }
    }

    /**
     * Every handler first maps the adapter position to a mic position. tv_up_mic and tv_name
     * report an up-mic click. An avatar click is reported only when a queue member exists for that
     * seat. A long press on the avatar requests a message and consumes the event; other long
     * presses are not consumed.
     */
    override fun setOnMicroItemClickListener(listener: MicroItemClickListener?) {
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_up_mic || view.id == R.id.tv_name) {
                val micPosition = AvRoomDataManager.getMicPositionByMicroViewPosition(position)
                if (listener != null) {
                    listener!!.onUpMicBtnClick(micPosition)
                }
            } else if (view.id == R.id.iv_avatar) {
                val micPosition = AvRoomDataManager.getMicPositionByMicroViewPosition(position)
                val roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
                if (roomQueueInfo != null && listener != null) {
                    listener!!.onAvatarBtnClick(micPosition, roomQueueInfo.mChatRoomMember)
                }
            }
        }
        mAdapter.setOnItemChildLongClickListener { _, view, position ->
            if (view.id == R.id.iv_avatar) {
                val micPosition = AvRoomDataManager.getMicPositionByMicroViewPosition(position)
                listener?.onAvatarSendMsgClick(micPosition)
                return@setOnItemChildLongClickListener true
            }
            false
        }
    }

    companion object {
        /**
         * Column count of the grid, and also the span of the first seat.
         */
        private const val SPAN_COUNT = 4
    }

    /**
     * The adapter must exist and the layout must be inflated before init(context), which reads
     * mSeatRv and attaches mAdapter.
     */
    init {
        mAdapter = MicroViewAdapter()
        mAdapter.setDiffCallback(MicroViewAdapter.SeatDiffCallback())
        LayoutInflater.from(context).inflate(R.layout.layout_mic_view, this, true)
        mSeatRv = findViewById(R.id.rv_seat)
        init(context)
    }
}
