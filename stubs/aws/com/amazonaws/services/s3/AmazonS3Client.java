// Stand-in for the AWS Android SDK (com.amazonaws.services.s3): the S3 client; its store is the folder on this
// machine that the stand-in API server serves GETs from (<tmp>/standin-files), so the URL AmazonS3Util builds
// from an upload's key loads from 127.0.0.1.
package com.amazonaws.services.s3;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AmazonS3Client {
    public AmazonS3Client(BasicAWSCredentials credentials, Region region) {
    }

    public static File storeDir() {
        return new File(System.getProperty("java.io.tmpdir"), "standin-files");
    }

    /** Stores the file under its key (the bucket is not part of the served URL). */
    public void putObject(String bucket, String key, File file) throws IOException {
        File target = new File(storeDir(), key);
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
