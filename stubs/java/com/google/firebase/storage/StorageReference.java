/* Stand-in for Firebase Storage: objects are read from the download endpoint (see StandInHttp). */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInHttp;

import java.io.IOException;

public class StorageReference {
    private final String path;

    StorageReference(String path) { this.path = path; }

    public StorageReference child(String childPath) {
        String child = childPath.startsWith("/") ? childPath.substring(1) : childPath;
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() { return "/" + path; }

    private String downloadUrl() {
        return "https://firebasestorage.googleapis.com/v0/b/" + FirebaseStorage.BUCKET + "/o/" + Uri.encode(path) + "?alt=media";
    }

    /** The object's bytes; fails when the object is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        return Tasks.call(StandInHttp.WORKERS, () -> {
            byte[] bytes = StandInHttp.get(downloadUrl());
            if (bytes.length > maxDownloadSizeBytes) throw new IOException("object is larger than " + maxDownloadSizeBytes + " bytes");
            return bytes;
        });
    }

    /** The object's download address; fails when the object does not exist. */
    public Task<Uri> getDownloadUrl() {
        return Tasks.call(StandInHttp.WORKERS, () -> {
            StandInHttp.get(downloadUrl());
            return Uri.parse(downloadUrl());
        });
    }
}
