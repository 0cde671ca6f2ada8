/* Stand-in for Cloud Firestore: a query's answer. */
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) { this.documents = documents; }

    public List<DocumentSnapshot> getDocuments() { return documents; }

    public int size() { return documents.size(); }

    /**
     * This stub iterates plain DocumentSnapshots, whereas Firestore's QuerySnapshot iterates
     * QueryDocumentSnapshot.
     */
    @Override
    public Iterator<DocumentSnapshot> iterator() { return documents.iterator(); }
}
