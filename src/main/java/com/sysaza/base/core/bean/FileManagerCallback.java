/*
 * Callback pair through which an upload reports its success or failure.
 */
package com.sysaza.base.core.bean;

public interface FileManagerCallback {
    void success(UploadSucceedInfo uploadSucceedInfo);

    void failure(UploadFailureInfo uploadFailureInfo);
}
