// Stand-in for the AWS Android SDK (com.amazonaws.mobileconnectors.s3.transferutility): pauses transfers on network
// loss; the stand-in's store is local, so there is nothing to pause.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

public class TransferNetworkLossHandler {
    private static TransferNetworkLossHandler instance;

    public static synchronized TransferNetworkLossHandler getInstance(Context context) {
        if (instance == null) instance = new TransferNetworkLossHandler();
        return instance;
    }
}
