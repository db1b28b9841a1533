// Stand-in for the AWS Android SDK (com.amazonaws.mobileconnectors.s3.transferutility): states of a transfer.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
