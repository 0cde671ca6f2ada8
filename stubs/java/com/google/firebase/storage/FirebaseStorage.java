/* Stand-in for Firebase Storage: see StandInHttp. */
package com.google.firebase.storage;

public class FirebaseStorage {
    /**
     * Fixed here; the library reads the bucket from the app's configuration.
     */
    static final String BUCKET = "music-app.appspot.com";
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference() { return new StorageReference(""); }
}
