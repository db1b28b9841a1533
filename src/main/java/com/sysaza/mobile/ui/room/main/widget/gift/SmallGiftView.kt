/*
 * Plays a short gift animation inside a voice room: the gift image flies from the sender's mic
 * seat to the screen centre and then on to each receiver. Constructing the view registers it with
 * EventBus, and release() must be called later to unregister it. RoomGiftEvent messages arrive in
 * giftEvent on the main thread and pass to drawAnimation. drawAnimation reads mic seats and room
 * settings from AvRoomDataManager and calls drawGiftView once per target user. drawGiftView adds a
 * temporary ImageView, runs a four-second scale and translation animation, removes the view at the
 * end and may post a FaceSendEvent.
 */
package com.sysaza.mobile.ui.room.main.widget.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.sysaza.base.core.bean.SurpriseBoxGift
import com.sysaza.base.core.eventbus.FaceSendEvent
import com.sysaza.base.core.eventbus.RoomGiftEvent
import com.sysaza.base.core.gift.GiftInfo
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.face.FaceReceiveInfo
import com.sysaza.base.utils.DensityUtils
import com.sysaza.base.utils.ScreenSizeUtils
import com.sysaza.mobile.utils.image.ImageLoadUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间礼物抛物线动画布局
 */
class SmallGiftView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {
    /**
     * Gift edge length in dp. init converts it to pixels once and uses the result for both width
     * and height, so the gift view is square.
     */
    private val imgRate = 50f

    private var giftWidth = 0
    private var giftHeight = 0

    /**
     * Animations are drawn only while this is true, so with the default false every gift event is
     * ignored.
     */
    var small = false


    /**
     * Screen width read once at construction. It sets the high-quality fallback target and the
     * left margin used when the sender is off mic.
     */
    private var mScreenWidth = 0


    /**
     * Registering here lets giftEvent fire as soon as the view exists. Until release() runs,
     * EventBus keeps this view referenced.
     */
    init {
        EventBus.getDefault().register(this)
        mScreenWidth = ScreenUtils.getScreenWidth()
        giftWidth = DensityUtils.dp2px(imgRate)
        giftHeight = DensityUtils.dp2px(imgRate)
    }

    /**
     * 创建特权表情
     */
    private fun createBosomFriendFace(targetUserGreatFriendLookId: Int, receiveUid: Long) {
        // Wraps a single face entry, the privilege face id shown for the receiver, in a list and
        // posts it for whichever subscriber handles FaceSendEvent.
        var faceList = ArrayList<FaceReceiveInfo>()
        var mFaceInfo = FaceReceiveInfo()
        mFaceInfo.faceId = targetUserGreatFriendLookId
        mFaceInfo.uid = receiveUid
        faceList.add(mFaceInfo)
        EventBus.getDefault().post(FaceSendEvent(faceList))
    }


    private fun drawAnimation(info: GiftReceiveInfo?) {
        if (info != null) {
            // Runs one animation per receiver, and every receiver shares the same sender start
            // point.
            for (i in 0 until info.targetUsers.size) {
                val gift = info.gift
                if (gift != null) {
                    // Follow mode is on only when room info exists and giftEffectSwitch equals 1.
                    // In follow mode no animation is drawn here.
                    val isFollow =
                        if (AvRoomDataManager.get()
                                .roomInfo == null || AvRoomDataManager.get().roomInfo.giftEffectSwitch != 1
                        ) {
                            //非跟随礼物
                            false
                        } else {
                            //跟随礼物
                            true
                        }

                    // Only gifts whose roomUid matches the current room and that have at least one
                    // target are animated.
                    if (AvRoomDataManager.get().roomUid
                            .toLong() == info.roomUid && info.targetUsers != null && info.targetUsers
                            .isNotEmpty()
                    ) {
                        // 不是关注音效，而且设置的是小播放,和来自当前房间的礼物
                        if (!isFollow && small) {
                            // The uid maps to a mic position and then to a point in micPoint. A
                            // sender with no point gives a null pointOne, which drawGiftView
                            // handles as an off-mic sender.
                            val micPositionOne =
                                AvRoomDataManager.get().getMicPosition((info.uid))
                            val micPositionAll =
                                AvRoomDataManager.get()
                                    .getMicPosition(info.targetUsers[i].uid)
                            val receiveUid = info.targetUsers[i].uid
                            val targetUserGreatFriendLookId =
                                info.targetUsers[i].greatFriendLookId
                            val micPoints: SparseArray<Point> =
                                AvRoomDataManager.get().micPoint
                            val pointOne = micPoints[micPositionOne]
                            val pointAll = micPoints[micPositionAll]
                            // A non-null pointAll means the receiver sits on a mic seat, so the
                            // gift lands on that seat.
                            if (pointAll != null) {
                                drawGiftView(
                                    pointOne,
                                    pointAll,
                                    gift,
                                    receiveUid,
                                    targetUserGreatFriendLookId
                                )
                            } else {
                                // 接收者不在麦上
                                //判断是否是高清语音用户，如果式就放飞到飞天上
                                if (AvRoomDataManager.get()
                                        .higHQualityUid == info.targetUsers[i].uid
                                ) {
                                    // The high-quality voice user gets a fixed target 90 dp in
                                    // from the right edge and 100 dp down.
                                    drawGiftView(
                                        pointOne,
                                        Point(
                                            mScreenWidth - DensityUtils.dp2px(90f),
                                            DensityUtils.dp2px(100f)
                                        ), gift, receiveUid, targetUserGreatFriendLookId
                                    )
                                } else {
                                    // Any other receiver not on a mic lands at a fixed point 120
                                    // dp from the left and 50 dp from the top.
                                    drawGiftView(
                                        pointOne,
                                        Point(
                                            DensityUtils.dp2px(120f),
                                            DensityUtils.dp2px(50f)
                                        ), gift, receiveUid, targetUserGreatFriendLookId
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 送礼物通知 (普通人送礼直播的动画）
     */
    private fun drawGiftView(
        senderPoint: Point?, receivePoint: Point?, giftInfo: GiftInfo?,
        receiveUid: Long, targetUserGreatFriendLookId: Int
    ) {
        // Screen centre, where the gift pauses between sender and receiver. Translations are
        // offsets from startPoint, so the centre target is centre minus sender minus half the
        // gift size. Example: width 1080, sender x 100, gift 150 px gives 540 - 100 - 75 = 365.
        val movePoint = Point()
        movePoint.x = ScreenSizeUtils.getScreenWidth(context) / 2
        movePoint.y = ScreenSizeUtils.getScreenHeight(context) / 2
        val view = ImageView(context)
        val startPoint: Point
        val layoutParams: LayoutParams
        // When the sender is off mic, the start point sits near the top centre. Its x differs from
        // the view's left margin: with width 1080 and a 150 px gift, startPoint.x is 540 - 50 =
        // 490 but leftMargin is 540 - 27 = 513.
        if (senderPoint == null) {
            //发送者不在麦上
            startPoint = Point(
                ScreenSizeUtils.getScreenWidth(context) / 2 - giftWidth / 3,
                DensityUtils.dp2px(context, 10f)
            )
            layoutParams = LayoutParams(giftWidth, giftWidth)
            layoutParams.leftMargin = mScreenWidth / 2 - giftWidth * 2 / 11
            layoutParams.topMargin = DensityUtils.dp2px(context, 20f)
        } else {
            startPoint = senderPoint
            layoutParams = LayoutParams(giftWidth, giftWidth)
            // A seated sender's view is offset 10 dp right and 15 dp down from the seat. The
            // translations are still computed from the unshifted seat point.
            layoutParams.leftMargin = senderPoint.x + DensityUtils.dp2px(context, 10f)
            layoutParams.topMargin = senderPoint.y + DensityUtils.dp2px(context, 15f)
        }
        view.layoutParams = layoutParams
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The view is attached before the animation starts and is detached again in
        // onAnimationEnd.
        addView(view)
        ImageLoadUtils.loadImage(giftInfo?.picUrl, view)
        //scaleX 放大缩小的动画 及时间比
        val kfScaleX0: Keyframe = Keyframe.ofFloat(0f, 0.2f)
        val kfScaleX1: Keyframe = Keyframe.ofFloat(0.2f, 1f)
        val kfScaleX2: Keyframe = Keyframe.ofFloat(.4f, 1.5f)
        val kfScaleX3: Keyframe = Keyframe.ofFloat(.6f, 2.0f)
        val kfScaleX4: Keyframe = Keyframe.ofFloat(.8f, 2.0f)
        val kfScaleX5: Keyframe = Keyframe.ofFloat(1f, 0.2f)
        //X轴移动 及时间比
        val kfTransitionX0: Keyframe =
            Keyframe.ofFloat(0f, 0f)
        // The gift reaches the centre at 0.2 (800 ms) and stays there through 0.8. A keyframe's
        // interpolator shapes the interval that ends at that keyframe.
        val kfTransitionX1: Keyframe =
            Keyframe.ofFloat(.2f, (movePoint.x - startPoint.x - giftWidth / 2).toFloat())
        val kfTransitionX2: Keyframe =
            Keyframe.ofFloat(.4f, (movePoint.x - startPoint.x - giftWidth / 2).toFloat())
        kfTransitionX2.interpolator = AccelerateDecelerateInterpolator()
        val kfTransitionX3: Keyframe =
            Keyframe.ofFloat(.8f, (movePoint.x - startPoint.x - giftWidth / 2).toFloat())
        kfTransitionX3.interpolator = AccelerateDecelerateInterpolator()
        // The final offset is receiver minus start, and a null receivePoint counts as 0. Receiver
        // x 900 and start x 100 give 800. Unlike the centre keyframes, half the gift size is not
        // subtracted here.
        val kfTransitionX4: Keyframe = Keyframe.ofFloat(
            1f,
            (receivePoint?.x ?: 0) - startPoint.x.toFloat()
        )
        kfTransitionX4.interpolator = AccelerateDecelerateInterpolator()
        //y轴坐标
        val kfTransitionY0: Keyframe = Keyframe.ofFloat(0f, 0f)
        val kfTransitionY1: Keyframe =
            Keyframe.ofFloat(.2f, (movePoint.y - startPoint.y - giftHeight / 2).toFloat())
        val kfTransitionY2: Keyframe =
            Keyframe.ofFloat(.4f, (movePoint.y - startPoint.y - giftHeight / 2).toFloat())
        kfTransitionY2.interpolator = AccelerateDecelerateInterpolator()
        val kfTransitionY3: Keyframe =
            Keyframe.ofFloat(.8f, (movePoint.y - startPoint.y - giftHeight / 2).toFloat())
        kfTransitionY3.interpolator = AccelerateDecelerateInterpolator()
        val kfTransitionY4: Keyframe = Keyframe.ofFloat(
            1f,
            (receivePoint?.y ?: 0) - startPoint.y.toFloat()
        )
        kfTransitionY4.interpolator = AccelerateDecelerateInterpolator()
        val pvhScaleX = PropertyValuesHolder.ofKeyframe(
            "scaleX",
            kfScaleX0,
            kfScaleX1,
            kfScaleX2,
            kfScaleX3,
            kfScaleX4,
            kfScaleX5
        )
        // Reusing the scaleX keyframes keeps the growth uniform on both axes.
        val pvhScaleY = PropertyValuesHolder.ofKeyframe(
            "scaleY",
            kfScaleX0,
            kfScaleX1,
            kfScaleX2,
            kfScaleX3,
            kfScaleX4,
            kfScaleX5
        )
        val pvbTranslationY =
            PropertyValuesHolder.ofKeyframe(
                "translationY", kfTransitionY0, kfTransitionY1,
                kfTransitionY2, kfTransitionY3, kfTransitionY4
            )
        val pvbTranslationX =
            PropertyValuesHolder.ofKeyframe(
                "translationX", kfTransitionX0, kfTransitionX1,
                kfTransitionX2, kfTransitionX3, kfTransitionX4
            )
        // All four properties run in one animator, so scale and movement stay in step on the same
        // timeline.
        val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            pvhScaleX,
            pvhScaleY,
            pvbTranslationY,
            pvbTranslationX
        )
        animator.duration = 4000
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                (view.parent as ViewGroup).removeView(view)
                // A face is posted only when the receiver has a non-zero greatFriendLookId.
                if (targetUserGreatFriendLookId != 0) {
                    // For the room owner, the seat at mic position -1 is checked. The face is
                    // posted when that seat has no queue info or has a chat room member.
                    if (AvRoomDataManager.get()
                            .isRoomOwner(receiveUid)
                    ) {
                        // 房主麦位
                        val queueMemberInfo =
                            AvRoomDataManager.get()
                                .getRoomQueueMemberInfoByMicPosition(-1)
                        if (queueMemberInfo == null || queueMemberInfo.mChatRoomMember != null) {
                            createBosomFriendFace(targetUserGreatFriendLookId, receiveUid)
                        }
                    } else {
                        createBosomFriendFace(targetUserGreatFriendLookId, receiveUid)
                    }

                }
            }
        })
    }

    /**
     * MAIN thread mode keeps addView and animator work on the UI thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftEvent(event: RoomGiftEvent) {
        when (event.type) {
            // Types 5, 7 and 8 already carry a gift and are drawn as received.
            5, 7, 8 -> {
                if (event.info != null) {
                    drawAnimation(event.info)
                }
            }
            6 -> {
                val data: GiftReceiveInfo? = event.info
                if (data != null) {
                    // Type 6 events with noticeType 2 are dropped without animation.
                    if (data.noticeType == 2) {
                        return
                    }
                    // The event's data is changed in place: its gift becomes a new GiftInfo
                    // holding only the surprise box picture. A null surpriseBox leaves picUrl
                    // null.
                    val gift = GiftInfo()
                    val surpriseGift: SurpriseBoxGift? = data.surpriseBox
                    gift.picUrl = surpriseGift?.picUrl
                    data.gift = gift
                    drawAnimation(data)
                } else {
                    return
                }
            }
            else -> {}
        }
    }


    /**
     * 回收
     */
    fun release() {
        // This unregisters the EventBus subscription made in init. After that, giftEvent receives
        // nothing further.
        EventBus.getDefault().unregister(this)
    }
}
