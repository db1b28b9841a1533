// Stand-in for VAP (com.tencent.qgame.animplayer, an mp4 animation renderer): how the animation fits its view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
