// Stand-in for VAP (com.tencent.qgame.animplayer.mix): an image or text slot the app fills in an animation.
package com.tencent.qgame.animplayer.mix;

public class Resource {
    public String id = "";
    public String type = "";
    public String tag = "";
    public int width;
    public int height;
    public android.graphics.Bitmap bitmap;
}
