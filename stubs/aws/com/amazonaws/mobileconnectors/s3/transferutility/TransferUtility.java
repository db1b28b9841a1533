// Stand-in for the AWS Android SDK (com.amazonaws.mobileconnectors.s3.transferutility): uploads through the
// stand-in AmazonS3Client, which copies the file into its local store.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.IOException;

public class TransferUtility {
    private static int nextId = 1;
    private final AmazonS3Client s3;

    private TransferUtility(AmazonS3Client s3) {
        this.s3 = s3;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file) {
        int id;
        synchronized (TransferUtility.class) {
            id = nextId++;
        }
        try {
            // Copies on the caller's thread before returning, while the SDK returns at once and
            // uploads in the background.
            s3.putObject(bucket, key, file);
            return new TransferObserver(id, TransferState.COMPLETED, file.length(), null);
        } catch (IOException e) {
            return new TransferObserver(id, TransferState.FAILED, 0, e);
        }
    }

    public static class Builder {
        private AmazonS3Client s3;

        public Builder context(Context context) {
            return this;
        }

        public Builder s3Client(AmazonS3Client s3) {
            this.s3 = s3;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(s3);
        }
    }
}
