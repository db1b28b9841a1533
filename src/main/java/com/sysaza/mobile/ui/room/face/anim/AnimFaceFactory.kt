/*
 * Builds AnimationDrawable sequences for room face animations from face data looked up by id
 * through FaceUtils. Each get overload first appends the animation frames. It then appends either
 * a transparent end frame when the face has no result, or one result frame and a transparent end
 * frame. The result frame is a single scaled image, a GridBitmapDrawable or a FaceGroupDrawable,
 * chosen by displayType and by how many result images there are. The overload that takes a seat
 * position also records the no-result face for that seat, through addList, in a list shared by
 * every caller of this singleton.
 */
package com.sysaza.mobile.ui.room.face.anim

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import com.netease.nim.uikit.common.util.log.LogUtil
import com.sysaza.base.core.room.bean.BosomFriendExpressionBean
import com.sysaza.base.core.room.face.FaceReceiveInfo
import com.sysaza.base.core.room.face.FaceUtils

/**
 * 动画表情的办理在这里
 */
object AnimFaceFactory {

    private val TAG = "AnimFaceFactory"
    /**
     * Holds at most one BosomFriendExpressionBean per seatPosition, because only addList adds to
     * it, and only the five-argument get calls addList, on its no-result path.
     */
    private val bosomFriendExpressionBeanList = mutableListOf<BosomFriendExpressionBean>()

   /**
    * Replaces the entry with the same seatPosition by removing it and appending the new bean at
    * the end. i counts the entries that did not match, so when it equals the size no seat matched
    * and the bean is appended. Example: [seat 1, seat 3] plus a new seat 3 gives [seat 1, new seat
    * 3]; a new seat 5 leaves i = 2 = size, giving [seat 1, seat 3, seat 5].
    */
   private fun addList(bosomFriendExpressionBean: BosomFriendExpressionBean){
        var i=0
        if(bosomFriendExpressionBeanList.size>0){
            for (it in bosomFriendExpressionBeanList.indices){
                if( bosomFriendExpressionBeanList[it].seatPosition==bosomFriendExpressionBean.seatPosition){
                    bosomFriendExpressionBeanList.removeAt(it)
                    bosomFriendExpressionBeanList.add(bosomFriendExpressionBean)
                }else{
                    i++
                }
            }
            if(i==bosomFriendExpressionBeanList.size){
                bosomFriendExpressionBeanList.add(bosomFriendExpressionBean)
            }
        }else{
            bosomFriendExpressionBeanList.add(bosomFriendExpressionBean)
        }
    }

    /**
     * Frame order is the animation frames, repeated animRepeatCount times, then one result frame,
     * then a 10 ms transparent frame. Returns null for an unknown faceId, a displayType other
     * than 0, 1 or 2, or displayType 0 with no result index.
     */
    fun get(receiveInfo: FaceReceiveInfo, context: Context?, width: Int, height: Int): AnimationDrawable? {
        System.currentTimeMillis()
        val drawable = AnimationDrawable()
        val faceInfo = FaceUtils.findFaceInfoById(receiveInfo.faceId) ?: return null
        val animStartPos = faceInfo.animStartPos
        val animEndPos = faceInfo.animEndPos
        // Milliseconds per animation frame: animDuration spread over animEndPos - animStartPos
        // steps, then truncated. Example: a duration of 1000 over positions 0..9 gives 1000 / 9 =
        // 111 ms, and that is applied to each of the 10 frames the inclusive range adds per
        // repeat. Equal start and end positions divide by zero in float, and toInt() turns the
        // infinity into Int.MAX_VALUE.
        val framePerAnimImage = (faceInfo.animDuration * 1.0f / (animEndPos - animStartPos)).toInt()
        // A repeat count of zero or less adds no animation frames, leaving only the result and end
        // frames.
        var i = faceInfo.animRepeatCount
        while (i > 0) {
            for (position in animStartPos..animEndPos) {
                val d = ScaledImageDrawable(
                    context,
                    faceInfo.getFacePath(position),
                    width, height
                )
                drawable.addFrame(d, framePerAnimImage)
            }
            i--
        }
        // A face with no result ends here, with only the 10 ms transparent frame after the
        // animation.
        if (faceInfo.resultCount <= 0) {
            //没有结果
            drawable.addFrame(ColorDrawable(Color.TRANSPARENT), 10)
            return drawable
        }
        val resultIndexes = receiveInfo.resultIndexes
        val resultDuration = faceInfo.resultDuration
        val resultImgs = ArrayList<String>()
        // A null resultIndexes leaves resultImgs empty. Otherwise each index becomes an image path
        // through the face's getFacePath and is logged.
        if (resultIndexes != null) {
            for (index in resultIndexes.indices) {
                val resultIndex = resultIndexes[index]
                LogUtil.e(TAG, faceInfo.getFacePath(resultIndex))
                resultImgs.add(faceInfo.getFacePath(resultIndex))
            }
        }
        val displayType = faceInfo.displayType
        // This branch needs at least one result index, since it reads resultImgs[0]; with none it
        // returns null.
        if (displayType == 0 || resultImgs.size == 1) {
            drawable.addFrame(ScaledImageDrawable(context, resultImgs.getOrNull(0) ?: return null, width, height), resultDuration)
        } else if (displayType == 1) {
            val groupFacesDrawable: GridBitmapDrawable = GridBitmapDrawable(context, resultImgs, width, height)
            groupFacesDrawable.setBounds(0, 0, width, height)
            drawable.addFrame(groupFacesDrawable, resultDuration)
        } else if (displayType == 2) {
            val groupFacesDrawable: FaceGroupDrawable = FaceGroupDrawable(context, resultImgs, width, height)
            groupFacesDrawable.setBounds(0, 0, width, height)
            drawable.addFrame(groupFacesDrawable, resultDuration)
        } else {
            return null
        }
        ColorDrawable(Color.TRANSPARENT).setBounds(0, 0, width, height)
        // The 10 ms transparent frame is the last in the sequence, so a one-shot playback stops on
        // a blank image instead of the result.
        drawable.addFrame(ColorDrawable(Color.TRANSPARENT), 10)
        System.currentTimeMillis()
        return drawable
    }

    /**
     * Builds the same frames as get(). On the no-result path it also records the face for the seat
     * position. Any exception returns null.
     */
    fun get(faceReceiveInfo: FaceReceiveInfo, context: Context?, width: Int, height: Int,position:Int): AnimationDrawable? {
        try {
        System.currentTimeMillis()
        val drawable = AnimationDrawable()

        val faceInfo = FaceUtils.findFaceInfoById(faceReceiveInfo.faceId) ?: return null
        val animStartPos = faceInfo.animStartPos
        val animEndPos = faceInfo.animEndPos
        val framePerAnimImage = (faceInfo.animDuration * 1.0f / (animEndPos - animStartPos)).toInt()
        var i = faceInfo.animRepeatCount

        while (i > 0) {
            // Inside this loop, position is the frame index and shadows the seat-position
            // parameter. The record built below uses the parameter.
            for (position in animStartPos..animEndPos) {
                var d: Drawable = ScaledImageDrawable(
                    context,
                    faceInfo.getFacePath(position),
                    width,
                    height
                )
                drawable.addFrame(d, framePerAnimImage)
            }
            i--
        }
        if (faceInfo.resultCount <= 0) {
            //没有结果
            drawable.addFrame(ColorDrawable(Color.TRANSPARENT), 10)


                // Record of this face for the seat: its id, the seat position, animDuration as its
                // length in milliseconds and the current time as its start.
                val bosomFriendExpressionBean=BosomFriendExpressionBean()
                bosomFriendExpressionBean.bosomFriendExpressionId=faceInfo.id
                bosomFriendExpressionBean.seatPosition=position
                bosomFriendExpressionBean.time=faceInfo.animDuration.toLong()
                bosomFriendExpressionBean.startTime=System.currentTimeMillis()

                // Every path through this block calls addList exactly once. A matching seat breaks
                // out after one call, whether or not its earlier record has passed startTime +
                // time + 500 ms. No match leaves i equal to the size, and an empty list goes
                // straight to addList.
                if(bosomFriendExpressionBeanList.size>0){
                    var i=0
                    for (it in bosomFriendExpressionBeanList.indices){
                        if( bosomFriendExpressionBeanList[it].seatPosition==bosomFriendExpressionBean.seatPosition){
                           val time= bosomFriendExpressionBeanList[it].startTime+bosomFriendExpressionBeanList[it].time+500
                            if(System.currentTimeMillis()>=time){
                                addList(bosomFriendExpressionBean)
                            }else{
                                addList(bosomFriendExpressionBean)
                            }
                            break
                        }else{
                            i++
                        }
                    }
                    if(i==bosomFriendExpressionBeanList.size){
                        addList(bosomFriendExpressionBean)
                    }
                }else{
                    addList(bosomFriendExpressionBean)
                }

            return drawable
        }
        val resultIndexes = faceReceiveInfo.resultIndexes
        val resultDuration = faceInfo.resultDuration
        val resultImgs = ArrayList<String>()
        if (resultIndexes != null) {
            for (index in resultIndexes.indices) {
                val resultIndex = resultIndexes[index]
                LogUtil.e(TAG, faceInfo.getFacePath(resultIndex))
                resultImgs.add(faceInfo.getFacePath(resultIndex))
            }
        }
        val displayType = faceInfo.displayType
        if (displayType == 0 || resultImgs.size == 1) {
            // This reads resultImgs[0] directly, so displayType 0 with no result indexes throws
            // IndexOutOfBoundsException. The catch below turns that into a null return.
            drawable.addFrame(ScaledImageDrawable(context, resultImgs[0], width, height), resultDuration)
        } else if (displayType == 1) {
            val groupFacesDrawable: GridBitmapDrawable = GridBitmapDrawable(context, resultImgs, width, height)
            groupFacesDrawable.setBounds(0, 0, width, height)
            drawable.addFrame(groupFacesDrawable, resultDuration)
        } else if (displayType == 2) {
            val groupFacesDrawable: FaceGroupDrawable = FaceGroupDrawable(context, resultImgs, width, height)
            groupFacesDrawable.setBounds(0, 0, width, height)
            drawable.addFrame(groupFacesDrawable, resultDuration)
        } else {
            return null
        }
        ColorDrawable(Color.TRANSPARENT).setBounds(0, 0, width, height)
        drawable.addFrame(ColorDrawable(Color.TRANSPARENT), 10)
        System.currentTimeMillis()
        return drawable
            }catch (e:Exception){
                return null
            }
    }
}
