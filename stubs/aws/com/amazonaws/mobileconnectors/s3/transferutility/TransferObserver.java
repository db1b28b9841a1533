// Stand-in for the AWS Android SDK (com.amazonaws.mobileconnectors.s3.transferutility): one upload's state; its
// listener hears the outcome on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final TransferState state;
    private final long bytesTotal;
    private final Exception error;

    TransferObserver(int id, TransferState state, long bytesTotal, Exception error) {
        this.id = id;
        this.state = state;
        this.bytesTotal = bytesTotal;
        this.error = error;
    }

    public int getId() {
        return id;
    }

    public TransferState getState() {
        return state;
    }

    public void setTransferListener(TransferListener listener) {
        if (listener == null) return;
        // Every event arrives together, with progress jumping straight to the full size, while the
        // SDK reports progress as the bytes go out.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onError(id, error);
                listener.onStateChanged(id, TransferState.FAILED);
            } else {
                listener.onStateChanged(id, TransferState.IN_PROGRESS);
                listener.onProgressChanged(id, bytesTotal, bytesTotal);
                listener.onStateChanged(id, TransferState.COMPLETED);
            }
        });
    }
}
