/*
 * Queues file paths for batch upload and sends each result to a callback registered per Context.
 */
package com.sysaza.base.core.bean;

import android.content.Context;

public interface IFileBatchUploadCore {
    void registerFileManagerCallback(Context context, FileManagerCallback fileManagerCallback);

    void unregisterFileManagerCallback(Context context);

    void addUploadQueue(String path);

    //判断该路径是否在队列中
    boolean isUploading(String path);

}
