/*
 * Plays the arrival of a doodle gift. A centred ScrawlPlayView reports each gift through playFly,
 * and for every target user of that gift a copy of the finished doodle image flies from the centre
 * of this layout to the user's seat. Each copy is a new ImageView added here, moved by translation
 * and shrunk to a tenth of its size over 1000 ms, then removed. When a copy lands and the target
 * has a non-zero greatFriendLookId, a FaceSendEvent for that user is posted on the default
 * EventBus, and room owners need an extra check on the mic -1 queue entry.
 */
package com.sysaza.mobile.ui.room.main.widget.gift.scrawl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.sysaza.base.core.eventbus.FaceSendEvent
import com.sysaza.base.core.gift.GiftReceiveInfo
import com.sysaza.base.core.gift.scrawl.DoodlePlayInfo
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.room.face.FaceReceiveInfo
import com.sysaza.base.utils.DensityUtils
import com.sysaza.mobile.utils.ext.dp2px
import com.sysaza.mobile.utils.ext.loadNormalUrl
import org.greenrobot.eventbus.EventBus

class ScrawlPlayGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    val playView = ScrawlPlayView(context)

    init {
        // The play view sits centred, and each fly callback from it starts a gift animation.
        playView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
        }

        addView(playView)


        playView.playFly = {
            drawScrawlAnimation(it)
        }

    }


    /*绘制亲密度表情*/
    private fun createBosomFriendFace(targetUserGreatFriendLookId: Int, receiveUid: Long) {
        // Builds a one-entry list that pairs the face id with the receiving uid and posts it;
        // subscribers to FaceSendEvent do the drawing.
        EventBus.getDefault()
            .post(
                FaceSendEvent(
                    mutableListOf<FaceReceiveInfo>().apply {
                        this.add(FaceReceiveInfo().apply {
                            this.faceId = targetUserGreatFriendLookId
                            this.uid = receiveUid
                        })
                    }
                )
            )
    }


    /**
     *  绘制礼物.
     */
    private fun drawScrawlAnimation(info: GiftReceiveInfo?) {


        // A null gift draws nothing; otherwise each index into targetUsers gets its own flying
        // image.
        if (info == null) return

        val size = info.targetUsers.size

        for (i in 0 until size) {

            // This check does not depend on i, so a gift whose roomUid differs from the current
            // room skips every target and draws nothing.
            if (AvRoomDataManager.get().roomUid.toLong() != info.roomUid) {
                continue
            }

            if (info.targetUsers == null || info.targetUsers.isEmpty()) {
                continue
            }
            // The mic position is used only to look up the target's seat point in micPoint.
            val micPosition =
                AvRoomDataManager.get().getMicPosition(info.targetUsers[i].uid)

            val receiveUid = info.targetUsers[i].uid

            val targetUserGreatFriendLookId = info.targetUsers[i].greatFriendLookId


            // The target point is the user's mic point if one exists. Otherwise a higHQualityUid
            // user gets a fixed point 90dp left of ScreenUtils.getScreenWidth() and 100dp down, and anyone else gets
            // (120dp, 50dp).
            val receiveView: Point? =
                AvRoomDataManager.get().micPoint.get(micPosition)
            if (receiveView != null) {
                drawScrawlGiftView(receiveView, info.doodleInfo, receiveUid, targetUserGreatFriendLookId)
            } else if (AvRoomDataManager.get().higHQualityUid == info.targetUsers[i].uid) {
                drawScrawlGiftView(
                    Point(
                        ScreenUtils.getScreenWidth() - DensityUtils.dp2px(90f),
                        DensityUtils.dp2px(100f)
                    ),
                    info.doodleInfo,
                    receiveUid,
                    targetUserGreatFriendLookId = targetUserGreatFriendLookId
                )
            } else {
                drawScrawlGiftView(
                    Point(DensityUtils.dp2px(120f), DensityUtils.dp2px(50f)),
                    info.doodleInfo,
                    receiveUid,
                    targetUserGreatFriendLookId = targetUserGreatFriendLookId
                )
            }

        }
    }

    /**
     *   绘制礼物动画
     * */
    private fun drawScrawlGiftView(
        receivePoint: Point, giftInfo: DoodlePlayInfo?,
        receiveUid: Long,
        targetUserGreatFriendLookId: Int,
    ) {
        // Fixed gift size in dp, used only to shift the landing point by half of it.
        val giftDimen = 70
        val imageView = ImageView(context)
        // Width comes from the doodle's scrawlWidth, or 0 when there is no doodle info; CENTER
        // gravity starts the image at the layout's centre.
        val lp = FrameLayout.LayoutParams(giftInfo?.scrawlWidth ?: 0, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        imageView.layoutParams = lp

        addView(imageView)

        imageView.loadNormalUrl(giftInfo?.scrawlEndBitmap)

        val pwhs = arrayOfNulls<PropertyValuesHolder>(4)
        val kwhsY = arrayOfNulls<Keyframe>(2)
        val kwhsX = arrayOfNulls<Keyframe>(2)
        val point = Point()
        // The screen centre is taken as the image's starting point, because translations are
        // measured from where CENTER gravity puts it.
        point.x = ScreenUtils.getScreenWidth() / 2
        point.y = ScreenUtils.getScreenHeight() / 2

        // Distance from the centre to the target plus half of 70dp. For example, width 1080px,
        // density 3 and receivePoint.x 300 give 300 - 540 + 105 = -135, a move to the left. y also
        // adds half the status bar height, and integer division drops any odd pixel.
        val x = receivePoint.x - point.x + giftDimen.dp2px() / 2
        val y = receivePoint.y - point.y + BarUtils.getStatusBarHeight() / 2 + giftDimen.dp2px() / 2


        kwhsX[0] = Keyframe.ofFloat(0f, 0f)
        kwhsX[1] = Keyframe.ofFloat(1f, x.toFloat()).also {
            it.interpolator = AccelerateDecelerateInterpolator()
        }

        pwhs[0] = PropertyValuesHolder.ofKeyframe("translationX", *kwhsX)

        kwhsY[0] = Keyframe.ofFloat(0f, 0f)
        kwhsY[1] = Keyframe.ofFloat(1f, y.toFloat()).also {
            it.interpolator = AccelerateDecelerateInterpolator()
        }


        pwhs[1] = PropertyValuesHolder.ofKeyframe("translationY", *kwhsY)

        // scaleX and scaleY share these two keyframes, shrinking from 1 to 0.1 with
        // accelerate-decelerate easing.
        val scaleStart = Keyframe.ofFloat(0f, 1f)
        val scaleEnd = Keyframe.ofFloat(1f, .1f).also {
            it.interpolator = AccelerateDecelerateInterpolator()
        }
        val scaleXFrames = arrayOf(scaleStart, scaleEnd)

        val scaleYFrames = arrayOf(scaleStart, scaleEnd)


        pwhs[2] = PropertyValuesHolder.ofKeyframe("scaleX", *scaleXFrames)
        pwhs[3] = PropertyValuesHolder.ofKeyframe("scaleY", *scaleYFrames)
        val anim = ObjectAnimator.ofPropertyValuesHolder(imageView, *pwhs)
        anim.duration = 1000
        anim.start()
        anim.addListener(object : AnimatorListenerAdapter() {
            // When it finishes, the image removes itself from its parent so no flown copies stay
            // behind, and the face event may follow.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                (imageView.parent as ViewGroup).removeView(imageView)

                // For the room owner, the face is posted only when there is no queue entry at mic
                // position -1 or that entry has a chat room member. Every other user needs only a
                // non-zero look id.
                if (AvRoomDataManager.get().isRoomOwner(receiveUid)) {
                    val roomQueueInfo =
                        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)

                    if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember != null) {

                        if (targetUserGreatFriendLookId != 0) {
                            createBosomFriendFace(targetUserGreatFriendLookId, receiveUid)
                        }
                    }

                } else if (targetUserGreatFriendLookId != 0) {
                    createBosomFriendFace(targetUserGreatFriendLookId, receiveUid)
                }

            }
        })


    }


}
