// Stand-in for PictureSelector v3's OnKeyValueResultCallbackListener (library not served).
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
