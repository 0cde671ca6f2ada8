/* Stand-in for Cloud Firestore: one document of a query's answer. */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private static final Gson GSON = new Gson();
    final JsonObject fields;

    DocumentSnapshot(JsonObject fields) { this.fields = fields; }

    /** The document's fields mapped onto the class's fields by name. */
    public <T> T toObject(Class<T> type) { return GSON.fromJson(fields, type); }

    JsonElement get(String field) { return fields.get(field); }
}
