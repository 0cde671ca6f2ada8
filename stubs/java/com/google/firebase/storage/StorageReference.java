/*
 * Stand-in for Firebase Storage's StorageReference (firebase-storage is not served here): only the
 * member ImageUtil calls, so that ImageUtil compiles. Nothing in the app makes one yet.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public abstract class StorageReference {
    public abstract Task<Uri> getDownloadUrl();
}
