/*
 * Stand-in for Cloud Firestore (not served here): a query is sent as GET to the service's REST
 * address (through the app's web-address setting, see StandInHttp) with its order, limit and
 * cursor as parameters; the stand-in server answers {"documents":[{...fields...}]}.
 */
package com.google.firebase.firestore;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInHttp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private String orderBy;
    private Direction direction = Direction.ASCENDING;
    private long limit = -1;
    private String startAfter;

    Query(String path) { this.path = path; }

    private Query copy() {
        Query q = new Query(path);
        q.orderBy = orderBy;
        q.direction = direction;
        q.limit = limit;
        q.startAfter = startAfter;
        return q;
    }

    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Query orderBy(String field) { return orderBy(field, Direction.ASCENDING); }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        // This replaces any earlier order here; in Firestore each orderBy call adds a further
        // ordering.
        q.orderBy = field;
        q.direction = direction;
        return q;
    }

    /** Starts after the given document in this query's order. */
    public Query startAfter(DocumentSnapshot document) {
        Query q = copy();
        JsonElement value = document.get(orderBy);
        q.startAfter = value == null ? null : value.toString();
        return q;
    }

    /** Starts after the given value of the order field. */
    public Query startAfter(Object... values) {
        Query q = copy();
        // Only the first value counts here; Firestore matches each value to one orderBy field in
        // turn.
        q.startAfter = values.length == 0 || values[0] == null ? null
                : values[0] instanceof Number ? values[0].toString() : "\"" + values[0] + "\"";
        return q;
    }

    public Task<QuerySnapshot> get() {
        Uri.Builder url = Uri.parse("https://firestore.googleapis.com/v1/projects/music-app/databases/(default)/documents/" + path).buildUpon();
        if (orderBy != null) url.appendQueryParameter("orderBy", orderBy).appendQueryParameter("direction", direction.name());
        if (limit >= 0) url.appendQueryParameter("limit", String.valueOf(limit));
        if (startAfter != null) url.appendQueryParameter("startAfter", startAfter);
        String address = url.build().toString();
        return Tasks.call(StandInHttp.WORKERS, () -> {
            String json = new String(StandInHttp.get(address), StandardCharsets.UTF_8);
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (JsonElement doc : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("documents")) {
                documents.add(new DocumentSnapshot(doc.getAsJsonObject()));
            }
            return new QuerySnapshot(documents);
        });
    }
}
