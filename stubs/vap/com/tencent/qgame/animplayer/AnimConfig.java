// Stand-in for VAP (com.tencent.qgame.animplayer): an animation's size and timing, from its "vapc" box.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int fps = 20;
    public int totalFrames;
}
