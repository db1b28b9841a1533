package com.sysaza.base.core.room.face

import java.io.Serializable

/**
 * One face. Its pictures sit in the unpacked face zip as <root>/<id>/<id>_<position>.png: the
 * animation runs over animStartPos..animEndPos, results are drawn from resultStartPos..resultEndPos.
 */
class FaceInfo : Serializable {
    var id: Int = 0
    var name: String? = null
    var gifFace: String? = null
    var isDisplay: Boolean = true
    var iconPos: Int = 0
    var animStartPos: Int = 0
    var animEndPos: Int = 0
    var animDuration: Int = 0
    var animRepeatCount: Int = 0
    var resultCount: Int = 0
    var resultDuration: Int = 0
    var resultStartPos: Int = 0
    var resultEndPos: Int = 0
    var canResultRepeat: Int = 0
    var displayType: Int = 0

    /** Set from the unpacked zip's folder once it is known; not part of the JSON. */
    @Transient
    var picturesRootDirectory: String? = null

    fun getFacePathDir(position: Int): String = "$picturesRootDirectory/$id"

    fun getFacePath(position: Int): String = "${getFacePathDir(position)}/${id}_$position.png"

    fun getGifFacePath(position: Int): String = "${getFacePathDir(position)}/${id}_$position.gif"
}
